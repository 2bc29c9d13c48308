/*
 * Holds a user's profile values as a mutable bean: user and IM ids, face, nickName, language,
 * region and regionFlag strings, plus int codes for sex, infoCompleteStatus, translateStatus and
 * userFirstChargeStatus. Unlike LoginInfo and RegisterInfo, every field here is private, so reads
 * and writes go only through the getters and setters.
 */
package com.video.vchat.entity.login;

/**
 * 用户信息
 */
public class UserInfo {

    private String face;
    private String imId;
    /**
     * The four int codes default to 0 when unset. The code gives no meaning to particular values
     * and does not check their range.
     */
    private int infoCompleteStatus;
    private String language;
    private String nickName;
    /**
     * region and regionFlag are stored independently. The setters accept any string or null and do
     * not check that a flag matches its region.
     */
    private String region;
    private String regionFlag;
    private int sex;
    private int translateStatus;
    private int userFirstChargeStatus;
    private String userId;

    public String getFace() {
        return face;
    }

    public String getImId() {
        return imId;
    }

    public int getInfoCompleteStatus() {
        return infoCompleteStatus;
    }

    public String getLanguage() {
        return language;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionFlag() {
        return regionFlag;
    }

    public int getSex() {
        return sex;
    }

    public int getTranslateStatus() {
        return translateStatus;
    }

    public int getUserFirstChargeStatus() {
        return userFirstChargeStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setInfoCompleteStatus(int infoCompleteStatus) {
        this.infoCompleteStatus = infoCompleteStatus;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionFlag(String regionFlag) {
        this.regionFlag = regionFlag;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTranslateStatus(int translateStatus) {
        this.translateStatus = translateStatus;
    }

    public void setUserFirstChargeStatus(int userFirstChargeStatus) {
        this.userFirstChargeStatus = userFirstChargeStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
