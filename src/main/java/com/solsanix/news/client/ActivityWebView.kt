/*
 * Shows a web page in a WebView, taking the address from the intent extra "url" and the title from
 * the extra "title". initView sets up the WebView in this order: settings, a touch filter, a
 * chrome client, a page client, a download listener, and then the page load. Script alerts never
 * appear as dialogs. Their text chooses a toast or one of the two nested popups instead. Requests
 * whose URL names certain script files are answered from assets under topjs/. The back key first
 * walks the WebView history, and onDestroy clears the cache before it destroys the WebView.
 */
package com.solsanix.news.client

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.solsanix.news.client.databinding.ActivityWebviewBinding
import com.solsanix.news.client.util.SaveImageUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

import java.io.IOException

class ActivityWebView : ActivityBase<ActivityWebviewBinding>() {
    /**
     * Read once in initView and reused by openInBrowser and onActivityResult, so those always use
     * the first address and not the page the user has navigated to; it is null when the "url"
     * extra is absent.
     */
    private var url: String? = null
    var jsStr: String = ""
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        url = intent.getStringExtra("url")
        binding.icBack?.setOnClickListener {
            onBackClicked(it)
        }
        binding.centerTitle?.setText(intent.getStringExtra("title"))
        binding.userJumpToBrower?.setOnClickListener {
            openInBrowser(
                it
            )
        }
        // The settings object is live, so each setter below takes effect for the next load started
        // by the loadUrl call at the end of initView.
        val webSettings: WebSettings = binding.webView.getSettings()
        webSettings.setAllowFileAccess(true) //设置可以访问文件
        webSettings.setBuiltInZoomControls(false) //关闭内置缩放控件
        webSettings.setSupportZoom(false) //设置是否支持缩放
        webSettings.setSavePassword(false)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        webSettings.setJavaScriptEnabled(true)
        // Wide viewport plus overview mode lays the page out at its declared viewport width and
        // then scales it down to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON)
        webSettings.setGeolocationEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setDefaultTextEncodingName("utf-8")
        webSettings.setDomStorageEnabled(true)
        // Compatibility mode lets an HTTPS page load some HTTP subresources, as the WebView
        // decides, instead of blocking every one of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        // LOAD_DEFAULT uses cached resources when HTTP cache headers allow it and otherwise goes
        // to the network.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(true);
        // The two strings are joined with no separator, so a files dir of /x/files gives
        // /x/fileskkj_cache; the value is only logged and feeds no setting.
        val cachePath = filesDir.absolutePath + "kkj_cache"
        Log.i("cachePath", cachePath)
        binding.webView.setHorizontalScrollBarEnabled(false);//水平不显示
        // m_downX lives in this one listener object, so it carries the x of the last ACTION_DOWN
        // across the later events of the same gesture.
        binding.webView.setOnTouchListener(object : View.OnTouchListener {
            var m_downX = 0f
            override fun onTouch(
                v: View?,
                event: MotionEvent
            ): Boolean {
                // Returning true consumes every multi-pointer event before the WebView sees it,
                // which blocks pinch gestures along with the disabled zoom settings.
                if (event.pointerCount > 1) //多点触摸
                {
                    return true
                }
                // Later events are moved back to the x where the finger went down, so the WebView
                // only sees vertical motion: a drag from x=120 to x=300 arrives as x=120
                // throughout. Returning false then passes the changed event on to the WebView.
                when (event.action) {
                    0 //ACTION_DOWN
                    -> m_downX = event.x
                    1, 2, 3 //ACTION_UP, ACTION_MOVE, ACTION_CANCEL
                    -> event.setLocation(m_downX, event.y)
                }
                return false
            }
        })
        binding.webView?.setWebChromeClient(object : WebChromeClient() {
            // The `!!` throws if the platform ever passes null. Each console message is logged
            // twice, the second time with its source and line.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Log.e(
                    "webview==",
                    consoleMessage!!.message() + " level=" + consoleMessage.messageLevel()
                )
                Log.e(
                    "console",
                    "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")"
                )
                return super.onConsoleMessage(consoleMessage)
            }

            // The checks run in order and the first match wins: the first is an exact match and
            // the rest are substring tests. So a message containing both "已使用" and "成功" shows the
            // "already used" toast, and anything that matches none gets the generic error toast.
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String,
                result: JsResult?
            ): Boolean {
                if ("请输入兑换码" == message) {
                    showToast("请输入兑换码")
                } else if (message.contains("已使用")) {
                    showToast("该兑换码已使用")
                } else if (message.contains("成功")) {
                    XPopup.Builder(this@ActivityWebView)
                        .hasShadowBg(false)
                        .isLightStatusBar(true)
                        .asCustom(
                            CustomPopup(
                                this@ActivityWebView
                            )
                        )
                        .show()
                } else if (message.contains("glod_dher")) {
                    XPopup.Builder(this@ActivityWebView)
                        .hasShadowBg(true)
                        .isLightStatusBar(true)
                        .asCustom(
                            CustomPopupNormal(
                                this@ActivityWebView
                            )
                        )
                        .show()
                } else {
                    showToast("兑换码出现异常，请联系管理员解决")
                }
                // Cancelling the result ends the script's alert() call so the page's script
                // continues. Returning true tells the WebView the alert was handled, so it draws
                // no dialog of its own.
                result?.cancel()
                return true
            }
        })
        binding.webView?.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                Log.e("webview==", "" + errorCode + " description=" + description)
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            // Request overload used on API 21 and above. Names are tested as substrings in this
            // order and the first hit wins, so ".../static/vue.min.js?v=2" is served from
            // assets/topjs/vue.min.js. The `!!` throws if request is null.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                val urlString = request!!.url.toString()
                return if (urlString.contains("gpu.js")) {
                    getLocalJsResponse("gpu.js")
                } else if (urlString.contains("jquery.js")) {
                    getLocalJsResponse("jquery.js")
                } else if (urlString.contains("vant.min.js")) {
                    getLocalJsResponse("vant.min.js")
                } else if (urlString.contains("diywidth.js")) {
                    getLocalJsResponse("diywidth.js")
                } else if (urlString.contains("vue.min.js")) {
                    getLocalJsResponse("vue.min.js")
                } else if (urlString.contains("vant-index.css")) {
                    getLocalJsResponse("vant-index.css")
                } else if (urlString.contains("reVant.css")) {
                    getLocalJsResponse("reVant.css")
                } else if (urlString.contains("vue_vant.css")) {
                    getLocalJsResponse("vue_vant.css")
                } else {
                    // Unmatched URLs get the default behaviour, which lets the WebView load them
                    // normally.
                    super.shouldInterceptRequest(view, request)
                }
            }

            override fun onPageFinished(
                view: WebView,
                url: String
            ) {
                super.onPageFinished(view, url)
            }

            // Links starting with "intent" or "youku" are swallowed: returning true stops the
            // WebView from loading them and nothing else opens them. All other links fall to the
            // default handling, which keeps them inside this WebView.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                return if (url.startsWith("intent") || url.startsWith("youku")) {
                    true
                } else super.shouldOverrideUrlLoading(view, url)
            }

            // Older string overload with the same name table. A null url skips the table and goes
            // straight to the default.
            override fun shouldInterceptRequest(
                view: WebView?,
                url: String?
            ): WebResourceResponse? {
                //拦截url
                if (url != null) {
                    if (url.contains("gpu.js")) {
                        return getLocalJsResponse("gpu.js")
                    } else if (url.contains("jquery.js")) {
                        return getLocalJsResponse("jquery.js")
                    } else if (url.contains("vant.min.js")) {
                        return getLocalJsResponse("vant.min.js")
                    } else if (url.contains("diywidth.js")) {
                        return getLocalJsResponse("diywidth.js")
                    } else if (url.contains("vue.min.js")) {
                        return getLocalJsResponse("vue.min.js")
                    } else if (url.contains("vant-index.css")) {
                        return getLocalJsResponse("vant-index.css")
                    } else if (url.contains("reVant.css")) {
                        return getLocalJsResponse("reVant.css")
                    } else if (url.contains("vue_vant.css")) {
                        return getLocalJsResponse("vue_vant.css")
                    }
                }
                return super.shouldInterceptRequest(view, url)
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
            }

            /**
             * 加载本地JS文件
             *
             * @param fileName 文件名称，需要放入assets下
             * @return WebResourceResponse
             */
            private fun getLocalJsResponse(fileName: String): WebResourceResponse? {
                // Only the five script names have a case here. Any other name, including the CSS
                // names passed in by the interceptors, returns null, and the WebView then fetches
                // that resource over the network.
                try {
                    when (fileName) {
                        "vue.min.js" -> {
                            return WebResourceResponse(
                                "application/x-javascript", "utf-8",
                                assets.open("topjs/vue.min.js")
                            )
                        }

                        "gpu.js" -> {
                            return WebResourceResponse(
                                "application/x-javascript", "utf-8",
                                assets.open("topjs/gpu.js")
                            )
                        }

                        "diywidth.js" -> {
                            return WebResourceResponse(
                                "application/x-javascript", "utf-8",
                                assets.open("topjs/diywidth.js")
                            )
                        }

                        "jquery.js" -> {
                            return WebResourceResponse(
                                "application/x-javascript", "utf-8",
                                assets.open("topjs/jquery.js")
                            )
                        }

                        "vant.min.js" -> {
                            return WebResourceResponse(
                                "application/x-javascript", "utf-8",
                                assets.open("topjs/vant.min.js")
                            )
                        }

                        else -> return null
                    }
                } catch (e: IOException) {
                    // A missing or unreadable asset is logged and falls through to null, so that
                    // request also goes to the network.
                    e.printStackTrace()
                }
                return null
            }
        })
        // Downloads never happen inside the WebView; every download request is handed to
        // handleDownload, which passes on only the URL.
        binding.webView
            .setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                handleDownload(
                    url,
                    userAgent,
                    contentDisposition,
                    mimetype,
                    contentLength
                )
            }
        // With no "url" extra, url.toString() is the text "null", and that text is what gets
        // loaded.
        binding.webView.loadUrl(url.toString())
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Opens the address the activity started with, not the current page, in whatever app handles
     * ACTION_VIEW for it.
     */
    private fun openInBrowser(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    private fun handleDownload(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // An empty or null URL is ignored. If no app handles ACTION_VIEW for the URL, the
        // ActivityNotFoundException is logged, nothing is shown, and the page stays as it is.
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 100 and RESULT_OK reloads the starting address; any other
        // result leaves the page unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK && url != null) {
            binding.webView?.loadUrl(url!!)
        }
    }

    /**
     * Shown for alerts containing "glod_dher". It reuses the pop_buy_coins layout and replaces the
     * tip and button texts in onCreate.
     */
    class CustomPopupNormal(var mContext: Context) :
        CenterPopupView(mContext) {
        /**
         * The popup is dismissed first. Next a bundled drawable is decoded and passed to
         * SaveImageUtils.saveBitmap. Last, the launcher activity of the named component is
         * started; FLAG_ACTIVITY_NEW_TASK is added because the start goes through the popup's
         * context rather than an explicit Activity.
         */
        private fun saveQrCodeAndOpenWechat(view: View?) {
            dismiss()
            val bmp = BitmapFactory.decodeResource(context.resources, R.drawable.icon_wechat)
            val saveImageUtils = SaveImageUtils()
            saveImageUtils.saveBitmap(context, bmp)
            val intent = Intent()
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.setAction(Intent.ACTION_MAIN)
            intent.addCategory("android.intent.category.LAUNCHER")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setComponent(cmp)
            context.startActivity(intent)
        }

        private fun cancelOnClick(view: View?) {
            dismiss()
        }

        public override fun getImplLayoutId(): Int {
            return R.layout.pop_buy_coins
        }

        public override fun onCreate() {
            super.onCreate()
            // The ids bt_buy, bt_cancle and tv_tips must exist in pop_buy_coins. If one is
            // missing, findViewById yields null and the following calls on it throw.
            val bt_buy = findViewById<TextView>(R.id.bt_buy)
            val tv_cancle = findViewById<TextView>(R.id.bt_cancle)
            findViewById<TextView>(R.id.tv_tips).setText("你是否要点击保存二维码图片，并且跳转到微信关注公众号？")
            bt_buy.text = "确定"
            tv_cancle.text = "取消"
            bt_buy.setOnClickListener { saveQrCodeAndOpenWechat(it) }
            tv_cancle.setOnClickListener { cancelOnClick(it) }
        }
    }

    /**
     * Shown for alerts containing "成功"; a tap anywhere on the root view with id layout dismisses
     * it.
     */
    class CustomPopup(context: Context) :
        CenterPopupView(context) {
        private fun dismissOnClick(view: View?) {
            dismiss()
        }

        override fun getImplLayoutId(): Int {
            return R.layout.pop_coins_exchange_success
        }

        override fun onCreate() {
            super.onCreate()
            val layout = findViewById<RelativeLayout>(R.id.layout)
            layout.setOnClickListener { dismissOnClick(it) }
        }
    }

    override fun initData() {}
    override fun onDestroy() {
        // clearCache(true) also removes cached files on disk. destroy() then runs before
        // super.onDestroy, and the WebView must not be used after that.
        binding.webView.clearCache(true)
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Back moves one step through the WebView history while one exists. Only when there is
        // none does the default handling run, which finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initBinding(): ActivityWebviewBinding {
        // The layout must contain webView; the other views are reached with `?.` on the binding.
        return ActivityWebviewBinding.inflate(layoutInflater)
    }

}
