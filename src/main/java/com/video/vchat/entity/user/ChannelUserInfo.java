/*
 * Serializable bean holding a user's profile together with their follow status, with plain getters
 * and setters and no validation of any value.
 */
package com.video.vchat.entity.user;

import com.video.vchat.entity.discover.LabelInfo;

import java.io.Serializable;
import java.util.List;

public class ChannelUserInfo implements Serializable {

    /**
     * face : [用户原始头像地址]
     * followStatus : [是否已关注：0否1是]
     * gender : [性别：0女1男]
     * imId : [im的id]
     * nickName : [昵称]
     * source : [用户来源]
     * tags : [标签](coding list数据结构请参考service公共的)
     * userId : [userId]
     */

    private String face;
    /**
     * followStatus and gender are ints stored as given. Nothing limits them to the 0/1 codes
     * listed above, and both read 0 until set, so an unset gender reads as the first listed code.
     */
    private int followStatus;
    private int gender;
    private String imId;
    private String nickName;
    /**
     * Unlike RtmMarketCallInfo, source has no default here and stays null until setSource is
     * called.
     */
    private String source;
    /**
     * The stored list is returned and replaced by reference, not copied. When the object is
     * serialized, each LabelInfo element must also be serializable.
     */
    private List<LabelInfo> tags;
    private String userId;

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

    public String getUserId() {
        return userId;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
