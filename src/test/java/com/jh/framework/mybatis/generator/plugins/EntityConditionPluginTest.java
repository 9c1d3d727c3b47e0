/*
 * Generates the example, compiles the User and UserCondition sources it produces, and loads them
 * to check the condition class's type and its getEntityClass result.
 */
package com.jh.framework.mybatis.generator.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jh.framework.mybatis.entity.condition.BaseEntityCondition;
import com.jh.framework.mybatis.generator.ExampleGenerator;

import java.io.File;
import java.io.Serializable;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EntityConditionPluginTest {

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	/**
	 * 例子生成的Condition类编译通过, 继承BaseEntityCondition, 可序列化, getEntityClass返回实体类
	 */
	@Test
	public void conditionExtendsBaseAndReturnsEntityClass() throws Exception {
		ExampleGenerator.generate(ExampleGenerator.parseExample());
		// The output location comes from the example configuration's target project and package.
		File model = new File("target/com/demo/model");
		File classes = temporaryFolder.newFolder();
		assertTrue(ExampleGenerator.compile(classes, new File(model, "User.java"), new File(model, "UserCondition.java")));

		// The test's class loader is the parent, so BaseEntityCondition resolves to the same class
		// the cast below uses; try-with-resources closes the loader.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader())) {
			Object condition = loader.loadClass("com.demo.model.UserCondition").newInstance();
			assertTrue(condition instanceof Serializable);
			// Compares with User loaded through the same loader, since the compiled class exists
			// only there.
			assertEquals(loader.loadClass("com.demo.model.User"), ((BaseEntityCondition) condition).getEntityClass());
		}
	}
}
