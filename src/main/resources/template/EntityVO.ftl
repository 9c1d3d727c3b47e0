<#ftl encoding="UTF-8">
<#assign annotation = (VOAnnotation!"false") == "true">
<#assign rowState = (VORowState!"false") == "true">
package ${packageName};

<#list importTypes as importType>
${importType}
</#list>
<#if inheritedBaseVO == "true">
import com.jh.framework.mybatis.entity.vo.BaseVO;
</#if>
<#if annotation>
import io.swagger.annotations.ApiModelProperty;
</#if>

public class ${entityName}<#if inheritedBaseVO == "true"> extends BaseVO</#if> {
<#list fieldMaps as field>

<#if field.remark?has_content>
	/**
	 * ${field.remark}
	 */
</#if>
<#if annotation>
	@ApiModelProperty(value = "${field.remark?j_string}")
</#if>
	private ${field.type} ${field.name};
</#list>
<#if rowState>

	/**
	 * 行状态
	 */
	private String rowState;
</#if>
<#list methodMaps as method>

	public ${method.type} ${method.getMethodName}() {
		return ${method.name};
	}

	public void ${method.setMethodName}(${method.type} ${method.name}) {
		this.${method.name} = ${method.name};
	}
</#list>
<#if rowState>

	public String getRowState() {
		return rowState;
	}

	public void setRowState(String rowState) {
		this.rowState = rowState;
	}
</#if>
}
