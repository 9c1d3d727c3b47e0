/*
 * Runs MyBatis Generator on the example configuration and compiles what it writes, for use by
 * tests. parseExample reads the example file into a Context, which a test may change before
 * generate runs it; compile and read then check the written files. All paths are relative to the
 * working directory.
 */
package com.jh.framework.mybatis.generator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.mybatis.generator.api.MyBatisGenerator;
import org.mybatis.generator.config.Configuration;
import org.mybatis.generator.config.Context;
import org.mybatis.generator.config.xml.ConfigurationParser;
import org.mybatis.generator.internal.DefaultShellCallback;

/**
 * 测试辅助: 以MyBatis Generator的API运行例子配置, 并编译生成的源码
 * 
 */
public class ExampleGenerator {

	/**
	 * 读取例子配置 example/generatorConfig.xml
	 */
	public static Context parseExample() throws Exception {
		List<String> warnings = new ArrayList<String>();
		Configuration configuration = new ConfigurationParser(warnings).parseConfiguration(new File("example/generatorConfig.xml"));
		// Only the first context is returned; any further contexts in the file are ignored.
		return configuration.getContexts().get(0);
	}

	/**
	 * 运行MyBatis Generator, 覆盖已存在的文件
	 */
	public static void generate(Context context) throws Exception {
		Configuration configuration = new Configuration();
		configuration.addContext(context);
		// The single context is wrapped in a fresh Configuration. DefaultShellCallback(true)
		// overwrites existing files, generator warnings go into a list that is dropped, and null
		// is passed as the progress callback.
		new MyBatisGenerator(configuration, new DefaultShellCallback(true), new ArrayList<String>()).generate(null);
	}

	/**
	 * 以当前类路径编译源码到classesDir, 成功时返回true
	 */
	public static boolean compile(File classesDir, File... sources) {
		List<String> arguments = new ArrayList<String>();
		arguments.add("-d");
		arguments.add(classesDir.getPath());
		arguments.add("-cp");
		// The test's own class path lets generated sources resolve the framework base classes and
		// other library types.
		arguments.add(System.getProperty("java.class.path"));
		for (File source : sources) {
			arguments.add(source.getPath());
		}
		// Null streams send compiler input and output to the standard streams; an exit code of 0
		// means success.
		return ToolProvider.getSystemJavaCompiler().run(null, null, null, arguments.toArray(new String[0])) == 0;
	}

	/**
	 * 读取生成的文件内容
	 */
	public static String read(File file) throws Exception {
		// Always decodes as UTF-8, whatever encoding the file was written in.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
