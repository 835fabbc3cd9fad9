/*
 * Holds the source marker for original articles and a helper that hides the soft keyboard from the
 * activity's focused view.
 */
package com.solsanix.news.client.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 公共常量
 */
public class FinalData {
    /**
     * 原创文章的来源标记：来源是它时显示编辑而不显示来源
     */
    public static final String NEWS_ORIGINAL_STR = "原创";

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
