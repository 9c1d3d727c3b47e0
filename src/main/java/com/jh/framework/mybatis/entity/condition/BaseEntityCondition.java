package com.jh.framework.mybatis.entity.condition;

import com.jh.framework.mybatis.entity.BaseEntity;

/**
 * 实体Condition基类, 生成的Condition类均继承该类
 * 
 */
public abstract class BaseEntityCondition {

	/**
	 * 获取Condition对应的实体Class
	 * 
	 * @return 实体Class
	 */
	public abstract Class<? extends BaseEntity> getEntityClass();
}
