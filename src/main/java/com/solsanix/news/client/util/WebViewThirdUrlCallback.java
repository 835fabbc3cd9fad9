/*
 * Hands a fetched response back to a WebView by calling the page's loadThirdUrl JavaScript
 * function. The response body is Base64-encoded and passed along with the original request URL.
 */
package com.solsanix.news.client.util;

import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.solsanix.news.client.util.encrypt.Base64Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 将请求结果Base64编码后交给页面的loadThirdUrl处理
 */
class WebViewThirdUrlCallback extends StringCallback {
    final WebView webView;
    final String url;

    WebViewThirdUrlCallback(WebView webView, String str) {
        this.webView = webView;
        this.url = str;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onSuccess(Response<String> response) {
        WebView webView = this.webView;
        // When the WebView is null, the response is dropped without any call or error.
        if (webView != null) {
            // 转义url, 避免破坏js字符串
            String safeUrl = this.url == null ? null : this.url.replace("\\", "\\\\").replace("'", "\\'");
            webView.loadUrl("javascript:loadThirdUrl('" + Base64Utils.encode(response.body().getBytes()) + "','" + safeUrl + "');");
        }
    }
}
