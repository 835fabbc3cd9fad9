/*
 * Shows a web page in a WebView whose address and title come from the starting Intent. It also
 * offers a back button, a button that reopens the page in an external viewer, and a hardware back
 * key that walks page history. initView reads the extras and configures the WebView settings. It
 * then installs a chrome client that turns the page's alert() messages into toasts or XPopup
 * dialogs, a view client that serves some script files from bundled assets, and a download
 * listener, and finally loads the page. The url field written there is shared by openInBrowser and
 * onActivityResult, so both rely on initView having run first.
 */
package com.solsanix.news.client

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.solsanix.news.client.util.SaveImageUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

import java.io.IOException

class ActivityWebViewTop : BaseActivity() {

    /**
     * Set from the "url" extra in initView. If that extra is absent it stays null, and
     * onActivityResult then skips its reload.
     */
    private var url: String? = null
    var jsStr = ""

    /**
     * Target of the WebView's download listener. A download link is handed to whichever app
     * answers ACTION_VIEW for that URI, and a null or empty URL starts nothing.
     */
    private fun openDownloadUrl(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        if (!url.isNullOrEmpty()) {
            val startOpenSysDefaultBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(startOpenSysDefaultBrowser)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    // 调用系统浏览器打开网页
    private fun openInBrowser(view: View) {
        val startOpenSysDefaultBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(startOpenSysDefaultBrowser)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun initData() {

    }

    /**
     * Dialog shown after an alert whose message contains the success text. Tapping the root view
     * with id layout closes it.
     */
    class CustomPopup(context: Context) :
        CenterPopupView(context) {

        // 返回自定义弹窗的布局
        override fun getImplLayoutId(): Int {
            return R.layout.pop_coins_exchange_success
        }

        override fun onCreate() {
            super.onCreate()
            val layout = findViewById<RelativeLayout>(R.id.layout)
            layout.setOnClickListener { view -> dismissOnClick(view) }
        }

        private fun dismissOnClick(view: View) {
            dismiss()
        }
    }

    /**
     * Dialog shown for an alert containing glod_dher. It reuses an existing layout and overwrites
     * its confirm label, cancel label and question text in onCreate.
     */
    class CustomPopupNormal(mContext: Context) : CenterPopupView(mContext) {

        public var mContext: Context

        init {
            this.mContext = mContext
        }

        // 返回自定义弹窗的布局
        public override fun getImplLayoutId(): Int {
            return R.layout.pop_buy_coins
        }

        public override fun onCreate() {
            super.onCreate()
            // The view with id coins_icon serves as the confirm button here; its text is replaced
            // below and it gets the confirm click handler.
            val title: TextView = findViewById(R.id.coins_icon)
            val bCancel: TextView = findViewById(R.id.bt_cancle)
            findViewById<TextView>(R.id.tv_tips).text = "你是否要点击保存二维码图片，并且跳转到微信关注公众号？"

            title.text = "确定"
            bCancel.text = "取消"

            title.setOnClickListener { view: View -> onConfirmClick(view) }
            bCancel.setOnClickListener { view: View -> onCancelClick(view) }
        }

        /**
         * Closes the dialog first. It then decodes the bundled drawable into a Bitmap, passes it
         * to SaveImageUtils.saveBitmap, and finally starts the explicit launcher activity named by
         * the ComponentName below.
         */
        private fun onConfirmClick(view: View) {
            dismiss()
            // 保存二维码图片并打开微信
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_wechat)
            val savaImageUtils = SaveImageUtils()
            savaImageUtils.saveBitmap(context, bitmap)
            val intent = Intent()
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // FLAG_ACTIVITY_NEW_TASK lets the launch work from any Context, not only an Activity,
            // and opens the other app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            context.startActivity(intent)
        }

        private fun onCancelClick(view: View) {
            dismiss()
        }
    }

    override fun initView() {
        url = intent.getStringExtra("url")
        findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            onBackClick(it)
        }
        findViewById<TextView>(R.id.center_title).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.user_jump_to_brower).setOnClickListener {
            openInBrowser(it)
        }

        // Every findViewById call for R.id.webView returns the same WebView, so the later lines
        // that go through findViewById(...).settings change this same settings object.
        val settings = findViewById<WebView>(R.id.webView).settings
        settings.allowFileAccess = false
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        settings.savePassword = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        findViewById<WebView>(R.id.webView)!!.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        settings.javaScriptEnabled = true

        //设置自适应屏幕，两者合用
        settings.useWideViewPort = true //将图片调整到适合webView的大小
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小

        settings.pluginState = WebSettings.PluginState.ON
        settings.setGeolocationEnabled(true)
        // 允许JS自动打开窗口
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        // 开启DOM storage功能
        settings.setDomStorageEnabled(true)
        // 支持http和https、https和http混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_ALWAYS_ALLOW exists only from API 21, hence the version check. It lets
            // an https page load http subresources.
            settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        findViewById<WebView>(R.id.webView).settings.cacheMode = WebSettings.LOAD_DEFAULT
        // 开启 DOM storage API 功能
        findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        //开启 database storage API 功能
        findViewById<WebView>(R.id.webView).settings.databaseEnabled = true
        val cacheDirPath = "${filesDir.absolutePath}kkj_cache"
        //设置 Application Caches 缓存目录
        Log.i("cachePath", cacheDirPath)
        findViewById<WebView>(R.id.webView).settings.setAppCachePath(cacheDirPath)
        //开启 Application Caches 功能
        findViewById<WebView>(R.id.webView).settings.setAppCacheEnabled(true)

        findViewById<WebView>(R.id.webView)?.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String,
                result: JsResult?
            ): Boolean {
                // Checks run in order and the first hit wins. A message equal to the prompt text
                // gives the prompt toast, and "已使用" is tested before "成功", so a message holding
                // both shows the used-code toast. Any message matching none of the four cases
                // shows the generic error toast.
                when (message == "请输入兑换码") {
                    true -> showToast("请输入兑换码")
                    else -> {
                        if (message.contains("已使用"))
                            showToast("该兑换码已使用")
                        else if (message.contains("成功"))
                            XPopup.Builder(this@ActivityWebViewTop)
                                .hasShadowBg(false)
                                .isLightStatusBar(true).asCustom(
                                    CustomPopup(
                                        this@ActivityWebViewTop
                                    )
                                ).show()
                        else if (message.contains("glod_dher")) {
                            XPopup.Builder(this@ActivityWebViewTop)
                                .hasShadowBg(true)
                                .isLightStatusBar(true).asCustom(
                                    CustomPopupNormal(
                                        this@ActivityWebViewTop
                                    )
                                ).show()
                        } else
                            showToast("兑换码出现异常，请联系管理员解决")
                    }
                }
                // Cancelling the JsResult and returning true marks the alert as handled, so no
                // native dialog appears and the page's alert() call returns.
                result?.cancel()
                return true
            }
        }


        findViewById<WebView>(R.id.webView)?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }
            // URLs starting with either listed prefix are consumed: returning true means the
            // WebView neither loads them nor passes them on. All other URLs get the default
            // handling.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (!url.startsWith("intent") && !url.startsWith("youku")) {
                    return super.shouldOverrideUrlLoading(view, url)
                } else {
                    return  true
                }
            }

            // Called on API 21 and above. The first contains() match wins, so order matters. For
            // example, ".../static/vue.min.js?v=2" fails the first four checks and is answered
            // from topjs/vue.min.js.
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?,
            ): WebResourceResponse? {
                val url = request!!.url.toString()
                when {
                    url.contains("gpu.js") -> {
                        return getLocalAssetResponse("gpu.js")
                    }
                    url.contains("jquery.js") -> {
                        return getLocalAssetResponse("jquery.js")
                    }
                    url.contains("vant.min.js") -> {
                        return getLocalAssetResponse("vant.min.js")
                    }
                    url.contains("diywidth.js") -> {
                        return getLocalAssetResponse("diywidth.js")
                    }
                    url.contains("vue.min.js") -> {
                        return getLocalAssetResponse("vue.min.js")
                    }
                    url.contains("vant-index.css") -> {
                        return getLocalAssetResponse("vant-index.css")
                    }
                    url.contains("reVant.css") -> {
                        return getLocalAssetResponse("reVant.css")
                    }
                    url.contains("vue_vant.css") -> {
                        return getLocalAssetResponse("vue_vant.css")
                    }
                }
                // The default implementation of this overload calls the String overload below with
                // the request URL. Unmatched URLs are therefore checked a second time there before
                // loading normally.
                return super.shouldInterceptRequest(view, request)
            }

            /**
             * 处理请求 用于替换请求返回本地资源
             */
            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                if (url != null) {
                    when {
                        url.contains("gpu.js") -> {
                            return getLocalAssetResponse("gpu.js")
                        }
                        url.contains("jquery.js") -> {
                            return getLocalAssetResponse("jquery.js")
                        }
                        url.contains("vant.min.js") -> {
                            return getLocalAssetResponse("vant.min.js")
                        }
                        url.contains("diywidth.js") -> {
                            return getLocalAssetResponse("diywidth.js")
                        }
                        url.contains("vue.min.js") -> {
                            return getLocalAssetResponse("vue.min.js")
                        }
                        url.contains("vant-index.css") -> {
                            return getLocalAssetResponse("vant-index.css")
                        }
                        url.contains("reVant.css") -> {
                            return getLocalAssetResponse("reVant.css")
                        }
                        url.contains("vue_vant.css") -> {
                            return getLocalAssetResponse("vue_vant.css")
                        }
                    }
                }
                return super.shouldInterceptRequest(view, url)
            }

            /**
             * 根据路径的获取本地资源
             */
            private fun getLocalAssetResponse(urlPath:String): WebResourceResponse? {
                try {
                    return when(urlPath){
                        "vue.min.js" -> WebResourceResponse("application/x-javascript","utf-8",
                            assets?.open("topjs/vue.min.js"))
                        "gpu.js" -> WebResourceResponse("application/x-javascript","utf-8",
                            assets?.open("topjs/gpu.js"))
                        "diywidth.js" -> WebResourceResponse("application/x-javascript","utf-8",
                            assets?.open("topjs/diywidth.js"))
                        "jquery.js" -> WebResourceResponse("application/x-javascript","utf-8",
                            assets?.open("topjs/jquery.js"))
                        "vant.min.js" -> WebResourceResponse("application/x-javascript","utf-8",
                            assets?.open("topjs/vant.min.js"))

                        else -> null
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return null
            }
        }

        findViewById<WebView>(R.id.webView)
            .setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                openDownloadUrl(
                    url,
                    userAgent,
                    contentDisposition,
                    mimetype,
                    contentLength
                )
            }
        // Loading starts only after both clients and the download listener are installed, so
        // requests from the very first page already pass through the asset interception and the
        // alert handler.
        findViewById<WebView>(R.id.webView).loadUrl(url.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK reloads the page, using the original Intent URL.
        // Other results leave the WebView as it is.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            // 重新加载页面以更新数据
            url?.let {
                findViewById<WebView>(R.id.webView)?.loadUrl(it)
            }
        }

    }

    /**
     * clearCache(true) also deletes the WebView's disk cache files, so cached content does not
     * outlive this screen. destroy() then releases the WebView, which must not be used afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<WebView>(R.id.webView).clearCache(true)
        findViewById<WebView>(R.id.webView).destroy()
    }

    /**
     * While the page has history, the back key steps back one page and the event is consumed.
     * Without history, or for any other key, the default Activity handling applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 如果是返回键且网页可后退，则网页后退
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(R.id.webView)!!.canGoBack()) {
            findViewById<WebView>(R.id.webView)?.goBack();
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
