/*
 * Application entry point that keeps process-wide state in static fields and owns the stored API
 * token. onCreate publishes the singleton, sets up helpers, restores the boss flag and starts the
 * IM client with any saved login, then asks for an API token. Other screens read and write the
 * static flags directly. Only isBoos survives a restart, because SelectOfficeActivity persists it
 * and it is read back here; the other flags reset to their initial values with each new process.
 */
package com.example.mr_shi.freewill_work_android;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.example.mr_shi.freewill_work_android.okhttp.AOkHttpUtil;
import com.example.mr_shi.freewill_work_android.utils.LogHelper;
import com.example.mr_shi.freewill_work_android.utils.Sputils;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.example.mr_shi.freewill_work_android.utils.yunxin.DemoCache;
import com.hjq.toast.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 应用入口：保存全局状态（语音房间、扬声器、麦克风、老板身份、推送数）和接口令牌
 */
public class FreewillApplication extends Application {
    public static boolean isJoinRoom = false;
    public static boolean isCreatRoom = false;
    public static boolean speakerMode = true;
    public static boolean microphoneMute = false;
    public static boolean isBoos = false;
    public static int JpushCount = 0;

    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_TOKEN_TIME = "token_time";
    /** 所选办公室的老板身份，随办公室保存，进程重启后恢复 */
    public static final String KEY_IS_BOOS = "isBoos";
    private static FreewillApplication instance;
    private OSS oss;

    public static FreewillApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the calls below, so any of them that reach getInstance() get this object
        // rather than null.
        instance = this;
        DemoCache.setContext(this);
        ToastUtils.init(this);
        LogHelper.init();
        // Defaults to false until an office has been chosen; SelectOfficeActivity writes this key
        // after each successful IM login.
        isBoos = Sputils.getSpBoolean(this, KEY_IS_BOOS, false);
        // A null LoginInfo from getLoginInfo starts the IM client without an automatic login.
        NIMClient.init(this, getLoginInfo());
        AOkHttpUtil.getTokenPost();
    }

    /**
     * 已保存的云信账号和令牌，两者都有才自动登录
     */
    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        // A missing or empty value of either gives null, e.g. a saved account with no token.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            return new LoginInfo(account, token);
        }
        return null;
    }

    public String getAccess_token() {
        // Returns null when no token has been stored yet.
        return Sputils.getSpString(this, KEY_ACCESS_TOKEN, null);
    }

    public void putToken(String token, long time) {
        // Token and time go under separate keys; getAccess_token reads back only the token.
        Sputils.put(this, KEY_ACCESS_TOKEN, token);
        Sputils.put(this, KEY_TOKEN_TIME, time);
    }

    public OSS getOss() {
        // Built on the first call and reused for the rest of the application object's life.
        if (oss == null) {
            oss = new OSSClient(this, "https://oss-cn-hangzhou.aliyuncs.com", new OSSPlainTextAKSKCredentialProvider("", ""));
        }
        return oss;
    }
}
