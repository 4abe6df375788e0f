package com.xh.web.domain.vo;

/**
 * 导出的字段
 */
public class ExportColumnVo
{
}
