/*
 * Holds one table read back from a database together with its columns. columnNum is its own int
 * field, not computed from importColumns, so whoever fills the object must keep the two in step;
 * being primitive, it reads 0 until set.
 */
package com.xh.web.domain.vo;

import java.util.List;

/**
 * 数据库逆向读取的表
 */
public class ImportTable
{
    /** 表编码 */
    private String tableCode;

    /** 表名 */
    private String tableName;

    /** 字段数量 */
    private int columnNum;

    /** 字段 */
    private List<ImportColumn> importColumns;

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

    public int getColumnNum()
    {
        return columnNum;
    }

    public void setColumnNum(int columnNum)
    {
        this.columnNum = columnNum;
    }

    public List<ImportColumn> getImportColumns()
    {
        return importColumns;
    }

    public void setImportColumns(List<ImportColumn> importColumns)
    {
        this.importColumns = importColumns;
    }
}
