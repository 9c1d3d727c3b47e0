/*
 * Checks that the example run writes a UserI18n descriptor that compiles and exposes the bundle
 * name and field list as public static fields.
 */
package com.jh.framework.mybatis.generator.plugins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jh.framework.mybatis.generator.ExampleGenerator;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EntityI18nPluginTest {

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	/**
	 * 例子未配置javaFileEncoding: 运行完成, 描述类只含表中存在的字段, 且编译通过
	 */
	@Test
	public void exampleWritesDescriptorWithExistingFields() throws Exception {
		File descriptor = new File("target/com/demo/model/UserI18n.java");
		// Deleting first ensures the assertions see a file from this run, not a leftover; the
		// result is ignored when no file exists.
		descriptor.delete();
		ExampleGenerator.generate(ExampleGenerator.parseExample());
		File classes = temporaryFolder.newFolder();
		assertTrue(ExampleGenerator.compile(classes, descriptor));

		// With no parent given, the system class loader is the parent; the descriptor needs
		// nothing beyond it.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() })) {
			Class<?> descriptorClass = loader.loadClass("com.demo.model.UserI18n");
			assertEquals("i18n/user", descriptorClass.getField("I18N_BUNDLE").get(null));
			// Only userName is expected: fields not present in the table are left out.
			assertArrayEquals(new String[] { "userName" }, (String[]) descriptorClass.getField("I18N_FIELDS").get(null));
		}
	}
}
