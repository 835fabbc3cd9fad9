/*
 * Lets the user search news by typed text, a hot keyword or a past keyword, and shows paged
 * results in a list that opens the article on tap. Every search goes through doSearch, which
 * records the trimmed keyword in listHistory, saves it through dataSave and asks searchNewsHelper
 * for page pageIndex. showSearchResult then either builds a new adapter (first page) or appends to
 * it (later pages). A scroll listener asks for the next page when the list settles on its last
 * item. isLoadingNextPage keeps a second page request from starting while one is pending, and
 * pageIndex grows only on a 200 status.
 */
package com.solsanix.news.client.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solsanix.news.client.R
import com.solsanix.news.client.logic.SearchNewsHelper
import com.solsanix.news.client.logic.SearchNewsHelper.GetSearchNews
import com.solsanix.news.client.logic.SerachHotKeyHelper
import com.solsanix.news.client.logic.SerachHotKeyHelper.GetSearchKeys
import com.solsanix.news.client.logic.UserActionHelper
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.SerachHotKey
import com.solsanix.news.client.ui.adapter.AdapterCommonListNews
import com.solsanix.news.client.util.InputUtils
import com.solsanix.news.client.util.ListDataSave
import com.lzy.okgo.OkGo
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_search.*
import java.util.ArrayList

class ActivitySearchNews : BaseActivity1() {
    private var resultAdapter: AdapterCommonListNews? = null
    /**
     * Filled by the hot keyword callbacks in initData, with an empty list on failure or on a
     * status other than 200, before showHotSearchKeys reads it.
     */
    private var hotSearchKeys: List<SerachHotKey>? = null// 热门搜索关键字

    /**
     * Set only by tag clicks, so that onBackPressed returns from the results to the tag view
     * instead of closing the screen.
     */
    private var fromTagClick: Boolean = false //是否是点击标签跳过来的 默认false
    private var lastVisiblePosition: Int = 0// 最后一个item可见位置
    private var layoutManager: LinearLayoutManager? = null// RecycleView的线性布局管理

    /**
     * Assigned only in initData from dataSave, so initData must run before doSearch,
     * showSearchHistory or the clear button touch it.
     */
    lateinit var listHistory: MutableList<String>// 本地搜索记录内容

    private var firstVisiblePosition: Int = 0 //第一个item的位置
    private var pageIndex: Int = 1
    /**
     * Set by the scroll listener before it posts a page request, and cleared on every outcome of
     * doSearch, so at most one next-page request waits at a time.
     */
    private var isLoadingNextPage: Boolean = false
    private var resultCount: Int = 0
    var dataSave: ListDataSave? = null//搜索记录的保存

    private var searchNewsHelper: SearchNewsHelper? = null
    private var hotSearchKeyHelper: SerachHotKeyHelper? = null

