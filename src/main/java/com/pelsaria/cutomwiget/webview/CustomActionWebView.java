/*
 * Subclass of CustomLActionWebView that adds no behaviour. Each of the three standard view
 * constructors passes its arguments straight to the matching superclass constructor, so the class
 * works both from code and from layout XML.
 */
package com.pelsaria.cutomwiget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.solsanix.news.client.view.webview.CustomLActionWebView;

/**
 * The app's name for CustomLActionWebView.
 */
public class CustomActionWebView extends CustomLActionWebView {

    public CustomActionWebView(Context context) {
        super(context);
    }

    public CustomActionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomActionWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
