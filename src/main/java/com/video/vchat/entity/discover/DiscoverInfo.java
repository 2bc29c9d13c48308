/*
 * Bundles one user's identifiers, nickname, images, tag list and status values as public fields
 * with matching getters and setters, none of which check or convert values. It implements
 * Serializable, so an instance can be written with Java serialization as long as every object it
 * references can be too. PopularInfo carries the same user fields but has faceList in place of
 * album and curPosition and adds ad and view-type data.
 */
package com.video.vchat.entity.discover;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * members changes it, and instances serialized before such a change then fail to deserialize with
 * InvalidClassException.
 */
public class DiscoverInfo implements Serializable {

    public List<String> album;
    public int curPosition;
    public String face;
    public int followStatus;
    public String imId;
    public int online;
    public String regSource;
    /**
     * LabelInfo is Serializable, so the tag entries survive serialization; LabelInfo.getTags turns
     * this list into a region and flag map.
     */
    public List<LabelInfo> tagList;
    public String nickName;
    public String talkPrice;
    public String talkStatus;
    public String userId;
    public String videoFace;
    /**
     * Typed as Object, so whatever is stored here must itself be serializable for this instance to
     * serialize.
     */
    public Object videoFaceCover;

    public List<String> getAlbum() {
        return album;
    }

    public int getCurPosition() {
        return curPosition;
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

    public int getOnline() {
        return online;
    }

    public String getRegSource() {
        return regSource;
    }

    public List<LabelInfo> getTagList() {
        return tagList;
    }

    public String getTalkPrice() {
        return talkPrice;
    }

    public String getTalkStatus() {
        return talkStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoFace() {
        return videoFace;
    }

    public Object getVideoFaceCover() {
        return videoFaceCover;
    }

    public void setAlbum(List<String> album) {
        this.album = album;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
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

    public void setOnline(int online) {
        this.online = online;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }

    public void setTagList(List<LabelInfo> tagList) {
        this.tagList = tagList;
    }

    public void setTalkPrice(String talkPrice) {
        this.talkPrice = talkPrice;
    }

    public void setTalkStatus(String talkStatus) {
        this.talkStatus = talkStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoFace(String videoFace) {
        this.videoFace = videoFace;
    }

    public void setVideoFaceCover(Object videoFaceCover) {
        this.videoFaceCover = videoFaceCover;
    }
}
