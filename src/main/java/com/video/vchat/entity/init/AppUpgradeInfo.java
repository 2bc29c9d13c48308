/*
 * Carries app upgrade details as public fields that can also be reached through getters and
 * setters; both routes read and write the same field, and no method checks or converts a value.
 */
package com.video.vchat.entity.init;

public class AppUpgradeInfo {
    /**
     * 包体大小
     */
    public String packageSize;
    /**
     * 下载链接
     */
    public String downloadLink;
    /**
     * 版本名称
     */
    public String versionName;
    /**
     * 版本号
     */
    public int versionNo;
    /**
     * 更新概述
     */
    public String updateDesc;
    /**
     * 是否强更
     */
    public int updateForce;
    /**
     * 弹窗提醒频率
     */
    public int promptRate;

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public int getPromptRate() {
        return promptRate;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    /**
     * updateForce and promptRate are ints that read as 0 when unset; nothing here checks their
     * values, and this updateForce is a separate field from the one in InitInfo, so setting one
     * leaves the other untouched.
     */
    public int getUpdateForce() {
        return updateForce;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * versionNo is numeric while versionName is free text; neither is derived from the other.
     */
    public int getVersionNo() {
        return versionNo;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public void setPromptRate(int promptRate) {
        this.promptRate = promptRate;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public void setUpdateForce(int updateForce) {
        this.updateForce = updateForce;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }
}
