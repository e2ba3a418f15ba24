// Stand-in for the call kit's call state (can't be had here): members the app calls only.
package com.netease.nim.avchatkit;

public class AVChatProfile {
    private static final AVChatProfile instance = new AVChatProfile();
    private boolean isAVChatting;

    public static AVChatProfile getInstance() {
        return instance;
    }

    public boolean isAVChatting() {
        return isAVChatting;
    }

    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }
}
