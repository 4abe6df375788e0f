/*
 * Describes one foreign key read back from a database as four codes: the column in the owning
 * table and the column it refers to in the referenced table. No id or name is carried, so a key is
 * known only by these codes.
 */
package com.xh.web.domain.vo;

/**
 * 数据库逆向读取的外键
 */
public class ImportReference
{
    /** 表编码 */
    private String tableCode;

    /** 字段编码 */
    private String columnCode;

    /** 关联表编码 */
    private String referTableCode;

    /** 关联字段编码 */
    private String referColumnCode;

    public String getTableCode()
    {
        return tableCode;
    }

    public void setTableCode(String tableCode)
    {
        this.tableCode = tableCode;
    }

    public String getColumnCode()
    {
        return columnCode;
    }

    public void setColumnCode(String columnCode)
    {
        this.columnCode = columnCode;
    }

    public String getReferTableCode()
    {
        return referTableCode;
    }

    public void setReferTableCode(String referTableCode)
    {
        this.referTableCode = referTableCode;
    }

    public String getReferColumnCode()
    {
        return referColumnCode;
    }

    public void setReferColumnCode(String referColumnCode)
    {
        this.referColumnCode = referColumnCode;
    }
}
