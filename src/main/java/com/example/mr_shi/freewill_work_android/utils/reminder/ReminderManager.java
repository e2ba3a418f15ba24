/*
 * Keeps one process-wide session unread count and pushes each new value to registered listeners.
 * updateSessionUnreadNum stores the count in the shared ReminderItem and then notifies every
 * registered callback with that same item.
 */
package com.example.mr_shi.freewill_work_android.utils.reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话未读数管理，未读数变化时通知登记的回调
 */
public class ReminderManager {
    private static final ReminderManager instance = new ReminderManager();
    private final ReminderItem sessionItem = new ReminderItem();
    private final List<UnreadNumChangedCallback> callbacks = new ArrayList<>();

    public static ReminderManager getInstance() {
        return instance;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        sessionItem.setUnread(unreadNum);
        // Looping over a copy lets a callback unregister itself during notification without a
        // ConcurrentModificationException.
        for (UnreadNumChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onUnreadNumChanged(sessionItem);
        }
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        // A second registration of the same callback is ignored, so each callback is notified once
        // per update.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        callbacks.remove(callback);
    }

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }
}
