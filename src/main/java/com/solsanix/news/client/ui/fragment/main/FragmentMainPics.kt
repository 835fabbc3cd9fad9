/*
 * Shows the picture columns from ColumnOtherHelper.getPicsColumns as pages of a ViewPager with a
 * PagerSlidingTabStrip above it. onActivityCreated loads the columns first, then wires the search
 * and back-to-top buttons, then builds the pager. The fragment keeps currentList and
 * currentPosition pointing at the visible FragmentMainNewsList. It updates them from page
 * selection, tab clicks, and a one-time scroll callback for the first page. The back-to-top
 * button, result code 3 and the refresh for code 17 all act on that tracked list and its
 * neighbours.
 */
package com.solsanix.news.client.ui.fragment.main

import android.annotation.SuppressLint
import android.app.Activity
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
import com.solsanix.news.client.ui.ActivitySearchNews
import com.solsanix.news.client.ui.adapter.AdapterNewsMainPager
import com.solsanix.news.client.ui.fragment.FragmentBase
import com.solsanix.news.client.ui.fragment.FragmentMainNewsList
import com.solsanix.news.client.view.PagerSlidingTabStrip
import kotlin.jvm.JvmStatic

/**
 * Both listener interfaces are implemented so that swipes and tab taps update the same
 * current-page state.
 */
class FragmentMainPics : FragmentBase(), ViewPager.OnPageChangeListener, PagerSlidingTabStrip.OnClickTabListener {

    private var pagerAdapter: AdapterNewsMainPager? = null
    private var currentList: FragmentMainNewsList? = null
    /**
     * Set true at the end of setupPager and cleared by the first onPageScrolled that reports page
     * 0 at rest.
     */
    private var pagerReady: Boolean = false //pager装载后是否还需取得首个列表
    private var currentPosition: Int = 0 //当前选中位置
    /**
     * Must be loaded before setupPager, because the adapter is built from this list.
     */
    private var columns: List<NewsColumn>? = null

    /**
     * 装载子控制器
     */
    private fun setupPager() {
        val fManager = childFragmentManager
        // Uses the child fragment manager, so the page fragments are nested inside this fragment.
        pagerAdapter = AdapterNewsMainPager(fManager, 3, columns)
        val vPager = view?.findViewById<ViewPager>(R.id.pics_pager)
        if (vPager != null) {
            vPager.removeAllViews()
            vPager.adapter = pagerAdapter
            vPager.currentItem = 0
            // Keeps up to two pages on each side of the current one attached, so the neighbours
            // refreshed in refreshAdapterNewsList can still exist.
            vPager.offscreenPageLimit = 2
        }
        val tabStrip = view?.findViewById<PagerSlidingTabStrip>(R.id.pics_psts)
        if (tabStrip != null
        ) {
            tabStrip.setViewPager(view?.findViewById<ViewPager>(R.id.pics_pager))
            // Page-change callbacks are registered on the tab strip rather than directly on the
            // pager.
            tabStrip.setOnPageChangeListener(this)
            tabStrip.setOnClickTabListener(this)
        }
        pagerReady = true
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //加载资源


        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_main_pics, container, false)
        return mRootView

    }

    @SuppressLint("RestrictedApi")
    fun hideFloatingActionButton() {
        val fab = view?.findViewById<FloatingActionButton>(R.id.fab)

        fab?.visibility = View.INVISIBLE

    }

    /**
     * 初始化事件
     */
    @SuppressLint("RestrictedApi")
    fun initEvent() {


        val tsCs = requireView().findViewById<PagerSlidingTabStrip>(R.id.pics_psts)
        tsCs.setTypeface(null, Typeface.NORMAL)

        //搜索
        requireView().findViewById<ImageView>(R.id.fragmentnews_search).setOnClickListener {
            startActivity(Intent(activity, ActivitySearchNews::class.java))
        }

        val fab = requireView().findViewById<FloatingActionButton>(R.id.fab)
        if (fab != null) {
            fab.setOnClickListener {
                //回到顶部
                currentList?.backToTop()
            }
            fab.visibility = View.VISIBLE
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters: the columns are read before setupPager builds the adapter, and initEvent
        // only needs the inflated view.
        columns = ColumnOtherHelper.getPicsColumns()
        initEvent()
        setupPager()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        when (requestCode) {
            // A result is forwarded only when a current list is known and the result is RESULT_OK.
            3 -> if (currentList != null && resultCode == Activity.RESULT_OK) {
                currentList!!.onActivityResult(requestCode, resultCode, intent)
            }

            // Refreshes no matter what resultCode was returned.
            17 -> refreshAdapterNewsList()
        }
    }

    //ViewPager接口开始

    override fun onPageScrollStateChanged(position: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // ViewPager does not call onPageSelected for the item shown at start. This zero-offset
        // callback at position 0 therefore picks up the first list, and clearing pagerReady keeps
        // it from running again when the pager later rests at the edge.
        if (position == 0 && positionOffset == 0.0f && positionOffsetPixels == 0 && pagerReady) {
            currentList = pagerAdapter?.getFragment(position) as FragmentMainNewsList?
            currentPosition = position
            pagerReady = false //即使滑到最左最右也只运行一次
        }

    }

    override fun onPageSelected(position: Int) {
        currentList = pagerAdapter?.getFragment(position) as FragmentMainNewsList?
        currentPosition = position
    }

    //ViewPager接口结束

    override fun onClickTab(pPosition: Int) {
        // Keeps the tracked list in step when a tab is tapped.
        currentList = pagerAdapter?.getFragment(pPosition) as FragmentMainNewsList?
        currentPosition = pPosition
    }

    /**
     * 刷新当前及左右两侧的列表
     */
    fun refreshAdapterNewsList() {
        // At position 0 the left index is -1. Any exception thrown while fetching or refreshing a
        // page is printed and skipped rather than ending the refresh with a crash.
        try {
            currentList?.adapter?.notifyDataSetChanged()
            //刷新左边的列表
            (pagerAdapter?.getFragment(currentPosition - 1) as FragmentMainNewsList?)?.adapter?.notifyDataSetChanged()
            //刷新右边的列表
            (pagerAdapter?.getFragment(currentPosition + 1) as FragmentMainNewsList?)?.adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {


        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment FragmentMainPics.
         */
        @JvmStatic
        fun newInstance(): FragmentMainPics {
            // Takes no arguments; all the fragment's data is loaded in onActivityCreated.
            return FragmentMainPics()
        }
    }


}
