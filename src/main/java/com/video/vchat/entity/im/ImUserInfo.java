/*
 * Holds one user's identity, profile and status values as a Serializable bean, with a plain getter
 * and setter per field and no validation or copying. Unset int fields read as 0 and unset
 * references as null.
 */
package com.video.vchat.entity.im;

import com.video.vchat.entity.discover.LabelInfo;

import java.io.Serializable;
import java.util.List;

public class ImUserInfo implements Serializable {

    private int blackStatus;
    private String face;
    private int followStatus;
    private int gender;
    private String imId;
    private String nickName;
    private String source;
    /**
     * The list is stored and returned by reference; because this class is Serializable, Java
     * serialization of it works only if each element in this list is serializable at runtime.
     */
    private List<LabelInfo> tags;
    /**
     * An int status with no range check; 0 is both the default and a possible stored value.
     */
    private int userFirstChargeStatus;
    private String userId;

    public int getBlackStatus() {
        return blackStatus;
    }

    public String getFace() {
        return face;
    }

    public int getFollowStatus() {
        return followStatus;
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

    public String getSource() {
        return source;
    }

    public List<LabelInfo> getTags() {
        return tags;
    }

    public int getUserFirstChargeStatus() {
        return userFirstChargeStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setBlackStatus(int blackStatus) {
        this.blackStatus = blackStatus;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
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

    public void setSource(String source) {
        this.source = source;
    }

    public void setTags(List<LabelInfo> tags) {
        this.tags = tags;
    }

    public void setUserFirstChargeStatus(int userFirstChargeStatus) {
        this.userFirstChargeStatus = userFirstChargeStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
