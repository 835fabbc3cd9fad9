/*
 * WebView that reports each scroll as a change in offset to one optional callback. onScrollChanged
 * first lets the base class update, then forwards the difference between the new and old offsets.
 */
package com.solsanix.news.client.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MsWebView extends WebView {

    private OnScrollChangedCallback scrollCallback;

    public MsWebView(Context context) {
        super(context);
    }

    public MsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no callback set, which is the default, scrolling just skips notification.
        if(scrollCallback != null) {
            // Deltas, not positions: scrolling from t=100 to t=140 gives dy=40, and scrolling back
            // up gives negative values.
            scrollCallback.onScroll(l - oldl, t - oldt);
        }
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return scrollCallback;
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback listener) {
        this.scrollCallback = listener;
    }

    public static interface OnScrollChangedCallback {
        public void onScroll(int dx, int dy);
    }
}
