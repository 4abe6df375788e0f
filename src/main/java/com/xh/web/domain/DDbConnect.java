/*
 * Stores the settings that DbUtil.getConn turns into a JDBC connection. dbType selects the driver,
 * host and port form host:port, dbName goes into the mysql and oracle URLs, and userName and
 * password are passed to DriverManager. The date and delete fields are separate from the inherited
 * BaseEntity audit fields.
 */
package com.xh.web.domain;

import com.xh.common.core.domain.BaseEntity;

import java.util.Date;

/**
 * 数据库连接配置
 */
public class DDbConnect extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /** id */
    private String id;

    /** 数据库类型 mysql、oracle、dm */
    private String dbType;

    /** 主机 */
    private String host;

    /** 端口 */
    private String port;

    /** 数据库名（oracle、dm 为服务名） */
    private String dbName;

    /** 用户名 */
    private String userName;

    /** 密码 */
    private String password;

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

    /**
     * getConn compares this value case-sensitively, and any value other than the three it knows
     * makes it throw SQLException.
     */
    public String getDbType()
    {
        return dbType;
    }

    public void setDbType(String dbType)
    {
        this.dbType = dbType;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    /**
     * Port is kept as text and joined into the URL without parsing, so a non-numeric value fails
     * only when the driver reads the URL.
     */
    public String getPort()
    {
        return port;
    }

    public void setPort(String port)
    {
        this.port = port;
    }

    public String getDbName()
    {
        return dbName;
    }

    public void setDbName(String dbName)
    {
        this.dbName = dbName;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * Returned as stored; getConn passes it directly to DriverManager.getConnection.
     */
    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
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
