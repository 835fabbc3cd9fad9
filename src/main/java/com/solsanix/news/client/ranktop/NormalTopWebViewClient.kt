package com.solsanix.news.client.ranktop

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * After each page load the page height is handed to the JavaScript object abc (FragmentNormalTop.BaseFunc),
 * which resizes the web view to it.
 */
class NormalTopWebViewClient : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        view.loadUrl("javascript:abc.resize(document.body.getBoundingClientRect().height)")
        super.onPageFinished(view, url)
    }
}
