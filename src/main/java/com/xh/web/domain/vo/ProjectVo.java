/*
 * Extends the project entity with four extra string fields: a power flag, a system project name, a
 * status label and an owner name. Each is a plain getter/setter pair.
 */
package com.xh.web.domain.vo;

import com.xh.web.domain.DProject;

public class ProjectVo extends DProject {

    private String powerFlag;

    private String sysProjectName;

    private String statusLabel;

    private String ownerName;

    public String getPowerFlag() {
        return powerFlag;
    }

    public void setPowerFlag(String powerFlag) {
        this.powerFlag = powerFlag;
    }

    /**
     * Prints only powerFlag, leaving out the other three fields here and everything inherited from
     * DProject.
     */
    @Override
    public String toString() {
        return "ProjectVo{" +
                "powerFlag='" + powerFlag + '\'' +
                '}';
    }

    public String getSysProjectName() {
        return sysProjectName;
    }

    public void setSysProjectName(String sysProjectName) {
        this.sysProjectName = sysProjectName;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
