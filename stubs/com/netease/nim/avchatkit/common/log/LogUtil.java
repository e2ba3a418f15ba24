// Stand-in for the call kit's log helper (can't be had here): writes through the ILogUtil set on AVChatKit, if any.
package com.netease.nim.avchatkit.common.log;

import com.netease.nim.avchatkit.AVChatKit;

public class LogUtil {
    public static void ui(String msg) {
        if (AVChatKit.getiLogUtil() != null) {
            AVChatKit.getiLogUtil().ui(msg);
        }
    }

    public static void e(String tag, String msg) {
        if (AVChatKit.getiLogUtil() != null) {
            AVChatKit.getiLogUtil().e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (AVChatKit.getiLogUtil() != null) {
            AVChatKit.getiLogUtil().i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (AVChatKit.getiLogUtil() != null) {
            AVChatKit.getiLogUtil().d(tag, msg);
        }
    }
}
