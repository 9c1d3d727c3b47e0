/*
 * Generates a view-object (VO) source file next to each model record class when the table
 * properties VOPath and domainVOName are both set. From every column of the table it builds two
 * parallel lists of template maps (fields and accessors) plus a deduplicated list of import
 * statements. These go to EntityVO.ftl through FreeMarkerUtil. The flags inheritedBaseVO,
 * VOAnnotation and VORowState are normalised to "true"/"false" strings before they reach the
 * template. The VO's name and package come from the model's fully qualified name with the domain
 * object name replaced, and the file is placed under VOPath. The model class is not modified.
 */
package com.jh.framework.mybatis.generator.plugins;

import com.jh.framework.mybatis.generator.file.FreeMarkerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.mybatis.generator.api.IntrospectedColumn;
import org.mybatis.generator.api.IntrospectedTable;
import org.mybatis.generator.api.PluginAdapter;
import org.mybatis.generator.api.dom.java.TopLevelClass;
import org.mybatis.generator.internal.util.JavaBeansUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * 自动生成业务公用VO的插件
 * 
 */
public class EntityVOPlugin extends PluginAdapter {

	static final Logger logger = LoggerFactory.getLogger(EntityVOPlugin.class);

	/**
	 * 实现该方法，读取扩展相关配置
	 */
	@Override
	public boolean modelBaseRecordClassGenerated(TopLevelClass topLevelClass, IntrospectedTable introspectedTable) {
		// 读取生成路径
		String VOPath = introspectedTable.getTableConfiguration().getProperty("VOPath");
		// 适配domainObjectVO
		String domainVOName = introspectedTable.getTableConfiguration().getProperty("domainVOName");
		// 是否继承了BaseVO
		String inheritedBaseVO = introspectedTable.getTableConfiguration().getProperty("inheritedBaseVO");
		// 是否加入描述注解
		String VOAnnotation = introspectedTable.getTableConfiguration().getProperty("VOAnnotation");
		// 是否加入行状态属性
		String VORowState = introspectedTable.getTableConfiguration().getProperty("VORowState");

		// 没配置默认为true
		if (inheritedBaseVO == null) {
			// An absent inheritedBaseVO means true.
			inheritedBaseVO = "true";
		} else {
			// Only the exact string "true" counts; "yes" or "TRUE" become "false".
			inheritedBaseVO = inheritedBaseVO.equals("true") ? inheritedBaseVO : "false";
		}

		// 未继承BaseVO时, 行状态属性和注解未配置或非false时为true
		if (inheritedBaseVO.equals("false")) {
			// These defaults apply only when BaseVO is not inherited. Otherwise VOAnnotation and
			// VORowState reach the template as configured, possibly null.
			if (VOAnnotation == null) {
				VOAnnotation = "true";
			} else {
				// Anything other than the exact string "false" becomes "true", the opposite rule
				// to inheritedBaseVO.
				VOAnnotation = VOAnnotation.equals("false") ? "false" : "true";
			}
			if (VORowState == null) {
				VORowState = "true";
			} else {
				VORowState = VORowState.equals("false") ? "false" : "true";
			}
		}

		// Read from the table configuration and used later as the text to replace when deriving
		// the VO name.
		String domainObjectName = introspectedTable.getTableConfiguration().getDomainObjectName();
		// 检测相关配置
		if (!StringUtils.isEmpty(VOPath) && !StringUtils.isEmpty(domainVOName)) {
			// Logged only when a VO will actually be generated.
			logger.info("已配置属性 VOPath =" + VOPath);
			// 读取源码文件编码
			String fileEncoding = getContext().getJavaModelGeneratorConfiguration().getProperty("javaFileEncoding");
			// An unset encoding falls back to UTF-8, as in the i18n plugin.
			fileEncoding = StringUtils.isEmpty(fileEncoding) ? "UTF-8" : fileEncoding;

			// fieldMaps and methodMaps hold one entry per column, in column order, so index i in
			// both lists describes the same property.
			List<Map<String, String>> fieldMaps = new ArrayList<Map<String, String>>();
			List<Map<String, String>> methodMaps = new ArrayList<Map<String, String>>();
			List<String> importTypes = new ArrayList<String>();
			// 获取所有字段
			for (IntrospectedColumn column : introspectedTable.getAllColumns()) {

				// type is the short name (java.util.Date gives "Date"), so the matching import
				// must come from importTypes. A missing remark becomes "" so the template never
				// sees null.
				Map<String, String> fieldMap = new HashMap<String, String>();
				// 字段名称
				fieldMap.put("name", column.getJavaProperty());
				// 字段类型
				fieldMap.put("type", column.getFullyQualifiedJavaType().getShortName());
				// 字段注释
				fieldMap.put("remark", StringUtils.isEmpty(column.getRemarks()) ? "" : column.getRemarks());
				fieldMaps.add(fieldMap);

				// JavaBeansUtil builds the accessor names from the property, e.g. "userName" gives
				// getUserName and setUserName; a primitive boolean gets an "is" getter.
				Map<String, String> methodMap = new HashMap<String, String>();
				// Get方法的名称
				methodMap.put("getMethodName",
						JavaBeansUtil.getGetterMethodName(column.getJavaProperty(), column.getFullyQualifiedJavaType()));
				// Set方法的名称
				methodMap.put("setMethodName", JavaBeansUtil.getSetterMethodName(column.getJavaProperty()));
				// 类型
				methodMap.put("type", column.getFullyQualifiedJavaType().getShortName());
				// 属性名称
				methodMap.put("name", column.getJavaProperty());
				// 字段注释
				methodMap.put("remark", StringUtils.isEmpty(column.getRemarks()) ? "" : column.getRemarks());
				methodMaps.add(methodMap);

				// 非java.lang及非基本类型需要导入, 数组导入其元素类型
				for (String importType : column.getFullyQualifiedJavaType().getImportList()) {
					// Several columns of the same type would otherwise add the same import
					// repeatedly.
					this.addImportType(importTypes, importType);
				}
			}

			// All flags are passed as strings, not booleans, so the template must compare them as
			// text.
			generateJavaDescriptor(fieldMaps, methodMaps, importTypes, VOPath, fileEncoding, topLevelClass,
					domainObjectName, domainVOName, inheritedBaseVO, VOAnnotation, VORowState);
		}
		return super.modelBaseRecordClassGenerated(topLevelClass, introspectedTable);
	}

