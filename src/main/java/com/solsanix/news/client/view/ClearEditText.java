/*
 * Subclass that adds nothing to com.pelsaria.cutomwiget.ClearEditText. Each of the three standard
 * view constructors passes straight to the matching superclass one.
 */
package com.solsanix.news.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for com.pelsaria.cutomwiget.ClearEditText.
 */
public class ClearEditText extends com.pelsaria.cutomwiget.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
