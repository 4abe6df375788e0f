package com.xh.web.domain;

/**
 * 仅供未接入任何功能的 Mapper 与 Service 作类型使用
 */
public class DProjectAuth
{
}
