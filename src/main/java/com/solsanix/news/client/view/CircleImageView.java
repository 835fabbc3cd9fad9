/*
 * Subclass that adds nothing to com.pelsaria.cutomwiget.CircleImageView. Each of the three
 * standard view constructors passes straight to the matching superclass one, so it inflates from
 * XML.
 */
package com.solsanix.news.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for com.pelsaria.cutomwiget.CircleImageView.
 */
public class CircleImageView extends com.pelsaria.cutomwiget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
