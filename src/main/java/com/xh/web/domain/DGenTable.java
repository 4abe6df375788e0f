package com.xh.web.domain;

/**
 * 代码生成业务表
 */
public class DGenTable
{
}
