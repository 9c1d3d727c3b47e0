/*
 * Tests FreeMarkerUtil's template output: the exact text of the i18n JavaScript file, writing in a
 * requested charset, and that a missing template yields no file and no exception. Each test writes
 * under a JUnit temporary folder that is removed after the test.
 */
package com.jh.framework.mybatis.generator.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jh.framework.mybatis.generator.ExampleGenerator;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FreeMarkerUtilTest {

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	/**
	 * generateI18nJs生成以实体命名的JavaScript对象
	 */
	@Test
	public void generateI18nJsWritesBundleAndFields() throws Exception {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("entityName", "User");
		data.put("i18nBundle", "i18n/user");
		data.put("i18nFields", Arrays.asList("userName", "userCode"));
		// The js subdirectory does not exist yet, so reading the file afterwards also shows its
		// parent directory was created.
		File file = new File(temporaryFolder.getRoot(), "js/userI18n.js");
		FreeMarkerUtil.generateI18nJs("UTF-8", data, file.getPath());

		// Traced from the data: entityName User gives the variable UserI18n, the bundle is quoted,
		// and the fields are joined as [ "userName", "userCode" ], with tab indents and LF line
		// endings.
		assertEquals("var UserI18n = {\n\t// 国际化资源名称\n\tbundle: \"i18n/user\",\n\t// 国际化字段\n\tfields: [ \"userName\", \"userCode\" ]\n};\n",
				ExampleGenerator.read(file));
	}

	/**
	 * 生成的文件以给定的编码写出, 模版中的中文也不乱码
	 */
	@Test
	public void generateI18nJsWritesInGivenEncoding() throws Exception {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("entityName", "User");
		data.put("i18nBundle", "i18n/用户");
		data.put("i18nFields", Arrays.asList("userName"));
		File file = new File(temporaryFolder.getRoot(), "userI18n.js");
		// GBK is used so that Chinese text in both the template and the data would be garbled if
		// the output charset were ignored.
		FreeMarkerUtil.generateI18nJs("GBK", data, file.getPath());

		// Decodes as GBK instead of using ExampleGenerator.read, which always decodes as UTF-8.
		String js = new String(Files.readAllBytes(file.toPath()), "GBK");
		assertTrue(js.contains("\t// 国际化资源名称\n\tbundle: \"i18n/用户\","));
	}

	/**
	 * 模版不存在时只记录日志, 不生成文件也不抛出异常
	 */
	@Test
	public void missingTemplateWritesNothing() {
		File file = new File(temporaryFolder.getRoot(), "missing.txt");
		FreeMarkerUtil.generateFile("UTF-8", new HashMap<String, Object>(), file.getPath(), "/template/Missing.ftl");
		// Only the file's absence is checked; reaching this line already shows that generateFile
		// did not throw.
		assertFalse(file.exists());
	}
}
