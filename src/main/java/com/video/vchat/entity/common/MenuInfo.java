/*
 * Describes one menu tab as a flat record of public fields, each also reachable through a getter
 * and setter that read or assign it directly. Its fields match AdsInfo.AdsDTO except that
 * deviceType and language are absent and msgCount and isSelect are added; DiscoverMenuInfo keeps a
 * list of these alongside a list of AdsDTO.
 */
package com.video.vchat.entity.common;

public class MenuInfo {


    public String bizDesc;
    public String bizType;
    public String code;


    public String codePath;

    public int hideStatus;

    public String icon;
    public String iconActive;


    public String key;


    public String link;
    public String linkType;

    /**
     * Plain int with no bounds check; it reads 0 until setMsgCount is called.
     */
    public int msgCount;


    public String normalColor;

    public String parentCode;

    /**
     * The field and the isSelect() accessor share one name, which Java allows because fields and
     * methods live in separate namespaces; setSelect writes this field, and it starts false.
     */
    public boolean isSelect;


    public String selectColor;
    /**
     * The explicit 0 equals the int default, so removing the initializer would not change any
     * value.
     */
    public int sortCode = 0;
    public String title;


    public String getBizDesc() {
        return bizDesc;
    }

    public String getBizType() {
        return bizType;
    }

    public String getCode() {
        return code;
    }

    public String getCodePath() {
        return codePath;
    }

    public int getHideStatus() {
        return hideStatus;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconActive() {
        return iconActive;
    }

    public String getKey() {
        return key;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getNormalColor() {
        return normalColor;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getSelectColor() {
        return selectColor;
    }

    public int getSortCode() {
        return sortCode;
    }

    public String getTitle() {
        return title;
    }

    public void setBizDesc(String bizDesc) {
        this.bizDesc = bizDesc;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodePath(String codePath) {
        this.codePath = codePath;
    }

    public void setHideStatus(int hideStatus) {
        this.hideStatus = hideStatus;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconActive(String iconActive) {
        this.iconActive = iconActive;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setNormalColor(String normalColor) {
        this.normalColor = normalColor;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Works without this. because the parameter is named select, not isSelect, so the bare name
     * resolves to the field.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
