/*
 * Describes one side of a match: face, gender, IM id, nickname, user id, an RTC token and uid, a
 * source string and a LabelInfo tag list. RtmMatchInfo and RtmPayloadInfo each hold one of these
 * for user and one for provider. The static getTags reduces a tag list to a map keyed by region
 * and flag.
 */
package com.video.vchat.entity.match;

import com.video.vchat.entity.discover.LabelInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ValueUtils;

/**
 * Rtm通知的用户信息类
 */
public class RtcUserInfo implements Serializable {
    public String face;
    public int gender;
    public String imId;
    public String nickName;
    public String rtcToken;
    public int rtcUid;
    /**
     * source is the only private field, so it is reached through getSource and setSource alone.
     */
    private String source;
    public String userId;

    public List<LabelInfo> tags;

    public List<LabelInfo> getTags() {
        return tags;
    }

    /**
     * Returns a new HashMap on every call, and it is empty when ValueUtils.isEmpty accepts the
     * list. Entries are read in list order and later ones overwrite earlier keys. For example,
     * tags [type 1, text "A"] then [type 3, bizType 0, text "B", image "b"] give region "B" and
     * flag "b".
     */
    public static Map<String, String> getTags(List<LabelInfo> labelsList) {
        Map<String, String> map = new HashMap<>();
        if (ValueUtils.isEmpty(labelsList)) {
            return map;
        }
        // A null element in the list throws NullPointerException at getType.
        for (LabelInfo info : labelsList) {
            // type is tested before bizType, so an entry with type 1 and bizType 2 sets only
            // region and never flag.
            if (info.getType() == 1) {
                map.put("region", info.getText());
            } else {
                // This branch is reached for any type other than 1. Here bizType 2 is checked
                // before type 3, so an entry with both sets only flag. Entries matching neither
                // test set nothing.
                if (info.getBizType() == 2) {
                    map.put("flag", info.getImage());
                } else if (info.getType() == 3) {
                    map.put("region", info.getText());
                    map.put("flag", info.getImage());
                }
            }
        }
        return map;
    }

    public String getFace() {
        return face;
    }

    public int getGender() {
        return gender;
    }

    public String getImId() {
        return imId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRtcToken() {
        return rtcToken;
    }

    public int getRtcUid() {
        return rtcUid;
    }

    public String getSource() {
        return source;
    }

    public String getUserId() {
        return userId;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public void setRtcUid(int rtcUid) {
        this.rtcUid = rtcUid;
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
}
