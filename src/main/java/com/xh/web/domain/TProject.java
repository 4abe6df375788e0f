package com.xh.web.domain;

/**
 * 图标型词汇项目
 */
public class TProject
{
}
