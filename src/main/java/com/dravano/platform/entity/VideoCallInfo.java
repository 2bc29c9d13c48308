/*
 * Value object for placing a video call: the provider's id and source, an IM id, and the
 * userHeader and nickName strings. The constructor sets all five fields in that order, and each
 * getter returns one of them unchanged.
 */
package com.dravano.platform.entity;

/**
 * 视频通话对象，充值成功后再次发起通话
 */
public class VideoCallInfo {

    public String providerId;
    public String providerSource;
    public String imId;
    public String userHeader;
    public String nickName;

    public VideoCallInfo(String providerId, String providerSource, String imId, String userHeader, String nickName) {
        this.providerId = providerId;
        this.providerSource = providerSource;
        this.imId = imId;
        this.userHeader = userHeader;
        this.nickName = nickName;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderSource() {
        return providerSource;
    }

    public String getImId() {
        return imId;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public String getNickName() {
        return nickName;
    }
}
