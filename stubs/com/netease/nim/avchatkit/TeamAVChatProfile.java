// Stand-in for the call kit's team call state (can't be had here): members the app calls only.
package com.netease.nim.avchatkit;

public class TeamAVChatProfile {
    private static final TeamAVChatProfile instance = new TeamAVChatProfile();
    private boolean isTeamAVChatting;

    public static TeamAVChatProfile sharedInstance() {
        return instance;
    }

    public boolean isTeamAVChatting() {
        return isTeamAVChatting;
    }

    public void setTeamAVChatting(boolean chatting) {
        isTeamAVChatting = chatting;
    }
}
