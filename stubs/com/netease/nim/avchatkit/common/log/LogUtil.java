// Stand-in for the call kit's log helper (can't be had here): writes through the ILogUtil set on AVChatKit, if any.
package com.netease.nim.avchatkit.common.log;

import com.netease.nim.avchatkit.AVChatKit;

public class LogUtil {
    public static void i(String tag, String msg) {
        if (AVChatKit.getiLogUtil() != null) {
            AVChatKit.getiLogUtil().i(tag, msg);
        }
    }
}
