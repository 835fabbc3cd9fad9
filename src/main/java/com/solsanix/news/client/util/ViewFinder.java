/*
 * Generic wrappers around findViewById that take the view type from the assignment target; a wrong
 * type fails with ClassCastException at the call site, and an unknown id yields null.
 */
package com.solsanix.news.client.util;

import android.app.Activity;
import android.view.View;

/**
 * 按 id 查找控件
 */
public class ViewFinder {

    public static <T extends View> T getView(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> T getView(View view, int id) {
        return view.findViewById(id);
    }
}
