/*
 * Hides or shows the soft keyboard for an activity through InputMethodManager; hideSoftKeyboard
 * does exactly what hideCommentSoftInput does.
 */
package com.pelsaria.commonutils.input;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class InputUtils {

    /**
     * 收起软键盘（评论输入框等）
     */
    public static void hideCommentSoftInput(Activity activity) {
        // Hiding needs a window token; with no focused view, the decor view's token is used, so
        // the call still targets this window.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideCommentSoftInput(activity);
    }

    public static void showSoftInputFromWindow(Activity activity) {
        // The window's soft input mode is set to visible, so the keyboard can appear the next time
        // the window takes focus even if no view has focus now.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View view = activity.getCurrentFocus();
        // Without a focused view, only the mode change above takes effect.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
