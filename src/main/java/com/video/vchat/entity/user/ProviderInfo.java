/*
 * Serializable profile bean with block, follow and online status codes, nickname, ids and call
 * price, plus three lists: operation tags, tags and album media entries. Unlike PersonInfo, its
 * fields are private and reached only through plain getters and setters. No value is validated,
 * and numbers read 0 and objects read null until set.
 */
package com.video.vchat.entity.user;

import com.video.vchat.entity.discover.LabelInfo;

import java.io.Serializable;
import java.util.List;

public class ProviderInfo implements Serializable {
    /**
     * blackStatus : [黑名单状态: 0不是 1是]
     * followStatus : [是否已关注：0否1是]
     * imId : [im的id]
     * nickName : [昵称]
     * online : [供应端查看用户在线状态 0离线 1在线]
     * operationTagList : [运营标签](operationTagList list数据结构请参考service公共的)
     * providerAlbumList : [相册信息] （providerAlbumList list数据结构请参考service公共的)
     * regSource : [注册来源]
     * selfIntroduction : [自我介绍]
     * tagList : [标签](tagList list数据结构请参考service公共的)
     * talkPrice : [通话价格]
     * userCode : [userCode]
     * userId : [userId]
     */

    private int blackStatus;
    private int followStatus;
    private String imId;
    private String nickName;
    /**
     * Plain int stored as given. An unset value reads 0, which the codes above list as offline.
     */
    private int online;
    /**
     * operationTagList and tagList both hold LabelInfo but are separate lists. Setting or editing
     * one never affects the other.
     */
    private List<LabelInfo> operationTagList;
    /**
     * Each element is a ProviderMediaInfo whose type field marks a picture or a video. Because
     * ProviderMediaInfo implements Serializable, these elements do not block Java serialization of
     * this object.
     */
    private List<ProviderMediaInfo> providerAlbumList;
    private String regSource;
    private String selfIntroduction;
    private List<LabelInfo> tagList;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller. No format is checked.
     */
    private String talkPrice;
    private String userCode;
    private String userId;

    public int getBlackStatus() {
        return blackStatus;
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

    public int getOnline() {
        return online;
    }

    public List<LabelInfo> getOperationTagList() {
        return operationTagList;
    }

    /**
     * Returns the live list rather than a copy, so changes to the album entries, such as their
     * selection or play state, are made on this object's own items.
     */
    public List<ProviderMediaInfo> getProviderAlbumList() {
        return providerAlbumList;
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

    public void setBlackStatus(int blackStatus) {
        this.blackStatus = blackStatus;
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

    public void setOnline(int online) {
        this.online = online;
    }

    public void setOperationTagList(List<LabelInfo> operationTagList) {
        this.operationTagList = operationTagList;
    }

    /**
     * Stores the given list by reference. Later changes to the caller's list therefore appear here
     * too.
     */
    public void setProviderAlbumList(List<ProviderMediaInfo> providerAlbumList) {
        this.providerAlbumList = providerAlbumList;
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
}
