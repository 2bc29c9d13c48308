/*
 * Holds a short user summary as public fields with getters and setters: face, nickname, online,
 * region flag, talk price and user id. Unlike DiscoverInfo it keeps the region flag as one string
 * instead of a tag list. It is Serializable, and its fields are five strings and one int.
 */
package com.video.vchat.entity.discover;

import java.io.Serializable;

public class LikeInfo implements Serializable {

    public String face;
    public String nickName;
    public int online;
    public String regionFlag;
    public String talkPrice;
    public String userId;

    public String getFace() {
        return face;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnline() {
        return online;
    }

    public String getRegionFlag() {
        return regionFlag;
    }

    public String getTalkPrice() {
        return talkPrice;
    }

    public String getUserId() {
        return userId;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setRegionFlag(String regionFlag) {
        this.regionFlag = regionFlag;
    }

    public void setTalkPrice(String talkPrice) {
        this.talkPrice = talkPrice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
