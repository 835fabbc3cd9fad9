/*
 * Shows a web page whose address and title come from the intent extras "url" and "title", in a
 * WebView configured by initView. Requests whose URL contains one of a fixed set of script names
 * are answered from bundled files under topjs/ in assets rather than the network. URLs starting
 * with "intent" or "youku" are not loaded, and downloads are handed to another app through
 * ACTION_VIEW. The back key walks the WebView history before leaving, a toolbar button opens the
 * initial url externally, and RESULT_OK for request 100 reloads the page.
 */
package com.solsanix.news.client.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.solsanix.news.client.R
import java.io.IOException

/**
 * 网页浏览界面
 */
class ActivityWebView : BaseActivity1() {

    /**
     * Set from the intent in initView and later read by the browser button and onActivityResult.
     * It stays the initial address, not the page the user has navigated to.
     */
    private var url: String? = null

    var jsStr: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    override fun initData() {

    }

    /**
     * Reads the extras, wires both toolbar buttons, configures the WebView and its clients, and
     * calls loadUrl last so every setting and interceptor is in place before the first request.
     */
    override fun initView() {
        url = intent.getStringExtra("url")
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { view -> onBackClick(this, view) }
        (findViewById<View>(R.id.center_title) as TextView).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.user_jump_to_brower)
            .setOnClickListener { view -> onJumpToBrowserClick(this, view) }
        //声明WebSettings子类
        val webSettings = findViewById<WebView>(R.id.webView).settings

        //如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        webSettings.javaScriptEnabled = true

        //支持插件
        webSettings.pluginState = WebSettings.PluginState.ON

        //设置自适应屏幕，两者合用
        webSettings.useWideViewPort = true//将图片调整到适合webview的大小

        webSettings.loadWithOverviewMode = true //缩放至屏幕的大小

        //缩放操作
        webSettings.setSupportZoom(false) //禁止缩放
        webSettings.builtInZoomControls = false //设置内置的缩放控件。若为false，则该WebView不可缩放

        webSettings.defaultTextEncodingName = "utf-8"//设置编码格式

        //其他细节操作
        webSettings.allowFileAccess = true //设置可以访问文件

        webSettings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口

        // Stops the WebView from offering to store passwords typed into forms.
        webSettings.setSavePassword(false)
        // SINGLE_COLUMN reflows content into one column as wide as the view.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Scrollbars are drawn over the content at the outer edge instead of taking layout space.
        findViewById<WebView?>(R.id.webView)!!.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webSettings.setGeolocationEnabled(true)


