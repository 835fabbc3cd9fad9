/*
 * Builds the news home screen: a ViewPager of column pages from AdapterNewsMainPager, a
 * PagerSlidingTabStrip bound to it, and an overlay container where FragmentColumnOrder edits the
 * column order. Each view property calls findViewById on mRootView every time it is read, so all
 * of them are null until onCreateView has inflated the layout. onActivityCreated reads the shown
 * and extra column lists from ColumnOrderDBHelper and then builds the pager from the shown list.
 * Page, scroll and tab callbacks look up the child fragment for a column by its title, cache it
 * and refresh it, and they record mPostion so refreshAdapterNewsList can reach the neighbouring
 * pages. refreshNewsColumn rebuilds the pager when the column order changes.
 */
package com.solsanix.news.client.news.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.app.StartupTrace
import com.solsanix.news.client.comment.fragment.FragmentTopHotComments
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.NewsColumn
import com.solsanix.news.client.model.database.ColumnOrderDBHelper
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivitySearchNews
import com.solsanix.news.client.news.ActivitySearchNewsCalder
import com.solsanix.news.client.news.adapter.AdapterNewsMainPager
import com.solsanix.news.client.user.message.ActivityMyMessage
import com.solsanix.news.client.util.SPUtils
import com.pelsaria.commonutils.date.DateUtil
import com.pelsaria.cutomwiget.PagerSlidingTabStrip
import com.pelsaria.cutomwiget.SaturationView

/**
 * Listens to the pager through the tab strip, which forwards page callbacks here, and to tab
 * clicks through OnClickTabListener.
 */
class FragmentMainNews : FragmentBase(), ViewPager.OnPageChangeListener, PagerSlidingTabStrip.OnClickTabListener {

    /**
     * Resolved again on every read, so it stays null until mRootView exists and the layout
     * contains this id; the other view properties below work the same way.
     */
    private val mViewPager: ViewPager?
        get() = mRootView?.findViewById(R.id.mViewPager)
    //头部搜索布局
    private val toolbar_background: RelativeLayout?
        get() = mRootView?.findViewById(R.id.toolbar_background)
    // 首页搜索
    private val fragmentnews_search: LinearLayout?
        get() = mRootView?.findViewById(R.id.fragmentnews_search)
    //消息按钮
    private val iv_msg: ImageView?
        get() = mRootView?.findViewById(R.id.iv_msg)
    private val tv_calendar: TextView?
        get() = mRootView?.findViewById(R.id.tv_calendar)
    private val iv_caleder: ImageView?
        get() = mRootView?.findViewById(R.id.iv_caleder)
    private val my_category_text_tip: TextView?
        get() = mRootView?.findViewById(R.id.my_category_text_tip)
    private val my_category_edit: TextView?
        get() = mRootView?.findViewById(R.id.my_category_edit)
    //栏目拖动展开按钮
    private val add_NewsColumn: ImageView?
        get() = mRootView?.findViewById(R.id.add_NewsColumn)
    //栏目拖动按钮
    private val column_category_expand: ImageView?
        get() = mRootView?.findViewById(R.id.column_category_expand)
    private val news_PagerSlidingTabStrip: PagerSlidingTabStrip?
        get() = mRootView?.findViewById(R.id.news_PagerSlidingTabStrip)
    /**
     * Replaced by a new adapter each time initViewPager runs, so any fragment looked up through it
     * refers to the current set of columns.
     */
    private var mMainPagerAdapter: AdapterNewsMainPager? = null
    //栏目拖动布局容器
    private val fragment_column_order: FrameLayout?
        get() = mRootView?.findViewById(R.id.fragment_column_order)
    private val category_my_view: LinearLayout?
        get() = mRootView?.findViewById(R.id.category_my_view)
    private val category_all_view: RelativeLayout?
        get() = mRootView?.findViewById(R.id.category_all_view)
    private val appbarlayout: AppBarLayout?
        get() = mRootView?.findViewById(R.id.appbarlayout)
    //浮动按钮
    private val fab: FloatingActionButton?
        get() = mRootView?.findViewById(R.id.fab)
    /**
     * Created and added on the first click of add_NewsColumn and kept afterwards, so later opens
     * only show it again.
     */
    private var mFragmentColumnOrder: FragmentColumnOrder? = null
    private var mColumnOrderDBHelper: ColumnOrderDBHelper? = null
    /**
     * Columns shown as tabs, read with getColumnOrder(1); an empty list stands in when the helper
     * returns null, and refreshNewsColumn can replace it.
     */
    private var mMyColumnList: List<NewsColumn>? = null
    /**
     * Columns not shown, read with getColumnOrder(0); passed with the shown list to
     * FragmentColumnOrder.newInstance.
     */
    private var mMoreColumnList: List<NewsColumn>? = null
    //红点提示
    private val red_point0: ImageView?
        get() = mRootView?.findViewById(R.id.red_point0)
    /**
     * Set to true only after a pager has been set up; the first resting onPageScrolled at page 0
     * reads it and then clears it, so the initial fragment is resolved once per rebuild.
     */
    private var mIsFirstCreate: Boolean = false
    /**
     * Child fragments cached by column title; each stays null until a page with that title is
     * scrolled to, selected or has its tab clicked.
     */
    private var mFragmentMainNewsList: FragmentMainNewsList? = null
    private var mFragmentQucikNews: FragmentQucikNews? = null
    private var mFragmentTopHotComments: FragmentTopHotComments? = null
    private var hotNews: FragmentTopHotNews? = null
    /**
     * Index of the last page reported by the scroll, select or tab callbacks;
     * refreshAdapterNewsList refreshes the pages at this index minus one and plus one.
     */
    private var mPostion: Int = 0
    var mFragmentNewsLive: FragmentNewsLive? = null
    //是否是第一次隐藏
    private var mIsFirstHideMove = true

