package com.xh.web.domain;

/**
 * 项目成员
 */
public class DProjectAuth
{
}
