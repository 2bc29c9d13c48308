/*
 * Holds the RTC answer data for a call: a token, channel type and name, an int RTC uid, a call
 * status and a long signal uid. The fields are public and also have plain getters and setters, so
 * callers can read or change them either way.
 */
package com.video.vchat.entity.chat;

/**
 * rtc回应通话的信息
 */
public class AnswerCallInfo {
    /**
     * The four rtc fields have the same names and types as those in TalkChannelInfo, so values can
     * be copied across one by one.
     */
    public String rtcToken;
    public String rtcChannelType;
    public String rtcChannelName;
    public int rtcUid;
    public int callStatus;
    public long signalUid;

    public int getCallStatus() {
        return callStatus;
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

    public long getSignalUid() {
        return signalUid;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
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

    public void setSignalUid(long signalUid) {
        this.signalUid = signalUid;
    }
}
