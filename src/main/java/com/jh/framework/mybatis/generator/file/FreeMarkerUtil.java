package com.jh.framework.mybatis.generator.file;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FreeMarkerUtil {

	static final Logger logger = LoggerFactory.getLogger(FreeMarkerUtil.class);

	/**
	 * One configuration is shared by every generator call, so settings changed in one call carry
	 * into the next.
	 */
	private static Configuration templateConfiguration = new Configuration();
	
	static {
		// Templates resolve from the classpath root, so a path like "/template/EntityVO.ftl" must
		// sit under a classpath entry.
		templateConfiguration.setClassForTemplateLoading(FreeMarkerUtil.class, "/");
		templateConfiguration.setObjectWrapper(new DefaultObjectWrapper());
	}
	
	/**
	 * 生成实体i18n国际化
	 * 
	 * @param encode 编码
	 * @param data 数据集合
	 * @param javaDescriptorPath 生成的绝对路径文件名
	 */
	public static void generateEntityI18n(String encode, Map<String, Object> data, String javaDescriptorPath) {
		generateFile(encode, data, javaDescriptorPath, "/template/EntityI18n.ftl");
	}

	/**
	 * 生成视图VO的模版文件
	 * 
	 * @param encode 编码
	 * @param data 数据集合
	 * @param javaDescriptorPath 生成的绝对路径文件名
	 */
	public static void generateEntityVO(String encode, Map<String, Object> data, String javaDescriptorPath) {
		generateFile(encode, data, javaDescriptorPath, "/template/EntityVO.ftl");
	}

	/**
	 * 生成国际js
	 * 
	 * @param encode 编码
	 * @param data 数据集合
	 * @param filePath 生成的绝对路径文件名
	 */
	public static void generateI18nJs(String encode, Map<String, Object> data, String filePath) {
		generateFile(encode, data, filePath, "/template/i18nJavaScript.ftl");
	}


	/**
	 * 生成文件
	 * 
	 * @param encode 编码
	 * @param data 数据集合
	 * @param filePath 生成的路径
	 * @param templatePath 模版存放路径
	 */
	public static void generateFile(String encode, Map<String, Object> data, String filePath, String templatePath) {
		try {
			// The encoding is set on the shared configuration before the template is loaded, so
			// each call reads its template with its own encoding, unless the template declares one
			// (<#ftl encoding>); the file is written with it too.
			templateConfiguration.setDefaultEncoding(encode);
			// 读取模板配置
			Template template = templateConfiguration.getTemplate(templatePath);
			// 创建文件
			File file = new File(filePath);
			if(!file.exists())
			{
				// The path must name a directory part; missing parent directories are created
				// first. An existing file is truncated and overwritten.
				if(!file.getParentFile().exists())
				{
				   file.getParentFile().mkdirs();
				}
				file.createNewFile();
			}
			// 输出流文件
			try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), encode)) {
				// 节点对应的内容输出文件
				template.process(data, writer);
			}
			logger.info("生成成功 " + filePath);
		} catch (IOException e) {
			// Failures are only logged, not rethrown, so generation of other files continues.
			e.printStackTrace();
			logger.info("生成失败 " + e.getMessage(), e);
		} catch (TemplateException e) {
			e.printStackTrace();
		}
	}

}
