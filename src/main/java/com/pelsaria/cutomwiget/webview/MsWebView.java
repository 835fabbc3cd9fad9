/*
 * Subclass of the client MsWebView that adds no behaviour. Its three standard view constructors
 * only forward their arguments, so it can be inflated from layout XML.
 */
package com.pelsaria.cutomwiget.webview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for com.solsanix.news.client.view.webview.MsWebView.
 */
public class MsWebView extends com.solsanix.news.client.view.webview.MsWebView {

    public MsWebView(Context context) {
        super(context);
    }

    public MsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
