/*
 * Adds a status bar height lookup to the inherited ScreenUtils statics; the private constructor
 * allows no instances.
 */
package com.solsanix.news.client.util;

import android.content.Context;

/**
 * 窗口尺寸：状态栏高度；setMargins 与 ScreenUtils 相同
 */
public class WindowWH extends ScreenUtils {
    private WindowWH() {
        super(null);
    }

    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and then the height is
        // reported as 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
