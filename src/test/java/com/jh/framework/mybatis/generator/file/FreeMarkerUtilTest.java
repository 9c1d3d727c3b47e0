package com.jh.framework.mybatis.generator.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jh.framework.mybatis.generator.ExampleGenerator;

import java.io.File;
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
		File file = new File(temporaryFolder.getRoot(), "js/userI18n.js");
		FreeMarkerUtil.generateI18nJs("UTF-8", data, file.getPath());

		assertEquals("var UserI18n = {\n\t// 国际化资源名称\n\tbundle: \"i18n/user\",\n\t// 国际化字段\n\tfields: [ \"userName\", \"userCode\" ]\n};\n",
				ExampleGenerator.read(file));
	}

	/**
	 * 模版不存在时只记录日志, 不生成文件也不抛出异常
	 */
	@Test
	public void missingTemplateWritesNothing() {
		File file = new File(temporaryFolder.getRoot(), "missing.txt");
		FreeMarkerUtil.generateFile("UTF-8", new HashMap<String, Object>(), file.getPath(), "/template/Missing.ftl");
		assertFalse(file.exists());
	}
}
