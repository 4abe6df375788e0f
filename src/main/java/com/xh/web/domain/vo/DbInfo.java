/*
 * Wraps the tables read back from an existing database, each carrying its columns.
 */
package com.xh.web.domain.vo;

import java.util.List;

/**
 * 数据库逆向读取的信息
 */
public class DbInfo
{
    /** 表 */
    private List<ImportTable> tables;

    public List<ImportTable> getTables()
    {
        return tables;
    }

    public void setTables(List<ImportTable> tables)
    {
        this.tables = tables;
    }
}
