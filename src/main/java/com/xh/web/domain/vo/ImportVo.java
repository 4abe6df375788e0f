/*
 * Bundles one data-model import: the tables and columns to bring in, the project code they belong
 * to, and login credentials. It is filled either all at once through the five-argument constructor
 * or field by field after the no-argument constructor.
 */
package com.xh.web.domain.vo;

import com.xh.web.domain.DColumn;
import com.xh.web.domain.DTable;

import java.util.List;

/**
 * 导入数据模型文件
 */
public class ImportVo
{
    private static final long serialVersionUID = 1L;

    //表集合
    private List<DTable> tableList;

    //字段集合
    private List<DColumn> columnList;

    //项目编码
    private String projectCode;

    // 登录账号密码
    private String userName;

    private String password;


    public ImportVo() {
    }
    /**
     * The lists are stored as the references passed in, without copying, and null arguments stay
     * null.
     */
    public ImportVo(List<DTable> tableList, List<DColumn> columnList, String projectCode, String userName, String password) {
        this.tableList = tableList;
        this.columnList = columnList;
        this.projectCode = projectCode;
        this.userName = userName;
        this.password = password;
    }

    public List<DTable> getTableList() {
        return tableList;
    }

    public void setTableList(List<DTable> tableList) {
        this.tableList = tableList;
    }

    public List<DColumn> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<DColumn> columnList) {
        this.columnList = columnList;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The password is held as a plain String and returned exactly as it was set.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
