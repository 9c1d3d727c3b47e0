/*
 * Runs the example generation and inspects the VO source text produced for its two tables. The
 * user table's VO extends BaseVO and so carries no row state or annotations of its own. The order
 * table's VO stands alone, with imports, annotated fields, accessors and a row-state property. The
 * second test edits the parsed context before generating, to switch those extras off and use
 * java.time types.
 */
package com.jh.framework.mybatis.generator.plugins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jh.framework.mybatis.generator.ExampleGenerator;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mybatis.generator.config.Context;
import org.mybatis.generator.config.JavaTypeResolverConfiguration;
import org.mybatis.generator.config.TableConfiguration;

public class EntityVOPluginTest {

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	/**
	 * 例子的两张表: 默认继承BaseVO; 不继承时带行状态属性和描述注解. 生成的VO编译通过
	 */
	@Test
	public void exampleWritesBothVOs() throws Exception {
		ExampleGenerator.generate(ExampleGenerator.parseExample());
		// Both VOs go under target/vo, the VO root for the example tables; the package adds
		// com/demo/model.
		File userFile = new File("target/vo/com/demo/model/UserVO.java");
		File orderFile = new File("target/vo/com/demo/model/OrderVO.java");

		String userVO = ExampleGenerator.read(userFile);
		assertTrue(userVO.contains("import com.jh.framework.mybatis.entity.vo.BaseVO;"));
		assertTrue(userVO.contains("public class UserVO extends BaseVO {"));
		assertTrue(userVO.contains("private String userName;"));
		// The user VO inherits row state from BaseVO and gets no annotations, so neither text
		// appears.
		assertFalse(userVO.contains("rowState"));
		assertFalse(userVO.contains("ApiModelProperty"));

		String orderVO = ExampleGenerator.read(orderFile);
		// The imports are checked as one string, so their order and adjacency matter.
		assertTrue(orderVO.contains("import java.math.BigDecimal;\nimport java.util.Date;\nimport io.swagger.annotations.ApiModelProperty;"));
		assertTrue(orderVO.contains("public class OrderVO {"));
		// A quote in the remark appears unchanged in the Javadoc but is escaped as \" inside the
		// annotation value.
		assertTrue(orderVO.contains("\t * 订单金额, 单位\"元\"\n\t */\n\t@ApiModelProperty(value = \"订单金额, 单位\\\"元\\\"\")\n\tprivate BigDecimal amount;"));
		// Field order is checked: amount must come before orderDate.
		assertTrue(orderVO.indexOf("private BigDecimal amount;") < orderVO.indexOf("private Date orderDate;"));
		assertTrue(orderVO.contains("public Date getOrderDate() {"));
		assertTrue(orderVO.contains("public void setOrderDate(Date orderDate) {"));
		assertTrue(orderVO.contains("private byte[] attachment;"));
		assertTrue(orderVO.contains("private String rowState;"));
		assertTrue(orderVO.contains("public void setRowState(String rowState) {"));

		// Compiling both sources shows that the imports and the BaseVO reference resolve on the
		// test class path.
		assertTrue(ExampleGenerator.compile(temporaryFolder.newFolder(), userFile, orderFile));
	}

	/**
	 * 不继承BaseVO时, VOAnnotation和VORowState配置为false则不加注解和行状态属性; java.time类型各自导入, VO编译通过
	 */
	@Test
	public void annotationAndRowStateCanBeTurnedOff() throws Exception {
		Context context = ExampleGenerator.parseExample();
		JavaTypeResolverConfiguration javaTypeResolver = new JavaTypeResolverConfiguration();
		// With JSR-310 types, date columns map to java.time classes, and each of them needs its
		// own import for the VO to compile.
		javaTypeResolver.addProperty("useJSR310Types", "true");
		context.setJavaTypeResolverConfiguration(javaTypeResolver);
		// Index 1 is the order table, the second table in the example configuration.
		TableConfiguration order = context.getTableConfigurations().get(1);
		// Sending this table's VO to the temporary folder leaves the target/vo output untouched.
		order.addProperty("VOPath", temporaryFolder.getRoot().getPath());
		order.addProperty("VOAnnotation", "false");
		order.addProperty("VORowState", "false");
		ExampleGenerator.generate(context);

		File orderFile = new File(temporaryFolder.getRoot(), "com/demo/model/OrderVO.java");
		String orderVO = ExampleGenerator.read(orderFile);
		assertTrue(orderVO.contains("private BigDecimal amount;"));
		assertFalse(orderVO.contains("ApiModelProperty"));
		assertFalse(orderVO.contains("rowState"));
		// Compilation is the check on the java.time imports, since their names are not asserted.
		assertTrue(ExampleGenerator.compile(temporaryFolder.newFolder(), orderFile));
	}
}
