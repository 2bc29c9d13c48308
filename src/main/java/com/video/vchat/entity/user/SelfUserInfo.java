/*
 * Serializable bean with the same fields as PersonInfo, covering profile media, album, tags,
 * price, button status codes, and follow and block state. Every field is public and also has a
 * plain getter and setter, so direct writes and setters update the same storage. No value is
 * validated.
 */
package com.video.vchat.entity.user;

import com.video.vchat.entity.discover.LabelInfo;

import java.io.Serializable;
import java.util.List;

public class SelfUserInfo implements Serializable {

    /**
     * album : [相册地址](album list数据结构请参考service公共的)
     * blackStatus : [黑名单状态: 0不是 1是]
     * chatButtonStatus : [按钮状态：0私信  1求匹配 2暂不对应 3求语音通话：仅私密，非私密显示私信按钮 4语音通话：仅私密，私信都显示 5：无按钮；审核状态显示]
     * face : [头像地址]
     * followStatus : [是否已关注：0否1是]
     * imId : [im的id]
     * nickName : [用户昵称]
     * regSource : [注册来源]
     * selfIntroduction : [自我介绍]
     * talkPrice : [通话价格]
     * userCode : [userCode]
     * userId : [userId]
     * videoFace : [视频地址]
     * videoFaceCover : [视频封面地址]
     */

    public List<String> album;
    /**
     * The four status ints are taken as given and not checked against the code lists above. Java
     * initializes each to 0, so an unset blackStatus reads as "not blocked" and an unset
     * followStatus as "not followed".
     */
    public int blackStatus;
    public int chatButtonStatus;
    public String face;
    public int followStatus;
    public String imId;
    public String nickName;
    public String poster;
    /**
     * priceButtonStatus is a separate int from chatButtonStatus. Setting one leaves the other
     * unchanged, and both default to 0.
     */
    public int priceButtonStatus;
    public String regSource;
    public String selfIntroduction;
    /**
     * Shared by reference through its getter and setter. For Java serialization, every LabelInfo
     * element in it must itself be serializable.
     */
    public List<LabelInfo> tagList;
    /**
     * The price is a String, so callers parse it before doing arithmetic. Nothing here checks its
     * format.
     */
    public String talkPrice;
    public String userCode;
    public String userId;
    public String videoFace;
    public String videoFaceCover;

    /**
     * Hands back the stored list itself, so changes made by the caller change this object. It is
     * null until an album is set.
     */
    public List<String> getAlbum() {
        return album;
    }

    public int getBlackStatus() {
        return blackStatus;
    }

    public int getChatButtonStatus() {
        return chatButtonStatus;
    }

    public String getFace() {
        return face;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getImId() {
        return imId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPoster() {
        return poster;
    }

    public int getPriceButtonStatus() {
        return priceButtonStatus;
    }

    public String getRegSource() {
        return regSource;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public List<LabelInfo> getTagList() {
        return tagList;
    }

    public String getTalkPrice() {
        return talkPrice;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoFace() {
        return videoFace;
    }

    public String getVideoFaceCover() {
        return videoFaceCover;
    }

    /**
     * Keeps the given list without copying it, so the caller and this object share one list.
     */
    public void setAlbum(List<String> album) {
        this.album = album;
    }

    public void setBlackStatus(int blackStatus) {
        this.blackStatus = blackStatus;
    }

    public void setChatButtonStatus(int chatButtonStatus) {
        this.chatButtonStatus = chatButtonStatus;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPriceButtonStatus(int priceButtonStatus) {
        this.priceButtonStatus = priceButtonStatus;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public void setTagList(List<LabelInfo> tagList) {
        this.tagList = tagList;
    }

    public void setTalkPrice(String talkPrice) {
        this.talkPrice = talkPrice;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoFace(String videoFace) {
        this.videoFace = videoFace;
    }

    public void setVideoFaceCover(String videoFaceCover) {
        this.videoFaceCover = videoFaceCover;
    }

}
