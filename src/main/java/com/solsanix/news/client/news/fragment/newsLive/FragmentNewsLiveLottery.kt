/*
 * Shows the live broadcast's lottery page in a web view with JavaScript on, loading the fixed
 * HttpUrls.CHOUJIANG_PAGE address. newInstance puts the NewsArticle into the arguments under the
 * key "newsarticle", and onCreate reads it back from there into mNewsArticle.
 */
package com.solsanix.news.client.news.fragment.newsLive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.databinding.FragmentZhiboChoujiangBinding
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewsArticle

/**
 * 直播的“抽奖”页：抽奖网页
 */
class FragmentNewsLiveLottery : FragmentBase0<FragmentZhiboChoujiangBinding>() {
    /**
     * Null when no arguments were set or the article passed in was null.
     */
    var mNewsArticle: NewsArticle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取传过来的参数
        mNewsArticle = arguments?.getParcelable("newsarticle")
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentZhiboChoujiangBinding {
        return FragmentZhiboChoujiangBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        // JavaScript is switched on before loadUrl so the page's scripts run on its first load.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(HttpUrls.CHOUJIANG_PAGE)
    }

    companion object {
        @JvmStatic
        fun newInstance(pNewsArticle: NewsArticle?): FragmentNewsLiveLottery {
            val fragment = FragmentNewsLiveLottery()
            val bundle = Bundle()
            // This key must match the one onCreate reads.
            bundle.putParcelable("newsarticle", pNewsArticle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
