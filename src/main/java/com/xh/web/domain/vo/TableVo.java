/*
 * Represents a table as a node in the design tree, placed under the directory given by contentId.
 * label is the shown text, and type tells it apart from directory and index nodes. The table's
 * code and name travel with it.
 */
package com.xh.web.domain.vo;

/**
 * 树节点：表
 */
public class TableVo
{
    /** id */
    private String id;

    /** 目录id */
    private String contentId;

    /** 节点名称 */
    private String label;

    /** 表编码 */
    private String tableCode;

    /** 表名 */
    private String tableName;

    /** 节点类型 */
    private String type;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Equals the id of the ContentVo whose children list holds this table.
     */
    public String getContentId()
    {
        return contentId;
    }

    public void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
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

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
