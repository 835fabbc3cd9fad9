/*
 * Lists news related to a live article in a RecyclerView and opens the full article when an item
 * is tapped. newInstance stores a state value and the article in the arguments. onCreateView reads
 * them back and, if an article is present, calls initView, which calls loadData(0). loadData asks
 * NewsArticleHelper for the related list. A status-200 success while still attached either builds
 * the adapter and list (page 0) or replaces the adapter data, and a failure with status 2 shows
 * the empty view. The click handler looks up tapped items by position in mRelatedList, so that
 * list must match the adapter's data.
 */
package com.solsanix.news.client.ui.fragment.newsLive

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.solsanix.news.client.R
import com.solsanix.news.client.logic.NewsArticleHelper
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.ui.ActivityArticleContent
import com.solsanix.news.client.ui.ActivityMain
import com.solsanix.news.client.ui.adapter.AdapterCommonListNews
import com.solsanix.news.client.ui.fragment.FragmentBase
import com.solsanix.news.client.view.recycleview.RecycleViewDivider

class FragmentNewsLiveRelated : FragmentBase() {

    var mNewsArticle: NewsArticle? = null
    var linearLayoutManager: LinearLayoutManager? = null

    var mAdapterRelatedNews: AdapterCommonListNews? = null
    /**
     * The list most recently received from the helper, handed to the adapter and indexed by
     * position in startArticleContent.
     */
    var mRelatedList: List<NewsArticle>? = null
    /**
     * Passed unchanged to getArticleRelated, and stays 0 when the arguments carry no "state".
     */
    var mState: Int = 0

    companion object {
        /**
         * 跳转到文章详情界面
         *
         * @param adapter
         * @param view
         * @param position
         */
        private fun startArticleContent(fragmentNewsLiveRelated: FragmentNewsLiveRelated, adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val article_id = fragmentNewsLiveRelated.mRelatedList!![position].getArticle_id()
            val intent = Intent(fragmentNewsLiveRelated.activity, ActivityArticleContent::class.java)
            val articleData = NewsArticle().apply {
                setTid(6)
                setCid(0)
                setArticle_id(article_id)
            }
            intent.putExtra(ActivityMain.KEY_NEWSARTICLE, articleData)
            fragmentNewsLiveRelated.startActivity(intent)
        }

        /**
         * Writes "state" and "newsarticle", the keys that onCreateView reads back.
         */
        fun newInstance(state: Int, pNewsArticle: NewsArticle?): FragmentNewsLiveRelated {
            val relatedFragment = FragmentNewsLiveRelated()
            val bundle = Bundle().apply {
                putInt("state", state)
                Log.e("statestatestate", "state=$state")
                putParcelable("newsarticle", pNewsArticle)
            }
            relatedFragment.arguments = bundle
            return relatedFragment
        }
    }

    /**
     * The page argument only chooses between first-time setup and replacing the data. The request
     * itself is sent with fixed 0 and true, so page does not change what is fetched.
     */
    private fun loadData(page: Int) {
        val helper = NewsArticleHelper(activity)
        helper.getArticleRelated(mState, mNewsArticle!!.getArticle_id(), 0, true,object:NewsArticleHelper.GetNewsRelatedList{
            override fun onSuccess(pStatusCode: Int, pNewsArticleList: List<NewsArticle>) {
                // A response that arrives after the fragment has detached is ignored, which also
                // protects the activity!! call below.
                if (pStatusCode == 200 && activity != null) {
                    // The adapter constructor and setNewData take a MutableList, so the result is
                    // stored in that form.
                    mRelatedList = pNewsArticleList as MutableList<NewsArticle>
                     // Page 0 creates the adapter and attaches a layout manager, a divider
                     // coloured R.color.white_night and the adapter. initView only ever requests
                     // page 0.
                     if (page == 0) {
                            mAdapterRelatedNews = AdapterCommonListNews(mRelatedList as MutableList<NewsArticle>)
                            mRootView?.findViewById<RecyclerView>(R.id.rv_live_related)?.run {
                                layoutManager = LinearLayoutManager(this@FragmentNewsLiveRelated.context)
                                addItemDecoration(
                                    RecycleViewDivider(
                                        activity,
                                        1,
                                        10,
                                        ContextCompat.getColor(activity!!, R.color.white_night)
                                    )
                                )
                                adapter = mAdapterRelatedNews
                            }
                            // The listener is registered only after mAdapterRelatedNews exists;
                            // before that the safe call would do nothing.
                            addOnItemOnClick()
                        } else {
                            mAdapterRelatedNews?.setNewData(mRelatedList as MutableList<NewsArticle>)
                        }
                    // Any successful load hides the empty-state layout.
                    mRootView?.findViewById<RelativeLayout>(R.id.aritcle_emptyView_layout)?.visibility = View.INVISIBLE
                }
            }

            override fun onFailure(pStatusCode: Int) {
                // Only status 2 shows the empty view, and any other failure code leaves the screen
                // as it was.
                if (pStatusCode == 2) {
                     mRootView?.findViewById<RelativeLayout>(R.id.aritcle_emptyView_layout)?.visibility = View.VISIBLE
                }
            }

        })

    }

    fun addOnItemOnClick() {
         mAdapterRelatedNews?.setOnItemClickListener { adapter, view, position ->
            startArticleContent(this@FragmentNewsLiveRelated, adapter, view, position)
        }
    }

    fun initView() {
        linearLayoutManager = LinearLayoutManager(activity)
        loadData(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_zhibo_related, container, false)
        // The arguments are read here instead of in a later callback, so loading starts as soon as
        // the view is created. Without an article, nothing is requested.
        if (arguments != null) {
             mNewsArticle = arguments!!.getParcelable("newsarticle")
            mState = arguments!!.getInt("state")
        }
        if (mNewsArticle != null) {
            initView()
        }
        return mRootView
    }
}
