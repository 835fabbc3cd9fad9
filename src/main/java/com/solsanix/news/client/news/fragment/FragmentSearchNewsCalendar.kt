/*
 * Shows the news for one chosen day as a paged list that grows as the user scrolls. onCreate reads
 * the day, type and key from the arguments, and initView builds the list, wires load-more and
 * starts the first getData call. Each getData call sends the day and a cursor (mid, the pub_time
 * of the last loaded article) through SearchNewsHelper, and the callback fills, replaces or
 * extends mNewsArticleList. The isLoading flag keeps scroll-triggered page requests from
 * overlapping, and onItemClick opens an article, live or video screen for a tapped row.
 */
package com.solsanix.news.client.news.fragment

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.databinding.FragmentSearchNewsBinding
import com.solsanix.news.client.http.SearchNewsHelper
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.news.ActivityArticleContent
import com.solsanix.news.client.news.ActivityArticleContentLive
import com.solsanix.news.client.news.adapter.AdapterCommonListNews
import com.solsanix.news.client.news.video.ActivityTikTokM
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.regex.HtmlImgParser
import com.pelsaria.commonutils.date.DateUtil
import com.lzy.okgo.OkGo

import java.util.ArrayList

class FragmentSearchNewsCalendar : FragmentBase0<FragmentSearchNewsBinding>() {
    private var mAdapterSearchNews: AdapterCommonListNews? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    var mTime: String? = null
    var mType = 0
    var mDateStyle = 0
    var mKey: String? = null
    var mSearchNewsHelper: SearchNewsHelper? = null
    /**
     * The adapter is built on this list in initRefresh; a first load or refresh swaps in the list
     * from the response, and load-more appends to whichever list is current.
     */
    private var mNewsArticleList: MutableList<NewsArticle> = ArrayList()
    /**
     * An empty value asks for the first page; after each successful page it holds that page's last
     * pub_time as text, so if the last article has pub_time 1234, the next request sends "1234".
     */
    private var mid = "" //列表最后一条新闻的发布时间

    /**
     * Shows either the empty view or the list, never both: true shows the empty view and hides the
     * list.
     */
    private fun isHideMyPostArticle(pIsHiden: Boolean) {
        if (pIsHiden) {
            binding.llEmptyView.visibility = View.VISIBLE
            binding.myPostAritcleRecycleview.visibility = View.GONE
        } else {
            binding.llEmptyView.visibility = View.GONE
            binding.myPostAritcleRecycleview.visibility = View.VISIBLE
        }
    }

    var isFirstLoad = false
    /**
     * A page request is allowed only while this is true: the load-more listener sets it to false,
     * and it becomes true again when a load-more succeeds with status 200 or fails.
     */
    var isLoading = true //加载更多进行中时为false，防止重复触发

