package com.pelsaria.cutomwiget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The layouts' name for com.solsanix.news.client.view.MyRadioButton, so that the screens may hold
 * it under either name.
 */
public class MyRadioButton extends com.solsanix.news.client.view.MyRadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
