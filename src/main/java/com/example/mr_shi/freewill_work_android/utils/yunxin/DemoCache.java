/*
 * Holds the application context in a static field; getContext returns null until setContext has
 * been called.
 */
package com.example.mr_shi.freewill_work_android.utils.yunxin;

import android.content.Context;

/**
 * 应用上下文
 */
public class DemoCache {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }
}
