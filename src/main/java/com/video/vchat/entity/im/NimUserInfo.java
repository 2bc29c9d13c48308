/*
 * Holds a chat partner's IM profile. One constructor sets only the name and avatar, the other only
 * the contact id, and fields left out stay null until a setter fills them.
 */
package com.video.vchat.entity.im;

/**
 * 聊天对象的云信资料
 */
public class NimUserInfo {

    private String name;
    private String avatar;
    private String contactId;
    private UserExtInfo userExtInfo;

    public NimUserInfo(String name, String avatar) {
        this.name = name;
        this.avatar = avatar;
    }

    /**
     * Name and avatar stay null with this constructor, so getName and getAvatar can return null.
     */
    public NimUserInfo(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    /**
     * Null unless setUserExtInfo was called.
     */
    public UserExtInfo getUserExtInfo() {
        return userExtInfo;
    }

    public void setUserExtInfo(UserExtInfo userExtInfo) {
        this.userExtInfo = userExtInfo;
    }
}
