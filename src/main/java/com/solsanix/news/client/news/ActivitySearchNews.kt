/*
 * Runs the news search screen. Typing in the search field fetches live keyword suggestions from a
 * remote endpoint. A submitted keyword is saved to a local history list and sent through
 * SearchNewsHelper. The answer is shown as a tabbed pager of FragmentSearchNews pages with count
 * badges, as an empty view with related keywords, or as the idle page of hot keywords and history.
 * The isClicked flag ties these together: the startup, tag and suggestion paths set it before
 * writing into the field so the text watcher skips the suggestion request, and doSearch clears it.
 * History lives in mListHistory, is mirrored to ListDataSave under "search_history", and an empty
 * string in it marks the expand/collapse tag.
 */
package com.solsanix.news.client.news

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivitySearchBinding
import com.solsanix.news.client.http.SearchNewsHelper
import com.solsanix.news.client.http.SerachHotKeyHelper
import com.solsanix.news.client.model.bean.Dataitem
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.SerachHotKey
import com.solsanix.news.client.news.adapter.AdapterCommonListNews
import com.solsanix.news.client.news.adapter.AdapterSearchKeyList
import com.solsanix.news.client.news.fragment.FragmentSearchNews
import com.solsanix.news.client.ranktop.adapter.AdapterTopPager
import com.solsanix.news.client.util.ListDataSave
import com.solsanix.news.client.view.dialog.CustomPopWindow
import com.solsanix.news.client.view.flowlayout.FlowLayout
import com.solsanix.news.client.view.flowlayout.TagAdapter
import com.pelsaria.commonutils.date.DateUtil
import com.pelsaria.commonutils.input.InputUtils
import com.pelsaria.cutomwiget.pagetransformer.AccordionTransformer
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject

/**
 * initData reads hotKeyHelper and search_key, which initView assigns. If they are still unset, the
 * safe call skips the hot key request and the screen opens in the idle state.
 */
class ActivitySearchNews : ActivityBase<ActivitySearchBinding>() {

    private var searchNewsHelper: SearchNewsHelper? = null
    private var hotKeyHelper: SerachHotKeyHelper? = null
    private var hotKeys: List<SerachHotKey>? = null
    private var fromSuggestion = false

    var mDataListSave: ListDataSave? = null

    lateinit var mListHistory : MutableList<String>
    /**
     * Number of history tags handed to the flow layout, including the toggle tag when one is
     * added. initSearchHistory recomputes it on every rebuild.
     */
    var maxSize = 8
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Whether the history shows up to 20 entries instead of the first 8. Tapping the toggle tag
     * flips it.
     */
    var isExpand = false
    /**
     * Set before code writes into the search field so onTextChanged does not fetch suggestions for
     * that text. doSearch resets it.
     */
    var isClicked = false

    var pNewsArticleList: List<NewsArticle>? = null
    private var newsListAdapter: AdapterCommonListNews? = null


    var mAdapterTopPager: AdapterTopPager? = null
    var mFragmentSearchNews1: FragmentSearchNews? = null
    var mFragmentSearchNews2: FragmentSearchNews? = null
    var mFragmentSearchNews3: FragmentSearchNews? = null
    var mFragmentSearchNews4: FragmentSearchNews? = null
    var mFragmentSearchNews5: FragmentSearchNews? = null

    private var pageIndex = 1

    companion object {
        /**
         * Request code used with startActivityForResult when onItemClick opens an article.
         */
        val REQUESTCODE_ACTIVITY_SEARCHNEWS = 33
    }

    override fun initBinding(): ActivitySearchBinding {
       return ActivitySearchBinding.inflate(layoutInflater)
    }

