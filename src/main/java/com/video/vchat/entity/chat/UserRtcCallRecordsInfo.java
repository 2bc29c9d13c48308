/*
 * Carries one flag that says whether to show the call-record unread mark; the constructor sets it,
 * and the field is public.
 */
package com.video.vchat.entity.chat;

public class UserRtcCallRecordsInfo {
    public boolean showUnread;

    public UserRtcCallRecordsInfo(boolean isShow) {
        showUnread = isShow;
    }

    public boolean isShowUnread() {
        return showUnread;
    }

    public void setShowUnread(boolean showUnread) {
        this.showUnread = showUnread;
    }
}
