/*
 * Shows the articles related to one news article in a RecyclerView, fetched page by page through
 * NewsArticleHelper. newInstance packs a state value and the article into arguments, onCreate
 * unpacks them, and initView starts the first fetch only if an article arrived. loadData's
 * callback uses the status code and the load type to build the adapter, replace its rows or append
 * a page, while mPage tracks the next page to request. Tapping a row opens ActivityArticleContent
 * for that row's article id.
 */
package com.solsanix.news.client.news.fragment.newsLive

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

class FragmentNewsLiveRelated : FragmentBase0<FragmentZhiboRelatedBinding>() {
    var linearLayoutManager: LinearLayoutManager? = null
    var mNewsArticle: NewsArticle? = null
    /**
     * Passed unchanged as the first argument of getArticleRelated; it stays 0 when no arguments
     * were supplied.
     */
    var mState = 0
    /**
     * Next page to request; it starts at 1 and becomes 2 after the first page succeeds.
     */
    var mPage = 1
    /**
     * Holds the list from the latest successful response, which the click handler indexes by
     * position.
     */
    var mRelatedList: List<NewsArticle>? = null
    var mAdapterRelatedNews: AdapterCommonListNews? = null

    //是否加载加载更多
    var isLoading = true
    override fun initView() {
        super.initView()
        // Without an article there is no id to query, so loadData, which dereferences mNewsArticle
        // with !!, is never reached.
        if (mNewsArticle != null) {
            linearLayoutManager = LinearLayoutManager(requireActivity())
            loadData(type = LOAD_LATEST)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取传过来的参数
        val args = arguments
        if (args != null) {
            // The keys must match those written in newInstance; a missing key leaves mNewsArticle
            // null.
            mNewsArticle = args.getParcelable("newsarticle")
            mState = args.getInt("state")
        }
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentZhiboRelatedBinding {
        return FragmentZhiboRelatedBinding.inflate(inflater, container, false)
    }

    /**
     * 获取文章数据
     *
     * @param type
     */
    private fun loadData(type: Int) {
        // Requests page mPage of the items related to this article; the result arrives in one of
        // the two callbacks below.
        NewsArticleHelper(requireActivity()).getArticleRelated(
            mState,
            mNewsArticle!!.article_id,
            mPage, true, object : NewsArticleHelper.GetNewsRelatedList {
                // On failure the load-more footer is closed and marked finished, so it offers no
                // further page.
                override fun onFailure(pStatusCode: Int) {
                    mAdapterRelatedNews?.loadMoreModule?.loadMoreEnd()
                    mAdapterRelatedNews?.loadMoreModule?.loadMoreComplete()
                }

                override fun onSuccess(pStatusCode: Int, pNewsArticleList: List<NewsArticle>) {
                    // Status 0 means no results: a first or refreshed load shows the empty view,
                    // while a load-more request ends the footer instead.
                    if (pStatusCode == 0) {
                        mAdapterRelatedNews?.loadMoreModule?.loadMoreComplete()
                        when (type) {
                            LOAD_LATEST, LOAD_OLD -> binding.aritcleEmptyViewLayout.visibility = View.VISIBLE
                            else -> {
                                val handler = Handler()
                                // Posted to the current thread's message queue, so the footer is
                                // ended after this callback returns rather than inside it.
                                handler.post {
                                    mAdapterRelatedNews?.loadMoreModule?.loadMoreEnd()
                                    mAdapterRelatedNews?.loadMoreModule?.loadMoreComplete()
                                }
                                binding.aritcleEmptyViewLayout.visibility = View.INVISIBLE
                            }
                        }
                    } else if (pStatusCode == 200 && activity != null) {
                        mRelatedList = pNewsArticleList as MutableList<NewsArticle>
                        when (type) {
                            LOAD_LATEST -> {
                                // The first page creates the adapter and sets the list layout,
                                // divider and click listener.
                                mAdapterRelatedNews = AdapterCommonListNews(mRelatedList as MutableList<NewsArticle>)
                                // Page 1 is now shown, so the next request asks for page 2.
                                mPage = 2
                                binding.rvLiveRelated.layoutManager =
                                    LinearLayoutManager(requireContext())
                                binding.rvLiveRelated.addItemDecoration(
                                    RecycleViewDivider(
                                        requireActivity(),
                                        LinearLayoutManager.VERTICAL, 10,
                                        ContextCompat.getColor(requireActivity(), R.color.white_night)
                                    )
                                )
                                binding.rvLiveRelated.setAdapter(mAdapterRelatedNews)
                                addOnItemOnClick()
                            }
                            // A refresh replaces the adapter's rows and resets paging to page 2.
                            LOAD_OLD -> {
                                mPage = 2
                                mAdapterRelatedNews?.setNewData(mRelatedList as MutableList<NewsArticle>)
                            }
                            LOAD_MORE -> {
                                binding.aritcleEmptyViewLayout.visibility = View.INVISIBLE
                                // For example, with mPage at 2, page 2 is appended and mPage
                                // becomes 3 for the next request.
                                mPage++
                                mAdapterRelatedNews?.addData(mRelatedList as MutableList<NewsArticle>)
                                isLoading = true
                                mAdapterRelatedNews?.loadMoreModule?.loadMoreComplete()
                                mAdapterRelatedNews?.loadMoreModule?.loadMoreEnd()
                            }
                        }
                        // Every 200 response hides the empty view, whatever the load type.
                        binding.aritcleEmptyViewLayout.visibility = View.INVISIBLE
                    }
                }
            })
    }

    fun addOnItemOnClick() {
        mAdapterRelatedNews?.setOnItemClickListener { adapter, view, position ->
            val articleId = mRelatedList!![position].article_id
            val intent = Intent(requireActivity(), ActivityArticleContent::class.java)
            // The detail screen receives a new NewsArticle that carries only tid, cid and
            // article_id, not the tapped row's object.
            val newsArticle = NewsArticle()
            newsArticle.tid = 6
            newsArticle.cid = 0
            newsArticle.article_id = articleId
            intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
            startActivity(intent)
        }
    }

    companion object {
        private const val LOAD_LATEST = 0
        private const val LOAD_OLD = 1
        private const val LOAD_MORE = 2
        /**
         * Bundles the arguments that onCreate reads back. If pNewsArticle is null, initView loads
         * nothing.
         */
        fun newInstance(state: Int, pNewsArticle: NewsArticle?): FragmentNewsLiveRelated {
            val fragment = FragmentNewsLiveRelated()
            val bundle = Bundle()
            bundle.putInt("state", state)
            bundle.putParcelable("newsarticle", pNewsArticle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
