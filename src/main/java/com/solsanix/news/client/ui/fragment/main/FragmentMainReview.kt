/*
 * Shows a pager of review news lists under a sliding tab strip, and keeps track of which list page
 * is on screen so that activity results, refreshes and the back-to-top button reach that page.
 * onActivityCreated loads the columns, wires the search and fab buttons, then builds the pager.
 * setupViewPager arms pagerReady, so the first resting scroll callback records page 0. After that,
 * page selections and tab taps update currentNewsListFragment and currentPosition together.
 */
package com.solsanix.news.client.ui.fragment.main

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solsanix.news.client.R
import com.solsanix.news.client.logic.ColumnOtherHelper
import com.solsanix.news.client.model.bean.NewsColumn
import com.solsanix.news.client.ui.ActivityMain
import com.solsanix.news.client.ui.ActivitySearchNews
import com.solsanix.news.client.ui.adapter.AdapterNewsMainPager
import com.solsanix.news.client.ui.fragment.FragmentBase
import com.solsanix.news.client.ui.fragment.FragmentMainNewsList
import com.solsanix.news.client.view.PagerSlidingTabStrip

class FragmentMainReview : FragmentBase(), ViewPager.OnPageChangeListener, PagerSlidingTabStrip.OnClickTabListener {

    /**
     * 适配器　即新闻分类适配器
     */
    private var pagerAdapter: AdapterNewsMainPager? = null
    /**
     * 新闻分类
     */
    private var reviewColumns: List<NewsColumn>? = null
    /**
     * 当前NewsListFragment
     */
    private var currentNewsListFragment: FragmentMainNewsList? = null
    /**
     * ViewPager初始化后尚未记录首个页面
     */
    private var pagerReady: Boolean = false

    /**
     * Index of the page held in currentNewsListFragment; refreshAdapterNewsList also uses it to
     * reach the pages on either side.
     */
    private var currentPosition: Int = 0

    @SuppressLint("RestrictedApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_main_review, container, false)

        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 初始化新闻分类
        reviewColumns = ColumnOtherHelper.getReviewColumns()
        // 设置事件
        initEvent()

        // This must come after reviewColumns is loaded, because the adapter is built from that
        // list; initEvent has already run on the existing view.
        setupViewPager()
    }

    /**
     * requestCode 2 交给当前列表处理, 17 刷新列表
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // A result is forwarded only when it is RESULT_OK and a list page has already been
            // recorded; otherwise it is dropped.
            requestCode == ActivityMain.REQUESTCODE_FRAGMENT_REVIEW -> run { if (currentNewsListFragment != null && resultCode == RESULT_OK)
                currentNewsListFragment!!.onActivityResult(requestCode, resultCode, data)}

            // Lists are refreshed whatever the resultCode is.
            requestCode == ActivityMain.REQUESTCODE_ACTIVITYSETTING -> run { refreshAdapterNewsList() }
        }
    }

    @SuppressLint("RestrictedApi")
    fun hideFloatingActionButton() {
        // If the fragment has no view, or the layout has no fab, nothing happens.
        view?.findViewById<FloatingActionButton>(R.id.fab)?.visibility = View.INVISIBLE
    }

    private fun setupViewPager() {
        pagerAdapter = AdapterNewsMainPager(childFragmentManager, 2, reviewColumns)

        view?.findViewById<ViewPager>(R.id.review_pager)?.let {
            // Any child views still in the pager are removed before the new adapter is attached.
            it.removeAllViews()
            it.adapter = pagerAdapter
            it.currentItem = 0
            // Keeps up to two pages alive on each side, which covers the neighbours at
            // currentPosition ± 1 that refreshAdapterNewsList reaches.
            it.offscreenPageLimit = 2
        }

        view?.findViewById<PagerSlidingTabStrip>(R.id.review_psts)?.let {
            it.setViewPager(view?.findViewById<ViewPager>(R.id.review_pager))
            // The listeners are registered on the tab strip, not on the pager.
            it.setOnPageChangeListener(this)
            it.setOnClickTabListener(this)
        }

        // This is set last, after the adapter and listeners are in place, so the next resting
        // callback on page 0 records that page.
        pagerReady = true
    }

    @SuppressLint("RestrictedApi")
    fun initEvent() {
        // requireView throws if there is no view, so initEvent may only be called after
        // onCreateView has returned one.
        requireView().findViewById<PagerSlidingTabStrip>(R.id.review_psts).setTypeface(null, Typeface.NORMAL)

        requireView().findViewById<ImageView>(R.id.fragmentnews_search).setOnClickListener { this.launchSearch(this,it) }
        requireView().findViewById<FloatingActionButton>(R.id.fab)?.let { it ->
            it.setOnClickListener { this.backToTopOfList(this,it) }
            // The fab starts hidden, and nothing in this class shows it again.
            it.visibility = View.INVISIBLE
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // ViewPager初始化后首次回调时记录当前页面
        if (position == 0 && positionOffset == 0f && positionOffsetPixels == 0 && pagerReady) run {
            // Because the cast is nullable, the field stays null when the adapter has no fragment
            // at that position yet.
            currentNewsListFragment = pagerAdapter?.getFragment(position) as FragmentMainNewsList?
            currentPosition = position
            pagerReady = false
        }
    }

    override fun onPageScrollStateChanged(position: Int) {}

    override fun onPageSelected(position: Int) {
        // onClickTab makes the same update, so both swipes and tab taps move the tracked page.
        currentNewsListFragment = pagerAdapter?.getFragment(position) as FragmentMainNewsList?
        currentPosition = position
    }

    override fun onClickTab(position: Int) {
        currentNewsListFragment = pagerAdapter?.getFragment(position) as FragmentMainNewsList?
        currentPosition = position
    }

    /**
     * 刷新当前及相邻页面的列表
     */
    fun refreshAdapterNewsList() {
        // For example, with currentPosition 3 this refreshes page 3 through the field, then pages
        // 2 and 4. On page 0 it also asks for page -1. Any exception stops the remaining
        // refreshes, and its stack trace is only printed.
        try {
            currentNewsListFragment?.adapter?.notifyDataSetChanged()
            (pagerAdapter?.getFragment(currentPosition - 1) as FragmentMainNewsList?)?.adapter?.notifyDataSetChanged()
            (pagerAdapter?.getFragment(currentPosition + 1) as FragmentMainNewsList?)?.adapter?.notifyDataSetChanged()
        } catch (e: Exception) { e.printStackTrace() }
    }

    companion object {

        @JvmStatic
        fun newInstance(): FragmentMainReview {

            return FragmentMainReview()
        }
    }

    private fun launchSearch(fragment: FragmentMainReview, view: View) {
        // Opens search with no extras and expects no result.
        fragment.startActivity(Intent(fragment.activity, ActivitySearchNews::class.java))
    }

    private fun backToTopOfList(fragment: FragmentMainReview, view: View) {
        // Does nothing until a list page has been recorded.
        fragment.currentNewsListFragment?.backToTop()
    }
}
