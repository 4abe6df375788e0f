/*
 * Carries a design between a local install and the platform: direction, local project, an optional
 * single table, platform login and project code, plus the tables, columns and indexes to send.
 * DProjectServiceImpl.importProject uses projectCode to find the target project. For each table it
 * then takes the columns whose tableId equals that table's id and the indexes whose tableCode
 * equals its code. The three lists must therefore come from one consistent export.
 */
package com.xh.web.domain.vo;

import com.xh.web.domain.DColumn;
import com.xh.web.domain.DTable;
import com.xh.web.domain.DTableIndex;

import java.util.List;

/**
 * 本地与平台之间同步的设计
 */
public class SyncDbVo
{
    /** 同步方向 1 本地同步至平台 */
    private String syncType;

    /** 本地项目id */
    private String projectId;

    /** 只同步这张表 */
    private String tableCode;

    /** 机构编码 */
    private String orgCode;

    /** 平台账号 */
    private String userName;

    /** 平台密码 */
    private String password;

    /** 平台项目编码 */
    private String projectCode;

    /** 表 */
    private List<DTable> dTableList;

    /** 字段 */
    private List<DColumn> dColumnList;

    /** 索引 */
    private List<DTableIndex> dTableIndexList;

    public String getSyncType()
    {
        return syncType;
    }

    public void setSyncType(String syncType)
    {
        this.syncType = syncType;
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

    public void setTableCode(String tableCode)
    {
        this.tableCode = tableCode;
    }

    public String getOrgCode()
    {
        return orgCode;
    }

    public void setOrgCode(String orgCode)
    {
        this.orgCode = orgCode;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getProjectCode()
    {
        return projectCode;
    }

    public void setProjectCode(String projectCode)
    {
        this.projectCode = projectCode;
    }

    /**
     * importProject loops over this list directly, so it must be non-null when a sync arrives; the
     * column and index lists are likewise scanned once per table and must be non-null too.
     */
    public List<DTable> getdTableList()
    {
        return dTableList;
    }

    public void setdTableList(List<DTable> dTableList)
    {
        this.dTableList = dTableList;
    }

    public List<DColumn> getdColumnList()
    {
        return dColumnList;
    }

    public void setdColumnList(List<DColumn> dColumnList)
    {
        this.dColumnList = dColumnList;
    }

    public List<DTableIndex> getdTableIndexList()
    {
        return dTableIndexList;
    }

    public void setdTableIndexList(List<DTableIndex> dTableIndexList)
    {
        this.dTableIndexList = dTableIndexList;
    }
}
