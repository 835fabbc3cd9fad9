/*
 * Shows one web page inside a fragment. newInstance stores the address in the arguments, onCreate
 * copies it into url, and onCreateView inflates the layout and calls initView, which configures
 * the WebView and loads that address. Because initView reads url, onCreate has to run before
 * onCreateView, and the fragment lifecycle keeps that order. Any download the page starts goes to
 * another app as a view intent. The WebView's cache is cleared and the WebView destroyed when the
 * fragment's view goes away.
 */
package com.solsanix.news.client.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.umeng.R

class FragmentTopWebview :  FragmentBase() {
    /**
     * Assigned in initView on each onCreateView. It is destroyed in onDestroyView, so it must not
     * be touched after the view is gone.
     */
    lateinit var mWebview:WebView
    var from : Int = 0
    /**
     * Address to load. It stays empty when the fragment was created without arguments.
     */
    var url = ""

    fun  initView() {

        mWebview = mRootView.findViewById(R.id.webView)
        val webSettings = mWebview.settings
        webSettings.javaScriptEnabled = true

        webSettings.allowFileAccess = true
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.savePassword = false

        // Single-column layout, wide viewport and overview mode together make the page fit the
        // screen width when it first loads.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.setGeolocationEnabled(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.domStorageEnabled = true
        // Compatibility mode lets a secure page load some plain HTTP content, much as a browser
        // would.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        mWebview.settings.setAppCacheEnabled(true)
        mWebview?.setWebChromeClient(object : WebChromeClient() {
        })

        mWebview?.setWebViewClient(object : WebViewClient() {
        })
        // Downloads are handed over to an external viewer
        mWebview.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (!TextUtils.isEmpty(url)) {
                // The download URL is opened as a view intent, so whichever app handles that kind
                // of link receives it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // If no app can handle the intent, the exception is caught and nothing else
                // happens.
                try {
                    this@FragmentTopWebview.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }

        mWebview.loadUrl(url.toString())




    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // getString gives null when the key is absent, and toString turns that null into the
            // text "null", so url is never null.
            url = args.getString("url").toString()
        }

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(com.solsanix.news.client.R.layout.fragment_webview, container,false)
        initView()

        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the WebView whenever the fragment's view is destroyed.
        if (mWebview != null){
            mWebview?.clearCache(true)
            mWebview?.destroy()
        }
    }
    companion object {
        fun newInstance(url: String): FragmentTopWebview {
            val fragment = FragmentTopWebview()
            val args = Bundle()
            args.putString("url", url)

            fragment.arguments = args
            return fragment
        }

    }

}
