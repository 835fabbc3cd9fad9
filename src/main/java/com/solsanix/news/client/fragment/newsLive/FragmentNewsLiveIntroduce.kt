/*
 * Shows the introduction of a live news article as HTML in a WebView. onCreateView inflates the
 * layout into mRootView. onActivityCreated then reads the NewsArticle argument, builds an
 * ArticleContentHelper and calls initArticleContentData, so the view already exists when
 * requireView is used. initArticleContentData configures the WebView and its page callbacks, then
 * requests the article content by id. On success it passes the text through
 * ScreenUtils.getReplaceContent and loads the result as HTML. After each page load, injected
 * JavaScript narrows images wider than the page body.
 */
package com.solsanix.news.client.fragment.newsLive

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.fragment.FragmentBase
import com.solsanix.news.client.http.ArticleContentHelper
import com.solsanix.news.client.model.bean.ArticleContentData
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.util.ScreenUtils

/**
 * 直播介绍页
 */
class FragmentNewsLiveIntroduce : FragmentBase() {
    /**
     * Starts as an empty NewsArticle but is replaced in onActivityCreated. It becomes null when
     * the "newsarticle" argument is absent, which blocks the content request.
     */
    var mNewsArticle: NewsArticle? = NewsArticle()
    /**
     * Stays null until onActivityCreated builds it; initArticleContentData only sends a request
     * when this is set.
     */
    var helper: ArticleContentHelper? = null

