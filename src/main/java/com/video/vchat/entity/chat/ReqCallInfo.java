/*
 * Describes an outgoing audio or video call to another user. The constructor takes the callee id,
 * IM id and gender source, setCallInfo adds name, face and tags, and the other fields come from
 * setters. TalkChannelInfo.convertCall(ReqCallInfo) reads this object to build the caller-side
 * channel info. That conversion copies pageSource, callee id, IM id, gender, name, face and tags,
 * but not type, bizSource or toUserVideo.
 */
package com.video.vchat.entity.chat;

import com.video.vchat.entity.discover.LabelInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 请求音视频通话
 */
public class ReqCallInfo implements Serializable {
    private String toUserId;        // 被呼叫用户id
    private String toUserName;      // 被呼叫人名称
    private String toUserFace;      // 被呼叫人头像
    private String toUserVideo;      // 被呼叫人视频
    /**
     * This is the callee's IM account; convertCall copies it into the channel's toUserImId.
     */
    private String imId;
    private String pageSource;      // 呼叫来源  1搜索列表 2找搭子 3我的好友 4通话记录 5个人资料
    private String toUserSource;    // 被呼叫人性别             1男 2女
    /**
     * Defaults to "2" (video) unless setType is called; the constructor does not touch it.
     */
    private String type = "2";            // type=1 仅语音 2 视频
    /**
     * Defaults to "1". convertCall sets the channel's bizSource to "1" on its own, so a value set
     * here does not reach TalkChannelInfo.
     */
    private String bizSource="1";      //bizSource=1语音和视频 bizSource=2仅语音
    private List<LabelInfo> tags;

    /**
     * Sets only the callee id, IM id and gender. Name, face, tags, pageSource and toUserVideo stay
     * null until they are set.
     */
    public ReqCallInfo(String id, String im, String source) {
        this.toUserId = id;
        this.imId = im;
        this.toUserSource = source;
    }

    /**
     * Sets name, face and tags in one call. The list reference is stored as is, so later changes
     * to that list are seen here.
     */
    public void setCallInfo(String name, String face, List<LabelInfo> tagList) {
        this.toUserName = name;
        this.toUserFace = face;
        this.tags = tagList;
    }

    public String getBizSource() {
        return bizSource;
    }

    public String getImId() {
        return imId;
    }

    public String getPageSource() {
        return pageSource;
    }

    public List<LabelInfo> getTags() {
        return tags;
    }

    public String getToUserFace() {
        return toUserFace;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getToUserSource() {
        return toUserSource;
    }

    public String getToUserVideo() {
        return toUserVideo;
    }

    public String getType() {
        return type;
    }

    public void setBizSource(String bizSource) {
        this.bizSource = bizSource;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setTags(List<LabelInfo> tags) {
        this.tags = tags;
    }

    public void setToUserFace(String toUserFace) {
        this.toUserFace = toUserFace;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setToUserSource(String toUserSource) {
        this.toUserSource = toUserSource;
    }

    public void setToUserVideo(String toUserVideo) {
        this.toUserVideo = toUserVideo;
    }

    public void setType(String type) {
        this.type = type;
    }
}
