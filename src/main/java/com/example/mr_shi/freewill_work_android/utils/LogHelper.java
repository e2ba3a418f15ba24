/*
 * Plugs the NIM uikit logger into AVChatKit: init registers an anonymous ILogUtil whose four
 * methods pass each message, and the tag where given, straight to the matching LogUtil method, so
 * AVChatKit's log output goes where LogUtil writes.
 */
package com.example.mr_shi.freewill_work_android.utils;

import com.netease.nim.uikit.common.util.log.LogUtil;

public class LogHelper {

    /**
     * LogUtil接口
     */
    public static void init() {
        com.netease.nim.avchatkit.AVChatKit.setiLogUtil(new com.netease.nim.avchatkit.common.log.ILogUtil() {
            @Override
            public void ui(String msg) {
                LogUtil.ui(msg);
            }

            @Override
            public void e(String tag, String msg) {
                com.netease.nim.uikit.common.util.log.LogUtil.e(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                LogUtil.i(tag, msg);
            }

            @Override
            public void d(String tag, String msg) {
                LogUtil.d(tag, msg);
            }
        });
    }
}
