// Stand-in for the call kit's team call state (can't be had here): members the app calls only.
package com.netease.nim.avchatkit;

public class TeamAVChatProfile {
    private static final TeamAVChatProfile instance = new TeamAVChatProfile();

    public static TeamAVChatProfile sharedInstance() {
        return instance;
    }

    /** Nothing here reads the team call state; the app only reports it. */
    public void setTeamAVChatting(boolean chatting) {
    }
}
