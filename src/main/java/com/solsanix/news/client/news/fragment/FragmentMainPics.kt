/*
 * Shows a tab strip over a view pager of news list pages, built from a column list. Page scrolls,
 * page selections and tab clicks each record the current list fragment and its position. The
 * floating button, the activity-result handler and the neighbour refresh then work on that
 * recorded fragment. initView must run first: it loads the columns, wires the clicks and then
 * builds the pager. On each visible resume the status and navigation bars are restyled; the
 * status-bar font is dark only outside the night theme.
 */
package com.solsanix.news.client.news.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.FragmentMainPicsBinding
import com.solsanix.news.client.http.ColumnOtherHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.NewsColumn
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivitySearchNews
import com.solsanix.news.client.news.adapter.AdapterNewsMainPager
import com.solsanix.news.client.user.message.ActivityMyMessage
import com.pelsaria.cutomwiget.PagerSlidingTabStrip

class FragmentMainPics : FragmentBase0<FragmentMainPicsBinding>(), ViewPager.OnPageChangeListener,
    PagerSlidingTabStrip.OnClickTabListener {

    companion object {
        @JvmStatic
        fun newInstance(): FragmentMainPics {
            return FragmentMainPics()
        }
    }

    private var mFragmentMainNewsList: FragmentMainNewsList? = null
    private var mIsFirstCreate = false
    private var mMainPagerAdapter: AdapterNewsMainPager? = null
    private var mPicsColumns: List<NewsColumn>? = null
    private var mPostion = 0
    private fun initViewPager() {
        mMainPagerAdapter = AdapterNewsMainPager(childFragmentManager, 3, mPicsColumns)
        binding.picsPager.let { pager ->
            pager.removeAllViews()
            pager.adapter = mMainPagerAdapter
            pager.currentItem = 0
            // Keeps up to two pages on each side of the current one attached, so neighbouring list
            // fragments stay alive while the user swipes.
            pager.offscreenPageLimit = 2
        }
        binding.picsPsts.let { psts ->
            psts.setViewPager(binding.picsPager)
            psts.setOnPageChangeListener(this)
            psts.setOnClickTabListener(this)
        }
        // The listener is attached after currentItem is set, so page 0 is never reported as
        // selected; this flag lets the first onPageScrolled record page 0 instead.
        mIsFirstCreate = true
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Runs only once per initViewPager call, when the pager rests exactly on page 0 with no
        // offset; the flag is cleared right after.
        if (position == 0
            && positionOffset == 0f
            && positionOffsetPixels == 0 && mIsFirstCreate
        ) {
            mFragmentMainNewsList =
                mMainPagerAdapter?.getFragment(position) as FragmentMainNewsList?
            mPostion = position
            mIsFirstCreate = false
        }
    }

    override fun onPageSelected(position: Int) {
        mFragmentMainNewsList =
            mMainPagerAdapter?.getFragment(position) as FragmentMainNewsList?
        mPostion = position
    }

    override fun onPageScrollStateChanged(state: Int) {}
    @SuppressLint("RestrictedApi")
    fun showFloatingEditBT(isShow: Boolean) {}

    @SuppressLint("RestrictedApi")
    fun changeFloatingActionButton(isTop: Boolean) {
        // INVISIBLE keeps the button's layout space, whereas showRedPoint uses GONE.
        if (isTop) binding.fab.visibility = View.VISIBLE else binding.fab.visibility =
            View.INVISIBLE
    }

    @SuppressLint("RestrictedApi")
    override fun initEvent() {
        binding.picsPsts.setTypeface(null, 0)

        binding.fragmentnewsSearch.setOnClickListener {
            val intent = Intent(requireActivity(), ActivitySearchNews::class.java)
            // Opens search with an empty key and source 0.
            intent.putExtra("search_key", "")
            intent.putExtra("from", 0)
            startActivity(intent)
        }
        binding.ivPicMsg.setOnClickListener {
            // Logged-in users go to their messages; everyone else is sent to the login screen.
            if (UserInfoDBHelper.isLogined()) {
                startActivity(Intent(requireActivity(), ActivityMyMessage::class.java))
            } else {
                startActivity(Intent(requireActivity(), ActivityUserLogin::class.java))
            }
        }
        binding.fab.let { floating ->
            floating.setOnClickListener { mFragmentMainNewsList?.backToTop() }
            floating.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        super.initView()

        // The columns must be loaded before initViewPager, because the adapter receives them when
        // it is constructed.
        mPicsColumns = ColumnOtherHelper.getFindGoodColumns()
        initEvent()
        initViewPager()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 17 refreshes the lists. Request 3 is passed on to the recorded list only when
        // the result is RESULT_OK and a list has been recorded.
        when (requestCode) {
            17 -> refreshAdapterNewsList()
            3 -> if (mFragmentMainNewsList != null && resultCode == Activity.RESULT_OK) mFragmentMainNewsList!!.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * 刷新当前栏目及其相邻栏目的列表Adapter
     */
    fun refreshAdapterNewsList() {
        try {
            // Refreshes the current page, then page mPostion-1 if it exists, then mPostion+1. For
            // example, at position 0 only pages 0 and 1 are refreshed. The as? casts skip pages
            // that are not FragmentMainNewsList, and any exception is printed rather than thrown.
            mFragmentMainNewsList?.mAdapter?.notifyDataSetChanged()
            // 同时刷新前一个和后一个栏目的列表
            if (mPostion > 0) {
                val fm = if (mMainPagerAdapter != null)
                    mMainPagerAdapter!!.getFragment(mPostion - 1) as? FragmentMainNewsList else null
                if (fm != null) {
                    fm.mAdapter?.notifyDataSetChanged()
                }
            }
            val fm = mMainPagerAdapter?.getFragment(mPostion + 1) as? FragmentMainNewsList
            fm?.mAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showRedPoint(isShow: Boolean) {
        try {
            // An IllegalStateException raised while toggling the badge is silently ignored.
            if (isShow) binding.redPoint2.visibility =
                View.VISIBLE else binding.redPoint2.visibility = View.GONE
        } catch (e: IllegalStateException) {
        }
    }

    override fun onClickTab(pPosition: Int) {
        mFragmentMainNewsList =
            mMainPagerAdapter?.getFragment(pPosition) as FragmentMainNewsList?
        mPostion = pPosition
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Showing a hidden fragment does not resume it, so onResume is called by hand to
            // restyle the system bars.
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a visible fragment restyles the bars.
        if (isHidden) {
            return
        }
        // The two branches differ only in statusBarDarkFont.
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this)
                .reset()
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.color_primary)
                .statusBarColor(R.color.color_primary)
                .statusBarDarkFont(false)
                .init()
        } else {
            ImmersionBar.with(this)
                .reset()
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.color_primary)
                .statusBarColor(R.color.color_primary)
                .statusBarDarkFont(true)
                .init()
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainPicsBinding {
        // The view is not attached here; attaching is left to the caller.
        return FragmentMainPicsBinding.inflate(inflater, container, false)
    }


}
