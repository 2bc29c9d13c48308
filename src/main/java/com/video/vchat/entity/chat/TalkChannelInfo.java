/*
 * Holds the state of one call: the call and order ids, who calls whom with their IM ids, faces and
 * tags, the RTC join data, a price, countdown tips and order charge data. Three static factories
 * build it from different sources. convertCall with an RtmNotifyInfo of RtmMatchInfo builds it
 * from a match notice and fills the RTC data. convertMarketCall builds it from a marketing call
 * and makes the signed-in user the callee. convertCall with a ReqCallInfo builds it for a call the
 * local user starts, with no RTC data yet. Fields a factory leaves out keep their defaults: null,
 * 0, or "1" for bizSource.
 */
package com.video.vchat.entity.chat;

import com.video.vchat.entity.discover.LabelInfo;
import com.video.vchat.entity.match.RtmMatchInfo;
import com.video.vchat.entity.match.RtmNotifyInfo;
import com.video.vchat.entity.rtc.RtmMarketCallInfo;

import app.session.SessionManager;

import java.io.Serializable;
import java.util.List;

/**
 * 通话对象信息
 */
public class TalkChannelInfo implements Serializable {
    /**
     * The factories set bizSource to "2" for a match call and to "1" for a marketing call or a
     * started call.
     */
    private String bizSource = "1";     //bizSource=1语音和视频 bizSource=2仅语音
    /**
     * The match factory takes this from the payload's channelId and the marketing factory from the
     * payload's id; the request factory leaves it null.
     */
    private String id;          // 本次通话id
    private String orderId;     // 本次通话订单id
    private String orderType;     // 通话订单类型

    /**
     * Defaults to 0. The match factory sets 1, the request factory sets 0, and the marketing
     * factory leaves the default.
     */
    private int callHandler = 0;
    /**
     * The match and request factories set 1 and the marketing factory sets 3; the no-arg and
     * channel constructors leave it at 0.
     */
    private int callStatus;     // 1没开始通话 2..正在通话 3.正在被呼叫

    /**
     * Only the request factory fills this, copied from ReqCallInfo.
     */
    private String pageSource;      // 呼叫来源  1搜索列表 2找搭子 3我的好友 4通话记录 5个人资料 6随机匹配  7订单聊天

    /**
     * The match factory fills the caller fields from the payload user and the marketing factory
     * from the payload; the request factory leaves all from fields null.
     */
    private String fromUserId;      // 呼叫人ID （只有 被呼叫时会有值）
    private String fromFace;        // 呼叫人 头像
    /**
     * Only the marketing factory sets this, from the payload's faceVideo.
     */
    private String fromVideoFace;   // 呼叫人 视频头像
    private String fromNickName;    // 呼叫人 名称
    private String fromUserImId;    // 呼叫人 im账号
    private List<LabelInfo> fromTags;      // 呼叫人 标签

    /**
     * The request factory fills the callee fields from ReqCallInfo, the match factory from the
     * payload provider, and the marketing factory from the signed-in user.
     */
    private String toUserId;        // 被呼叫人id
    private String toUserImId;      // 被呼叫人 im账号
    private String toFace;      // 被呼叫人头像
    /**
     * None of the factories sets this; only setToVideoFace does.
     */
    private String toVideoFace;  // 被呼叫人 视频头像
    private String toNickName;  // 被呼叫人名称
    private String toUserSource;    // 被呼叫人性别   1男 2女
    private List<LabelInfo> toTags;      // 被呼叫人 标签


    /**
     * No factory sets the price; it is only set through setPrice.
     */
    private String price;       // 价格

    /**
     * Among the factories, only the match factory fills the RTC fields: token and uid from the
     * payload user, and the channel name from the payload.
     */
    private String rtcToken;
    private String rtcChannelType;
    private String rtcChannelName;
    private int rtcUid;

    /**
     * No factory sets the tips fields below; they are only set through their setters.
     */
    private int tipsCountdown;//接收方倒计时

    private String tipsStatus;// 提示内容状态
    private String tipsMsg;// 提示内容消息
    private long tipsTime; // 总倒计时

    private String acceptTipsStatus;// （接听后显示）提示内容状态
    private String acceptTipsMsg;// （接听后显示）提示内容消息


    /**
     * Only the match factory sets this, from the payload's getChannelInfo().
     */
    private OrderDataInfo orderData;

