/*
 * Describes a database design project. projectCode and projectName identify it, dbType records the
 * database type, ownerId holds a user id of the same Long type as SysUser.getUserId, and tableNum
 * holds a table count. The date and delete fields are separate from the inherited audit fields.
 */
package com.xh.web.domain;

import com.xh.common.core.domain.BaseEntity;

import java.util.Date;

/**
 * 数据库项目
 */
public class DProject extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /** id */
    private String id;

    /** 项目编码 */
    private String projectCode;

    /** 项目名称 */
    private String projectName;

    /** 数据库类型 mysql、oracle、dm */
    private String dbType;

    /** 所有者id */
    private Long ownerId;

    /** 表数量 */
    private Integer tableNum;

    /** 创建时间 */
    private Date createDate;

    /** 修改时间 */
    private Date updateDate;

    /** 删除标识 */
    private String delFlag;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getProjectCode()
    {
        return projectCode;
    }

    public void setProjectCode(String projectCode)
    {
        this.projectCode = projectCode;
    }

    public String getProjectName()
    {
        return projectName;
    }

    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    /**
     * Holds the same type names that DbUtil.getConn and VelocityUtils match on, where matching is
     * case-sensitive.
     */
    public String getDbType()
    {
        return dbType;
    }

    public void setDbType(String dbType)
    {
        this.dbType = dbType;
    }

    /**
     * A Long, so it can hold ids such as the 1 that SecurityUtils gives its fixed user.
     */
    public Long getOwnerId()
    {
        return ownerId;
    }

    public void setOwnerId(Long ownerId)
    {
        this.ownerId = ownerId;
    }

    /**
     * An Integer that stays null until set; this class does not count tables itself.
     */
    public Integer getTableNum()
    {
        return tableNum;
    }

    public void setTableNum(Integer tableNum)
    {
        this.tableNum = tableNum;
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

    public void setDelFlag(String delFlag)
    {
        this.delFlag = delFlag;
    }
}
