/*
 * Shows toast messages through the ToastUtils library and writes debug log lines gated by a static
 * switch.
 */
package com.example.mr_shi.freewill_work_android.utils;

import android.content.Context;
import android.util.Log;

import com.hjq.toast.ToastUtils;

/**
 * 自定义显示Toast
 */
public class ToastUtil {
    /**
     * Read on every showLog call. Setting it false silences those logs, not toasts.
     */
    public static boolean isToast = true;

    /**
     * 显示toast
     *
     * @param mContext
     * @param strMsg
     */
    public static void showToast(Context mContext, String strMsg) {
        ToastUtils.show(strMsg);
    }

    public static void showLog(String tag, String msg) {
        if (isToast) {
            Log.d(tag, msg);
        }
    }
}
