/*
 * Base class for generated VOs, carrying one row-state string with plain accessors.
 */
package com.jh.framework.mybatis.entity.vo;

/**
 * VO基类, 生成的VO默认继承该类
 * 
 */
public class BaseVO {

	/**
	 * 行状态
	 */
	private String rowState;

	public String getRowState() {
		return rowState;
	}

	public void setRowState(String rowState) {
		this.rowState = rowState;
	}
}
