/*
 * Entity with no fields of its own beyond the audit fields inherited from BaseEntity.
 */
package com.xh.web.domain;

import com.xh.common.core.domain.BaseEntity;

/**
 * 代码生成业务字段
 */
public class DGenTableColumn extends BaseEntity
{
    private static final long serialVersionUID = 1L;
}
