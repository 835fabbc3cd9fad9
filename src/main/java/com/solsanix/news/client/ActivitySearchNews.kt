/*
 * Search screen for news articles: the user types a query or taps a hot or history tag, and
 * matching articles are paged into a RecyclerView. A query runs through doSearch, which moves it
 * to the front of the saved history and asks SearchNewsHelper for page pageNum. The callback hands
 * the list to showSearchResult, which either installs a new adapter or appends to the current one.
 * Shared state is pageNum, isLoading, mListHistory and isTagSearch; callers reset pageNum to 1
 * before a fresh search. initData reads hotKeyHelper and search_key, which initView sets, so
 * initView has to run first.
 */
package com.solsanix.news.client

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
import com.solsanix.news.client.adapter.news.AdapterCommonListNews
import com.solsanix.news.client.article.ActivityArticleContent
import com.solsanix.news.client.article.ActivityArticleContentLive
import com.solsanix.news.client.http.SearchNewsHelper
import com.solsanix.news.client.http.SerachHotKeyHelper
import com.solsanix.news.client.main.ActivityMain
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.SerachHotKey
import com.solsanix.news.client.util.InputUtils
import com.solsanix.news.client.util.ListDataSave
import com.lzy.okgo.OkGo
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_search.*
import java.util.Timer
import java.util.TimerTask

class ActivitySearchNews : BaseActivity() {


    private var newsAdapter: AdapterCommonListNews? = null
    /**
     * Size of the last page appended by a paging search, or 0 when that page came back null.
     */
    private var dataCount = 0
    private var hotKeyHelper: SerachHotKeyHelper? = null
    private var searchNewsHelper: SearchNewsHelper? = null
    private var hotKeys: List<SerachHotKey>? = null
    /**
     * Query passed in through the "search_key" extra. When it is non-empty, initData fills the box
     * and searches at once.
     */
    var search_key = ""
    /**
     * True after a tag started a search. Back then returns to the tag view instead of closing the
     * screen.
     */
    private var isTagSearch: Boolean = false


    private var lastVisiblePosition: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    private var firstVisiblePosition: Int = 0

    var mDataListSave: ListDataSave? = null

    /**
     * Search history, newest first. It is loaded in initData and saved again after every query, so
     * it must be loaded before any search or tag setup.
     */
    lateinit var mListHistory: MutableList<String>


