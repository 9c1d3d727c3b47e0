<#ftl encoding="UTF-8">
var ${entityName}I18n = {
	// 国际化资源名称
	bundle: "${i18nBundle?js_string}",
	// 国际化字段
	fields: [ <#list i18nFields as i18nField>"${i18nField?js_string}"<#sep>, </#sep></#list> ]
};
