/*
 * Records one database import into a project. projectId, projectCode and projectName identify the
 * project, importMode gives how the import is done, and inportStatus holds its text status.
 * createName, createDate and updateDate are fields of their own, separate from the inherited
 * createBy, createTime and updateTime.
 */
package com.xh.web.domain;

import com.xh.common.core.domain.BaseEntity;

import java.util.Date;

/**
 * 数据库导入记录
 */
public class DImport extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /** id */
    private String id;

    /** 项目id */
    private String projectId;

    /** 项目编码 */
    private String projectCode;

    /** 项目名称 */
    private String projectName;

    /** 导入方式 */
    private String importMode;

    /** 导入状态 0 未导入 1 已导入 */
    private String inportStatus;

    /** 创建人名称 */
    private String createName;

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

    public String getProjectId()
    {
        return projectId;
    }

    public void setProjectId(String projectId)
    {
        this.projectId = projectId;
    }

    /**
     * Kept as a field of this record, so it stays as set here even if the value on the project
     * changes.
     */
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
     * The mode is free text; this class does not restrict its values.
     */
    public String getImportMode()
    {
        return importMode;
    }

    public void setImportMode(String importMode)
    {
        this.importMode = importMode;
    }

    /**
     * The status is a String such as "0" or "1", so compare it as text.
     */
    public String getInportStatus()
    {
        return inportStatus;
    }

    public void setInportStatus(String inportStatus)
    {
        this.inportStatus = inportStatus;
    }

    /**
     * createName is independent of the inherited createBy.
     */
    public String getCreateName()
    {
        return createName;
    }

    public void setCreateName(String createName)
    {
        this.createName = createName;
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