        // 设置可以使用localStorage
        webSettings.domStorageEnabled = true
        // 设置Https和Http混合加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The constant and setter exist from API 21, hence the version check; compatibility
            // mode lets some HTTP content load inside HTTPS pages.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // LOAD_DEFAULT uses cached resources according to their HTTP cache headers.
        findViewById<WebView>(R.id.webView).settings.cacheMode = WebSettings.LOAD_DEFAULT
        findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webView).settings.databaseEnabled = true
        val cachePath = filesDir.absolutePath + "kkj_cache"
        // The cache path is logged under tag cachePath so the folder can be checked in logcat.
        Log.i("cachePath", cachePath)
        findViewById<WebView>(R.id.webView).settings.setAppCachePath(cachePath)
        findViewById<WebView>(R.id.webView).settings.setAppCacheEnabled(true)
        findViewById<WebView?>(R.id.webView)?.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }
        }
        //声明WebViewClient子类
        findViewById<WebView?>(R.id.webView)?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // Logged at error level under tag console each time a page finishes loading.
                Log.e("console", "onpagefinished")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Returning true cancels loading of addresses starting with "intent" or "youku", and
            // nothing else opens them. Default handling loads every other URL in this WebView.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (url.startsWith("intent") || url.startsWith("youku")) {
                    true
                } else super.shouldOverrideUrlLoading(view, url);
            }

            // 本地资源替换网络请求
            @RequiresApi(21)
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {

                // Matching uses contains, so paths and query strings still match: a request for
                // /lib/vue.min.js?v=2 is served from topjs/vue.min.js. Checks run top to bottom
                // and the first match wins.
                val url = request!!.url.toString()
                if (url.contains("gpu.js")) {
                    return loadJsFromAssets("gpu.js")
                } else if (url.contains("jquery.js")) {
                    return loadJsFromAssets("jquery.js")
                } else if (url.contains("vant.min.js")) {
                    return loadJsFromAssets("vant.min.js")
                } else if (url.contains("diywidth.js")) {
                    return loadJsFromAssets("diywidth.js")
                } else if (url.contains("vue.min.js")) {
                    return loadJsFromAssets("vue.min.js")
                } else if (url.contains("vant-index.css")) {
                    // The three stylesheet names reach loadJsFromAssets, which has no branch for
                    // them and returns null, so the WebView fetches them over the network.
                    return loadJsFromAssets("vant-index.css")
                } else if (url.contains("reVant.css")) {
                    return loadJsFromAssets("reVant.css")
                } else if (url.contains("vue_vant.css")) {
                    return loadJsFromAssets("vue_vant.css")
                }
                // Anything not in the list goes to the default, which lets the WebView load it
                // normally.
                return super.shouldInterceptRequest(view, request)
            }

            // String-based variant used on API levels below 21. Its list must stay the same as the
            // request-based one above so both API levels serve the same files.
            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                if (url != null) {
                    if (url.contains("gpu.js")) {
                        return loadJsFromAssets("gpu.js")
                    } else if (url.contains("jquery.js")) {
                        return loadJsFromAssets("jquery.js")
                    } else if (url.contains("vant.min.js")) {
                        return loadJsFromAssets("vant.min.js")
                    } else if (url.contains("diywidth.js")) {
                        return loadJsFromAssets("diywidth.js")
                    } else if (url.contains("vue.min.js")) {
                        return loadJsFromAssets("vue.min.js")
                    } else if (url.contains("vant-index.css")) {
                        return loadJsFromAssets("vant-index.css")
                    } else if (url.contains("reVant.css")) {
                        return loadJsFromAssets("reVant.css")
                    } else if (url.contains("vue_vant.css")) {
                        return loadJsFromAssets("vue_vant.css")
                    }
                }
                return super.shouldInterceptRequest(view, url)
            }

            // Maps a short name to a file under topjs/ and wraps the opened stream as JavaScript
            // in UTF-8 for the WebView to read. Names without a branch, and assets that fail to
            // open, give null, which means normal network loading.
            private fun loadJsFromAssets(assets_url: String): WebResourceResponse? {
                try {
                    when (assets_url) {
                        "vue.min.js" -> {
                            val inputStream = assets.open("topjs/vue.min.js")
                            return WebResourceResponse(
                                "application/x-javascript", "utf-8", inputStream
                            )
                        }
                        "gpu.js" -> {
                            val inputStream = assets.open("topjs/gpu.js")
                            return WebResourceResponse(
                                "application/x-javascript", "utf-8", inputStream
                            )
                        }
                        "diywidth.js" -> {
                            val inputStream = assets.open("topjs/diywidth.js")
                            return WebResourceResponse(
                                "application/x-javascript", "utf-8", inputStream
                            )
                        }
                        "jquery.js" -> {
                            val inputStream = assets.open("topjs/jquery.js")
                            return WebResourceResponse(
                                "application/x-javascript", "utf-8", inputStream
                            )
                        }
                        "vant.min.js" -> {
                            val inputStream = assets.open("topjs/vant.min.js")
                            return WebResourceResponse(
                                "application/x-javascript", "utf-8", inputStream
                            )
                        }
                        else -> return null
                    }
                } catch (e: IOException) {
                    // A missing or unreadable asset falls through to the null return below.
                    e.printStackTrace()
                }
                return null
            }
        }

        // Downloads are not saved by this screen; each link goes to onDownloadStart to be opened
        // by another app.
        findViewById<WebView>(R.id.webView).setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            onDownloadStart(
                this,
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength
            )
        }
        //加载需要显示的网页
        findViewById<WebView>(R.id.webView).loadUrl(url.toString())
    }

    private fun onBackClick(activity: ActivityWebView, view: View) {
        activity.finish()
    }

    /**
     * Opens the initial url, not the page currently shown, in whatever app handles ACTION_VIEW.
     */
    private fun onJumpToBrowserClick(activity: ActivityWebView, view: View) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.url)))
    }

    private fun onDownloadStart(
        activity: ActivityWebView,
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // Empty or null links are ignored. ActivityNotFoundException, thrown when no app can view
        // the link, is caught and only logged.
        if (!TextUtils.isEmpty(url)) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((url))))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Request code 100 with RESULT_OK reloads the initial url; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 返回结果成功时重新加载页面
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (url != null) {
                    findViewById<WebView>(R.id.webView)?.loadUrl((url)!!)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing with true removes disk-cached files as well as memory cache before the WebView
        // is destroyed.
        findViewById<WebView>(R.id.webView).clearCache(true)
        findViewById<WebView>(R.id.webView).destroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back pops one page of WebView history while there is one; only on the first page does
        // the key reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(R.id.webView)!!.canGoBack()) {
            findViewById<WebView?>(R.id.webView)?.goBack()   //返回上一页面
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
