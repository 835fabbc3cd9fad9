/*
 * Counterpart to InputUtils that works from a given input view, showing or hiding the soft
 * keyboard for it through InputMethodManager.
 */
package com.pelsaria.commonutils.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 针对某个输入控件显示或隐藏软键盘
 */
public class KeyboardUtils {

    public static void showKeyboard(View view) {
        // Focus is requested first because the input method shows only for the view that holds
        // focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
