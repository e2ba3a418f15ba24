// Stand-in for the NIM SDK's message service (can't be had here): in-memory messages, sessions and unread counts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    private final Map<String, IMMessage> messages = new LinkedHashMap<>();
    private final Map<String, RecentContactImpl> recents = new HashMap<>();
    private final List<Runnable> observers = new ArrayList<>();
    private long clock;

    /** Server side (for tests): a message from the session's contact arrives and counts as unread. */
    public static void receive(IMMessage msg) {
        NIMClient.getService(MsgService.class).store((MessageImpl) msg, true);
    }

    /**
     * The message is stored and the observers run before this returns, and the resend flag is
     * ignored. The NIM SDK instead sends asynchronously and reports the outcome later through the
     * returned future.
     */
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        store((MessageImpl) msg, false);
        return new InvocationFuture<>(null);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> list = new ArrayList<>();
        for (String uuid : uuids) {
            if (messages.containsKey(uuid)) {
                list.add(messages.get(uuid));
            }
        }
        return list;
    }

    /** One session's messages, oldest first (the chat screen's list). */
    public List<IMMessage> querySessionMessagesBlock(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage msg : messages.values()) {
            if (msg.getSessionType() == sessionType && msg.getSessionId().equals(sessionId)) {
                list.add(msg);
            }
        }
        return list;
    }

    /** Newest first. */
    public List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<RecentContact>(recents.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (RecentContactImpl recent : recents.values()) {
            total += recent.unreadCount;
        }
        return total;
    }

    public void clearUnreadCount(String account, SessionTypeEnum type) {
        RecentContactImpl recent = recents.get(type + "/" + account);
        if (recent != null && recent.unreadCount > 0) {
            recent.unreadCount = 0;
            notifyObservers();
        }
    }

    /** Observers run on the calling thread after each stored message or cleared unread count. */
    public void observeChanges(Runnable observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    private void store(MessageImpl msg, boolean incoming) {
        msg.time = clock = Math.max(System.currentTimeMillis(), clock + 1);
        messages.put(msg.uuid, msg);
        String key = msg.sessionType + "/" + msg.sessionId;
        RecentContactImpl recent = recents.get(key);
        if (recent == null) {
            recent = new RecentContactImpl(msg.sessionId, msg.sessionType);
            recents.put(key, recent);
        }
        recent.latest = msg;
        if (incoming) {
            recent.unreadCount++;
        }
        notifyObservers();
    }

    private void notifyObservers() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }
}