    /**
     * 初始化webview
     */
    @SuppressLint("JavascriptInterface")
    private fun initArticleContentData() {
        // Each access looks the WebView up again by id inside the fragment's view. All settings
        // are applied before any content is loaded.
        val setting: WebSettings = requireView().findViewById<WebView>(R.id.mWebView_introduce).settings
        setting.javaScriptEnabled = true // 设置WebView是否支持JavaScript
        setting.javaScriptCanOpenWindowsAutomatically = true
        // 设置WebView是否启用或禁用缩放功能
        setting.setSupportZoom(false)
        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // 单列布局
        requireView().findViewById<WebView>(R.id.mWebView_introduce).setBackgroundColor(Color.parseColor("#00000000"))
        // 设置WebView的背景颜色。

        setting.builtInZoomControls = false
        // 设置WebView是否使用其内置的缩放机制
        setting.setSupportMultipleWindows(true)
        // 设置WebView是否支持多窗口

        setting.loadWithOverviewMode = true
        // 设置WebView的页面是否以概览模式加载:
        // 也就是当页面的逻辑宽度大于WebView的宽度时(要求页面支持视图端口宽度),
        // 以缩小内容以适应屏幕宽度的方式加载页面。默认为false。

        setting.setAppCacheEnabled(true) // 启用或禁用应用程序缓存api,默认为false
        setting.domStorageEnabled = true // 访问Js存储

        setting.setGeolocationEnabled(true)
        // 设置是否启用地理位置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 设置混合加载模式，即在https协议加载http资源，
            setting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
        }
        requireView().findViewById<WebView>(R.id.mWebView_introduce)
            .setWebViewClient(object : WebViewClient() {
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler,
                    error: SslError?
                ) {
                    // 证书校验失败时取消加载
                    handler.cancel()
                }
            })
        // Makes this fragment's object reachable from page scripts under the name "App".
        requireView().findViewById<WebView>(R.id.mWebView_introduce).addJavascriptInterface(this, "App")
        // 设置WebViewClient
        requireView().findViewById<WebView>(R.id.mWebView_introduce)
            .setWebViewClient(object : WebViewClient() {
                // Runs after every load. It measures the view with unspecified width and height,
                // turns automatic image loading on if it is off, then defines and calls the
                // image-resize script.
                override fun onPageFinished(view: WebView, url: String) {
                    // 加载完webView后自适应宽度,否则图片会超出边界
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    if (!view.settings.loadsImagesAutomatically) {
                        view.settings.loadsImagesAutomatically = true
                    }
                    val width: String = ScreenUtils.getScreenWidth(activity).toString()
                    // The script defines ResizeImages, which caps each image at the body's client
                    // width. For example, with a body 360 wide, an 800-wide image becomes 360 and
                    // a 300-wide image is left unchanged.
                    view.loadUrl(
                        "javascript:function ResizeImages() {"
                            + "var myimg,oldwidth;"
                            + "var maxwidth = document.body.clientWidth;" // 取页面宽度
                            + "for(i=0;i <document.images.length;i++){"
                            + "myimg = document.images[i];"
                            + "if(myimg.width > maxwidth){" + "oldwidth = myimg.width;"
                            + "myimg.width = maxwidth;" + "}" + "}" + "}"
                    )
                    // Must follow the defining call above, because the function exists in the page
                    // only after that script has run.
                    view.loadUrl("javascript:ResizeImages();")
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Switches the WebView's height to WRAP_CONTENT at each page start so the view
                    // grows with the loaded content.
                    val params: ViewGroup.LayoutParams =
                        requireView().findViewById<WebView>(R.id.mWebView_introduce).layoutParams
                    params.height =
                        ViewGroup.LayoutParams.WRAP_CONTENT;
                    requireView().findViewById<WebView>(R.id.mWebView_introduce)
                        .setLayoutParams(params)
                }
            })
        // No request is sent when either the article or the helper is missing.
        if (mNewsArticle != null && helper != null) {
            helper!!.getLiveArticleContent(
                mNewsArticle!!.article_id,
                object : ArticleContentHelper.GetNewsArticleContent() {
                    override fun onSuccess(
                        pStatusCode: Int,
                        pArticleContentData: ArticleContentData
                    ) {
                        // Content is not shown raw; it first passes through
                        // ScreenUtils.getReplaceContent.
                        val tempContent: String = ScreenUtils.getReplaceContent(
                            pArticleContentData.article_content
                        )
                        if (SettingDBHelper.getIsNightTheme()) {
                            if (requireView().findViewById<WebView>(R.id.mWebView_introduce) != null) {
                                // Loads the text as UTF-8 HTML with no base URL and no history
                                // URL, so relative paths in the content have no base to resolve
                                // against.
                                requireView().findViewById<WebView>(R.id.mWebView_introduce)
                                    .loadDataWithBaseURL(
                                        null,
                                        tempContent,
                                        "text/html",
                                        "utf-8",
                                        null
                                    )
                            }
                        } else {
                            if (requireView().findViewById<WebView>(R.id.mWebView_introduce) != null) {
                                requireView().findViewById<WebView>(R.id.mWebView_introduce)
                                    .loadDataWithBaseURL(
                                        null,
                                        tempContent,
                                        "text/html",
                                        "utf-8",
                                        null
                                    )
                            }
                        }
                    }

                    // A failed request leaves the WebView without content.
                    override fun onFailure(pStatusCode: Int, pErrorDes: String) {}
                })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            // The key must match the one newInstance writes.
            mNewsArticle = arguments!!.getParcelable("newsarticle")
        }
        // The helper is built from the host activity, so it exists only once this fragment is
        // attached.
        helper = ArticleContentHelper(activity)
        initArticleContentData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is also kept in mRootView, a field inherited from FragmentBase.
        mRootView = inflater.inflate(
            R.layout.fragment_zhibo_introduce, container, false
        )
        return mRootView
    }

    companion object {
        /**
         * A null article is stored as is, which later leaves mNewsArticle null so no content is
         * requested.
         */
        fun newInstance(pNewsArticle: NewsArticle?): FragmentNewsLiveIntroduce {
            val introduce = FragmentNewsLiveIntroduce()
            val args = Bundle()
            args.putParcelable("newsarticle", pNewsArticle)
            introduce.arguments = args
            return introduce
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
