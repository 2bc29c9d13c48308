package com.dravano.nim.reminder;

public class ReminderItem {
    public final int unread;

    public ReminderItem(int unread) {
        this.unread = unread;
    }

    public int getUnread() {
        return unread;
    }
}
