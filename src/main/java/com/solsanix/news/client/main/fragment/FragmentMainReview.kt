/*
 * Hosts a tabbed pager of news-list pages, built from ColumnOtherHelper.reviewColumns, with a tab
 * strip, search and message buttons, a floating back-to-top button and a red dot, and checks
 * whether the logged-in user may post. onActivityCreated loads the columns, wires up the buttons,
 * builds the pager and then starts the permission request. One-shot flags in SPUtils can choose
 * the opening page, and mPostion starts at that page so the first settled scroll records it. Later
 * tab clicks and page selections keep mPostion and mFragmentMainNewsList in step, and the floating
 * button, the refresh and the result forwarding all rely on that pair.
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
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.view.PagerSlidingTabStrip
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

/**
 * 主页的脱颖而出的类
 */
class FragmentMainReview : FragmentBase(), ViewPager.OnPageChangeListener, PagerSlidingTabStrip.OnClickTabListener {

    // 是否第一次创建
    private var mIsFirstCreate = false
    // ViewPager的Adapter
    private var mMainPagerAdapter: AdapterNewsMainPager? = null
    // NewsList
    private var mFragmentMainNewsList: FragmentMainNewsList? = null
    // CoulumnList
    private var mReviewColumns: List<NewsColumn>? = null

