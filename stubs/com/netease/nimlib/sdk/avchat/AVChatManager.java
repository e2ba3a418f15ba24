// Stand-in for the NIM SDK's audio room manager (can't be had here): in-memory rooms by name; what other members do
// arrives through the one server-side method a test calls.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class AVChatManager {
    private static AVChatManager instance = new AVChatManager();

    private final Map<String, Long> rooms = new HashMap<>();
    private final List<AVChatStateObserver> observers = new ArrayList<>();
    private long nextChatId = 5000001;
    private String joinedRoom;

    public static AVChatManager getInstance() {
        return instance;
    }

    /** For tests: no rooms, no observers, default settings. */
    public static void reset() {
        instance = new AVChatManager();
    }

    /** Succeeds once per name; an existing room fails with 417. */
    public void createRoom(String roomName, String extraMessage, AVChatCallback<AVChatChannelInfo> callback) {
        if (rooms.containsKey(roomName)) {
            callback.onFailed(417);
            return;
        }
        rooms.put(roomName, nextChatId++);
        callback.onSuccess(new AVChatChannelInfo());
    }

    /** An unknown room fails with 404; else answers the room's chat id and tells the observers onJoinedChannel(200, …). */
    public void joinRoom2(String roomName, AVChatType type, AVChatCallback<AVChatData> callback) {
        Long chatId = rooms.get(roomName);
        if (chatId == null) {
            callback.onFailed(404);
            return;
        }
        joinedRoom = roomName;
        callback.onSuccess(new AVChatData(chatId));
        for (AVChatStateObserver observer : observers()) {
            observer.onJoinedChannel(200, null, null, 0);
        }
    }

    public void leaveRoom2(String roomName, AVChatCallback<Void> callback) {
        boolean wasIn = roomName != null && roomName.equals(joinedRoom);
        joinedRoom = null;
        if (callback != null) {
            callback.onSuccess(null);
        }
        if (wasIn) {
            for (AVChatStateObserver observer : observers()) {
                observer.onLeaveChannel();
            }
        }
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    /** Server side (for tests): what other members do (join, leave, speak) reaches the observers as the server sends it. */
    public void fromServer(Consumer<AVChatStateObserver> event) {
        for (AVChatStateObserver observer : observers()) {
            event.accept(observer);
        }
    }

    private List<AVChatStateObserver> observers() {
        return new ArrayList<>(observers);
    }

    /**
     * These settings have empty bodies here, so speaker, mute, RTC and parameter calls change
     * nothing; the SDK applies them to the audio session.
     */
    public void setSpeaker(boolean speaker) {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void enableRtc() {
    }

    public void disableRtc() {
    }

    public void setChannelProfile(int profile) {
    }

    public void setParameters(AVChatParameters parameters) {
    }

    public void setParameter(String key, Object value) {
    }
}
