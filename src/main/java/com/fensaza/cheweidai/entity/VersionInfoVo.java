/*
 * Latest-release details: a display version string, an integer versionNum, a description, a
 * download URL and the ifForce update mode.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

/**
 * 最新版本信息，ifForce 2强制更新 3不提示
 */
public class VersionInfoVo extends BaseVo {

    private String version;
    /**
     * An int, so releases compare numerically. Comparing version strings as text would put "1.10"
     * before "1.9".
     */
    private int versionNum;
    private String description;
    private String downloadUrl;
    /**
     * Only 2 and 3 are given a meaning in the class comment; callers decide what any other value
     * does.
     */
    private int ifForce;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getIfForce() {
        return ifForce;
    }

    public void setIfForce(int ifForce) {
        this.ifForce = ifForce;
    }
}