	// 生成所有Import, 已存在的不重复添加
	private void addImportType(List<String> importTypes, String javaType) {
		// A type is skipped only when the same import line exists, so java.time.LocalDate is still
		// imported after java.time.LocalDateTime.
		boolean exists = false;
		// Linear scan over full statements; the list stays small, one entry per distinct type.
		for (String importType : importTypes) {
			if (importType.equals("import " + javaType + ";")) {
				exists = true;
				break;
			}
		}

		if (!exists) {
			// Stored as complete statements, so the template can print each entry as it is.
			importTypes.add("import " + javaType + ";");
		}
	}

	/**
	 * 生成文件
	 * 
	 * @param inheritedBaseVO 是否继承了BaseVO
	 * @param VOAnnotation    是否加入描述注解
	 * @param VORowState      是否加入行状态属性
	 */
	private void generateJavaDescriptor(List<Map<String, String>> fieldMaps, List<Map<String, String>> methodMaps,
			List<String> importTypes, String path, String fileEncoding, TopLevelClass topLevelClass,
			String domainObjectName, String domainVOName, String inheritedBaseVO, String VOAnnotation,
			String VORowState) {
		// 数据集合
		Map<String, Object> dataMap = new LinkedHashMap<String, Object>();

		// 获取全路径名称
		String fullyEntityName = topLevelClass.getType().getFullyQualifiedName().replace(domainObjectName,
				domainVOName);
		// 添加实体名称
		String entityName = fullyEntityName.substring(fullyEntityName.lastIndexOf('.') + 1, fullyEntityName.length());
		// 添加包路径
		String packageName = fullyEntityName.substring(0, fullyEntityName.lastIndexOf('.'));

		// The VO name comes from replacing every occurrence of domainObjectName in the model's
		// fully qualified name. E.g. com.example.model.User with "User" → "UserVO" gives
		// entityName "UserVO" and packageName "com.example.model".
		dataMap.put("inheritedBaseVO", inheritedBaseVO);
		dataMap.put("VOAnnotation", VOAnnotation);
		dataMap.put("VORowState", VORowState);
		dataMap.put("packageName", packageName);
		dataMap.put("entityName", entityName);
		dataMap.put("fieldMaps", fieldMaps);
		dataMap.put("methodMaps", methodMaps);
		dataMap.put("importTypes", importTypes);

		// 文件生成
		FreeMarkerUtil.generateEntityVO(fileEncoding, dataMap, getJavaDescriptorFilePath(path, fullyEntityName));
	}

	/**
	 * 获得VO文件存放路径
	 * 
	 * @param path
	 * @param fullyEntityName
	 * @return
	 */
	private String getJavaDescriptorFilePath(String path, String fullyEntityName) {

		// 获取文件名称
		String javaDescriptorFile = fullyEntityName;
		// 转变默认路径；
		javaDescriptorFile = javaDescriptorFile.replace('.', '/');
		javaDescriptorFile = javaDescriptorFile + ".java";
		// E.g. VOPath "src/main/java" gives "src/main/java/com/example/model/UserVO.java". The
		// path does not depend on any generator target project.
		return path + "/" + javaDescriptorFile;
	}

	/**
	 * 这个插件总是启用的，所以validate方法总是返回true
	 */
	public boolean validate(List<String> warnings) {

		// Accepts every configuration.
		return true;
	}
}
