/*
 * Serializable bean of a user's profile fields, such as face, face video, gender, nickname, tags
 * and user and IM ids, with plain getters and setters. Only source has a default value.
 */
package com.video.vchat.entity.rtc;

import com.video.vchat.entity.discover.LabelInfo;

import java.io.Serializable;
import java.util.List;

public class RtmMarketCallInfo implements Serializable {


    private String face;
    private String faceVideo;
    /**
     * Plain int with no range check; it reads 0 until set.
     */
    private int gender;
    private String id;

    private String nickName;
    /**
     * Every newly constructed instance starts with "self", so getSource returns "self" rather than
     * null until setSource replaces it. Passing null to setSource clears it.
     */
    private String source = "self";
    /**
     * The getter and setter hand over this same list reference, so changes made through either are
     * visible to the other. For Java serialization to succeed, the list and its LabelInfo elements
     * must be serializable too.
     */
    private List<LabelInfo> tags;
    private String userId;
    private String userImId;


    public String getFace() {
        return face;
    }

    public String getFaceVideo() {
        return faceVideo;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSource() {
        return source;
    }

    public List<LabelInfo> getTags() {
        return tags;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImId() {
        return userImId;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFaceVideo(String faceVideo) {
        this.faceVideo = faceVideo;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTags(List<LabelInfo> tags) {
        this.tags = tags;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImId(String userImId) {
        this.userImId = userImId;
    }
}
