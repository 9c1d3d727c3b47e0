package com.jh.framework.mybatis.entity;

/**
 * 实体基类, 生成的实体类均继承该类(javaModelGenerator的rootClass)
 * 
 */
public class BaseEntity {

}
