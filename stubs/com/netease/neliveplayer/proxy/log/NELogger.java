// Stand-in for the live player SDK's logger (can't be had here): writes to android.util.Log.
package com.netease.neliveplayer.proxy.log;

import android.util.Log;

public final class NELogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
