package com.xh.web.domain.vo;

/**
 * 仅供未接入任何功能的 Mapper 与 Service 作类型使用
 */
public class ExportColumnVo
{
}
