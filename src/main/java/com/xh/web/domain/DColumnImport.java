/*
 * Holds one column read in during a database import. importId ties it to an import record and
 * tableCode to its table; the rest give the column's code, name, type, length and the not-null and
 * primary-key flags. Every value, including the length and the flags, is a String.
 */
package com.xh.web.domain;

/**
 * 导入的字段
 */
public class DColumnImport
{
    /** id */
    private String id;

    /** 导入记录id */
    private String importId;

    /** 表编码 */
    private String tableCode;

    /** 字段编码 */
    private String columnCode;

    /** 字段名 */
    private String columnName;

    /** 数据类型 */
    private String dataType;

    /** 长度 */
    private String dLength;

    /** 非空 1 是 0 否 */
    private String isEmpty;

    /** 主键 1 是 0 否 */
    private String isPrimarykey;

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

    public String getColumnCode()
    {
        return columnCode;
    }

    public void setColumnCode(String columnCode)
    {
        this.columnCode = columnCode;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public void setColumnName(String columnName)
    {
        this.columnName = columnName;
    }

    public String getDataType()
    {
        return dataType;
    }

    public void setDataType(String dataType)
    {
        this.dataType = dataType;
    }

    /**
     * The lowercase d after get mirrors the field name; under java.beans naming the property is
     * dLength, and renaming the method to getDLength would change it to DLength.
     */
    public String getdLength()
    {
        return dLength;
    }

    public void setdLength(String dLength)
    {
        this.dLength = dLength;
    }

    /**
     * The flag is text, so test it with "1".equals(...) rather than parsing it as a boolean.
     */
    public String getIsEmpty()
    {
        return isEmpty;
    }

    public void setIsEmpty(String isEmpty)
    {
        this.isEmpty = isEmpty;
    }

    /**
     * Same text convention as the not-null flag: compare with "1".
     */
    public String getIsPrimarykey()
    {
        return isPrimarykey;
    }

    public void setIsPrimarykey(String isPrimarykey)
    {
        this.isPrimarykey = isPrimarykey;
    }
}
