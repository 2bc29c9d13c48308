/*
 * Event object that carries a list of the IM SDK's RecentContact entries. The list is stored as
 * passed, with no copy and no null check.
 */
package com.video.vchat.entity.chat;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 最近会话变化事件
 */
public class RecentContactInfo {

    private final List<RecentContact> recentContacts;

    public RecentContactInfo(List<RecentContact> recentContacts) {
        this.recentContacts = recentContacts;
    }

    public List<RecentContact> getRecentContacts() {
        return recentContacts;
    }
}
