/*
 * Describes one index on a designed table within a project. In DProjectServiceImpl.saveTable, each
 * index received by sync gets its id cleared and is bound to the target project, table code and
 * name. It is then stamped with user and time, marked delFlag "0" and inserted. The id it gets on
 * insert replaces the sender's id that columns point to through indexId.
 */
package com.xh.web.domain;

import com.xh.common.core.domain.BaseEntity;

import java.util.Date;

/**
 * 数据库索引
 */
public class DTableIndex extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /** id */
    private String id;

    /** 项目id */
    private String projectId;

    /** 表编码 */
    private String tableCode;

    /** 表名 */
    private String tableName;

    /** 索引名称 */
    private String indexName;

    /** 索引类型 0 普通索引 1 唯一索引 */
    private String indexType;

    /** 索引列名 ，分割 */
    private String indexColumn;

    /** 索引实现类型 */
    private String indexCtype;

    /** 创建时间 */
    private Date createDate;

    /** 修改时间 */
    private Date updateDate;

    /** 删除标识 */
    private String delFlag;

    /**
     * saveTable reads this right after insertDTableIndex and records it as the new id for the
     * sender's index, so columns only gain a real index link if the insert fills it in.
     */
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

    public String getTableCode()
    {
        return tableCode;
    }

    /**
     * saveTable overwrites this with the target table's code, and deletes that code's old indexes
     * before inserting, so re-syncing a table replaces its indexes rather than adding duplicates.
     */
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

    public String getIndexName()
    {
        return indexName;
    }

    public void setIndexName(String indexName)
    {
        this.indexName = indexName;
    }

    public String getIndexType()
    {
        return indexType;
    }

    public void setIndexType(String indexType)
    {
        this.indexType = indexType;
    }

    public String getIndexColumn()
    {
        return indexColumn;
    }

    public void setIndexColumn(String indexColumn)
    {
        this.indexColumn = indexColumn;
    }

    public String getIndexCtype()
    {
        return indexCtype;
    }

    public void setIndexCtype(String indexCtype)
    {
        this.indexCtype = indexCtype;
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

    /**
     * Every index inserted by saveTable gets "0".
     */
    public void setDelFlag(String delFlag)
    {
        this.delFlag = delFlag;
    }
}
