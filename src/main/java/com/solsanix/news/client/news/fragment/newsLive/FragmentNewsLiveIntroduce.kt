/*
 * Shows a live news article's introduction as HTML in a WebView. newInstance stores the article in
 * the arguments bundle, and onActivityCreated reads it back. onActivityCreated then creates the
 * content helper, configures the WebView and requests the article body, so the view from
 * onCreateView must already exist by then. The fetched HTML goes through
 * ScreenUtils.getReplaceContent and is loaded without a base URL. After each page finishes,
 * injected script narrows any image wider than the page body to the body's width.
 */
package com.solsanix.news.client.news.fragment.newsLive

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.R
import com.solsanix.news.client.http.ArticleContentHelper
import com.solsanix.news.client.model.bean.ArticleContentData
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.util.ScreenUtils
import kotlinx.android.synthetic.main.fragment_zhibo_introduce.*

class FragmentNewsLiveIntroduce : FragmentBase() {

    // Starts as an empty article; onActivityCreated replaces it with the parcelable from the
    // arguments, which is null if none was stored under the key.
    var mNewsArticle: NewsArticle? = NewsArticle()
    // Stays null until onActivityCreated creates it, and the content fetch is skipped while it is
    // null.
    var helper: ArticleContentHelper? = null

    companion object {
        fun newInstance(pNewsArticle: NewsArticle?): FragmentNewsLiveIntroduce {
            val fragmentnewsliveintroduce = FragmentNewsLiveIntroduce()
            val bundle = Bundle()
            // This key must match the one read back in onActivityCreated.
            bundle.putParcelable("newsarticle", pNewsArticle)
            fragmentnewsliveintroduce.arguments = bundle
            return fragmentnewsliveintroduce
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun initArticleContentData() {
        val mywebview = mWebView_introduce.settings

        mywebview.javaScriptEnabled = true
        mywebview.javaScriptCanOpenWindowsAutomatically = true
        //缩放设置
        mywebview.setSupportZoom(false) // 不支持缩放
        mywebview.builtInZoomControls = false // 不显示内置缩放控件
        mywebview.setSupportMultipleWindows(true) // 多窗口
        //其它细节操作
        mywebview.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mywebview.loadWithOverviewMode = true
        mywebview.setAppCacheEnabled(true) //应用可以有缓存
        mywebview.domStorageEnabled = true //设置可以使用localStorage
        mywebview.setGeolocationEnabled(true)
        mywebview.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE


        mWebView_introduce?.setBackgroundColor(Color.parseColor("#00000000"))
        mWebView_introduce?.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                    view: WebView?, handler: SslErrorHandler,
                    error: SslError?
            ) {
                handler.cancel()
            }
        }
        //把本对象暴露给页面里的js
        mWebView_introduce?.addJavascriptInterface(this, "App")

        mWebView_introduce?.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                // Unspecified measure specs let the WebView report its full content size, not just
                // the visible area.
                var width = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED)
                var height = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED)
                view.measure(width, height)
                // Image loading is switched on if it was off, so the images exist when the resize
                // script runs.
                if (!view.settings.loadsImagesAutomatically) {
                    view.settings.loadsImagesAutomatically = true
                }
                val screenWidth = ScreenUtils.getScreenWidth(activity).toString()

                // Defines ResizeImages in the page: each image wider than
                // document.body.clientWidth is set to that width, so a 1200px image in a 360px
                // body becomes 360px. The next line calls it.
                view.loadUrl("javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;" + "for(i=0;i <document.images.length;i++){myimg = document.images[i];" + "if(myimg.width > maxwidth){oldwidth = myimg.width;myimg.width = maxwidth;}}}")
                view.loadUrl("javascript:ResizeImages();")

                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Height is reset to WRAP_CONTENT at each page start, so the view sizes itself to
                // the new content instead of keeping an earlier height.
                mWebView_introduce?.let {
                    val params = it.layoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.layoutParams = params
                }
            }
        }
        mWebView_introduce.loadUrl("javascript:document.body.style.fontSize='25px';")

        if (mNewsArticle != null && helper != null) {
            // article_id is read with !! only after the null check above. Failures are ignored,
            // which leaves the WebView without content.
            helper?.getLiveArticleContent(mNewsArticle!!.article_id, object : ArticleContentHelper.GetNewsArticleContent {
                override fun onSuccess(pStatusCode: Int, pArticleContentData: ArticleContentData) {
                    // With a null base URL, relative links in the content have no base to resolve
                    // against.
                    var content = ScreenUtils.getReplaceContent(pArticleContentData.article_content)
                    if (SettingDBHelper.getIsNightTheme()) {
                        mWebView_introduce?.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)

                    } else {
                        mWebView_introduce?.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                    }

                }

                override fun onFailure(pStatusCode: Int, pErrorDes: String) {

                }

            })
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            mNewsArticle = bundle.getParcelable("newsarticle")
        }

        // The helper must be set before initArticleContentData runs, because that method fetches
        // only when helper is non-null.
        helper = ArticleContentHelper(activity)

        initArticleContentData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This layout supplies mWebView_introduce, which initArticleContentData uses later from
        // onActivityCreated.
        mRootView = inflater.inflate(R.layout.fragment_zhibo_introduce, container, false)


        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
