/*
 * Writes a companion "<Entity>I18n.java" file for each generated model record class, rendered from
 * the EntityI18n.ftl template through FreeMarkerUtil. The table properties i18nBundle and
 * i18nFields, a comma-separated list, must both be set. Each listed name is kept only if the
 * generated class has a field with exactly that name. The output path is built from the Java
 * client generator's target project and the model's fully qualified name. The model class itself
 * is returned unchanged.
 */
package com.jh.framework.mybatis.generator.plugins;

import com.jh.framework.mybatis.generator.file.FreeMarkerUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.mybatis.generator.api.IntrospectedTable;
import org.mybatis.generator.api.PluginAdapter;
import org.mybatis.generator.api.dom.java.Field;
import org.mybatis.generator.api.dom.java.TopLevelClass;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * 自动生成实体i18n国际化文件的插件
 * 
 */
public class EntityI18nPlugin extends PluginAdapter {

	static final Logger logger = LoggerFactory.getLogger(EntityI18nPlugin.class);
	
	/**
	 * 实现该方法，读取扩展相关配置
	 */
	@Override
	public boolean modelBaseRecordClassGenerated(TopLevelClass topLevelClass, IntrospectedTable introspectedTable) {
		// 读取i18nBundle配置
		String i18nBundle = introspectedTable.getTableConfiguration().getProperty("i18nBundle");
		// 获取i18n国际化字段
		String i18nFieldsProperty = introspectedTable.getTableConfiguration().getProperty("i18nFields");
		

		String[] i18nFields;
		if(!StringUtils.isEmpty(i18nFieldsProperty))
		{
			// The parts are not trimmed, so "name, code" yields " code", which matches no field
			// and is only logged.
			i18nFields = i18nFieldsProperty.split(",");
		} else {
			i18nFields = new String[0];
		}
		// 读取源码文件编码
		String fileEncoding = getContext().getJavaModelGeneratorConfiguration().getProperty("javaFileEncoding");
		// An unset javaFileEncoding falls back to UTF-8, and that value is used both for reading
		// the template and for writing the file.
		fileEncoding = StringUtils.isEmpty(fileEncoding) ? "UTF-8" : fileEncoding;
		
		// 检测相关配置
		if(!StringUtils.isEmpty(i18nBundle) && i18nFields.length > 0)
		{
			List<String> generateI18nFields = new ArrayList<String>();
			
			// 验证配置属性是否存在；
			for(String i18nField : i18nFields)
			{
				boolean isExists = false;
				// Names are compared with the generated Java fields (property names), not with
				// database column names.
				for(Field field : topLevelClass.getFields())
				{
					if(field.getName().equals(i18nField))
					{
						isExists = true;
						break;
					}
				}
				if(isExists)
				{
					generateI18nFields.add(i18nField);
				} else {
					// A missing field is skipped with a warning. If every listed field is missing,
					// the file is still generated with an empty field list.
					logger.warn("实体配置的 " + topLevelClass.getType().getShortName() + " 字段 " + i18nField + " 不存在.");
				}
			}
			
			// 生成国际bundle描述文件
			generateI18nJavaDescriptor(generateI18nFields, i18nBundle, fileEncoding, topLevelClass);
		}
		return super.modelBaseRecordClassGenerated(topLevelClass, introspectedTable);
	}
	
	
	/**
	 * 生成国际bundle描述文件
	 */
	private void generateI18nJavaDescriptor(List<String> generateI18nFields, String i18nBundle, String fileEncoding, TopLevelClass topLevelClass)
	{
		// 数据集合
		Map<String, Object> dataMap = new LinkedHashMap<String, Object>();

		// 添加包路径
		dataMap.put("packageName", topLevelClass.getType().getPackageName());

		// 添加实体名称
		dataMap.put("entityName", topLevelClass.getType().getShortName());
		
		// i18nBundle
		dataMap.put("i18nBundle", i18nBundle);
		
		// 实体字段
		dataMap.put("i18nFields", generateI18nFields);
		
		// 文件生成
		FreeMarkerUtil.generateEntityI18n(fileEncoding, dataMap, getI18nJavaDescriptorFilePath(topLevelClass));
	}
	
	/**
	 * 获得i18n描述文件存放路径
	 * 
	 * @return
	 */
	private String getI18nJavaDescriptorFilePath(TopLevelClass topLevelClass)
	{
		// 绝对路径地址 
		String projectPath = getContext().getJavaClientGeneratorConfiguration().getTargetProject();
		
		// 获取文件名称
		String javaDescriptorFile = topLevelClass.getType().getFullyQualifiedName();
		// 转变默认路径；
		javaDescriptorFile = javaDescriptorFile.replace('.', '/');	
		// E.g. target project "src/main/java" and class com.example.User give
		// "src/main/java/com/example/UserI18n.java".
		javaDescriptorFile = javaDescriptorFile + "I18n.java";
		return projectPath + "/" + javaDescriptorFile;
	}
	
	/**
	 * 这个插件总是启用的，所以validate方法总是返回true
	 */
	public boolean validate(List<String> warnings) {
		
		// Accepts every configuration.
		return true;
	}
}
