<#ftl encoding="UTF-8">
package ${packageName};

/**
 * ${entityName}的国际化描述
 */
public class ${entityName}I18n {

	/**
	 * 国际化资源名称
	 */
	public static final String I18N_BUNDLE = "${i18nBundle?j_string}";

	/**
	 * 国际化字段
	 */
	public static final String[] I18N_FIELDS = { <#list i18nFields as i18nField>"${i18nField}"<#sep>, </#sep></#list> };
}