    private val searchTextWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence, start: Int,
            count: Int, after: Int
        ) {
        }

        // Fires on every edit. That includes the clear button's setText(""), which does not set
        // isClicked, so a suggestion request for an empty key still goes out.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isClicked) {
                showSearchList(binding.mSearchEditText.text.toString())
            }
        }

        // The clear button is visible only while the field holds text.
        override fun afterTextChanged(s: Editable) {
            if (!TextUtils.isEmpty(binding.mSearchEditText.text.toString())) {
                binding.mSearchClearButton?.visibility = View.VISIBLE
            } else {
                binding.mSearchClearButton?.visibility = View.GONE
            }
        }
    }

    /**
     * Suggestion strings from the last parsed searchsug response. Each success replaces the list
     * rather than merging into it, and a tapped suggestion row is read from it by index.
     */
    var mList: ArrayList<String> = ArrayList()
    /**
     * Keyword from the "search_key" extra. When it is non-empty, initData searches for it at once
     * instead of showing the idle page.
     */
    var search_key = ""
    override fun initData() {
        mDataListSave = ListDataSave(this@ActivitySearchNews, "search_history")
        mListHistory = mDataListSave!!.getDataList("search_history")

        // Hot keys are requested whether or not a start keyword exists. A failure or any status
        // other than 200 leaves an empty list, which hides the hot tag layout.
        hotKeyHelper?.getSearchNews(object : SerachHotKeyHelper.GetSearchKeys {
            override fun onFailure(pStatusCode: Int) {
                hotKeys = ArrayList()
                initHotSearchTags()
            }

            override fun onSuccess(pStatusCode: Int, pSerachHotKeyList: List<SerachHotKey?>?) {
                hotKeys = if (pStatusCode != 200) {
                    ArrayList()
                } else pSerachHotKeyList as List<SerachHotKey>?
                initHotSearchTags()
            }
        })

        // The field is filled under isClicked so no suggestion request fires, and state 0 is set
        // before the search callback arrives.
        if (search_key != "") {
            isClicked = true
            binding.mSearchEditText.setText(search_key)
            updateLayoutState(0)
            doSearch()
        } else {
            updateLayoutState(1)
            initSearchHistory()
        }

    }

    override fun initEvent() {
        binding.llEmptyView?.visibility = View.GONE

        binding.icBack?.setOnClickListener { view: View? -> finish() }

        binding.clearHistory?.setOnClickListener { view: View? -> clearSearchHistory() }

        binding.ivCaleder?.setOnClickListener { view: View? -> onCalendarClick() }

        // Tapping the outer layout dismisses the suggestion panel that setAdapter opens.
        binding.layout?.setOnClickListener {
            binding.layoutSearchKey.visibility = View.GONE
        }

        binding.tvCalendar.text = DateUtil.getCurrentDay()

    }

    override fun initView() {
        focusSearchEdit()
        binding.llEmptyView?.visibility = View.GONE
        hotKeyHelper = SerachHotKeyHelper()
        searchNewsHelper = SearchNewsHelper()
        // A missing extra falls back to "", which initData treats as no start keyword.
        search_key = intent.getStringExtra("search_key") ?: ""
        layoutManager = LinearLayoutManager(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels through the shared OkGo instance, so it reaches any request still pending there,
        // not only this screen's suggestion fetches.
        OkGo.getInstance().cancelAll()
    }


    private fun focusSearchEdit() {
        binding.mSearchEditText?.run {
            isFocusable = true
            this.isFocusableInTouchMode = true
            this.requestFocus()
            // The keyboard opens only when the "from" extra is absent or 0. The 200 ms delay runs
            // on a Timer thread, and the task cancels its own timer so it runs once.
            if (intent.getIntExtra("from", 0) == 0) {
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        val inputManager =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                        timer.cancel()
                    }
                }, 200)
            }
            this.addTextChangedListener(searchTextWatcher)
            this.setOnEditorActionListener { view, i, keyEvent -> onEditorSearchAction(view, i, keyEvent) }
        }
        binding.mSearchClearButton?.setOnClickListener(View.OnClickListener { v: View? ->
            onSearchClearButtonClick()
        })
    }

    /**
     * Only the keyboard's search action starts a search. Returning false leaves the event to
     * default handling as well.
     */
    private fun onEditorSearchAction(view: TextView?, i: Int, keyEvent: KeyEvent?,): Boolean {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            pageIndex = 1
            isClicked = true
            doSearch()
            binding.layoutSearchKey.visibility = View.GONE
        }
        return false
    }

    private fun disableClipping(viewGroup: ViewGroup?) {
        viewGroup?.clipChildren = false
        viewGroup?.clipToPadding = false
    }

    /**
     * Badges are shifted by a negative horizontal offset, so clipping is turned off on the
     * TabLayout and on its first child, which the loop treats as the container of tab views. It is
     * also turned off on each tab view, on the TabLayout's parent and on the root layout.
     */
    private fun disableTabLayoutClipping() {
        disableClipping(binding.tablayout)
        val tabsContainer: ViewGroup? = binding.tablayout.getChildAt(0) as? ViewGroup
        if (tabsContainer != null) {
            disableClipping(tabsContainer)

            for (i in 0 until tabsContainer.childCount) {
                val tab: ViewGroup? = tabsContainer.getChildAt(i) as? ViewGroup
                disableClipping(tab)
            }
        }
        disableClipping(binding.tablayout.parent as? ViewGroup)
        disableClipping(binding.layout)
    }

    private fun initHotSearchTags() {
        // Both callback branches assign hotKeys before calling this, so the !! holds on those
        // paths. An empty list hides the layout.
        if (hotKeys!!.isNotEmpty()) {
            binding.flowlayoutHotSearch?.visibility = View.VISIBLE

            binding.flowlayoutHotSearch.adapter =
                object : TagAdapter<SerachHotKey?>(hotKeys) {
                    @SuppressLint("MissingInflatedId")
                    override fun getView(
                        parent: FlowLayout?,
                        position: Int,
                        searchkey: SerachHotKey?,
                    ): View? {
                        val tv = layoutInflater.inflate(R.layout.tv_search, null)
                        val tvKey = tv.findViewById<TextView>(R.id.tvKey)
                        // A hot key with an empty title keeps its position with a hidden view, so
                        // click positions still index hotKeys directly.
                        if (searchkey?.title == "") {
                            tv.visibility = View.GONE
                        } else {
                            tvKey.text = searchkey?.title
                        }
                        return tv
                    }
                }

            binding.flowlayoutHotSearch.setOnTagClickListener { view, position, parent ->
                onHotSearchTagClick(view, position, parent)
            }
        } else {
            binding.flowlayoutHotSearch?.visibility = View.GONE
        }
    }

    /**
     * Reloads history from storage and adds the toggle tag. Example with 12 saved entries,
     * collapsed: "" is inserted at index 8, the list is 13 long, and take(9) shows entries 0–7
     * plus the toggle. Expanded: "" is appended, and all 12 entries show with the toggle last.
     * Below 9 entries no toggle is added and everything shows.
     */
    private fun initSearchHistory() {
        mDataListSave = ListDataSave(this, "search_history")
        // Empties the list object held so far before the field points at the freshly loaded one.
        // If loading yields null, the emptied list is kept.
        mListHistory.clear()
        mListHistory = mDataListSave?.getDataList("search_history") ?: mListHistory
        // Drops a marker left from an earlier rebuild. remove takes only the first "".
        mListHistory.remove("")
        if (mListHistory.size < 9) {
            maxSize = mListHistory.size
        } else if ((mListHistory.size in 9..20)) {
            if (isExpand) {
                mListHistory.add("")
                maxSize = mListHistory.size
            } else {
                mListHistory.add(8, "")
                maxSize = 9
            }
        } else if (mListHistory.size > 20) {
            if (isExpand) {
                mListHistory.add("")
                maxSize = 21
                mListHistory[20] = ""
            } else {
                maxSize = 9
                mListHistory.set(8, "")
            }
        }
        binding.flowlayoutSearchHistory.adapter = object : TagAdapter<String?>(
            mListHistory.take(maxSize)
        ) {
            @SuppressLint("MissingInflatedId")
            override fun getView(parent: FlowLayout?, position: Int, str: String?): View {
                val tv = layoutInflater.inflate(R.layout.tv_search, null)
                val tvKey = tv.findViewById<TextView>(R.id.tvKey)
                val iv = tv.findViewById<ImageView>(R.id.ivExpand)
                // The empty-string tag draws only the icon: the collapse image while expanded, the
                // expand image otherwise.
                if (str == "") {
                    tvKey.visibility = View.GONE
                    iv.visibility = View.VISIBLE
                    if (isExpand) iv.setImageDrawable(
                        resources.getDrawable(R.drawable.iv_search_collasge)
                    ) else iv.setImageDrawable(
                        resources.getDrawable(R.drawable.iv_search_expand)
                    )
                } else {
                    tvKey.visibility = View.VISIBLE
                    iv.visibility = View.GONE
                }
                tvKey.text = str
                return tv
            }
        }
        binding.flowlayoutSearchHistory.setOnTagClickListener { view, position, parent ->
            onSearchHistoryTagClick(
                view,
                position,
                parent
            )
        }
    }


    /**
     * A positive count switches to the result state 0. Zero falls back to the idle state 1,
     * although the pager is still rebuilt behind it.
     */
    private fun showSearchResult(keyString: String, item: Dataitem) {
        // The previous search's pages go whatever shows now: after a search with no result the
        // result pager is hidden but still holds them, and the new pager cannot add them again.
        fragments.clear()
        if (item.count!!.toInt() > 0) {
            updateLayoutState(0)
        } else {
            updateLayoutState(1)
        }

        binding.viewpager.setPageTransformer(true, AccordionTransformer())

        // The pager order becomes codes 0, 3, 1, 2, -1. That order matches tabTitles and the badge
        // indices below: tab 0 gets item.news, 1 pingce, 2 picture, 3 video and 4 count.
        mFragmentSearchNews1 = FragmentSearchNews.newInstance(-1, keyString)
        mFragmentSearchNews2 = FragmentSearchNews.newInstance(0, keyString)
        mFragmentSearchNews3 = FragmentSearchNews.newInstance(3, keyString)
        mFragmentSearchNews4 = FragmentSearchNews.newInstance(1, keyString)
        mFragmentSearchNews5 = FragmentSearchNews.newInstance(2, keyString)
        if (mFragmentSearchNews2 != null) {
            fragments.add(mFragmentSearchNews2!!)
        }
        if (mFragmentSearchNews3 != null) {
            fragments.add(mFragmentSearchNews3!!)
        }
        if (mFragmentSearchNews4 != null) {
            fragments.add(mFragmentSearchNews4!!)
        }
        if (mFragmentSearchNews5 != null) {
            fragments.add(mFragmentSearchNews5!!)
        }
        if (mFragmentSearchNews1 != null) {
            fragments.add(mFragmentSearchNews1!!)
        }

        // Receives the same fragments and tabTitles lists that this class holds; fragments was
        // cleared and refilled above.
        mAdapterTopPager = AdapterTopPager(
            supportFragmentManager,
            fragments,
            tabTitles
        )

        binding.viewpager?.let { viewpage ->
            viewpage.adapter = mAdapterTopPager
            viewpage.currentItem = 0
        }
        // setupWithViewPager recreates the tabs from the adapter, so badges can only be set after
        // it.
        binding.tablayout.setupWithViewPager(binding.viewpager)
        binding.tablayout.setTabRippleColorResource(R.color.transparent)
        binding.tablayout.setTabIndicatorFullWidth(false)

        InputUtils.hideCommentSoftInput(this)

        // A badge appears only for a positive count. The counts are parsed with toInt, which
        // throws on non-numeric text.
        if (item.news.toInt() > 0) {
            setTabBadge(0, item.news.toInt())
        }
        if (item.pingce.toInt() > 0) {
            setTabBadge(1, item.pingce.toInt())
        }
        if (item.picture.toInt() > 0) {
            setTabBadge(2, item.picture.toInt())
        }
        if (item.video.toInt() > 0) {
            setTabBadge(3, item.video.toInt())
        }
        if (item.count.toInt() > 0) {
            setTabBadge(4, item.count.toInt())
        }
    }

    var mRelatedList: List<String> = ArrayList()
    /**
     * Order must match the fragment order built in showSearchResult and the badge indices set
     * there.
     */
    private val tabTitles: MutableList<String> = mutableListOf("资讯", "评测", "图赏", "视频", "全部")
    private val fragments: ArrayList<Fragment> = ArrayList()

    /**
     * The message quotes the current field text. A non-empty related list also becomes tags that
     * search on tap.
     */
    private fun showSearchResultTip(list: List<String>) {
        if (list.isNotEmpty()) {
            binding.tvSearchResult!!.text =
                "搜索结果:未找到您的关键词'${binding.mSearchEditText!!.text}'相匹配的内容，建议您选择以下关键词:"
        } else {
            binding.tvSearchResult!!.text =
                "搜索结果:未找到您的关键词'${binding.mSearchEditText!!.text}'相匹配的内容，建议您换个词汇搜索"
        }

        // The keyword list's visibility follows the contents of list.
        if (list.isNotEmpty()) {
            binding.flowlayoutSearchIndex?.visibility = View.VISIBLE
            val flowLayoutAdapter: TagAdapter<String> = object : TagAdapter<String>(list) {
                @SuppressLint("MissingInflatedId")
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    searchkey: String?,
                ): View? {
                    val tv = layoutInflater.inflate(R.layout.tv_search, null)
                    val tvKey = tv.findViewById<TextView>(R.id.tvKey)
                    if (searchkey == "") {
                        tv.visibility = View.GONE
                    } else {
                        tvKey.text = searchkey
                    }
                    return tv
                }
            }
            binding.flowlayoutSearchIndex.adapter = flowLayoutAdapter
            binding.flowlayoutSearchIndex.setOnTagClickListener { view, position, parent ->
                onSearchIndexTagClick(list, view, position, parent)
            }
        } else {
            binding.flowlayoutSearchIndex?.visibility = View.GONE
        }
    }


    private var isFirstLoad = true

    /**
     * State 0 shows results, 1 the idle hot/history page, 2 the empty view. State 1 does not touch
     * tvSearch or searchLine, so after state 0 or 2 they stay hidden.
     */
    private fun updateLayoutState(state: Int) {
        when (state) {
            0 -> {
                binding.flowlayoutHotSearch?.visibility = View.GONE
                binding.searchHistroyLayout?.visibility = View.GONE
                binding.flowlayoutSearchHistory?.visibility = View.GONE
                binding.tvSearch?.visibility = View.GONE
                binding.searchLine?.visibility = View.GONE
                binding.ryLayout?.visibility = View.VISIBLE
                binding.llEmptyView?.visibility = View.GONE
            }

            1 -> {
                binding.flowlayoutHotSearch?.visibility = View.VISIBLE
                binding.searchHistroyLayout?.visibility = View.VISIBLE
                binding.flowlayoutSearchHistory?.visibility = View.VISIBLE
                binding.ryLayout?.visibility = View.GONE
                binding.llEmptyView?.visibility = View.GONE
            }

            2 -> {
                binding.flowlayoutHotSearch?.visibility = View.GONE
                binding.searchHistroyLayout?.visibility = View.GONE
                binding.flowlayoutSearchHistory?.visibility = View.GONE
                binding.tvSearch?.visibility = View.GONE
                binding.searchLine?.visibility = View.GONE
                binding.ryLayout?.visibility = View.GONE
                binding.llEmptyView?.visibility = View.VISIBLE
                // The empty state also closes the keyboard.
                InputUtils.hideCommentSoftInput(this)
            }
        }
    }


    /**
     * getTabAt returns null for an index with no tab, and the call is then skipped. With
     * maxCharacterCount 4 the Material badge shortens larger numbers and adds "+". Each call also
     * repeats the clipping pass.
     */
    private fun setTabBadge(postion: Int, num: Int) {
        binding.tablayout.getTabAt(postion)?.run {
            getOrCreateBadge().run {
                backgroundColor = Color.parseColor("#f34b4b")
                maxCharacterCount = 4
                this.number = num
                badgeTextColor = Color.WHITE
            }
            getOrCreateBadge().horizontalOffset = -10
            disableTabLayoutClipping()
        }
    }


    /**
     * The keyboard is hidden through the decor view's window token. The text change still reaches
     * the watcher with isClicked false.
     */
    private fun onSearchClearButtonClick() {
        binding.mSearchEditText?.setText("")
        binding.mSearchClearButton?.visibility = View.GONE
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * position indexes hotKeys directly, which holds because the tag adapter was built from that
     * same list.
     */
    private fun onHotSearchTagClick(
        view: View?,
        position: Int,
        parent: FlowLayout?,
    ): Boolean {
        isClicked = true
        fromSuggestion = true
        binding.mSearchEditText?.setText(hotKeys!![position].title)
        pageIndex = 1
        doSearch()
        return false
    }

    /**
     * position indexes mListHistory, which matches the tags because the adapter shows its first
     * maxSize items. The toggle flips isExpand, drops the marker and rebuilds from storage.
     * isClicked is reset by hand there because doSearch is not called on that path.
     */
    private fun onSearchHistoryTagClick(
        view: View?,
        position: Int,
        parent: FlowLayout?,
    ): Boolean {
        isClicked = true
        if (mListHistory[position] == "") {
            isExpand = !isExpand
            mListHistory.remove("")
            initSearchHistory()
            isClicked = false
        } else {
            fromSuggestion = true
            binding.mSearchEditText?.setText(mListHistory[position])
            doSearch()
        }
        return false
    }

    /**
     * Tapping a related keyword searches for it and closes any open suggestion panel.
     */
    private fun onSearchIndexTagClick(
        list: List<String>,
        view: View?,
        position: Int,
        parent: FlowLayout?,
    ): Boolean {
        pageIndex = 1
        isClicked = true
        binding.mSearchEditText?.setText(list[position])
        doSearch()
        binding.layoutSearchKey.visibility = View.GONE
        return false
    }


    /**
     * History update example: with 20 stored entries and a new keyword "c", removeAt(19) drops the
     * last entry and "c" goes to the front, keeping 20. A repeated keyword is removed first, so it
     * moves to the front without a duplicate. The list is saved before the request is made.
     */
    private fun doSearch() {
        val keyword: String =
            binding.mSearchEditText?.text.toString().trim { it <= ' ' }
        // Keeps the toggle marker out of the saved list.
        mListHistory.remove("")


        if (!TextUtils.isEmpty(keyword)) {
            mListHistory.remove(keyword)

            if (mListHistory.size > 19) {
                mListHistory.removeAt(19) // 搜索历史上限为20条
                mListHistory.add(0, keyword)
            } else {
                mListHistory.add(0, keyword)
            }
            mDataListSave?.setDataList("search_history", mListHistory)


            // onFailure with status 100 shows the empty state, and other failures show a network
            // toast. onSuccess with 200 shows results. Any other status shows the empty state, and
            // 100 also lists related keywords.
            searchNewsHelper?.getSearchNews0(
                -1,
                keyword,
                0,
                object : SearchNewsHelper.GetSearchNewsCount {
                    override fun onFailure(pStatusCode: Int) {
                        if (pStatusCode == 100) {
                            updateLayoutState(2)

                        } else showToast(resources.getString(R.string.net_err_desc))
                    }

                    override fun onSuccess(
                        pStatusCode: Int,
                        item: Dataitem,
                        pRelateList: List<String>,
                    ) {
                        if (pStatusCode == 200) {
                            showSearchResult(keyword, item)
                        } else {
                            updateLayoutState(2)
                            if (pStatusCode == 100) showSearchResultTip(pRelateList)
                        }

                    }

                })

        } else {
            showToast(resources.getString(R.string.search_key_null))
        }
        // Runs when getSearchNews0 returns, not when its callback fires. It also runs after the
        // empty-keyword toast.
        isClicked = false
    }


    private fun onCalendarClick() {
        startActivity(Intent(this, ActivitySearchNewsCalder::class.java))
    }
    /**
     * Removes the stored list and hides the history tags. updateLayoutState(1) shows the layout
     * again.
     */
    private fun clearSearchHistory() {
        mDataListSave?.remove("search_history")
        mListHistory.clear()
        binding.flowlayoutSearchHistory?.visibility = View.GONE
    }

    var mPopWindow: CustomPopWindow? = null

    /**
     * Installs the click handler on the given adapter, and the tapped item is taken from
     * newsListAdapter at that position. islive == 1 opens ActivityArticleContentLive, and any
     * other value opens ActivityArticleContent. Both carry the article under KEY_NEWSARTICLE,
     * START_FROM as the Search code, and REQUESTCODE_ACTIVITY_SEARCHNEWS.
     */
    fun onItemClick(adpater: AdapterCommonListNews) {
        adpater.setOnItemClickListener { adapter, view, position ->

            val newsArticle = newsListAdapter!!.getItem(position) as NewsArticle?
            if (newsArticle!!.islive == 1) {
                val intent = Intent(this, ActivityArticleContentLive::class.java)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                intent.putExtra(
                    "START_FROM",
                    ActivityArticleContent.StartFrom.Search.code,
                )
                startActivityForResult(intent, REQUESTCODE_ACTIVITY_SEARCHNEWS)
            } else {
                val intent = Intent(this, ActivityArticleContent::class.java)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                intent.putExtra(
                    "START_FROM",
                    ActivityArticleContent.StartFrom.Search.code,
                )
                startActivityForResult(intent, REQUESTCODE_ACTIVITY_SEARCHNEWS)
            }
        }
    }

    /**
     * Each call builds a new layout manager and adapter over the current mList and shows the
     * suggestion panel. Tapping a row searches that suggestion under isClicked and hides the
     * panel.
     */
    fun setAdapter() {
        binding.layoutSearchKey?.visibility = View.VISIBLE
        layoutManager = LinearLayoutManager(this)
        binding.rySearchKey.layoutManager = layoutManager
        val adapter = AdapterSearchKeyList(R.layout.item_search_key_list, mList)
        binding.rySearchKey.adapter = adapter
         adapter.setOnItemClickListener { _, _, position ->
            pageIndex = 1
            isClicked = true
            binding.mSearchEditText?.setText(mList[position])
            doSearch()
           binding.layoutSearchKey?.visibility = View.GONE
        }
    }

    /**
     * Sends a GET with q set to key, and Gson turns the body's "data" array into mList before
     * setAdapter runs. Parse errors are printed and swallowed, leaving the previous mList and
     * panel unchanged. Only onSuccess is handled here.
     */
    public fun showSearchList(key: String) {
        OkGo.get<String>("https://api.news.example/api5/contents/searchsug.ashx")
            .params("q", key)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        val jsonObject = JSONObject(response.body())
                        val type = object : TypeToken<ArrayList<String>>() {}.type
                        mList = Gson().fromJson(jsonObject.getJSONArray("data").toString(), type)
                        setAdapter()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

}
