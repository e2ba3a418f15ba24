// Stand-in for the live player SDK's prefs helper (can't be had here): stores ints beside the whitelist's update time.
package com.netease.neliveplayer.hwdec.utils;

import android.content.Context;

public final class PrefsHelper {

    public static void putInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences("key_white_list", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }
}
