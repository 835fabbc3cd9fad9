/*
 * Adds no behaviour to CustomLActionWebView: each constructor hands its arguments unchanged to the
 * matching superclass constructor, so code and XML layouts create it just as they create the
 * parent.
 */
package com.solsanix.news.client.view.webview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for CustomLActionWebView.
 */
public class CustomActionWebView0 extends CustomLActionWebView {

    public CustomActionWebView0(Context context) {
        super(context);
    }

    public CustomActionWebView0(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomActionWebView0(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
