/*
 * A PopupWindow that takes focus, closes on a touch outside it and is drawn with a
 * half-transparent black background.
 */
package com.example.mr_shi.freewill_work_android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * 可点外部关闭的PopupWindow
 */
public class BasePopupWindow extends PopupWindow {
    public BasePopupWindow(Context context) {
        super(context);
        // Focus lets the back key dismiss the popup instead of reaching the activity underneath.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