    //loadType 0:第一次载入（刷新处理跟第一次载入一样） 1:刷新 2:加载更多
    fun getData(loadType: Int) {
        // A refresh drops the cursor so the server starts again from the newest article of the
        // day.
        if (loadType == 1) //刷新
        {
            mid = ""
        }
        if (loadType == 1) //刷新
        {
            // A refresh takes the day from the "day_key" preference, not from the arguments, so a
            // day picked elsewhere and saved there is used.
            mTime = SPUtils.get(NewsApplication.sAppContext, "day_key", "") as String
        }
        // An empty day falls back to today, so the request always carries a day.
        if (mTime == "") {
            mTime = DateUtil.getCurrentTimeDay2()
        }
        // The style tells the server whether the day is today: if mTime equals today's
        // getCurrentTimeDay2 value the style is 0, and for any other day it is 1.
        mDateStyle = if (mTime == DateUtil.getCurrentTimeDay2()) {
            0
        } else {
            1
        }
        // The helper is created in onCreate and again in initRefresh; while it is null, no request
        // is sent.
        if (mSearchNewsHelper != null) {
            mSearchNewsHelper!!.getSearchCalederNews(
                mid,
                mTime,
                mType,
                mDateStyle, requireActivity(), object : SearchNewsHelper.GetSearchNews {
                    // On a failed load-more, isLoading is reset and the adapter shows its retry
                    // footer, so the user can scroll again to repeat the request.
                    override fun onFailure(pStatusCode: Int) {
                        if (loadType == 2) {
                            isLoading = true
                            mAdapterSearchNews?.loadMoreModule?.loadMoreFail()
                        }
                        // Status 100 means there are no more articles; any other failure is
                        // reported as a network error.
                        if (pStatusCode == 100) showToast("没有更多了！") else {
                            showToast(requireActivity().resources?.getString(R.string.net_err_desc))
                        }
                    }

                    override fun onSuccess(
                        pStatusCode: Int,
                        pResponseCode: Int,
                        pResponseMsg: String,
                        pNewsArticleList: List<NewsArticle>
                    ) {
                        // 200 carries articles; 0 and 2 mean nothing came back; any other status
                        // only shows the server's message.
                        when (pStatusCode) {
                            // With no results on a first load or refresh, the empty view replaces
                            // the list; during load-more the footer is closed as finished instead.
                            0 -> if (loadType == 0 || loadType == 1) {
                                binding.llEmptyView.visibility = View.VISIBLE
                                binding.myPostAritcleRecycleview.visibility = View.GONE
                            } else {
                                binding.llEmptyView.visibility = View.GONE
                                mAdapterSearchNews?.loadMoreModule?.loadMoreComplete()
                                mAdapterSearchNews?.loadMoreModule?.loadMoreEnd()
                            }
                            // Status 2 ends paging: the footer shows that no more pages exist.
                            2 -> {
                                mAdapterSearchNews?.loadMoreModule?.loadMoreComplete()
                                mAdapterSearchNews?.loadMoreModule?.loadMoreEnd()
                            }
                            200 -> {
                                binding.llEmptyView.visibility = View.GONE
                                binding.myPostAritcleRecycleview.visibility = View.VISIBLE
                                when (loadType) {
                                    0 -> {
                                        // The cast requires the helper to return a list that
                                        // really is mutable, since a later load-more appends to
                                        // it; the cursor is then read from its last item, so an
                                        // empty 200 response would fail here.
                                        mNewsArticleList = pNewsArticleList as MutableList<NewsArticle>
                                        mid =
                                            mNewsArticleList[mNewsArticleList.size - 1].pub_time.toString()
                                        mAdapterSearchNews?.setNewInstance(mNewsArticleList)
                                        // Click listeners are attached only on the first load; a
                                        // refresh reuses them on the same adapter.
                                        onItemClick(mAdapterSearchNews!!)
                                    }
                                    1 -> {
                                        // A refresh replaces the whole list and restarts the
                                        // cursor from the new last article.
                                        mNewsArticleList = pNewsArticleList as MutableList<NewsArticle>
                                        mAdapterSearchNews?.setNewInstance(mNewsArticleList)
                                        mid =
                                            mNewsArticleList[mNewsArticleList.size - 1].pub_time.toString()
                                        mAdapterSearchNews?.notifyDataSetChanged()
                                    }
                                    2 -> {
                                        // The cursor is taken from the list after the new page is
                                        // appended, so it is the last article of this page.
                                        mNewsArticleList.addAll(pNewsArticleList)
                                        mid =
                                            mNewsArticleList[mNewsArticleList.size - 1].pub_time.toString()
                                        mAdapterSearchNews?.notifyDataSetChanged()
                                        // Only now is the next page allowed, after the new rows
                                        // and cursor are in place.
                                        isLoading = true
                                        mAdapterSearchNews?.loadMoreModule?.loadMoreComplete()
                                    }
                                }
                            }
                            else -> showToast(pResponseMsg)
                        }
                    }
                })
        }
    }

