// Stand-in for the NIM SDK's client entry (can't be had here): in-memory, members the app calls only.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.team.TeamService;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static Map<Class<?>, Object> services;

    /** Starts a fresh in-memory client (no messages, teams or unread counts); a non-null loginInfo logs in at once. */
    public static void init(Context context, LoginInfo loginInfo) {
        services = null;
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    public static StatusCode getStatus() {
        return getService(AuthService.class).getStatus();
    }

    public static <T> T getService(Class<T> clazz) {
        if (services == null) {
            services = new HashMap<>();
            services.put(AuthService.class, new AuthService());
            services.put(MsgService.class, new MsgService());
            services.put(TeamService.class, new TeamService());
        }
        return clazz.cast(services.get(clazz));
    }
}
