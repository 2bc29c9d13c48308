/*
 * Collects registration input as a Serializable mutable bean: account, face, name, nickName, pwd
 * and thirdToken strings, plus the int codes loginWay and resetStatus. All fields are public and
 * also have plain getters and setters, and no value is checked or derived.
 */
package com.video.vchat.entity.login;

import java.io.Serializable;

/**
 * 注册信息
 */
public class RegisterInfo implements Serializable {

    public String account;
    public String face;
    public int loginWay;
    public String name;
    public String nickName;
    public String pwd;
    public int resetStatus;
    public String thirdToken;

    public RegisterInfo() {
    }

    /**
     * Fills only loginWay and thirdToken. account, face, name, nickName, pwd and resetStatus keep
     * their defaults of null or 0 until their setters run or the public fields are assigned.
     */
    public RegisterInfo(int loginWay, String thirdToken) {
        this.loginWay = loginWay;
        this.thirdToken = thirdToken;
    }

    public String getAccount() {
        return account;
    }

    public String getFace() {
        return face;
    }

    public int getLoginWay() {
        return loginWay;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPwd() {
        return pwd;
    }

    public int getResetStatus() {
        return resetStatus;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setLoginWay(int loginWay) {
        this.loginWay = loginWay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setResetStatus(int resetStatus) {
        this.resetStatus = resetStatus;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }
}
