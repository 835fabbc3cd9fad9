/*
 * Shows the introduction of a live news article as HTML in a WebView. onCreateView inflates the
 * layout into mRootView, and onActivityCreated then reads the article from the arguments, creates
 * an ArticleContentHelper and calls setupWebView. setupWebView configures the WebView, fetches the
 * article content by id and loads the returned HTML. Every WebView lookup goes through mRootView,
 * so setupWebView only has an effect after onCreateView has run. When a page finishes loading,
 * injected JavaScript shrinks any image wider than the page body.
 */
package com.solsanix.news.client.ui.fragment.newsLive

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
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.logic.ArticleContentHelper
import com.solsanix.news.client.model.bean.ArticleContent
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.ui.fragment.FragmentBase
import com.solsanix.news.client.util.ScreenUtils

/**
 * 新闻直播-详情：简介选项卡
 */
class FragmentNewsLiveIntroduce : FragmentBase() {
    /**
     * onActivityCreated always assigns a new helper here, so a helper passed to setHelper before
     * that point is replaced.
     */
    private var articleContentHelper: ArticleContentHelper? = null

    fun setHelper(helper: ArticleContentHelper?) {
        articleContentHelper = helper
    }
    fun getHelper(): ArticleContentHelper? = articleContentHelper

    /**
     * Starts as an empty article but is overwritten from the arguments. If the bundle holds no
     * "newsarticle" it becomes null, and setupWebView then skips the content request.
     */
    var mNewsArticle: NewsArticle? = NewsArticle()

    companion object {
        // Stores the article under "newsarticle", the same key that onActivityCreated reads back.
        // A null article is accepted and simply leaves no content to load.
        fun newInstance(pNewsArticle: NewsArticle?): FragmentNewsLiveIntroduce {
            val fragmentNewsLiveIntroduce = FragmentNewsLiveIntroduce()
            val bundle = Bundle()
            bundle.putParcelable("newsarticle", pNewsArticle)
            fragmentNewsLiveIntroduce.arguments = bundle
            return fragmentNewsLiveIntroduce
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun setupWebView() {
        // If mRootView is still null, every call below is a safe-call no-op and the WebView stays
        // unconfigured.
        val settings = mRootView?.findViewById<WebView>(R.id.mWebView_introduce)?.getSettings()
        settings?.setJavaScriptEnabled(true)
        settings?.setJavaScriptCanOpenWindowsAutomatically(true)
        settings?.setSupportZoom(false)
        settings?.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        // A colour with zero alpha makes the WebView transparent, so the fragment's own background
        // shows through.
        mRootView?.findViewById<WebView>(R.id.mWebView_introduce)?.setBackgroundColor(Color.parseColor("#00000000"))
        settings?.setBuiltInZoomControls(false)
        settings?.setSupportMultipleWindows(true)
        settings?.setLoadWithOverviewMode(true)
        settings?.setAppCacheEnabled(true)
        settings?.setDomStorageEnabled(true)
        settings?.setGeolocationEnabled(true)
       
        // Mixed content mode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings?.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }

        mRootView?.findViewById<WebView>(R.id.mWebView_introduce)?.setWebViewClient(object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                handler.cancel()
            }
        })

        // Exposes this fragment to page scripts under the name "App".
        mRootView?.findViewById<WebView>(R.id.mWebView_introduce)?.addJavascriptInterface(this, "App")

        mRootView?.findViewById<WebView>(R.id.mWebView_introduce)?.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Size 0 with mode UNSPECIFIED lets the view measure to
                // its content's natural size.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                // Turns automatic image loading on if the settings have it off, so images in the
                // loaded HTML are fetched.
                if (!view.settings.loadsImagesAutomatically) {
                    view.settings.loadsImagesAutomatically = true
                }

                ScreenUtils.getScreenWidth(activity).toString()
                // Defines ResizeImages, which caps each image at document.body.clientWidth. For
                // example, a 1200px image in a 360px body is set to 360px wide, while a 200px
                // image is left alone.
                view.loadUrl("javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;for(i=0;i <document.images.length;i++){myimg = document.images[i];if(myimg.width > maxwidth){oldwidth = myimg.width;myimg.width = maxwidth;}}}")
                view.loadUrl("javascript:ResizeImages();")
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Resets the height to WRAP_CONTENT when each load starts, so the view's height
                // follows the new content.
                val layoutParams = mRootView?.findViewById<WebView>(R.id.mWebView_introduce)?.getLayoutParams()
                layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mRootView?.findViewById<WebView>(R.id.mWebView_introduce)?.setLayoutParams(layoutParams)
            }
        })
        
        // The content request runs only when both the article and the helper are non-null, and it
        // looks the content up by the article's id.
        mNewsArticle?.let { it1 ->
            getHelper()?.getLiveArticleContent(it1.getArticle_id(), object : ArticleContentHelper.GetNewsArticleContent {
                override fun onSuccess(pStatusCode: Int, pArticleContent: ArticleContent) {
                    var contents: String?
                   
                    contents = ScreenUtils.getReplaceContent(pArticleContent.getArticle_content())
                    if (SettingDBHelper.getIsNightTheme()) {
                        mRootView?.findViewById<WebView>(R.id.mWebView_introduce)?.loadDataWithBaseURL(null, contents, "text/html", "utf-8", null)
                    } else {
                        mRootView?.findViewById<WebView>(R.id.mWebView_introduce)?.loadDataWithBaseURL(null, contents, "text/html", "utf-8", null)
                    }
                }

                override fun onFailure(pStatusCode: Int, pErrorDes: String) {
                   
                }
            })
        }
    }

    /**
     * The arguments must be read before setupWebView, because setupWebView uses mNewsArticle's id
     * for the request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            mNewsArticle = it.getParcelable("newsarticle")
        }
        articleContentHelper = ArticleContentHelper(activity)
        setupWebView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_zhibo_introduce, container, false)
         return mRootView
    }
   
}