    /**
     * Next page to request. Callers set it to 1 before a new search, and each 200 response adds
     * one.
     */
    private var pageNum = 1
    /**
     * Blocks paging requests while one is in flight. New searches (isNewSearch true) ignore it.
     */
    private var isLoading = false
    private var searchTextWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // The clear button is shown only while the box holds text.
        override fun afterTextChanged(s: Editable) {
            if (!TextUtils.isEmpty(mSearchEditText!!.text.toString())) {
                mSearchClearButton?.visibility = View.VISIBLE
            } else {
                mSearchClearButton?.visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initData() {
        mDataListSave = ListDataSave(this, "search_history")
        // mDataListSave was just built, so this block always runs and mListHistory is set here.
        mDataListSave?.let {
            mListHistory = (it.getDataList("search_history"))
        }
        // A failure or any non-200 status becomes an empty list, and setupHotTags then hides the
        // hot-tag area. hotKeyHelper is null, and no request is made, if initView has not run.
        hotKeyHelper?.getSearchNews(object : SerachHotKeyHelper.GetSearchKeys {
            override fun onFailure(pStatusCode: Int) {
                hotKeys = arrayListOf()
                setupHotTags()
            }

            override fun onSuccess(pStatusCode: Int, pSerachHotKeyList: List<SerachHotKey>?) {
                hotKeys = if (pStatusCode != 200) arrayListOf() else pSerachHotKeyList
                setupHotTags()
            }
        })

        // Either show results and search for the passed-in key, or show the hot and history tags.
        if (!"".equals(search_key)) {
            mSearchEditText.setText(search_key)
            setResultVisible(true)
            doSearch(true)
        } else {
            setResultVisible(false)
            setupHistoryTags()
        }
    }

    override fun initEvent() {
        ic_back.setOnClickListener({ finish() })
        // Clears both the stored list and the in-memory list. The history tag adapter wraps this
        // same list.
        clear_history.setOnClickListener {
            mDataListSave?.remove("search_history")
            mListHistory.clear()
            flowlayout_search_history.visibility = View.GONE
        }
        iv_caleder.setOnClickListener {
            startActivity(Intent(this@ActivitySearchNews, ActivitySearchNewsCalder::class.java))
        }
    }

    override fun initView() {
        setupSearchInput()
        hotKeyHelper = SerachHotKeyHelper()
        searchNewsHelper = SearchNewsHelper()
        // A missing extra becomes "", which initData treats as no preset query.
        search_key = intent.getStringExtra("search_key") ?: ""
        layoutManager = LinearLayoutManager(this)

        mRecycleview?.layoutManager = layoutManager
        (mRecycleview?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        //监听滚动情况
        mRecycleview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // When scrolling stops on the last item, the next page loads after 200 ms. With 10
            // items and last visible position 9, 9 + 1 == 10 triggers doSearch(false). A
            // single-item list is skipped.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                    firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
                    if (layoutManager!!.itemCount == 1) {
                        return
                    }
                    if (lastVisiblePosition + 1 == layoutManager!!.itemCount) {
                        val handler = Handler()
                        handler.postDelayed({ doSearch(false) }, 200)
                    }
                }
            }
        })
    }


    /**
     * Focuses the box. When the "from" extra is absent or 0, it toggles the soft keyboard after
     * 200 ms on a Timer thread, and the timer cancels itself after that one run.
     */
    private fun setupSearchInput() {
        mSearchEditText?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            if (intent.getIntExtra("from", 0) == 0) {
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        val inputManager: InputMethodManager =
                            this@ActivitySearchNews.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                        timer.cancel()
                    }
                }, 200)
            }

            //添加监听
            addTextChangedListener(searchTextWatcher)

            // The IME search action starts page 1 of a new search. Returning false leaves the
            // event unconsumed.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNum = 1
                    doSearch(true)
                }
                false
            }
        }
        // Empties the box, which also hides the button through the watcher, and closes the
        // keyboard.
        mSearchClearButton?.setOnClickListener {
            mSearchEditText?.setText("")
            mSearchClearButton?.visibility = View.GONE
            val inputManager: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
    }

    override fun onBackPressed() {

        if (isTagSearch) {
            setResultVisible(false)
            // Refreshes the history tags, because doSearch has reordered mListHistory during the
            // tag search.
            flowlayout_search_history.adapter?.notifyDataChanged()
            isTagSearch = false
        } else {
            super.onBackPressed()
        }

    }

    private fun setupHistoryTags() {
        // The adapter wraps mListHistory itself, so changes to the list show up after
        // notifyDataChanged.
        val adapter: TagAdapter<String> = object : TagAdapter<String>(mListHistory) {

            override fun getView(parent: FlowLayout?, position: Int, str: String?): View {
                val tv = layoutInflater.inflate(
                    R.layout.tv_search,
                    null
                ) as TextView
                tv.text = str
                return tv
            }
        }
        flowlayout_search_history.adapter = adapter
        // Putting the tag into the box comes first, because doSearch reads the query from the box.
        // Returning false leaves the click unconsumed.
        flowlayout_search_history.setOnTagClickListener { view, position, parent ->
            isTagSearch = true
            mSearchEditText?.setText(mListHistory[position])
            pageNum = 1
            doSearch(true)
            false
        }
    }

    private fun setupHotTags() {
        // hotKeys is always set by the hot-key callback before this runs, so the !! holds on both
        // paths.
        if (!hotKeys!!.isEmpty()) {
            flowlayout_hot_search?.visibility = View.VISIBLE
            val adapter: TagAdapter<SerachHotKey> =
                object : TagAdapter<SerachHotKey>(hotKeys) {

                    override fun getView(
                        parent: FlowLayout?,
                        position: Int,
                        searchkey: SerachHotKey?
                    ): View {
                        val tv = layoutInflater.inflate(
                            R.layout.tv_search,
                            null
                        ) as TextView
                        tv.text = searchkey?.title
                        return tv
                    }
                }
            flowlayout_hot_search.adapter = adapter
            flowlayout_hot_search.setOnTagClickListener { view, position, parent ->
                isTagSearch = true
                // Uses the tag's title as the query and then runs a page-1 search.
                mSearchEditText?.setText(hotKeys!![position].title)
                pageNum = 1
                doSearch(true)
                false
            }


        } else {
            flowlayout_hot_search?.visibility = View.GONE
        }

    }

    /**
     * For a new search, a non-null list replaces the adapter and a null list returns to the tag
     * view with a no-result toast. For paging, the list is appended, or a no-more toast is shown.
     */
    private fun showSearchResult(isNewSearch: Boolean, list: List<NewsArticle>?) {
        InputUtils.hideCommentSoftInput(this@ActivitySearchNews)
        if (isNewSearch) {
            if (list != null) {
                setResultVisible(true)
                newsAdapter = AdapterCommonListNews(list)
                mRecycleview?.adapter = newsAdapter
                onItemClick(newsAdapter!!)
            } else {
                setResultVisible(false)
                showToast(resources.getString(R.string.search_no_result))
            }
        } else {
            if (list != null) {
                dataCount = list.size
                newsAdapter?.addData(list)
            } else {
                dataCount = 0
                showToast(resources.getString(R.string.search_no_more))
            }

        }
    }

    /**
     * Opens live articles (islive == 1) in the live screen and all others in the normal article
     * screen. Both get the article and the Search start code, under
     * REQUESTCODE_ACTIVITY_SEARCHNEWS.
     */
    fun onItemClick(adpater: AdapterCommonListNews) {

        adpater.setOnItemClickListener { adapter, view, position ->
            val item = newsAdapter!!.getItem(position) as NewsArticle
            if (item.islive == 1) {
                val intent = Intent(this, ActivityArticleContentLive::class.java).apply {
                    putExtra(ActivityMain.KEY_NEWSARTICLE, item)
                    putExtra("START_FROM", ActivityArticleContent.StartFrom.Search.code)
                }
                startActivityForResult(intent, REQUESTCODE_ACTIVITY_SEARCHNEWS)
            } else {
                val intent = Intent(this, ActivityArticleContent::class.java).apply {
                    putExtra(ActivityMain.KEY_NEWSARTICLE, item)
                    putExtra("START_FROM", ActivityArticleContent.StartFrom.Search.code)
                }
                startActivityForResult(intent, REQUESTCODE_ACTIVITY_SEARCHNEWS)
            }
        }


    }


    /**
     * Switches between the results list and the tag and history views. Exactly one of the two
     * groups is visible at a time.
     */
    private fun setResultVisible(isSearchResult: Boolean) {
        if (isSearchResult) {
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

    /**
     * Paging calls are dropped while a request is in flight. The query is trimmed of characters up
     * to space, and an empty query only shows a toast.
     */
    private fun doSearch(isNewSearch: Boolean) {
        if (!isNewSearch && isLoading) return
        var searchKey = mSearchEditText?.text.toString().trim { it <= ' ' }
        if (!TextUtils.isEmpty(searchKey)) {
            // Moves a repeated query to the front instead of duplicating it. Once the list holds 8
            // or more entries, index 7 is dropped before the insert, so a list of 8 stays at 8.
            mListHistory.remove(searchKey)
            if (mListHistory.size > 7) {
                mListHistory.removeAt(7)
                mListHistory.add(0, searchKey)
            } else mListHistory.add(0, searchKey)

            mDataListSave?.setDataList(
                "search_history",
                mListHistory
            )
            // Cleared in both callbacks, so one failed request does not block later paging.
            isLoading = true
            searchNewsHelper?.getSearchNews(
                searchKey,
                pageNum,
                this,
                object : SearchNewsHelper.GetSearchNews {
                    override fun onFailure(pStatusCode: Int) {
                        isLoading = false
                        // Status 100 is shown as no matching data. Any other failure is reported
                        // as a network error.
                        when (pStatusCode) {
                            100 -> {
                                showToast("没有搜索到相关数据！")
                            }
                            else -> {
                                showToast(resources.getString(R.string.net_err_desc))
                            }
                        }
                    }

                    override fun onSuccess(
                        pStatusCode: Int,
                        pResponseCode: Int,
                        pResponseMsg: String,
                        pNewsArticleList: List<NewsArticle>
                    ) {
                        isLoading = false
                        // Only a 200 status advances pageNum and shows results. Otherwise the
                        // server message is shown and the page stays the same.
                        if (pStatusCode == 200) {
                            pageNum++
                            showSearchResult(isNewSearch, pNewsArticleList)
                        } else {
                            showToast(pResponseMsg)
                        }
                    }
                }
            )


        } else {
            showToast(resources.getString(R.string.search_key_null))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every pending OkGo request, so search callbacks do not arrive after the screen
        // is gone.
        OkGo.getInstance().cancelAll()
    }

    companion object {

        /**
         * Request code used when opening either article screen from search results.
         */
        val REQUESTCODE_ACTIVITY_SEARCHNEWS = 33
    }

}
