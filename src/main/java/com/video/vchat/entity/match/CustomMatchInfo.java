/*
 * Flattens a match notification into one Serializable record with two mirrored field sets,
 * user-prefixed and provider-prefixed. Each set holds an id, IM id, face, nickname, region, region
 * flag and gender, and there are also an id, a type and providerSource. The static convert reads
 * an RtmMatchInfo and copies each side's RtcUserInfo id, IM id, face and nickname. It turns each
 * side's tag list into region and flag values through LabelInfo.getTags. MatchEventInfo pairs one
 * of these records with an event code.
 */
package com.video.vchat.entity.match;

import com.video.vchat.entity.discover.LabelInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * 匹配双方的用户信息类
 */
public class CustomMatchInfo implements Serializable {
    /**
     * convert does not fill id, and it does not fill type either. They stay null and 0 until set
     * directly.
     */
    public String id;

    /**
     * convert copies every provider-prefixed field from RtmMatchInfo.provider, except
     * providerGender and providerSource. Those two stay 0 and null after it runs.
     */
    public String providerFace;
    public int providerGender;
    public String providerId;
    public String providerImId;
    public String providerNickName;
    public String providerRegion;
    public String providerRegionFlag;
    public String providerSource;

    public int type;

    /**
     * convert copies every user-prefixed field from RtmMatchInfo.user, except userGender.
     * RtcUserInfo's gender is not read there, so userGender stays 0 after convert.
     */
    public String userFace;
    public int userGender;
    public String userId;
    public String userImId;
    public String userNickName;
    public String userRegion;
    public String userRegionFlag;

    /**
     * Builds a new record on each call. info and both its user and provider must be non-null,
     * because each side is dereferenced through getUser() and getProvider() with no null check,
     * and a null would throw NullPointerException.
     */
    public static CustomMatchInfo convert(RtmMatchInfo info) {
        CustomMatchInfo customInfo = new CustomMatchInfo();

        customInfo.setUserId(info.getUser().getUserId());
        customInfo.setUserFace(info.getUser().getFace());
        customInfo.setUserNickName(info.getUser().getNickName());
        customInfo.setUserImId(info.getUser().getImId());
        // region and flag are looked up as two separate keys, so either can be missing from the
        // map. A missing key leaves that field null in the record.
        Map<String, String> userTagMap = LabelInfo.getTags(info.getUser().getTags());
        // For example, a map of {region=X, flag=f.png} gives userRegion "X" and userRegionFlag
        // "f.png". A map holding only region leaves userRegionFlag null.
        customInfo.setUserRegion(userTagMap.get("region"));
        customInfo.setUserRegionFlag(userTagMap.get("flag"));

        customInfo.setProviderId(info.getProvider().getUserId());
        customInfo.setProviderFace(info.getProvider().getFace());
        customInfo.setProviderNickName(info.getProvider().getNickName());
        customInfo.setProviderImId(info.getProvider().getImId());
        // The provider's tags go through the same lookup, independent of the user's, so one side
        // can have a region while the other has null.
        Map<String, String> providerTagMap = LabelInfo.getTags(info.getProvider().getTags());
        customInfo.setProviderRegion(providerTagMap.get("region"));
        customInfo.setProviderRegionFlag(providerTagMap.get("flag"));

        return customInfo;
    }

    public String getId() {
        return id;
    }

    public String getProviderFace() {
        return providerFace;
    }

    public int getProviderGender() {
        return providerGender;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderImId() {
        return providerImId;
    }

    public String getProviderNickName() {
        return providerNickName;
    }

    public String getProviderRegion() {
        return providerRegion;
    }

    public String getProviderRegionFlag() {
        return providerRegionFlag;
    }

    public String getProviderSource() {
        return providerSource;
    }

    public int getType() {
        return type;
    }

    public String getUserFace() {
        return userFace;
    }

    public int getUserGender() {
        return userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImId() {
        return userImId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserRegion() {
        return userRegion;
    }

    public String getUserRegionFlag() {
        return userRegionFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProviderFace(String providerFace) {
        this.providerFace = providerFace;
    }

    public void setProviderGender(int providerGender) {
        this.providerGender = providerGender;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setProviderImId(String providerImId) {
        this.providerImId = providerImId;
    }

    public void setProviderNickName(String providerNickName) {
        this.providerNickName = providerNickName;
    }

    public void setProviderRegion(String providerRegion) {
        this.providerRegion = providerRegion;
    }

    public void setProviderRegionFlag(String providerRegionFlag) {
        this.providerRegionFlag = providerRegionFlag;
    }

    public void setProviderSource(String providerSource) {
        this.providerSource = providerSource;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImId(String userImId) {
        this.userImId = userImId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserRegion(String userRegion) {
        this.userRegion = userRegion;
    }

    public void setUserRegionFlag(String userRegionFlag) {
        this.userRegionFlag = userRegionFlag;
    }
}
