/*
 * Shows a paged list of articles related to one article. newInstance stores the state and the
 * article in the arguments, and onCreate reads them back. initView starts the first load. loadData
 * asks NewsArticleHelper for the page held in mPage. On the first successful load it builds the
 * adapter, layout manager and divider, then addOnItemOnClick wires up paging and item clicks. The
 * isLoading flag allows only one delayed page request at a time.
 */
package com.solsanix.news.client.news.product

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.FragmentZhiboRelatedBinding
import com.solsanix.news.client.http.NewsArticleHelper
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.news.ActivityArticleContent
import com.solsanix.news.client.news.adapter.AdapterCommonListNews
import com.solsanix.news.client.view.refesh.RecycleViewDivider

class FragmentProductRelated : FragmentBase0<FragmentZhiboRelatedBinding>() {
    var mRelatedList: List<NewsArticle>? = null
    var mAdapterRelatedNews: AdapterCommonListNews? = null
    var mNewsArticle: NewsArticle? = null
    /**
     * Next page to request: 1 before the first load, 2 after a first load or reload, then one
     * higher after each appended page.
     */
    var mPage:Int = 1
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Read from the "state" argument and passed as the first value to getArticleRelated.
     */
    var mState:Int = 0
    companion object {
        /**
         * These keys must match the ones onCreate reads back.
         */
        fun newInstance(state:Int, pNewsArticle: NewsArticle?): FragmentProductRelated {
            val zhiboRelatedFragment = FragmentProductRelated()
            val bundle = Bundle()
            bundle.putInt("state",state)
            bundle.putParcelable("newsarticle", pNewsArticle)
            zhiboRelatedFragment.arguments = bundle
            return zhiboRelatedFragment
        }
    }

    /**
     * True means a load-more request may start. It is cleared while one is pending and set again
     * once that page is appended.
     */
    var isLoading: Boolean = true
    fun addOnItemOnClick() {

        mAdapterRelatedNews?.loadMoreModule?.setOnLoadMoreListener {
            if (isLoading) {
                isLoading = false
                // The 300 ms delayed load runs only if the fragment is still attached. Otherwise
                // the flag is restored so a later load-more can run.
                Handler().postDelayed({ if (isAdded) loadData(2) else isLoading = true },300)
            }
        }
        mAdapterRelatedNews?.setOnItemClickListener { _, _, position ->
            val name = mAdapterRelatedNews!!.data[position].article_id
            val intent = Intent(requireActivity(), ActivityArticleContent::class.java)
            val article = NewsArticle()
            article.tid = 6
            article.cid = 0
            article.article_id = name
            intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
            startActivity(intent)
        }
    }

    protected override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentZhiboRelatedBinding{
        return FragmentZhiboRelatedBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        // Without an article there is no id to query, so no list is built.
        if (mNewsArticle == null) {
            return
        }
        linearLayoutManager = LinearLayoutManager(requireActivity())
        loadData(0)
        mAdapterRelatedNews?.loadMoreModule?.setOnLoadMoreListener {
            if (isLoading) {
                isLoading = false
                Handler().postDelayed({ loadData(2) },300)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mNewsArticle = it.getParcelable("newsarticle")
            mState = it.getInt("state")
        }
    }

    // type: 0 = first load, 1 = reload, 2 = load next page
    private fun loadData(type:Int) {
        val newsArticleHelper = NewsArticleHelper(requireActivity())

        newsArticleHelper.getArticleRelated(mState ,mNewsArticle!!.article_id,mPage, true,object :
            NewsArticleHelper.GetNewsRelatedList {
            override fun onFailure(pStatusCode: Int) {
                // Status 2 shows the empty-view layout. Every failure ends load-more, so the
                // footer stops asking for pages.
                if (pStatusCode == 2) {
                    binding.aritcleEmptyViewLayout.visibility = View.VISIBLE
                }
                mAdapterRelatedNews?.loadMoreModule?.loadMoreEnd()
                mAdapterRelatedNews?.loadMoreModule?.loadMoreComplete()
            }

            override fun onSuccess(
                pStatusCode: Int,
                pNewsArticleList: List<NewsArticle>
            ) {
                // Only status 200 changes the list and the page count.
                if (pStatusCode == 200) {
                    mRelatedList = pNewsArticleList as MutableList<NewsArticle>
                    when (type) {
                        0 -> {
                            mAdapterRelatedNews = AdapterCommonListNews(mRelatedList as MutableList<NewsArticle>)
                            // Example: the first load fetched page 1, so the next request is page
                            // 2, and after that page is appended mPage becomes 3.
                            mPage = 2
                            binding.rvLiveRelated.layoutManager = LinearLayoutManager(requireContext())
                            // The divider is added only here, because adding it on every reload
                            // would stack decorations.
                            binding.rvLiveRelated.addItemDecoration(RecycleViewDivider(
                                requireActivity(), LinearLayoutManager.VERTICAL, 10,
                                ContextCompat.getColor(requireActivity(), R.color.white_night)))
                            binding.rvLiveRelated.adapter = mAdapterRelatedNews
                            // Listeners are attached here because the adapter is null until the
                            // first successful load.
                            addOnItemOnClick()
                        }
                        1 -> {
                            mPage = 2
                            mAdapterRelatedNews?.setNewData(mRelatedList as MutableList<NewsArticle>)
                        }
                        2 -> {
                            mPage++
                            mAdapterRelatedNews?.addData(mRelatedList as MutableList<NewsArticle>)
                            // Load-more is allowed again only after the page has been appended.
                            isLoading = true
                            mAdapterRelatedNews?.loadMoreModule?.loadMoreComplete()
                        }
                    }
                    // Hidden on any status 200 result, even when the returned list is empty.
                    binding.aritcleEmptyViewLayout.visibility = View.INVISIBLE
                }
            }
        })
    }
}
