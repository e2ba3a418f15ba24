/*
 * A mutable holder for one unread count, handed to unread-change callbacks.
 */
package com.example.mr_shi.freewill_work_android.utils.reminder;

/**
 * 未读数提醒项
 */
public class ReminderItem {
    private int unread;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
