/*
 * Holds one column as read back from an existing database, all as strings: code, shown name, data
 * type, length, default value and two flags. The flags use "1" and "0".
 */
package com.xh.web.domain.vo;

/**
 * 数据库逆向读取的字段
 */
public class ImportColumn
{
    /** 字段编码 */
    private String columnCode;

    /** 字段名 */
    private String columnName;

    /** 数据类型 */
    private String dataType;

    /** 长度 */
    private String dLength;

    /** 默认值 */
    private String defaultValue;

    /** 非空 1 是 0 否 */
    private String isEmpty;

    /** 主键 1 是 0 否 */
    private String isPrimarykey;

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
     * Spelled getdLength, the same accessor name DColumn and DColumnImport expose in
     * DProjectServiceImpl, where length is copied between them.
     */
    public String getdLength()
    {
        return dLength;
    }

    public void setdLength(String dLength)
    {
        this.dLength = dLength;
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    /**
     * Holds "1" when the column is declared not null and "0" otherwise; syncInportDb uses the same
     * encoding when it turns the workbook's yes/no cells into flags.
     */
    public String getIsEmpty()
    {
        return isEmpty;
    }

    public void setIsEmpty(String isEmpty)
    {
        this.isEmpty = isEmpty;
    }

    public String getIsPrimarykey()
    {
        return isPrimarykey;
    }

    public void setIsPrimarykey(String isPrimarykey)
    {
        this.isPrimarykey = isPrimarykey;
    }
}
