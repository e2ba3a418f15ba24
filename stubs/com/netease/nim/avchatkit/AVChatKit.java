// Stand-in for the call kit's entry (can't be had here): an outgoing call opens the stand-in call screen.
package com.netease.nim.avchatkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.common.log.ILogUtil;

public class AVChatKit {
    private static ILogUtil iLogUtil;

    public static void setiLogUtil(ILogUtil logUtil) {
        iLogUtil = logUtil;
    }

    public static ILogUtil getiLogUtil() {
        return iLogUtil;
    }

    /** Chatting from now until the call screen is destroyed. */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        AVChatProfile.getInstance().setAVChatting(true);
        // The stub ignores account, callType and source and only shows a screen; the call kit
        // places a real call to account.
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(AVChatActivity.EXTRA_DISPLAY_NAME, displayName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
