package com.xh.web.domain;

import com.xh.common.core.domain.BaseEntity;

/**
 * 代码生成业务字段，仅供未接入任何功能的 Mapper 与 Service 作类型使用
 */
public class DGenTableColumn extends BaseEntity
{
    private static final long serialVersionUID = 1L;
}
