/*
 * Describes one directory node of a project. projectId names the owning project, parentId and
 * parentName point at the parent directory, dSort gives its order, and delFlag marks deletion.
 * createName, createDate and updateDate are separate fields from the createBy, createTime and
 * updateTime inherited from BaseEntity, so setting one set leaves the other unchanged.
 */
package com.xh.web.domain;

import com.xh.common.core.domain.BaseEntity;

import java.util.Date;

/**
 * 目录
 */
public class DContent extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /** id */
    private String id;

    /** 项目id */
    private String projectId;

    /** 上级目录id */
    private String parentId;

    /** 上级目录名称 */
    private String parentName;

    /** 目录名称 */
    private String contentName;

    /** 排序 */
    private Long dSort;

    /** 创建人名称 */
    private String createName;

    /** 创建时间 */
    private Date createDate;

    /** 修改时间 */
    private Date updateDate;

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

    public String getProjectId()
    {
        return projectId;
    }

    public void setProjectId(String projectId)
    {
        this.projectId = projectId;
    }

    public String getParentId()
    {
        return parentId;
    }

    public void setParentId(String parentId)
    {
        this.parentId = parentId;
    }

    /**
     * parentName is a separate copy held beside parentId; setting either one does not change the
     * other.
     */
    public String getParentName()
    {
        return parentName;
    }

    public void setParentName(String parentName)
    {
        this.parentName = parentName;
    }

    public String getContentName()
    {
        return contentName;
    }

    public void setContentName(String contentName)
    {
        this.contentName = contentName;
    }

    /**
     * Under java.beans naming the property read here is dSort, following the lowercase d after
     * get.
     */
    public Long getdSort()
    {
        return dSort;
    }

    public void setdSort(Long dSort)
    {
        this.dSort = dSort;
    }

    /**
     * createName is a plain string of its own, independent of the inherited createBy.
     */
    public String getCreateName()
    {
        return createName;
    }

    public void setCreateName(String createName)
    {
        this.createName = createName;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(Date createDate)
    {
        this.createDate = createDate;
    }

    public Date getUpdateDate()
    {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate)
    {
        this.updateDate = updateDate;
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
