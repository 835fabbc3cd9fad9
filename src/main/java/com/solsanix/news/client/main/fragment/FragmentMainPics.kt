/*
 * Hosts a tabbed pager of news-list pages, built from the column list that
 * ColumnOtherHelper.getFindGoodColumns returns, along with a tab strip, search and message
 * buttons, a floating button and a red dot. onActivityCreated loads the columns, wires up the
 * buttons and then builds the pager. From then on, the pager and tab callbacks keep
 * mFragmentMainNewsList and mPostion pointing at the page on screen. The floating button, the
 * refresh on request code 17 and the forwarded result on request code 3 all act on that recorded
 * page, so each does nothing until a page has been recorded.
 */
package com.solsanix.news.client.main.fragment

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
import com.solsanix.news.client.ActivitySearchNews
import com.solsanix.news.client.R
import com.solsanix.news.client.activityUser.ActivityMyMessage
import com.solsanix.news.client.adapter.AdapterNewsMainPager
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.fragment.FragmentBase
import com.solsanix.news.client.fragment.FragmentMainNewsList
import com.solsanix.news.client.http.ColumnOtherHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.NewsColumn
import com.solsanix.news.client.view.PagerSlidingTabStrip

/**
 * 主页的脱颖而出的类
 */
class FragmentMainPics : FragmentBase(), ViewPager.OnPageChangeListener, PagerSlidingTabStrip.OnClickTabListener {

    // 是否第一次创建
    private var mIsFirstCreate = false
    // ViewPager的Adapter
    private var mMainPagerAdapter: AdapterNewsMainPager? = null
    // NewsList
    private var mFragmentMainNewsList: FragmentMainNewsList? = null
    // CoulumnList
    private var mPicsColumns: List<NewsColumn>? = null

