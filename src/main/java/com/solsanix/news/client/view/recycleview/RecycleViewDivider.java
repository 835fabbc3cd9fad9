/*
 * Adds only the four-argument constructor and passes orientation, pixel thickness and colour
 * unchanged to the refesh package divider.
 */
package com.solsanix.news.client.view.recycleview;

import android.content.Context;

/**
 * The app's name for com.solsanix.news.client.view.refesh.RecycleViewDivider.
 */
public class RecycleViewDivider extends com.solsanix.news.client.view.refesh.RecycleViewDivider {

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor);
    }
}
