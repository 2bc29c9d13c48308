/*
 * Holds a user's summary: profile face and nickname, language, tags, follower and following
 * counts, match card count and balance. All fields are public, also have plain getters and
 * setters, and nothing is validated.
 */
package com.video.vchat.entity.user;

import com.video.vchat.entity.discover.LabelInfo;

import java.util.List;

public class UserCenterInfo {


    /**
     * face : [头像]
     * followers : [我的粉丝数]
     * following : [我的关注数]
     * language : [语言]
     * matchCard : [求匹配卡]
     * nickName : [用户昵称]
     * tagList : [标签](tagList list数据结构请参考service公共的)
     * userBalance : [用户余额]
     * userId : [userId]
     */

    public String face;
    /**
     * followers, following and matchCard are ints that read 0 until set. No check keeps them
     * non-negative.
     */
    public int followers;
    public int following;
    public String language;
    public int matchCard;
    public String nickName;
    /**
     * The tag list is stored and returned by reference, so edits made through the getter change
     * this object.
     */
    public List<LabelInfo> tagList;
    /**
     * Kept as a String here, while UserBalanceInfo holds a double. Moving a value between them
     * needs a conversion; for example, Double.parseDouble("12.50") gives 12.5.
     */
    public String userBalance;
    public String userId;

    public String getFace() {
        return face;
    }

    public int getFollowers() {
        return followers;
    }

    public int getFollowing() {
        return following;
    }

    public String getLanguage() {
        return language;
    }

    public int getMatchCard() {
        return matchCard;
    }

    public String getNickName() {
        return nickName;
    }

    public List<LabelInfo> getTagList() {
        return tagList;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public String getUserId() {
        return userId;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMatchCard(int matchCard) {
        this.matchCard = matchCard;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTagList(List<LabelInfo> tagList) {
        this.tagList = tagList;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
