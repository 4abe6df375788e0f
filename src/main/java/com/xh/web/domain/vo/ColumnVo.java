/*
 * Extends the stored column type with the name of the table it belongs to, so one object can carry
 * a column together with its table. It also holds the export request: which tables by id, the
 * target directory and the output format.
 */
package com.xh.web.domain.vo;

import com.xh.web.domain.DColumn;

/**
 * 字段及其所在表，也是文档导出的条件
 */
public class ColumnVo extends DColumn
{
    /** 表名 */
    private String tableName;

    /** 导出的表id */
    private String[] tableIds;

    /** 导出目录 */
    private String filePath;

    /** 导出格式 excel 或 sql */
    private String exportlayout;

    public String getTableName()
    {
        return tableName;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    public String[] getTableIds()
    {
        return tableIds;
    }

    public void setTableIds(String[] tableIds)
    {
        this.tableIds = tableIds;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public String getExportlayout()
    {
        return exportlayout;
    }

    public void setExportlayout(String exportlayout)
    {
        this.exportlayout = exportlayout;
    }
}
