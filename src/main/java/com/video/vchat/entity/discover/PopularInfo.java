/*
 * Describes one list entry whose type is LABEL_NORMAL or LABEL_ADS, and getItemType from
 * MultiItemEntity passes that type to a multi-type adapter to pick the row kind. The user fields
 * mirror DiscoverInfo, with faceList in place of album and curPosition, plus a userAds field
 * holding an AdsInfo. Values are stored and returned as given, with no checks.
 */
package com.video.vchat.entity.discover;

import com.video.vchat.entity.common.AdsInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class PopularInfo implements MultiItemEntity, Serializable {

    public static final int LABEL_NORMAL = 1; //普通类型
    public static final int LABEL_ADS = 2; //广告类型

    public String face;
    public List<FaceInfo> faceList;
    public int followStatus;
    public String imId;
    public int online;
    public String regSource;
    public List<LabelInfo> tagList;
    public String nickName;
    public String talkPrice;
    public String talkStatus;
    public String userId;
    public String videoFace;
    /**
     * Typed as Object, so serializing a PopularInfo needs whatever is stored here to be
     * serializable as well.
     */
    public Object videoFaceCover;
    public AdsInfo userAds;

    /**
     * Starts as LABEL_NORMAL, so an entry reads as type 1 unless setType changes it; the value is
     * never checked against the two constants.
     */
    public int type = LABEL_NORMAL;

    public String getFace() {
        return face;
    }

    public List<FaceInfo> getFaceList() {
        return faceList;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getImId() {
        return imId;
    }

    /**
     * Returns the same field as getType, so setType is the only way to change what the adapter
     * sees.
     */
    @Override
    public int getItemType() {
        return type;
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

    public int getType() {
        return type;
    }

    public AdsInfo getUserAds() {
        return userAds;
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

    public void setFace(String face) {
        this.face = face;
    }

    public void setFaceList(List<FaceInfo> faceList) {
        this.faceList = faceList;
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

    /**
     * Accepts any int; a value other than LABEL_NORMAL or LABEL_ADS is stored as is and reported
     * by getItemType.
     */
    public void setType(int viewType) {
        this.type = viewType;
    }

    public void setUserAds(AdsInfo userAds) {
        this.userAds = userAds;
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
