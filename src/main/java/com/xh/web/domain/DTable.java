/*
 * Describes one table of a project. projectId and contentId place it in a project and a directory,
 * tableCode and tableName identify it, columnNum holds its field count and dSort its order.
 * Besides the inherited createBy, createTime, updateBy and updateTime it has its own createName,
 * updateName, createDate and updateDate, which are set independently.
 */
package com.xh.web.domain;

import com.xh.common.core.domain.BaseEntity;

import java.util.Date;

/**
 * 数据库表
 */
public class DTable extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /** id */
    private String id;

    /** 项目id */
    private String projectId;

    /** 目录id */
    private String contentId;

    /** 表编码 */
    private String tableCode;

    /** 表名 */
    private String tableName;

    /** 字段数量 */
    private Long columnNum;

    /** 排序 */
    private Long dSort;

    /** 创建人名称 */
    private String createName;

    /** 修改人名称 */
    private String updateName;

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

    /**
     * contentId is a String, matching the String id of DContent.
     */
    public String getContentId()
    {
        return contentId;
    }

    public void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    public String getTableCode()
    {
        return tableCode;
    }

    public void setTableCode(String tableCode)
    {
        this.tableCode = tableCode;
    }

    public String getTableName()
    {
        return tableName;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    /**
     * Returns a Long, so a count that was never set reads as null.
     */
    public Long getColumnNum()
    {
        return columnNum;
    }

    /**
     * Takes a primitive long, so the count cannot be reset to null here, and passing a null Long
     * throws NullPointerException on unboxing; e.g. setColumnNum(12) stores 12L.
     */
    public void setColumnNum(long columnNum)
    {
        this.columnNum = columnNum;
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

    public String getCreateName()
    {
        return createName;
    }

    public void setCreateName(String createName)
    {
        this.createName = createName;
    }

    /**
     * updateName is independent of the inherited updateBy; setting one leaves the other unchanged.
     */
    public String getUpdateName()
    {
        return updateName;
    }

    public void setUpdateName(String updateName)
    {
        this.updateName = updateName;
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
