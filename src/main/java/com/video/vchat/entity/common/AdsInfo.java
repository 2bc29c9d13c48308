/*
 * Holds advertisement entries: AdsInfo wraps a list of AdsDTO records, and AdsDTO is a plain
 * holder whose private fields are read and written only through its getters and setters. No method
 * checks or converts anything, so each value returned is whatever was last set, or the Java
 * default when nothing was. The nested AdsDTO type is used directly by DiscoverMenuInfo, while
 * PopularInfo keeps a whole AdsInfo, so changing a field here changes both of those shapes.
 */
package com.video.vchat.entity.common;

import java.util.List;

public class AdsInfo {


    /**
     * Public as well as exposed through getAds and setAds, so code can reach the same list either
     * way; it stays null until assigned.
     */
    public List<AdsDTO> ads;


    /**
     * Returns the stored reference, not a copy, so changes made through it alter this object's
     * list.
     */
    public List<AdsDTO> getAds() {
        return ads;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getAds.
     */
    public void setAds(List<AdsDTO> data) {
        this.ads = data;
    }

    /**
     * Static nested, so an AdsDTO can be created without an enclosing AdsInfo instance.
     */
    public static class AdsDTO {

        private String bizDesc;
        private String bizType;
        private String code;

        private String codePath;
        /**
         * The three int fields here start at 0 when never set, and every String field starts as
         * null, so callers cannot tell an unset number from an explicit 0.
         */
        private int deviceType;
        private int hideStatus;

        private String icon;
        private String iconActive;

        private String key;
        private String language;

        private String link;
        private String linkType;
        private String normalColor;
        private String parentCode;
        private String selectColor;
        private int sortCode;
        private String title;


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

        public int getDeviceType() {
            return deviceType;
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

        public String getLanguage() {
            return language;
        }

        public String getLink() {
            return link;
        }

        public String getLinkType() {
            return linkType;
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

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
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

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public void setNormalColor(String normalColor) {
            this.normalColor = normalColor;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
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
}
