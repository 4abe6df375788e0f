/*
 * Holds one table staged from an imported workbook. syncInportDb fills importId, tableCode and
 * tableName from the first sheet. updateOrInsertProject later reads an import's rows back by
 * importId and matches staged columns to them by tableCode.
 */
package com.xh.web.domain;

/**
 * 导入的表
 */
public class DTableImport
{
    /** id */
    private String id;

    /** 导入记录id */
    private String importId;

    /** 表编码 */
    private String tableCode;

    /** 表名 */
    private String tableName;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getImportId()
    {
        return importId;
    }

    public void setImportId(String importId)
    {
        this.importId = importId;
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
}