    @SuppressLint("RestrictedApi")
    fun showFloatingEditBT(isShow: Boolean) {
    }


    /**
     * Puts the header into the same state as entering drag mode from my_category_edit (finish
     * label, tip visible), but leaves isDragMove unchanged.
     */
    fun dragModeChange() {
        my_category_edit?.text = NewsApplication.getApp().resources
                .getString(R.string.subscribe_my_edit_finish)
        my_category_text_tip?.visibility = View.VISIBLE
    }


    /**
     * Returns true only when the overlay was visible and its hide animation was started, so a
     * caller can tell whether the call closed anything; false when the container is missing or not
     * visible.
     */
    fun hideColumnOrderView(): Boolean {
        if (null != fragment_column_order) {
            if (fragment_column_order?.visibility == View.VISIBLE) {
                hideFragmentColumnOrder()
                return true
            }
        }
        return false
    }

    /**
     * 改变floatingActionButton的显示状态
     *
     * @param isShow true显示
     */
    @SuppressLint("RestrictedApi")
    fun changeFloatingActionButton(isShow: Boolean) {
        // INVISIBLE rather than GONE, so the button keeps its space in the layout while hidden.
        if (isShow) {
            fab?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            fab?.let {
                it.visibility = View.INVISIBLE
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val token = StartupTrace.begin("FragmentMainNews.onCreateView inflate")
        // attachToRoot is false because the fragment manager attaches the returned view; storing
        // it in mRootView is what lets every view property resolve.
        mRootView = inflater.inflate(R.layout.fragment_main_news, container, false)
        StartupTrace.end("FragmentMainNews.onCreateView inflate", token)
        return mRootView
    }


    /**
     * A hidden fragment receives no fresh onResume, so showing it calls onResume directly; this
     * reapplies the system bar colours and themed icons, and onResume itself returns at once while
     * hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onResume()
        }
    }


    /**
     * The steps run in a fixed order: the DB helper first, because both column reads need it; then
     * the listeners; then the column lists; and only then initViewPager, because the adapter is
     * built from mMyColumnList.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val activityToken = StartupTrace.begin("FragmentMainNews.onActivityCreated")
        super.onActivityCreated(savedInstanceState)
        val helperToken = StartupTrace.begin("FragmentMainNews create ColumnOrderDBHelper")
        mColumnOrderDBHelper = ColumnOrderDBHelper()
        StartupTrace.end("FragmentMainNews create ColumnOrderDBHelper", helperToken)//启动期关键点：本地栏目 DB helper
        val eventToken = StartupTrace.begin("FragmentMainNews initEvent")
        initEvent()
        StartupTrace.end("FragmentMainNews initEvent", eventToken)//启动期关键点：新闻首页事件初始化
        val myColumnToken = StartupTrace.begin("FragmentMainNews get show columns")
        mMyColumnList = mColumnOrderDBHelper?.getColumnOrder(1)
        StartupTrace.end("FragmentMainNews get show columns size=${mMyColumnList?.size}", myColumnToken)//启动期关键点：读取首页显示栏目
        // Swapping null for an empty list keeps later size checks, getOrNull calls and
        // FragmentColumnOrder.newInstance working with a list.
        if (mMyColumnList == null) {
            mMyColumnList = ArrayList()
        }

        val moreColumnToken = StartupTrace.begin("FragmentMainNews get more columns")
        mMoreColumnList = mColumnOrderDBHelper?.getColumnOrder(0)
        StartupTrace.end("FragmentMainNews get more columns size=${mMoreColumnList?.size}", moreColumnToken)//启动期关键点：读取更多栏目
        if (mMoreColumnList == null) {
            mMoreColumnList = ArrayList()
        }//初始化ViewPager
        val pagerToken = StartupTrace.begin("FragmentMainNews initViewPager(0)")
        initViewPager(0)
        StartupTrace.end("FragmentMainNews initViewPager(0)", pagerToken)//启动期关键点：新闻 ViewPager 与栏目页初始化

        val grayToken = StartupTrace.begin("FragmentMainNews gray saturation")
        // Only a stored "isgray" of 1 turns the app bar grey (saturation 0); any other value,
        // including the default of 2 when the key is absent, restores full saturation 1.
        if (SPUtils.get(activity, "isgray", 2) == 1) {
            appbarlayout?.let {
                SaturationView.getInstance().saturationView(it, 0f)
            }
        } else {
            appbarlayout?.let {
                SaturationView.getInstance().saturationView(it, 1f)
            }
        }
        StartupTrace.end("FragmentMainNews gray saturation", grayToken)
        StartupTrace.end("FragmentMainNews.onActivityCreated", activityToken)
    }

    @SuppressLint("RestrictedApi")
    fun initEvent() {
        val eventToken = StartupTrace.begin("FragmentMainNews.initEvent body")
        // Listener setup reads the view properties, so it must run after onCreateView has set
        // mRootView.
        news_PagerSlidingTabStrip?.setTypeface(null, Typeface.NORMAL)

        // The first click creates and adds the column order fragment; later clicks show it and run
        // the show animation. The floating button is hidden in both cases.
        add_NewsColumn?.setOnClickListener {
            initFragmentColumnOrder()
            fab?.visibility = View.INVISIBLE
        }

        category_my_view?.bringToFront()//置于最上层
        // Switches drag mode on FragmentColumnOrder and does nothing before that fragment exists.
        // Leaving drag mode also notifies the pager adapter so the tabs pick up the edited order.
        my_category_edit?.setOnClickListener {
            if (mFragmentColumnOrder != null) {
                if (mFragmentColumnOrder!!.isDragMove) {
                    my_category_edit?.text = NewsApplication.getApp().resources
                            .getString(R.string.subscribe_my_edit)
                    mFragmentColumnOrder!!.isDragMove = false
                    my_category_text_tip?.visibility = View.GONE
                    mMainPagerAdapter?.notifyDataSetChanged()
                } else {
                    my_category_edit?.text = NewsApplication.getApp().resources
                            .getString(R.string.subscribe_my_edit_finish)
                    mFragmentColumnOrder!!.isDragMove = true
                    my_category_text_tip?.visibility = View.VISIBLE
                }
            }
        }

        column_category_expand?.setOnClickListener { hideFragmentColumnOrder() }

        // The theme is read once here for the search background; onResume reads it again only for
        // the icons and the tab strip colour.
        if (SettingDBHelper.getIsNightTheme()) {
            fragmentnews_search?.setBackgroundResource(R.drawable.bg_search_toolbar_night)
        } else {
            fragmentnews_search?.setBackgroundResource(R.drawable.bg_search_toolbar)
        }

        // Opens search with an empty key and a "from" value of 0.
        fragmentnews_search?.setOnClickListener {
            val intent = Intent(activity, ActivitySearchNews::class.java)
            intent.putExtra("search_key", "")
            intent.putExtra("from", 0)
            startActivity(intent)
        }
        //点击消息
        iv_msg?.setOnClickListener {
            // Messages need a logged-in user; otherwise the login screen opens instead.
            if (UserInfoDBHelper.isLogined()) {
                startActivity(Intent(activity, ActivityMyMessage::class.java))
            } else {
                startActivity(Intent(activity, ActivityUserLogin::class.java))
            }
        }

        // Starts hidden; changeFloatingActionButton(true) from a caller shows it, and a tap
        // scrolls the current page to the top and hides it again through toTop.
        fab?.visibility = View.INVISIBLE
        fab?.setOnClickListener { toTop() }//返回顶部
        iv_caleder?.setOnClickListener {
            //加个日历
            startActivity(Intent(activity, ActivitySearchNewsCalder::class.java))
        }
        // Shows today's date from DateUtil beside the calendar icon.
        tv_calendar?.text = DateUtil.getCurrentDay()
        StartupTrace.end("FragmentMainNews.initEvent body", eventToken)
    }


    /**
     * Adding the fragment on the first call does not run the show animation; initViewFinish
     * triggers it later, because showFragmentColumnOrder returns early while mFragmentColumnOrder
     * is null. The lists go to newInstance as they are when this first runs.
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved.
     */
    private fun initFragmentColumnOrder() {
        var transaction = mActivity.supportFragmentManager.beginTransaction()
        if (mFragmentColumnOrder == null) {
            mFragmentColumnOrder = FragmentColumnOrder.newInstance(mMyColumnList, mMoreColumnList)
            transaction = transaction.add(R.id.fragment_column_order, mFragmentColumnOrder!!)
        } else {
            transaction.show(mFragmentColumnOrder!!)
            showFragmentColumnOrder()
        }
        transaction.commitAllowingStateLoss()
    }

    //初始化ViewPager
    private fun initViewPager(pSelectedCurrentItem: Int) {
        val initToken = StartupTrace.begin("FragmentMainNews.initViewPager selected=$pSelectedCurrentItem columns=${mMyColumnList?.size}")
        val adapterToken = StartupTrace.begin("FragmentMainNews create AdapterNewsMainPager")
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches RESUMED, and
        // the offscreen pages stop at STARTED.
        mMainPagerAdapter = AdapterNewsMainPager(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mMyColumnList)
        StartupTrace.end("FragmentMainNews create AdapterNewsMainPager", adapterToken)//启动期关键点：新闻首页 PagerAdapter 创建
        mViewPager?.let {
            val viewPagerToken = StartupTrace.begin("FragmentMainNews ViewPager set adapter/current/offscreen")
            // Clears the page views of the previous adapter before the new adapter is attached
            // during a rebuild.
            it.removeAllViews()
            it.adapter = mMainPagerAdapter
            it.currentItem = pSelectedCurrentItem
            // A limit of 1 keeps one page on each side alive, and these are the two neighbours
            // that refreshAdapterNewsList tries to refresh.
            it.offscreenPageLimit = 1
            StartupTrace.end("FragmentMainNews ViewPager set adapter/current/offscreen", viewPagerToken)//启动期关键点：ViewPager 设置 Adapter 与当前页
            news_PagerSlidingTabStrip?.let { strip ->
                val stripToken = StartupTrace.begin("FragmentMainNews PagerSlidingTabStrip setViewPager")
                strip.setViewPager(it)
                strip.setOnPageChangeListener(this)
                strip.setOnClickTabListener(this)
                StartupTrace.end("FragmentMainNews PagerSlidingTabStrip setViewPager", stripToken)//启动期关键点：新闻栏目 TabStrip 绑定 ViewPager
            }
            // Set only when the pager exists, so without a pager the first-scroll lookup never
            // runs.
            mIsFirstCreate = true
        }
        StartupTrace.end("FragmentMainNews.initViewPager selected=$pSelectedCurrentItem", initToken)//启动期关键点：新闻首页 ViewPager 初始化总耗时
    }

    /**
     * Public hook for showing the overlay once FragmentColumnOrder exists; it does nothing before
     * then.
     */
    fun initViewFinish() {
        showFragmentColumnOrder()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun hideFragmentColumnOrder() {
        my_category_edit?.text = NewsApplication.getApp().resources
                .getString(R.string.subscribe_my_edit)
        my_category_text_tip?.visibility = View.GONE
        // translationY animates from 0 to 0, so nothing moves: the 300 ms animator acts as a timer
        // whose start and end callbacks switch the views. Without the container the animator stays
        // null and only the label and tip are reset.
        var animator: ObjectAnimator? = null
        fragment_column_order?.let {
            animator = ObjectAnimator.ofFloat(it, "translationY", 0f, 0f)
        }

        animator?.duration = 300
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                column_category_expand?.let {
                    // Turns the expand arrow from 180 back to 360 degrees, undoing the 0 to 180
                    // turn made when the overlay opened.
                    ObjectAnimator.ofFloat(it, "rotation", 180f, 360f).setDuration(300).start()
                }
                if (mIsFirstHideMove) {
                    mIsFirstHideMove = false
                } else {
                    mFragmentColumnOrder?.hide()
                }
            }

            // The overlay views are hidden only at the end, so isShow keeps returning true for the
            // 300 ms of the animation.
            override fun onAnimationEnd(animation: Animator) {
                fragment_column_order?.visibility = View.GONE
                category_my_view?.visibility = View.GONE
                category_all_view?.visibility = View.GONE
                toolbar_background?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator?.start()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun showFragmentColumnOrder() {
        // Needs both the column order fragment and the pager; it passes the current page index
        // before the animation and again when it starts.
        val columnOrder = mFragmentColumnOrder ?: return
        val viewPager = mViewPager ?: return
        columnOrder.show(viewPager.currentItem)
        var animator: ObjectAnimator? = null
        fragment_column_order?.let {
            animator = ObjectAnimator.ofFloat(it, "translationY", 0f, 0f)
        }
        animator?.duration = 300
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Everything is made visible at the start rather than the end, so the overlay
                // appears at once while the search toolbar is hidden.
                fragment_column_order?.visibility = View.VISIBLE
                category_my_view?.visibility = View.VISIBLE
                category_all_view?.visibility = View.VISIBLE
                toolbar_background?.visibility = View.GONE
                column_category_expand?.let {
                    ObjectAnimator.ofFloat(it, "rotation", 0f, 180f).setDuration(300).start()
                }

                columnOrder.show(viewPager.currentItem)
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator?.start()
    }


    /**
     * Runs only while mIsFirstCreate is set and the pager rests exactly at page 0 with no offset.
     * Afterwards it clears the flag and sets mPostion to 0, even when the column list is empty and
     * no fragment was resolved.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (position == 0 && positionOffset == 0f && positionOffsetPixels == 0 && mIsFirstCreate) {
            mMyColumnList?.takeIf { it.isNotEmpty() }?.let {
                StartupTrace.mark("FragmentMainNews first onPageScrolled resolve fragment title=${it[position].newsColumnTitle} position=$position")
                // The title decides the cast; any title not listed is treated as a
                // FragmentMainNewsList page, so the adapter has to build that class for such
                // columns.
                when (it[position].newsColumnTitle) {
                    "快报" -> {
                        mFragmentQucikNews = mMainPagerAdapter?.getFragment(position) as FragmentQucikNews?
                    }
                    "热文" -> {
                        hotNews = mMainPagerAdapter?.getFragment(position) as FragmentTopHotNews?
                    }
                    "热评" -> {
                        mFragmentTopHotComments = mMainPagerAdapter?.getFragment(position) as FragmentTopHotComments?

                    }
                    "发布会" -> {
                        mFragmentNewsLive = this.mMainPagerAdapter?.getFragment(position)
                                as FragmentNewsLive?
                    }
                    else -> {
                        mFragmentMainNewsList = mMainPagerAdapter?.getFragment(position) as FragmentMainNewsList?

                    }
                }
            }
            mIsFirstCreate = false
            mPostion = position
            StartupTrace.mark("FragmentMainNews first fragment resolved mPostion=$mPostion fragment=$mFragmentMainNewsList")//启动期关键点：首个新闻栏目 Fragment 已解析
        }
    }

    /**
     * An index outside mMyColumnList returns before anything changes, including mPostion. Each
     * known title refreshes its page, "发布会" reloads only when empty, and any other title is cached
     * without a refresh.
     */
    override fun onPageSelected(position: Int) {
        val currentTitle = mMyColumnList?.getOrNull(position)?.newsColumnTitle ?: return
        StartupTrace.mark("FragmentMainNews.onPageSelected position=$position title=$currentTitle")//启动期关键点：新闻栏目页面选中
        Log.e("FragmentMainNews", "onPageSelected: position=$position, title=$currentTitle")
        when (currentTitle) {
            "快报" -> {
                mFragmentQucikNews = mMainPagerAdapter?.getFragment(position) as FragmentQucikNews?
                Log.e("FragmentMainNews", "onPageSelected 快报: fragment=$mFragmentQucikNews")
                mFragmentQucikNews?.notifyData()
            }
            "热文" -> {
                this.hotNews = mMainPagerAdapter?.getFragment(position) as FragmentTopHotNews?
                this.hotNews?.notifyData()
            }
            "热评" -> {
                mFragmentTopHotComments = mMainPagerAdapter?.getFragment(position) as FragmentTopHotComments?
                mFragmentTopHotComments?.notifyData()
            }
            "发布会" -> {
                mFragmentNewsLive = mMainPagerAdapter?.getFragment(position) as FragmentNewsLive?
                Log.e("FragmentMainNews", "onPageSelected 发布会: fragment=$mFragmentNewsLive")
                mFragmentNewsLive?.reloadIfEmpty()
            }
            else -> {
                mFragmentMainNewsList = mMainPagerAdapter?.getFragment(position) as FragmentMainNewsList?
            }
        }
        mPostion = position
    }

    override fun onPageScrollStateChanged(position: Int) {

    }

    /**
     * Both branches first reset ImmersionBar and then apply the primary colour with
     * fitsSystemWindows. The night theme uses light status bar text, and the day theme uses dark
     * status bar text with light navigation icons.
     */
    override fun onResume() {
        super.onResume()
        if (isHidden) {
            return
        }
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this)
                    .reset()
                    .fitsSystemWindows(true)
                    .navigationBarColor(R.color.color_primary)
                    .statusBarColor(R.color.color_primary)
                    .statusBarDarkFont(false).init()
        } else {
            ImmersionBar.with(this)
                    .reset()
                    .navigationBarDarkIcon(false)
                    .navigationBarColor(R.color.color_primary)
                    .statusBarColor(R.color.color_primary)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .init()
        }

        // Night mode uses the night icon variants and a fixed dark tab strip colour; day mode uses
        // the normal icons and the primary colour.
        if (SettingDBHelper.getIsNightTheme()) {
            add_NewsColumn?.setImageDrawable(resources.getDrawable(R.drawable.column_subscribe_expand_night))
            column_category_expand?.setImageDrawable(resources.getDrawable(R.drawable.coloumn_close_night))
            news_PagerSlidingTabStrip?.setBackgroundColor(Color.parseColor("#131313"))
        } else {
            add_NewsColumn?.setImageDrawable(resources.getDrawable(R.drawable.column_subscribe_expand))
            column_category_expand?.setImageDrawable(resources.getDrawable(R.drawable.column_close))
            news_PagerSlidingTabStrip?.setBackgroundColor(resources.getColor(R.color.color_primary))
        }
    }

    /**
     * Request 1 is forwarded to the cached list and quick-news fragments, and only on RESULT_OK.
     * Request 17 refreshes the pages whatever the result code. Other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (mFragmentMainNewsList != null && resultCode == Activity.RESULT_OK) {
                    mFragmentMainNewsList!!.onActivityResult(requestCode, resultCode, data)
                }

                if (mFragmentQucikNews != null && resultCode == Activity.RESULT_OK) {
                    mFragmentQucikNews!!.onActivityResult(requestCode, resultCode, data)

                }
            }
            17 -> refreshAdapterNewsList()
            else -> {
            }
        }
    }

    /**
     * 刷新当前页面及相邻页面
     */
    fun refreshAdapterNewsList() {
        // Refreshes every cached fragment first, then the pages at mPostion minus one and plus
        // one. For example, with 5 columns and mPostion 0 the left side is skipped and page 1 is
        // refreshed; with mPostion 4 the right side is skipped because 4 < 4 is false.
        if (null != mFragmentMainNewsList) {
            val adapter = mFragmentMainNewsList!!.mAdapter
            if (null != adapter) {
                adapter!!.notifyDataSetChanged()
            }

        }
        mFragmentQucikNews?.notifyData()
        hotNews?.notifyData()
        mFragmentTopHotComments?.notifyData()
        mFragmentNewsLive?.notifyData()
        // The left neighbour exists only past page 0, and its title picks the fragment class
        // exactly as in onPageSelected.
        if (mPostion > 0) {
            var pageFragmentName: String? = null
            if (mMyColumnList != null) {
                pageFragmentName = mMyColumnList!!.getOrNull(mPostion - 1)?.newsColumnTitle
            }
            if ("发布会" == pageFragmentName) {
                val pageFragment = mMainPagerAdapter?.getFragment(mPostion - 1)as FragmentNewsLive?
                if (pageFragment != null && pageFragment.mAdapter != null) {
                    pageFragment.notifyData()
                }
            } else if ("热评" == pageFragmentName) {

                val pageFragment = mMainPagerAdapter?.getFragment(mPostion - 1) as FragmentTopHotComments?
                if (pageFragment != null && pageFragment.mAdapter != null) {
                    pageFragment.notifyData()
                }
            } else if ("热文" == pageFragmentName) {
                // For "热文" and "快报" the left neighbour's adapter is notified directly, while the
                // right neighbour below goes through notifyData.
                val pageFragment = mMainPagerAdapter?.getFragment(mPostion - 1) as FragmentTopHotNews?
                pageFragment?.mAdapter?.notifyDataSetChanged()
            } else if ("快报" == pageFragmentName) {
                val pageFragment = mMainPagerAdapter?.getFragment(mPostion - 1)as FragmentQucikNews?
                pageFragment?.mAdapter?.notifyDataSetChanged()
            } else {
                val pageFragment = mMainPagerAdapter?.getFragment(mPostion - 1) as FragmentMainNewsList?
                if (pageFragment != null) {
                    pageFragment.mAdapter?.notifyDataSetChanged()
                }
            }
        }
        // The right neighbour needs mPostion below the last index. Each known title returns after
        // its refresh, so only other titles, or a null title, reach the FragmentMainNewsList cast
        // at the end.
        if (mMyColumnList != null && mPostion < mMyColumnList!!.size - 1) {
            var pageFragmentName: String? = null
            pageFragmentName = mMyColumnList!!.getOrNull(mPostion + 1)?.newsColumnTitle
            if (pageFragmentName != null) {
                if (("发布会" == pageFragmentName)) {
                    val pageFragment = mMainPagerAdapter?.getFragment(mPostion + 1)as FragmentNewsLive?
                    if (pageFragment != null && pageFragment.mAdapter != null) {
                        pageFragment.notifyData()
                    }
                    return
                }
                if (("热评" == pageFragmentName)) {
                    val pageFragment = mMainPagerAdapter?.getFragment(mPostion + 1)as FragmentTopHotComments?
                    if (pageFragment != null && pageFragment.mAdapter != null) {
                        pageFragment.notifyData()
                    }
                    return
                }
                if (("热文" == pageFragmentName)) {
                    val pageFragment = mMainPagerAdapter?.getFragment(mPostion + 1)as FragmentTopHotNews?
                    if (pageFragment != null && pageFragment.mAdapter != null) {
                        pageFragment.notifyData()
                    }
                    return
                }
                if (("快报" == pageFragmentName)) {
                    val pageFragment = mMainPagerAdapter?.getFragment(mPostion + 1)as FragmentQucikNews?
                    if (pageFragment != null && pageFragment.mAdapter != null) {
                        pageFragment.notifyData()
                    }
                    return
                }
            }
            val pageFragment = mMainPagerAdapter?.getFragment(mPostion + 1)as FragmentMainNewsList?
            if (pageFragment != null) {
                pageFragment.mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 刷新新闻栏目列表显示
     */
    fun refreshNewsColumn(pMyNewsColumns: List<NewsColumn>?, pMyNewsColumnsChange: Boolean, pSelectedPostion: Int) {
        // When the column set has changed and a list is given, it replaces mMyColumnList and
        // rebuilds the pager on the UI thread with the given page selected; a null list with the
        // change flag set does nothing. Without a change, it only moves to the given page when
        // that page is not already current.
        if (pMyNewsColumnsChange) {
            if (pMyNewsColumns != null) {
                mMyColumnList = pMyNewsColumns
                val activity = getActivity()
                if (activity != null) {
                    activity!!.runOnUiThread {
                        initViewPager(pSelectedPostion)
                        mMainPagerAdapter?.notifyDataSetChanged()
                    }
                }

            }
        } else {
            // A missing pager also passes this check, but the safe call that follows then does
            // nothing.
            if (mViewPager == null || pSelectedPostion != mViewPager!!.currentItem) {
                mViewPager?.setCurrentItem(pSelectedPostion)
            }
        }
    }

    /**
     * 显示或隐藏红点
     *
     * @param isShow true显示，false隐藏
     */
    fun showRedPoint(isShow: Boolean) {
        // An IllegalStateException raised while changing the red dot is caught and ignored, so the
        // call never throws it.
        try {
            if (isShow) {
                if (null != red_point0) {
                    red_point0!!.visibility = View.VISIBLE
                }
            } else {
                if (null != red_point0) {
                    red_point0!!.visibility = View.GONE
                }
            }
        } catch (pE: IllegalStateException) {
        }

    }

    /**
     * 将页面滑动到顶部
     */
    fun toTop() {
        // Returns while there is no root view. Otherwise it expands the app bar without animation,
        // scrolls the current page and hides the floating button.
        if (mRootView == null) {
            return
        }
        appbarlayout?.setExpanded(true, false)//将AppBar展开
        scrollCurrentPageToTop()
        changeFloatingActionButton(false)
    }

    /**
     * Asks the adapter first and falls back to the fragment manager tag "android:switcher:<pager
     * id>:<position>". List and quick-news pages use their own backToTop; any other page has its
     * R.id.recyclerView scrolled.
     */
    private fun scrollCurrentPageToTop() {
        val viewPager = mViewPager ?: return
        val currentPosition = viewPager.currentItem
        val currentFragment = mMainPagerAdapter?.getFragment(currentPosition)
                ?: childFragmentManager.findFragmentByTag("android:switcher:${viewPager.id}:${currentPosition}")
        when (currentFragment) {
            is FragmentMainNewsList -> currentFragment.backToTop()
            is FragmentQucikNews -> currentFragment.backToTop()
            else -> scrollRecyclerToTop(currentFragment?.view?.findViewById(R.id.recyclerView))
        }
    }

    /**
     * stopScroll ends any fling so the jump is not overridden, and scrollToPositionWithOffset(0,
     * 0) places the top of the first item at the top edge. The posted repeat runs after the
     * pending layout pass, so the list is back at the top even when the first jump lands before
     * items are laid out.
     */
    private fun scrollRecyclerToTop(recyclerView: RecyclerView?) {
        val targetRecyclerView = recyclerView ?: return
        targetRecyclerView.stopScroll()
        val layoutManager = targetRecyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(0, 0)
        } else {
            targetRecyclerView.scrollToPosition(0)
        }
        targetRecyclerView.post {
            targetRecyclerView.stopScroll()
            val postLayoutManager = targetRecyclerView.layoutManager
            if (postLayoutManager is LinearLayoutManager) {
                postLayoutManager.scrollToPositionWithOffset(0, 0)
            } else {
                targetRecyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * A plain factory with no arguments; all state is built later in onActivityCreated.
     */
    companion object {
        /**
         * 获取FragmentMainNews对象
         * @return 返回FragmentMainNews对象
         */
        @JvmStatic
        fun newInstance(): FragmentMainNews {
            return FragmentMainNews()
        }
    }

    /**
     * Reports the container's visibility, which stays VISIBLE until the hide animation ends.
     */
    fun isShow(): Boolean {
        return fragment_column_order?.visibility == View.VISIBLE

    }

    /**
     * pIsClick only decides whether the overlay is hidden; a page change happens whenever a pager
     * exists and the given index is not the current one.
     */
    fun hideView(pIsClick: Boolean, pSelectedPostion: Int) {
        if (pIsClick) {
            hideFragmentColumnOrder()
        }
        // 如果是当前选中的，则不用响应
        if (mViewPager != null) { // 不是当前选中的，则切换页面
            if (pSelectedPostion != mViewPager?.currentItem) {
                mViewPager?.setCurrentItem(pSelectedPostion)
            }
        }
    }

    /**
     * Follows the same steps as onPageSelected, except that an out-of-range index gives a null
     * title. A null title takes the else branch, and mPostion is updated in every case.
     */
    override fun onClickTab(pPosition: Int) {
        val currentTitle = mMyColumnList?.getOrNull(pPosition)?.newsColumnTitle
        when (currentTitle) {
            "快报" -> {
                mFragmentQucikNews = mMainPagerAdapter?.getFragment(pPosition) as FragmentQucikNews?
                mFragmentQucikNews?.notifyData()
            }
            "热文" -> {
                this.hotNews = mMainPagerAdapter?.getFragment(pPosition) as FragmentTopHotNews?
                this.hotNews?.notifyData()
            }
            "热评" -> {
                mFragmentTopHotComments = mMainPagerAdapter?.getFragment(pPosition) as FragmentTopHotComments?
                mFragmentTopHotComments?.notifyData()
            }
            "发布会" -> {
                mFragmentNewsLive = mMainPagerAdapter?.getFragment(pPosition) as FragmentNewsLive?
                mFragmentNewsLive?.reloadIfEmpty()
            }
            else -> {
                mFragmentMainNewsList = mMainPagerAdapter?.getFragment(pPosition) as FragmentMainNewsList?
            }
        }
        mPostion = pPosition

    }
}
