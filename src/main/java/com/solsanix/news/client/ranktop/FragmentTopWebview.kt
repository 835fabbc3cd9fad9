/*
 * Shows one web page in a fragment, using the address passed in its arguments. newInstance stores
 * the URL under "url", and onCreate reads it back into url. onCreateView then inflates the layout
 * and calls initView, which sets up the WebView and loads url. Because onCreate runs before
 * onCreateView, the address is always read before it is loaded. onDestroyView clears the WebView's
 * cache and destroys it, and each new view gets a fresh WebView from initView.
 */
package com.solsanix.news.client.ranktop

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.R

class FragmentTopWebview : FragmentBase() {
    lateinit var mWebview: WebView
    /**
     * Filled in onCreate from the "url" argument, and stays empty when the fragment has no
     * arguments.
     */
    var url = ""
    var from = 0
    /**
     * Needs mRootView to be inflated first, because the WebView is looked up inside it.
     */
    fun initView() {
        mWebview = mRootView.findViewById(R.id.webView)
        //与js交互
        val settings = mWebview.settings
        settings.javaScriptEnabled = true
        settings.allowFileAccess = false
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        settings.savePassword = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mWebview.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.pluginState = WebSettings.PluginState.ON

        settings.setGeolocationEnabled(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.defaultTextEncodingName = "utf-8"

        settings.domStorageEnabled=true//设置可以使用localStorage
        // Android 5.0以上默认不支持Mixed Content
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        mWebview.webChromeClient = object :WebChromeClient(){

        }

        mWebview.webViewClient = object :WebViewClient(){

        }
        // The first lambda parameter is the download URL. A non-empty one is handed to any app
        // that handles ACTION_VIEW; if no app can take it, the exception is caught and nothing
        // happens.
        mWebview.setDownloadListener { s, s1, s2, s3, l ->
            if (!TextUtils.isEmpty(s)) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(s)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
        showToast("urlurl====$url")
        Log.e("urlurl====",url)
        mWebview.loadUrl(url.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The "url" key matches the one written by newInstance.
            url = requireArguments().getString("url").toString()

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // mRootView is set before initView, which reads the WebView from it.
        mRootView = inflater.inflate(R.layout.fragment_webview, container, false)
        initView()
        return mRootView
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

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared before destroy, since the WebView cannot be used after destroy.
        mWebview.clearCache(true)
        mWebview.destroy()
    }
}
