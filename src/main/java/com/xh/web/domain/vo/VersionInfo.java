/*
 * Holds the version-check reply that SysInfoController.version maps from JSON with
 * JSONUtil.toBean. After mapping, curVersion is overwritten with the running version, and
 * updateFlag decides whether the object is returned to the caller at all.
 */
package com.xh.web.domain.vo;

public class VersionInfo {

    private static final long serialVersionUID = 1L;

    private String cusOs;

    private String curVersion;

    private String lastVersion;

    private String contents;

    /**
     * Primitive booleans default to false, so a reply without this key reads as no forced update.
     */
    private boolean foreUpdateFlag;

    /**
     * A reply that omits updateFlag leaves it false, and version() then answers success with no
     * data.
     */
    private boolean updateFlag;


    public String getCusOs() {
        return cusOs;
    }

    public void setCusOs(String cusOs) {
        this.cusOs = cusOs;
    }

    public String getCurVersion() {
        return curVersion;
    }

    public void setCurVersion(String curVersion) {
        this.curVersion = curVersion;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public boolean isForeUpdateFlag() {
        return foreUpdateFlag;
    }

    public void setForeUpdateFlag(boolean foreUpdateFlag) {
        this.foreUpdateFlag = foreUpdateFlag;
    }
}
