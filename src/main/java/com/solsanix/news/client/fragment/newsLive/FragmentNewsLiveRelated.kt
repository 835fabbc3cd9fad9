/*
 * Shows the list of articles related to one article, handed in through arguments built by
 * newInstance. onCreateView reads the article and a state value, then initView calls loadData(0),
 * which asks NewsArticleHelper for related items. On a 200 result, the first load builds the
 * adapter, the RecyclerView and the click listener, and any later load only swaps the adapter's
 * data. The empty-view layout is shown on a failure with code 2 and hidden after each successful
 * load. A tap opens ActivityArticleContent with a fresh NewsArticle that carries the chosen
 * article's id.
 */
package com.solsanix.news.client.fragment.newsLive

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
import com.solsanix.news.client.adapter.news.AdapterCommonListNews
import com.solsanix.news.client.article.ActivityArticleContent
import com.solsanix.news.client.fragment.FragmentBase
import com.solsanix.news.client.http.NewsArticleHelper
import com.solsanix.news.client.main.ActivityMain
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.view.recycleview.RecycleViewDivider

class FragmentNewsLiveRelated : FragmentBase() {
    var mAdapterRelatedNews: AdapterCommonListNews? = null
    var mNewsArticle: NewsArticle? = null
    var mRelatedList: List<NewsArticle>? = null
    var linearLayoutManager : LinearLayoutManager? = null
    var mState = 0
    /**
     * pDirection picks the branch: 0 builds the list from scratch, and any other value reuses the
     * existing adapter. It needs mNewsArticle to be non-null, otherwise the !! throws.
     */
    private fun loadData(pDirection: Int) {
        val mNewsHelper = NewsArticleHelper(activity)
        mNewsHelper.getArticleRelated(mState, mNewsArticle!!.article_id, 0, true, object : NewsArticleHelper.GetNewsRelatedList {
            override fun onFailure(pStatusCode : Int) {
                // Only status 2 shows the empty view, and it only does so while the fragment still
                // has a view. Other failure codes leave the screen unchanged.
                if(pStatusCode==2 && view != null){
                    val lLayout_empty=requireView().findViewById<RelativeLayout>(R.id.aritcle_emptyView_layout)

                   lLayout_empty?.visibility=View.VISIBLE
                }
            }

            override fun onSuccess(pStatusCode: Int, pNewsArticleList: List<NewsArticle>) {
                // The callback can arrive after the view is destroyed or the fragment is detached.
                // requireView and activity!! below would then throw, so the result is dropped.
                if (view == null || activity == null) return
                if (pStatusCode == 200) {
                    mRelatedList = pNewsArticleList
                    if (pDirection == 0) {
                        // first load: create the adapter and set up the list
                        mAdapterRelatedNews = AdapterCommonListNews(mRelatedList as MutableList<NewsArticle>)
                        val live_related_rv =
                            requireView().findViewById<RecyclerView>(R.id.rv_live_related)
                        live_related_rv?.let {
                            it.layoutManager = LinearLayoutManager(context)
                            // The divider is added only on the first-load path. This keeps
                            // repeated loads from stacking decorations.
                            it.addItemDecoration(
                                RecycleViewDivider(
                                    activity,
                                    LinearLayoutManager.VERTICAL,
                                    10,
                                    ContextCompat.getColor(
                                        activity!!,
                                        R.color.white_night
                                    )
                                )
                            )
                            it.adapter = mAdapterRelatedNews
                        }
                        // The listener is attached after the adapter exists, because
                        // addOnItemOnClick does nothing while mAdapterRelatedNews is null.
                        addOnItemOnClick()
                    } else {
                        if(mAdapterRelatedNews!=null)
                        // mRelatedList is reassigned before this call, so click lookups and
                        // adapter rows stay in step.
                        mAdapterRelatedNews!!.setNewData(mRelatedList as MutableList<NewsArticle>)
                    }
                    // Every 200 result hides the empty view, even when the returned list is empty.
                    val lLayout_empty=requireView().findViewById<RelativeLayout>(R.id.aritcle_emptyView_layout)
                   lLayout_empty?.visibility=View.INVISIBLE
                }
            }

        })
    }

    fun addOnItemOnClick() {
        if(mAdapterRelatedNews!=null)
        mAdapterRelatedNews!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view : View?, position: Int ->
            val articleId =  mRelatedList!![position].article_id
            val mIntent = Intent(activity, ActivityArticleContent::class.java)
            // Only the id is copied from the tapped item. tid and cid are set to fixed values, and
            // the other fields keep NewsArticle's defaults.
            val articlebean = NewsArticle()
            articlebean.tid = 6
            articlebean.cid = 0
            articlebean.article_id = articleId
            mIntent.putExtra(ActivityMain.KEY_NEWSARTICLE, articlebean)
            startActivity(mIntent)
        }
    }

    fun initView() {
         linearLayoutManager = LinearLayoutManager(activity)
        loadData(0)

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_zhibo_related, container, false)
        val bundle=arguments
        if(bundle!=null) {
            // These keys must match the ones written in newInstance.
            mNewsArticle = arguments!!.getParcelable("newsarticle")
            mState = arguments!!.getInt("state")
        }
        // Without an article no request is made and the list stays empty, since loadData
        // dereferences mNewsArticle with !!.
        if(mNewsArticle!=null)
        initView()

        return mRootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * state and pNewsArticle are stored in the argument Bundle so that onCreateView can read
         * them back under the same keys.
         */
        fun newInstance(
            state: Int,
            pNewsArticle: NewsArticle?
        ): FragmentNewsLiveRelated {
            val mFragmentNewsArticleRelated = FragmentNewsLiveRelated()
            val bundle = Bundle()
            bundle.putInt("state", state)
            Log.e("statestatestate", "state=$state")
            bundle.putParcelable("newsarticle", pNewsArticle)
            mFragmentNewsArticleRelated.arguments = bundle
            return mFragmentNewsArticleRelated
        }
    }
}