    /**
     * Must run after the view is bound, since it touches binding and calls requireActivity().
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun initRefresh() {
        binding.llEmptyView.visibility = View.GONE
        binding.myPostAritcleRecycleview.visibility = View.VISIBLE
        linearLayoutManager = LinearLayoutManager(requireActivity())
        binding.myPostAritcleRecycleview.layoutManager = linearLayoutManager
        // The adapter starts on the list held at this moment, which is empty until the first
        // response arrives.
        mAdapterSearchNews = AdapterCommonListNews(mNewsArticleList)
        binding.myPostAritcleRecycleview.adapter = mAdapterSearchNews
        mSearchNewsHelper = SearchNewsHelper()
        // Triggered by the adapter when the user scrolls near the end of the list.
        mAdapterSearchNews?.loadMoreModule?.setOnLoadMoreListener(OnLoadMoreListener {
            if (isLoading) {
                isLoading = false
                // The page-2 request runs 200 ms after the trigger on the main thread; isLoading
                // is already false, so further triggers during the wait are ignored.
                Handler().postDelayed({  getData(2) }, 200)
            }
        })

        // The first load keeps the day from the arguments, while a refresh would read it from
        // preferences.
        getData(0)
    }

    override fun initView() {
        super.initView()
        // Builds the list and starts the first load once the base class has set up the view.
        initRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSearchNewsHelper = SearchNewsHelper()
        // Reads what newInstance stored; without arguments, type 0 and an empty day (later turned
        // into today) are used.
        if (arguments != null) {
            mKey = requireArguments().getString("key")
            mType = requireArguments().getInt("type")
            mTime = requireArguments().getString("time")
        } else {
            mKey = ""
            mType = 0
            mTime = ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels all pending OkGo requests, not only this fragment's, so no getData callback
        // arrives after the fragment is gone.
        OkGo.getInstance().cancelAll()
    }

    /**
     * Wires two click paths on the adapter: a tap on a row, and a tap on its image or play button.
     */
    fun onItemClick(adapter: AdapterCommonListNews) {
        // A row with islive equal to 1 opens the live screen; any other opens the normal article
        // screen; both get the article and START_FROM 7.
        adapter.setOnItemClickListener { adapter, view, position ->
            if ((mAdapterSearchNews?.getItem(position) as NewsArticle).islive == 1) {
                val intent = Intent(requireActivity(), ActivityArticleContentLive::class.java)
                intent.putExtra(
                    "newsarticle",
                    mAdapterSearchNews!!.getItem(position) as NewsArticle
                )
                intent.putExtra("START_FROM", 7)
                startActivity(intent)
            } else {
                val intent = Intent(requireActivity(), ActivityArticleContent::class.java)
                intent.putExtra(
                    "newsarticle",
                    mAdapterSearchNews!!.getItem(position) as NewsArticle
                )
                intent.putExtra("START_FROM", 7)
                startActivity(intent)
            }
        }
        // Only these two child views report child clicks.
        adapter.addChildClickViewIds(R.id.news_images1, R.id.bt_play)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // For type 2 an image or play tap opens the video screen with the article, its
                // video URL under two keys, its first image, title, id and the search key; for
                // other types it routes like a row tap.
                R.id.news_images1, R.id.bt_play ->
                    if (mType == 2) {
                        val intent = Intent(requireActivity(), ActivityTikTokM::class.java)
                        intent.putExtra(ActivityMain.KEY_NEWSARTICLE, mNewsArticleList[position])
                        intent.putExtra("videourl", mNewsArticleList[position].article_videourl)
                        intent.putExtra("video_url", mNewsArticleList[position].article_videourl)
                        intent.putExtra(
                            "pic_url",
                            HtmlImgParser.translateImg(mNewsArticleList[position].imglist)?.firstOrNull()
                        )
                        intent.putExtra("from", "2")
                        intent.putExtra("key", mKey)
                        // "url" is added only when the article has an image list, while "pic_url"
                        // is always added, possibly null.
                        if (mNewsArticleList[position].imglist != null) {
                            intent.putExtra(
                                "url",
                                HtmlImgParser.translateImg(mNewsArticleList[position].imglist)?.firstOrNull()
                            )
                        }
                        intent.putExtra("title", mNewsArticleList[position].title)
                        intent.putExtra("tid", mNewsArticleList[position].article_id)
                        requireActivity().startActivity(intent)
                    } else {
                        // Same live-or-article choice as a row tap, so outside type 2 an image tap
                        // and a row tap behave alike.
                        if ((mAdapterSearchNews?.getItem(position) as NewsArticle).islive == 1) {
                            val intent =
                                Intent(requireActivity(), ActivityArticleContentLive::class.java)
                            intent.putExtra(
                                "newsarticle",
                                mAdapterSearchNews!!.getItem(position) as NewsArticle
                            )
                            intent.putExtra("START_FROM", 7)
                            startActivity(intent)
                        } else {
                            val intent =
                                Intent(requireActivity(), ActivityArticleContent::class.java)
                            intent.putExtra(
                                "newsarticle",
                                mAdapterSearchNews!!.getItem(position) as NewsArticle
                            )
                            intent.putExtra("START_FROM", 7)
                            startActivity(intent)
                        }
                    }
            }
        }
    }

    companion object {
        val TAG = FragmentMyCollect::class.java.simpleName
        /**
         * Packs the type, key and day into arguments under the keys that onCreate reads back.
         */
        fun newInstance(type: Int, keyString: String?, time: String): FragmentSearchNewsCalendar {
            val fragment = FragmentSearchNewsCalendar()
            val bundle = Bundle()
            bundle.putString("key", keyString)
            bundle.putInt("type", type)
            bundle.putString("time", time)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Inflates without attaching to the container; the fragment framework adds the view.
     */
    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSearchNewsBinding
            = FragmentSearchNewsBinding.inflate(inflater, container, false)
}