    private fun initSearchInput() {
        mSearchEditText?.apply {
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            this.requestFocus()
            addTextChangedListener(searchTextWatcher)
            // Only the IME search action starts a new search from page 1, and returning false
            // leaves the editor's default handling of the action in place.
            setOnEditorActionListener { _, actionId, _ ->
                //设置监听，判断是否点击了搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1
                    doSearch(true)
                }
                false
            }
        }
        mSearchClearButton?.setOnClickListener {
            mSearchEditText?.setText("")
            mSearchClearButton?.visibility = View.GONE
            // 隐藏键盘
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this@ActivitySearchNews.window.decorView.windowToken, 0)
        }

    }
    private fun showHotSearchKeys() {
        // When the list is empty, the hot keyword tags are hidden instead of drawn.
        if (hotSearchKeys!!.isNotEmpty()) {
            flowlayout_hot_search?.visibility = View.VISIBLE
            val adapter = object : TagAdapter<SerachHotKey>(hotSearchKeys) {
                override fun getView(parent: FlowLayout?, position: Int, searchkey: SerachHotKey?): View {
                    val tv = layoutInflater.inflate(R.layout.tv_search, null) as TextView
                    tv.text = searchkey?.title
                    return tv
                }
            }
            flowlayout_hot_search.adapter = adapter
            // A tag tap puts its title into the input and runs a fresh first-page search, just as
            // typing it and pressing search would.
            flowlayout_hot_search.setOnTagClickListener { view, position, parent ->
                fromTagClick = true
                mSearchEditText?.setText(hotSearchKeys!![position].title)
                pageIndex = 1
                doSearch(true)
                false
            }
        } else {
            flowlayout_hot_search?.apply {
                visibility = View.GONE
            }
        }

    }

    //文本输入变化监听
    private val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Shows the clear button only while the input holds text, checked after each edit.
            if (!TextUtils.isEmpty(mSearchEditText!!.text.toString())) {
                mSearchClearButton?.apply { this.visibility = View.VISIBLE }
            } else {
                mSearchClearButton?.apply { this.visibility = View.GONE }
            }
        }
    }

    private fun showSearchHistory() {
        // Draws one tag per saved keyword, in the order of listHistory, so the most recent search
        // comes first.
        val adapter = object : TagAdapter<String>(listHistory) {
            override fun getView(parent: FlowLayout?, position: Int, keyword: String?): View {
                val tv = layoutInflater.inflate(R.layout.tv_search, null) as TextView
                tv.text = keyword
                return tv
            }
        }
        flowlayout_search_history.adapter = adapter
        flowlayout_search_history.setOnTagClickListener { view, position, parent ->
            fromTagClick = true
            mSearchEditText?.setText(listHistory[position])
            pageIndex = 1
            doSearch(true)
            false
        }
    }

    /**
     * A null list on the first page counts as no results and brings the tag view back. A null list
     * on a later page only shows a "no more" toast and leaves the current results as they are.
     */
    private fun showSearchResult(pIsFirst: Boolean, pNewsArticleList: List<NewsArticle>?) {
        InputUtils.hideCommentSoftInput(this) //搜索时收起软键盘
        if (pIsFirst) {
            if (pNewsArticleList != null) {// 第一页数据加载成功
                setSearchViewsVisible(true) //显示结果页隐藏搜索列表
                // Each first-page result replaces the adapter, so the results of an earlier search
                // are dropped, and the click handler is attached to the new adapter.
                resultAdapter = AdapterCommonListNews(pNewsArticleList)
                mRecycleview?.adapter = resultAdapter
                onItemClick(resultAdapter!!)
            } else {// 第一页数据为空
                setSearchViewsVisible(false)  //显示搜索列表隐藏结果页
                showToast(resources.getString(R.string.search_no_result))
            }
        } else {
            if (pNewsArticleList != null) {// 请求下一页加载成功
                resultCount = pNewsArticleList.size
                resultAdapter?.addData(pNewsArticleList)
            } else {
                resultCount = 0 // 请求下一页失败
                showToast(resources.getString(R.string.search_no_more))
            }
        }
    }

    /**
     * true shows only the result list, and false shows only the hot keyword and history views.
     */
    private fun setSearchViewsVisible(isFlowLayoutGone: Boolean) {
        if (isFlowLayoutGone) {
            flowlayout_hot_search?.visibility = View.GONE
            search_histroy_layout.visibility = View.GONE
            flowlayout_search_history.visibility = View.GONE
            tv_search.visibility = View.GONE
            search_line.visibility = View.GONE
            mRecycleview?.visibility = View.VISIBLE
        } else {
            flowlayout_hot_search?.visibility = View.VISIBLE
            search_histroy_layout.visibility = View.VISIBLE
            flowlayout_search_history.visibility = View.VISIBLE
            tv_search.visibility = View.VISIBLE
            search_line.visibility = View.VISIBLE
            mRecycleview?.visibility = View.GONE
        }
    }

    private fun doSearch(isFirst: Boolean) {
        // The trim drops spaces and control characters at both ends, so input made only of spaces
        // counts as empty.
        val searchKey = mSearchEditText!!.text.toString().trim { it <= ' ' }
        if (!TextUtils.isEmpty(searchKey)) {
            // Removing the key before adding it again at index 0 keeps each keyword once and moves
            // a repeated one to the front.
            listHistory.remove(searchKey)
            // Keeps the history at eight entries at most. With eight saved, index 7 is dropped and
            // the new key is added, so the size stays 8. With seven saved, the key is simply
            // added, making 8.
            if (listHistory.size > 7) {
                listHistory.removeAt(7)
                listHistory.add(0, searchKey) // 将本次搜索的key添加到本地维护的搜索历史列表的index=0当中
            } else {
                listHistory.add(0, searchKey) // 将本次搜索的key添加到本地维护的搜索历史列表的index=0当中
            }
            dataSave?.setDataList("search_history",listHistory)
            searchNewsHelper?.getSearchNews(searchKey, pageIndex, this, object : GetSearchNews {
                override fun onFailure(pStatusCode: Int) { // 请求接口失败
                    isLoadingNextPage = false
                    // A status code of 100 from the helper is treated as the end of the results
                    // and is not reported as a network error.
                    if (pStatusCode == 100) {
                        showToast("没有更多了！")
                    } else {
                        showToast(resources.getString(R.string.net_err_desc))
                    }
                }

                override fun onSuccess(pStatusCode: Int, pResponseCode: Int, pResponseMsg: String, pNewsArticleList: List<NewsArticle>) {
                    isLoadingNextPage = false
                    // pageIndex moves forward only on status 200, so a failed page is asked for
                    // again with the same index on the next scroll.
                    if (pStatusCode == 200) {
                        pageIndex++
                        showSearchResult(isFirst, pNewsArticleList)
                    } else {
                        showToast(pResponseMsg)
                    }
                }
            })

        } else {
            // Clears the loading flag here too, otherwise an empty keyword reached from the scroll
            // listener would block every later page request.
            isLoadingNextPage = false
            showToast(resources.getString(R.string.search_key_null))
        }
    }


    //RecycleView点击事件
    fun onItemClick(adpater: AdapterCommonListNews) {

        // Reads the item from resultAdapter, the adapter currently on screen, and opens it with
        // the Search start code and REQUESTCODE_ACTIVITY_SEARCHNEWS.
        adpater.setOnItemClickListener { adapter, view, position ->
            val mNewsArticle = resultAdapter!!.getItem(position)
            mNewsArticle?.apply {
                // An islive value of 1 opens the live article screen. Any other value opens the
                // normal article screen.
                if (this.islive == 1) {
                    val intent = Intent(this@ActivitySearchNews, ActivityArticleContentLive::class.java)
                    intent.putExtra(ActivityMain.KEY_NEWSARTICLE, mNewsArticle)
                    intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Search.code)
                    startActivityForResult(intent, REQUESTCODE_ACTIVITY_SEARCHNEWS)
                } else {
                    val intents = Intent(this@ActivitySearchNews, ActivityArticleContent::class.java)
                    intents.putExtra(ActivityMain.KEY_NEWSARTICLE, mNewsArticle)
                    intents.putExtra("START_FROM", ActivityArticleContent.StartFrom.Search.code)
                    startActivityForResult(intents, REQUESTCODE_ACTIVITY_SEARCHNEWS)
                }
            } ?: showToast("网络错误")

        }
    }

    companion object {
        val REQUESTCODE_ACTIVITY_SEARCHNEWS = 0x21
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initData() {

        dataSave = ListDataSave(this@ActivitySearchNews,"search_history")
        dataSave?.apply {
            // Loads the saved history under the same key that doSearch writes to and the clear
            // button removes.
            listHistory = this.getDataList("search_history")
        }
        showSearchHistory()
        //获取热门搜索词
        hotSearchKeyHelper?.getSearchNews(object: GetSearchKeys {
            override fun onFailure(pStatusCode: Int) {
                hotSearchKeys = ArrayList<SerachHotKey>()
                showHotSearchKeys()
            }

            override fun onSuccess(pStatusCode: Int, pSerachHotKeyList: List<SerachHotKey>?) {
                pSerachHotKeyList.apply {
                    hotSearchKeys = if (pStatusCode == 200) {//返回正常 数据显示
                         pSerachHotKeyList
                    } else {
                         ArrayList()
                    }
                    showHotSearchKeys()
                }
            }
        })
        //用户行为统计
        UserActionHelper().countUserFooter(this@ActivitySearchNews, 113L)
    }

    override fun initView() {
        initSearchInput()
        hotSearchKeyHelper = SerachHotKeyHelper()
        searchNewsHelper = SearchNewsHelper()
        //给RecycleView添加线性布局管理以及动画效果
        layoutManager = LinearLayoutManager(this)
        mRecycleview?.layoutManager = layoutManager
        (mRecycleview?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // 给RecycleView添加滑动监听，请求下一页数据
        mRecycleview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView!!, newState!!)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                    firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()

                    // With a single item, the last visible position always equals the last index,
                    // so this stops a page request on every idle scroll.
                    if (layoutManager!!.itemCount == 1) {//只有一条数据时不加载下一页
                        return
                    }
                    // Example: with 20 items, a last visible position of 19 gives 19 + 1 == 20, so
                    // the next page is requested after a 200 ms delay.
                    if (lastVisiblePosition + 1 == layoutManager!!.itemCount && !isLoadingNextPage) {
                        isLoadingNextPage = true
                        var handler = Handler()
                        handler.postDelayed(
                                {
                                    doSearch(false)
                                }, 200)
                    }
                }
            }
        })
    }

    override fun initEvent() {
        ic_back.setOnClickListener { finish() }
        // This only clears and hides the tags. New searches add to the cleared list, but the
        // history tags stay hidden until the screen is built again.
        clear_history.setOnClickListener {
            // This deletes the stored list and hides the history tags. The in-memory listHistory
            // is emptied as well.
            dataSave?.remove("search_history")
            listHistory.clear()
            flowlayout_search_history.visibility = View.GONE
        }
        // The search icon acts like the IME search key, starting again from page 1.
        iv_search.setOnClickListener {
            pageIndex = 1
            doSearch(true)
        }
    }

    override fun onBackPressed() {
        // After a tag search, the first back press shows the tags again and a second press leaves
        // the screen.
        if (fromTagClick) {//判断点击back键时是否是点击了标签过来
            setSearchViewsVisible(false)
            fromTagClick = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //移除网络请求队列
        OkGo.getInstance().cancelAll()
    }
}
