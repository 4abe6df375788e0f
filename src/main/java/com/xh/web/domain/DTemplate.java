/*
 * Holds a field template by id and name with a delete flag, extending BaseEntity like the other
 * stored designs. saveTable clears each column's templateId before inserting it, so columns it
 * writes carry no template link.
 */
package com.xh.web.domain;

import com.xh.common.core.domain.BaseEntity;

/**
 * 字段模板
 */
public class DTemplate extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /** id */
    private String id;

    /** 模板名称 */
    private String templateName;

    /** 删除标识 */
    private String delFlag;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getTemplateName()
    {
        return templateName;
    }

    public void setTemplateName(String templateName)
    {
        this.templateName = templateName;
    }

    public String getDelFlag()
    {
        return delFlag;
    }

    public void setDelFlag(String delFlag)
    {
        this.delFlag = delFlag;
    }
}