    /**
     * Leaves every field at its default: bizSource "1", callHandler 0, callStatus 0 and the rest
     * null or 0.
     */
    public TalkChannelInfo() {
    }

    /**
     * Builds a record from a match notice. The payload user becomes the caller and the payload
     * provider the callee. If getPayload(), getUser() or getProvider() returns null, the chained
     * calls throw NullPointerException.
     */
    public static TalkChannelInfo convertCall(RtmNotifyInfo<RtmMatchInfo> info) {
        TalkChannelInfo callInfo = new TalkChannelInfo();
        callInfo.setId(info.getPayload().getChannelId());
        callInfo.setOrderType(info.getPayload().getOrderType());
        callInfo.setRtcChannelType("2");     // 1语音 2视频
        callInfo.setRtcChannelName(info.getPayload().getRtcChannelName());
        callInfo.setRtcUid(info.getPayload().getUser().getRtcUid());
        callInfo.setRtcToken(info.getPayload().getUser().getRtcToken());
        callInfo.setCallStatus(1);
        callInfo.setBizSource("2");// 1语音和视频 2仅语音
        callInfo.setCallHandler(1);
        callInfo.setFromUserId(info.getPayload().getUser().getUserId());
        callInfo.setFromUserImId(info.getPayload().getUser().getImId());
        callInfo.setFromNickName(info.getPayload().getUser().getNickName());
        callInfo.setFromFace(info.getPayload().getUser().getFace());
        callInfo.setFromTags(info.getPayload().getUser().getTags());
        callInfo.setToUserId(info.getPayload().getProvider().getUserId());
        callInfo.setToUserImId(info.getPayload().getProvider().getImId());
        callInfo.setToNickName(info.getPayload().getProvider().getNickName());
        callInfo.setToFace(info.getPayload().getProvider().getFace());
        callInfo.setToTags(info.getPayload().getProvider().getTags());
        callInfo.setToUserSource(info.getPayload().getProvider().getSource());
        // The order data object is stored by reference, so later changes to it show up here.
        callInfo.setOrderData(info.getPayload().getChannelInfo());
        return callInfo;
    }

    /**
     * Fills the caller side from the payload and the callee side from the signed-in user. RTC
     * fields, order data, orderType and pageSource stay unset, and callHandler stays 0.
     */
    public static TalkChannelInfo convertMarketCall(RtmNotifyInfo<RtmMarketCallInfo> info) {       // 营销
        TalkChannelInfo callInfo = new TalkChannelInfo();
        callInfo.setId(info.getPayload().getId());
        callInfo.setCallStatus(3);
        callInfo.setBizSource("1");    //bizSource=1语音和视频 bizSource=2仅语音
        callInfo.setFromUserId(info.getPayload().getUserId());
        callInfo.setFromUserImId(info.getPayload().getUserImId());
        callInfo.setFromNickName(info.getPayload().getNickName());
        callInfo.setFromFace(info.getPayload().getFace());
        callInfo.setFromVideoFace(info.getPayload().getFaceVideo());
        callInfo.setFromTags(info.getPayload().getTags());
        // The callee's gender source comes from the payload, not from the session user like the
        // other callee fields.
        callInfo.setToUserSource(info.getPayload().getSource());

        // SessionManager.getInstance().getUserInfo() is called four times; if it returns null, the
        // first of these calls throws NullPointerException.
        callInfo.setToUserId(SessionManager.getInstance().getUserInfo().getUserId());
        callInfo.setToUserImId(SessionManager.getInstance().getUserInfo().getImId());
        callInfo.setToNickName(SessionManager.getInstance().getUserInfo().getNickName());
        callInfo.setToFace(SessionManager.getInstance().getUserInfo().getFace());
        return callInfo;
    }

    /**
     * Sets only the RTC channel name. bizSource and callHandler keep their defaults "1" and 0, and
     * callStatus stays 0.
     */
    public TalkChannelInfo(String channel) {
        rtcChannelName = channel;
    }

