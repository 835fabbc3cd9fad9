/*
 * Contract for hosting a WebChromeClient custom view: show it, hide it, and report video state.
 */
package com.solsanix.news.client.view.webview;

import android.view.View;
import android.webkit.WebChromeClient;

public interface IVideo {

    boolean isVideoState();

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();
}
