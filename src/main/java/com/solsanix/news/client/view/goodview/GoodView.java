/*
 * Declares only a Context constructor that passes straight to the library view, so all behaviour
 * is inherited.
 */
package com.solsanix.news.client.view.goodview;

import android.content.Context;

/**
 * The app's name for com.pelsaria.cutomwiget.goodview.GoodView.
 */
public class GoodView extends com.pelsaria.cutomwiget.goodview.GoodView {

    public GoodView(Context context) {
        super(context);
    }
}