    /**
     * Index of the page last reported by a tab click, a page selection or the first settled
     * scroll; refreshAdapterNewsList counts its neighbours from this value.
     */
    private var mPostion: Int = 0

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        // mPicsColumns must already be loaded, because the adapter takes it here;
        // onActivityCreated keeps that order.
        mMainPagerAdapter = AdapterNewsMainPager(childFragmentManager, 3, mPicsColumns)
        val mViewPager = view!!.findViewById<View>(R.id.pics_pager) as ViewPager?
        if (mViewPager != null) {
            mViewPager.removeAllViews()
            mViewPager.adapter = mMainPagerAdapter
            mViewPager.currentItem = 0
            // Keeps up to two pages on each side of the current one alive, so nearby lists keep
            // their state while the user swipes.
            mViewPager.offscreenPageLimit = 2
        }
        val mTabs = view!!.findViewById<View>(R.id.pics_psts) as PagerSlidingTabStrip?
        if (mTabs != null) {

            mTabs.setViewPager(view!!.findViewById<View>(R.id.pics_pager) as ViewPager)
            // The listener is attached after currentItem is set, so onPageSelected never reports
            // the opening page; onPageScrolled covers that case instead.
            mTabs.setOnPageChangeListener(this)
            mTabs.setOnClickTabListener(this)
        }
        // Arms the one-time capture of the opening page in onPageScrolled.
        mIsFirstCreate = true
    }

    @SuppressLint("RestrictedApi")
    fun showFloatingEditBT(isShow: Boolean){
    }

    /**
     * 更改floating的状态
     */
    @SuppressLint("RestrictedApi")
    fun changeFloatingActionButton(isTop: Boolean) {
        // true shows the button; false makes it INVISIBLE, so it still keeps its place in the
        // layout.
        if (isTop) {
            val fab = view!!.findViewById<View>(R.id.fab) as FloatingActionButton?
            if (fab != null) {
                fab.visibility = View.VISIBLE
            }
        } else {
            val fab = view!!.findViewById<View>(R.id.fab) as FloatingActionButton?
            if (fab != null) {
                fab.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 初始化事件
     */
    @SuppressLint("RestrictedApi")
    fun initEvent() {
        val mMainPsts = view!!.findViewById<View>(R.id.pics_psts) as PagerSlidingTabStrip
        mMainPsts.setTypeface(null, Typeface.NORMAL)
        val search = view!!.findViewById<View>(R.id.fragmentnews_search) as ImageView
        // Opens the search screen with an empty search_key and from set to 0.
        search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val _Intent = Intent(activity, ActivitySearchNews::class.java)
                _Intent.putExtra("search_key", "")
                _Intent.putExtra("from", 0)
                startActivity(_Intent)
            }
        })
        val mIvMyMessage: ImageView = view!!.findViewById(R.id.iv_pic_msg)

        // Logged-in users go to their messages; anyone else is sent to the login screen.
        mIvMyMessage.setOnClickListener {
            if (UserInfoDBHelper.isLogined()) {
                startActivity(Intent(activity, ActivityMyMessage::class.java))
            } else {
                startActivity(Intent(activity, ActivityUserLogin::class.java))
            }
        }
        val fab = view!!.findViewById<View>(R.id.fab) as FloatingActionButton?
        if (fab != null) {
            // Scrolls the recorded page back to the top; before any page has been recorded, a tap
            // does nothing.
            fab.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (mFragmentMainNewsList != null) {
                        mFragmentMainNewsList!!.backToTop()
                    }
                }
            })
            fab.visibility = View.VISIBLE

        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Columns come first, then event wiring, then the pager; view is non-null here because
        // onCreateView has already returned the root.
        mPicsColumns = ColumnOtherHelper.getFindGoodColumns()
        initEvent()
        initViewPager()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            17 -> refreshAdapterNewsList()
            // A result is forwarded only when it is RESULT_OK and a page has been recorded.
            3 -> if (mFragmentMainNewsList != null && resultCode == Activity.RESULT_OK) {
                mFragmentMainNewsList!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onClickTab(position: Int) {
        // The cast to a nullable type yields null when the adapter is unset or returns null, and
        // then the floating button and result forwarding do nothing.
        mFragmentMainNewsList = mMainPagerAdapter?.getFragment(position) as FragmentMainNewsList?
        mPostion= position
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_main_pics, container, false)
        return mRootView
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Matches only the first callback in which page 0 is fully at rest (offset 0f and 0
        // pixels) after initViewPager. Clearing mIsFirstCreate stops later returns to page 0 from
        // repeating the capture.
        if (position == 0 && positionOffset == 0f && positionOffsetPixels == 0 && mIsFirstCreate) {
            mFragmentMainNewsList = mMainPagerAdapter?.getFragment(position) as FragmentMainNewsList?
            mPostion= position
            mIsFirstCreate = false
        }

    }

    override fun onPageSelected(position: Int) {
        mFragmentMainNewsList = mMainPagerAdapter?.getFragment(position) as FragmentMainNewsList?
        mPostion= position
    }

    /**
     * 频道更多的时候刷新
     */
    fun refreshAdapterNewsList() {
        // Notifies the current page and its two neighbours so that lists already built redraw.
        // With mPostion at 0 the previous index is -1; whatever getFragment returns or throws
        // there is absorbed by the null checks or by the catch, which prints the error instead of
        // propagating it.
        try {
            if (mFragmentMainNewsList != null) {
                val adapter = (mFragmentMainNewsList!!.mAdapter)
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
            }

            val previousList = mMainPagerAdapter?.getFragment(mPostion - 1) as FragmentMainNewsList?
            if (previousList != null) {
                val adapter = previousList.mAdapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }

            }

            val nextList = mMainPagerAdapter?.getFragment(mPostion + 1) as FragmentMainNewsList?
            if (nextList != null) {
                val adapter = nextList.mAdapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showRedPoint(isShow: Boolean) {
        if (isShow) {
            // Uses GONE, unlike the floating button, so the hidden dot frees its layout space.
            val redPoint = view!!.findViewById<View>(R.id.red_point2) as ImageView?
            if (redPoint != null) {
                redPoint.visibility = View.VISIBLE
            }
        } else {
            val redPoint = view!!.findViewById<View>(R.id.red_point2) as ImageView?
            if (redPoint != null) {
                redPoint.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * 返回一个新的 fragment
         *
         * @return A new instance of fragment FragmentMainPics.
         */
        @JvmStatic
        fun newInstance(): FragmentMainPics {
            return FragmentMainPics()
        }
    }
}
