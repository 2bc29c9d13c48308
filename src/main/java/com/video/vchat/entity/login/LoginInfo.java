/*
 * Holds login values as a mutable bean: user and IM ids, the token, imToken and rtmToken strings,
 * an expiry time, a mobile string, an introduction page string, third_name, third_avatar_url, and
 * the int codes loginWay, statusCode and userType. Every field is public and has a plain getter
 * and setter. Nothing here validates the tokens or links them to each other.
 */
package com.video.vchat.entity.login;

/**
 * 登录信息
 */
public class LoginInfo {

    /**
     * Stored as a long that starts at 0. The code gives it no unit, clock or expiry check.
     */
    public long expireTime;
    public String imId;
    public String imToken;
    public String introductionPage;
    public int loginWay;
    public String mobile;
    public String rtmToken;
    /**
     * statusCode, loginWay and userType all default to 0, so an unset code cannot be told apart
     * from an explicit 0.
     */
    public int statusCode;
    /**
     * These two fields keep snake_case names, and so do their accessors getThird_avatar_url and
     * getThird_name. Both JavaBeans introspection and field-based mappers therefore see the
     * property names third_avatar_url and third_name, and renaming either side changes the name a
     * mapper matches.
     */
    public String third_avatar_url;
    public String third_name;
    public String token;
    public String userId;
    public int userType;

    public long getExpireTime() {
        return expireTime;
    }

    public String getImId() {
        return imId;
    }

    public String getImToken() {
        return imToken;
    }

    public String getIntroductionPage() {
        return introductionPage;
    }

    public int getLoginWay() {
        return loginWay;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRtmToken() {
        return rtmToken;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getThird_avatar_url() {
        return third_avatar_url;
    }

    public String getThird_name() {
        return third_name;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setIntroductionPage(String introductionPage) {
        this.introductionPage = introductionPage;
    }

    public void setLoginWay(int loginWay) {
        this.loginWay = loginWay;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setThird_avatar_url(String third_avatar_url) {
        this.third_avatar_url = third_avatar_url;
    }

    public void setThird_name(String third_name) {
        this.third_name = third_name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
