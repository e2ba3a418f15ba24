/*
 * Reads the system dimension navigation_bar_height in pixels; the result depends on the resource
 * alone, not on whether a bar is actually showing.
 */
package com.example.mr_shi.freewill_work_android.view;

import android.app.Activity;
import android.content.res.Resources;

public class PopWinPhono {
    /**
     * 底部导航栏高度，没有时为0
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // getIdentifier returns 0 when no such resource exists, which leads to the 0 result.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
