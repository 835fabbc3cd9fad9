/*
 * Subclass that adds nothing to com.pelsaria.cutomwiget.image.RoundImageView. Each of the three
 * standard view constructors passes straight to the matching superclass one, so it inflates from
 * XML.
 */
package com.solsanix.news.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for com.pelsaria.cutomwiget.image.RoundImageView.
 */
public class RoundImageView extends com.pelsaria.cutomwiget.image.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
