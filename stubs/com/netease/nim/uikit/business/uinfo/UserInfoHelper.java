// Stand-in for the chat UI kit's user info helper (can't be had here): no profiles here, so the name is the account.
package com.netease.nim.uikit.business.uinfo;

public class UserInfoHelper {
    public static String getUserDisplayName(String account) {
        return account;
    }
}
