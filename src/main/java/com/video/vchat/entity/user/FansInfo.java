/*
 * Holds one follower entry's display fields and the from and to user ids, all as strings. Unlike
 * the profile beans in this package, it is not Serializable.
 */
package com.video.vchat.entity.user;

public class FansInfo {


    /**
     * face : [粉丝头像]
     * fromUserId : [fromUserId]
     * nickName : [用户昵称]
     * region : [国籍或者国家代码]
     * regionFlag : [国旗地址]
     * toUserId : [toUserId]
     */

    public String face;
    /**
     * The fields are public and also exposed through getters and setters. Direct access and the
     * accessors read and write the same field, so either route sees the other's changes.
     */
    public String fromUserId;
    public String nickName;
    /**
     * region and regionFlag are independent strings. Setting one never updates the other, and
     * neither is checked against any format.
     */
    public String region;
    public String regionFlag;
    public String toUserId;

    public String getFace() {
        return face;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionFlag() {
        return regionFlag;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionFlag(String regionFlag) {
        this.regionFlag = regionFlag;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