    /**
     * Index of the current page; initViewPager seeds it from the opening page, and the tab, page
     * and first-scroll callbacks update it.
     */
    private var mPostion: Int = 0
    /**
     * Whether the user may post: true by default, and set from the server's code once the request
     * in onActivityCreated succeeds.
     */
    var isUserWrite: Boolean = true

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        mMainPagerAdapter = AdapterNewsMainPager(childFragmentManager, 2, mReviewColumns)
        val mViewPager = view!!.findViewById<View>(R.id.review_pager) as ViewPager?
        if (mViewPager != null) {
            mViewPager.removeAllViews()
            mViewPager.adapter = mMainPagerAdapter
            // Each flag opens a given page once and is reset to false straight away, so the next
            // creation starts on page 0 again. For example, is_write_exprenice set to true gives
            // page 1, and is_write_exprenice1 is read only when the first flag is false.
            val isWriteExprenice = SPUtils.get(activity, "is_write_exprenice", false) as Boolean
            if (isWriteExprenice) {
                mViewPager.currentItem = 1
                SPUtils.put(activity, "is_write_exprenice", false)
            } else {
                val isWriteExprenice1 = SPUtils.get(activity, "is_write_exprenice1", false) as Boolean
                if (isWriteExprenice1) {
                    mViewPager.currentItem = 2
                    SPUtils.put(activity, "is_write_exprenice1", false)
                } else {
                    mViewPager.currentItem = 0
                }
            }
            // Seeding mPostion here lets onPageScrolled recognise the opening page, which in this
            // fragment is not always 0.
            mPostion = mViewPager.currentItem
            // Keeps up to two pages on each side of the current one alive.
            mViewPager.offscreenPageLimit = 2
        }
        val mTabs = view!!.findViewById<PagerSlidingTabStrip>(R.id.review_psts)
        if (mTabs != null) {

            mTabs.setViewPager(view!!.findViewById(R.id.review_pager))
            // Attached after currentItem is set, so the opening page reaches the listener only
            // through onPageScrolled.
            mTabs.setOnPageChangeListener(this)
            mTabs.setOnClickTabListener(this)
        }
        mIsFirstCreate = true
    }

    /**
     * 更改floating的状态
     */
    @SuppressLint("RestrictedApi")
    fun changeFloatingActionButton(isTop: Boolean) {
        // true shows the button; false makes it INVISIBLE, so it keeps its layout space.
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
     * 隐藏floating按钮
     */
    @SuppressLint("RestrictedApi")
    fun hideFloatingActionBT() {
        // Hides the button unconditionally, the same way as changeFloatingActionButton(false).
        val fab = view!!.findViewById<View>(R.id.fab) as FloatingActionButton?
        if (fab != null) {
            fab.visibility = View.INVISIBLE
        }
    }

    /**
     * 初始化事件
     */
    @SuppressLint("RestrictedApi")
    fun initEvent() {
        val mMainPsts = view!!.findViewById<View>(R.id.review_psts) as PagerSlidingTabStrip
        mMainPsts.setTypeface(null, Typeface.NORMAL)
        val search = view!!.findViewById<View>(R.id.fragmentnews_search) as ImageView
        search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val _Intent = Intent(activity, ActivitySearchNews::class.java)
                _Intent.putExtra("search_key", "")
                _Intent.putExtra("from", 0)
                startActivity(_Intent)
            }
        })
        val mIvMyMessage: ImageView = view!!.findViewById(R.id.iv_review_msg)

        // Messages for logged-in users, otherwise the login screen.
        mIvMyMessage.setOnClickListener {
            if (UserInfoDBHelper.isLogined()){
                startActivity(Intent(activity, ActivityMyMessage::class.java))
            }else{
                startActivity(Intent(activity, ActivityUserLogin::class.java))
            }
        }

        // The cast is non-null, so a layout without R.id.fab throws here. A tap scrolls the
        // recorded page to the top and does nothing before a page is recorded.
        val fab = view!!.findViewById<View>(R.id.fab) as FloatingActionButton
        fab.setOnClickListener {
            if (mFragmentMainNewsList != null) {
                mFragmentMainNewsList!!.backToTop()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Columns are loaded before initViewPager because the adapter takes them in its
        // constructor; view is already set because onCreateView has run.
        mReviewColumns = ColumnOtherHelper.reviewColumns
        initEvent()
        initViewPager()

        //判断用户是否有权限发帖了
        val activity = activity
        if (activity != null) {
            // The stored flag is reset to true before asking, so a logged-out user, a failed
            // request (onError is not overridden) or an unparsable reply all leave posting
            // allowed.
            SPUtils.put(activity, "isUserWrite", true)
            if (UserInfoDBHelper.isLogined()) {
                // Sends the user id as uid; the reply body is parsed as JSON, and its integer code
                // field decides the flag.
                OkGo.get<String>("https://passport.news.example/V2/appfaxian/getIsuerArticle.ashx").params("uid", UserInfoDBHelper.user!!.user_id).execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {

                        try {
                            val jsonObject = JSONObject(response!!.body())
                            val code = jsonObject.getInt("code")
                            // code = 1 有权限
                            if (code == 1) {
                                isUserWrite = true
                                SPUtils.put(activity, "isUserWrite", true)
                            } else {
                                // Any code other than 1, for example 0, stores false in both
                                // SPUtils and the field.
                                SPUtils.put(activity, "isUserWrite", false)
                                isUserWrite = false
                            }
                        } catch (e: Exception) {
                            // A null response, bad JSON or a missing code field ends up here and
                            // keeps the earlier true value.
                            e.printStackTrace()
                        }
                    }

                })
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            17 -> refreshAdapterNewsList()
            // Request code 2 is forwarded to the current list only on RESULT_OK; request code 17
            // refreshes the visible adapters.
            2 -> if (mFragmentMainNewsList != null && resultCode == Activity.RESULT_OK) {
                mFragmentMainNewsList!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onClickTab(position: Int) {
        mPostion = position;
        mFragmentMainNewsList = mMainPagerAdapter?.getFragment(position) as FragmentMainNewsList?
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_main_review, container, false)
        return mRootView
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // This matches the page the pager opened on, once it is at rest, and records its list.
        if (position == mPostion && positionOffset == 0f && positionOffsetPixels == 0 && mIsFirstCreate) {
            // mPostion already equals position here; clearing mIsFirstCreate stops the capture
            // from repeating when the user later returns to that page.
            mPostion = position
            mFragmentMainNewsList = mMainPagerAdapter?.getFragment(position) as FragmentMainNewsList?
            mIsFirstCreate = false
        }

    }

    override fun onPageSelected(position: Int) {
        mPostion = position
        mFragmentMainNewsList = mMainPagerAdapter?.getFragment(position) as FragmentMainNewsList?
    }

    /**
     * 频道更多的时候刷新
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapterNewsList() {
        try {
            // No adapter is notified while mPostion is 4. Otherwise the pages at mPostion - 1,
            // mPostion and mPostion + 1 are redrawn; from page 2, for example, that is pages 1, 2
            // and 3.
            if (mPostion != 4) {
                if (mFragmentMainNewsList != null) {
                    val adapter = (mFragmentMainNewsList!!.mAdapter)
                    if (adapter != null) {
                        adapter.notifyDataSetChanged()
                    }
                }

                // At page 0 this asks for index -1; a null result is skipped, and any exception is
                // printed by the catch instead of propagating.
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
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showRedPoint(isShow: Boolean) {
        if (isShow) {
            // Uses GONE rather than INVISIBLE, so the hidden dot takes no space.
            val redPoint = view!!.findViewById<View>(R.id.red_point1) as ImageView?
            if (redPoint != null) {
                redPoint.visibility = View.VISIBLE
            }
        } else {
            val redPoint = view!!.findViewById<View>(R.id.red_point1) as ImageView?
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
         * @return A new instance of fragment FragmentMainReview.
         */
        @JvmStatic
        fun newInstance(): FragmentMainReview {
            return FragmentMainReview()
        }
    }
}