    /**
     * Builds the caller-side record for a call the local user starts. For example, a ReqCallInfo
     * with pageSource "3" and toUserSource "2" gives pageSource "3", toUserSource "2", bizSource
     * "1", callStatus 1 and callHandler 0. The id, the caller fields and the RTC data stay null or
     * 0.
     */
    public static TalkChannelInfo convertCall(ReqCallInfo info) {
        TalkChannelInfo callInfo = new TalkChannelInfo();
        callInfo.setCallStatus(1);
        callInfo.setBizSource("1");                         //bizSource=1语音和视频 bizSource=2仅语音
        callInfo.setCallHandler(0);
        callInfo.setPageSource(info.getPageSource());
        callInfo.setToUserId(info.getToUserId());
        callInfo.setToUserImId(info.getImId());
        callInfo.setToUserSource(info.getToUserSource());
        callInfo.setToNickName(info.getToUserName());
        callInfo.setToFace(info.getToUserFace());
        callInfo.setToTags(info.getTags());
        return callInfo;
    }

    public String getAcceptTipsMsg() {
        return acceptTipsMsg;
    }

    public String getAcceptTipsStatus() {
        return acceptTipsStatus;
    }

    public String getBizSource() {
        return bizSource;
    }

    public int getCallHandler() {
        return callHandler;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public String getFromFace() {
        return fromFace;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public List<LabelInfo> getFromTags() {
        return fromTags;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserImId() {
        return fromUserImId;
    }

    public String getFromVideoFace() {
        return fromVideoFace;
    }

    public String getId() {
        return id;
    }

    public OrderDataInfo getOrderData() {
        return orderData;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPageSource() {
        return pageSource;
    }

    public String getPrice() {
        return price;
    }

    public String getRtcChannelName() {
        return rtcChannelName;
    }

    public String getRtcChannelType() {
        return rtcChannelType;
    }

    public String getRtcToken() {
        return rtcToken;
    }

    public int getRtcUid() {
        return rtcUid;
    }

    public int getTipsCountdown() {
        return tipsCountdown;
    }

    public String getTipsMsg() {
        return tipsMsg;
    }

    public String getTipsStatus() {
        return tipsStatus;
    }

    public long getTipsTime() {
        return tipsTime;
    }

    public String getToFace() {
        return toFace;
    }

    public String getToNickName() {
        return toNickName;
    }

    public List<LabelInfo> getToTags() {
        return toTags;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserImId() {
        return toUserImId;
    }

    public String getToUserSource() {
        return toUserSource;
    }

    public String getToVideoFace() {
        return toVideoFace;
    }

    public void setAcceptTipsMsg(String acceptTipsMsg) {
        this.acceptTipsMsg = acceptTipsMsg;
    }

    public void setAcceptTipsStatus(String acceptTipsStatus) {
        this.acceptTipsStatus = acceptTipsStatus;
    }

    public void setBizSource(String bizSource) {
        this.bizSource = bizSource;
    }

    public void setCallHandler(int callHandler) {
        this.callHandler = callHandler;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public void setFromFace(String fromFace) {
        this.fromFace = fromFace;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public void setFromTags(List<LabelInfo> fromTags) {
        this.fromTags = fromTags;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserImId(String fromUserImId) {
        this.fromUserImId = fromUserImId;
    }

    public void setFromVideoFace(String fromVideoFace) {
        this.fromVideoFace = fromVideoFace;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderData(OrderDataInfo orderData) {
        this.orderData = orderData;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRtcChannelName(String rtcChannelName) {
        this.rtcChannelName = rtcChannelName;
    }

    public void setRtcChannelType(String rtcChannelType) {
        this.rtcChannelType = rtcChannelType;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public void setRtcUid(int rtcUid) {
        this.rtcUid = rtcUid;
    }

    public void setTipsCountdown(int tipsCountdown) {
        this.tipsCountdown = tipsCountdown;
    }

    public void setTipsMsg(String tipsMsg) {
        this.tipsMsg = tipsMsg;
    }

    public void setTipsStatus(String tipsStatus) {
        this.tipsStatus = tipsStatus;
    }

    public void setTipsTime(long tipsTime) {
        this.tipsTime = tipsTime;
    }

    public void setToFace(String toFace) {
        this.toFace = toFace;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public void setToTags(List<LabelInfo> toTags) {
        this.toTags = toTags;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserImId(String toUserImId) {
        this.toUserImId = toUserImId;
    }

    public void setToUserSource(String toUserSource) {
        this.toUserSource = toUserSource;
    }

    public void setToVideoFace(String toVideoFace) {
        this.toVideoFace = toVideoFace;
    }
}
