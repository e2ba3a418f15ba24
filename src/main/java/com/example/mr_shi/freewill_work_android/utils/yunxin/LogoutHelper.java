/*
 * Logs the current account out of the NIM SDK through its AuthService; no local preferences are
 * touched here.
 */
package com.example.mr_shi.freewill_work_android.utils.yunxin;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 注销云信登录
 */
public class LogoutHelper {
    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
    }
}
