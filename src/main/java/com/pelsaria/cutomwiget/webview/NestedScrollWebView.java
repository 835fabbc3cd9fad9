/*
 * Subclass of the webview1 NestedScrollWebView that adds no behaviour. Its three constructors
 * forward unchanged, so it keeps that class's nested scrolling, which each super constructor
 * enables.
 */
package com.pelsaria.cutomwiget.webview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for com.pelsaria.cutomwiget.webview1.NestedScrollWebView.
 */
public class NestedScrollWebView extends com.pelsaria.cutomwiget.webview1.NestedScrollWebView {

    public NestedScrollWebView(Context context) {
        super(context);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
