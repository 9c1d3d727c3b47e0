/*
 * Edits each generated MyBatis Generator example class in place so that it extends
 * BaseEntityCondition, implements Serializable, imports BaseEntity and gains a getEntityClass
 * method returning the matching entity class. The generator calls modelExampleClassGenerated once
 * for each table's example class, and the private helper adds the method after the superclass and
 * imports are set. validate accepts every configuration.
 */
package com.jh.framework.mybatis.generator.plugins;

import com.jh.framework.mybatis.entity.BaseEntity;
import com.jh.framework.mybatis.entity.condition.BaseEntityCondition;

import java.io.Serializable;
import java.util.List;

import org.mybatis.generator.api.GeneratedJavaFile;
import org.mybatis.generator.api.IntrospectedTable;
import org.mybatis.generator.api.PluginAdapter;
import org.mybatis.generator.api.dom.java.FullyQualifiedJavaType;
import org.mybatis.generator.api.dom.java.JavaVisibility;
import org.mybatis.generator.api.dom.java.Method;
import org.mybatis.generator.api.dom.java.TopLevelClass;

/**
 * 为实体Condition类设置父类并添加getEntityClass方法的插件
 * 
 */
public class EntityConditionPlugin extends PluginAdapter  {

	/**
	 * Only delegates to PluginAdapter and adds no files of its own.
	 */
	@Override
	public List<GeneratedJavaFile> contextGenerateAdditionalJavaFiles() {
		return super.contextGenerateAdditionalJavaFiles();
	}

	/**
	 * Per-table variant; it also only delegates.
	 */
	@Override
	public List<GeneratedJavaFile> contextGenerateAdditionalJavaFiles(IntrospectedTable introspectedTable) {
		return super.contextGenerateAdditionalJavaFiles(introspectedTable);
	}

	/**
	 * 实现该方法，可以修改 Java Model Example Class
	 */
	@Override
	public boolean modelExampleClassGenerated(TopLevelClass topLevelClass, IntrospectedTable introspectedTable) {

		// 设置为实体Condition的父类
		topLevelClass.setSuperClass(BaseEntityCondition.class.getName());
		topLevelClass.addImportedType(BaseEntityCondition.class.getName());
		// Serializable is added both as an interface and as an import, so the generated class
		// compiles without a fully qualified name.
		topLevelClass.addSuperInterface(new FullyQualifiedJavaType(Serializable.class.getName()));
		topLevelClass.addImportedType(Serializable.class.getName());

		// 添加导包
		topLevelClass.addImportedType(BaseEntity.class.getName());
		// 添加getClass的实现
		addGetEntityClassMethod(topLevelClass, introspectedTable);
		// The returned flag decides whether the class is still written; PluginAdapter returns
		// true.
		return super.modelExampleClassGenerated(topLevelClass, introspectedTable);
	}

	/**
	 * 这个插件总是启用的，所以validate方法总是返回true
	 */
	public boolean validate(List<String> warnings) {
		return true;
	}

	/**
	 * 添加getEntityClass方法，用于获取实体Class
	 * 
	 * @param topLevelClass 需要新增方法的目标对象
	 * @param introspectedTable 数据库表信息
	 */
	private void addGetEntityClassMethod(TopLevelClass topLevelClass, IntrospectedTable introspectedTable) {
		Method method = new Method();
		// The @Override only compiles if the superclass set above declares a matching
		// getEntityClass.
		method.addAnnotation("@Override");
		method.setVisibility(JavaVisibility.PUBLIC);
		// The generic return type is written as plain text; it resolves through the BaseEntity
		// import added by the caller.
		method.setReturnType(new FullyQualifiedJavaType("Class<? extends BaseEntity>"));
		method.setName("getEntityClass");

		// The trailing "Condition" of the short name is removed, e.g. "UserCondition" becomes "return
		// User.class;". The entity must be reachable by that short name.
		method.addBodyLine("return " + (topLevelClass.getType().getShortName().replaceAll("Condition$", "")) + ".class;");
		topLevelClass.addMethod(method);
	}

}
