// Stand-in for the chat UI kit's "add team" entry callback (can't be had here): members the app calls only.
package com.netease.nim.uikit.business.recent;

public interface AddTeamCallback {
    void AddTeamItemClick();
}
