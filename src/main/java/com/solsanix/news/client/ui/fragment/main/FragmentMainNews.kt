/*
 * Hosts the main news screen: a tab strip and ViewPager of subscribed news columns, plus an
 * overlay for managing column subscriptions. onActivityCreated wires the click handlers, loads the
 * subscribed and unsubscribed columns from the column-order database, and builds the pager. Page
 * selections, tab clicks and the first settled scroll look at each column's title to decide which
 * cached child-fragment field to update, and refreshAdapterNewsList later refreshes those fields.
 * The subscription overlay is shown and hidden by two paired 300 ms animations that swap the
 * overlay and toolbar visibilities.
 */
package com.solsanix.news.client.ui.fragment.main

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.db.ColumnOrderDBHelper
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.bean.NewsColumn
import com.solsanix.news.client.ui.ActivitySearchNews
import com.solsanix.news.client.ui.activityUser.ActivityPaperMsg
import com.solsanix.news.client.ui.adapter.AdapterNewsMainPager
import com.solsanix.news.client.ui.fragment.FragmentBase
import com.solsanix.news.client.ui.fragment.FragmentColumnOrder
import com.solsanix.news.client.ui.fragment.FragmentMainNewsList
import com.solsanix.news.client.ui.fragment.FragmentNewsLive
import com.solsanix.news.client.ui.fragment.FragmentTopHotNews
import com.solsanix.news.client.ui.fragment.comment.FragmentTopHotComments
import com.solsanix.news.client.view.PagerSlidingTabStrip

class FragmentMainNews : FragmentBase(), ViewPager.OnPageChangeListener, PagerSlidingTabStrip.OnClickTabListener {

    /**
     * Updated only for columns whose title is not 热文, 发布会 or 热评; the back-to-top button and
     * refreshAdapterNewsList act on it.
     */
    private var currentListFragment: FragmentMainNewsList? = null//新闻列表标签的Fragment
    private var pagerAdapter: AdapterNewsMainPager? = null
    /**
     * Set by setupViewPager so that onPageScrolled can cache the page-0 fragment once after each
     * rebuild, then cleared.
     */
    private var pagerReady: Boolean = false
    /**
     * Last page recorded by a tab click, page selection or the initial page-0 scroll;
     * refreshAdapterNewsList refreshes its neighbours at plus and minus one.
     */
    private var currentPosition: Int = 0
    private var columnOrderFragment: FragmentColumnOrder? = null//已订阅与未订阅
    /**
     * Subscribed columns in pager order; every title lookup indexes this list by page position, so
     * it must never be null once onActivityCreated has run.
     */
    private var myNewsColumns: List<NewsColumn>? = null
    private var columnOrderDBHelper: ColumnOrderDBHelper? = null
    private var unsubscribedNewsColumns: List<NewsColumn>? = null//未订阅的标签
    private var newsLiveFragment: FragmentNewsLive? = null//发布会
    private var topHotNewsFragment: FragmentTopHotNews? = null//热文
    private var topHotCommentsFragment: FragmentTopHotComments? = null//热评
    /**
     * The first call to hideColumnOrderAnimated skips columnOrderFragment.hide() and clears this
     * flag; every later call does hide it.
     */
    private var firstCollapse: Boolean = true


    companion object {

        @JvmStatic
        fun newInstance() = FragmentMainNews()
    }

    /**
     * 显示标签订阅界面
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun showColumnOrderAnimated() {
        val fragmentColumnOrder = columnOrderFragment ?: return
        val viewPager = view?.findViewById<ViewPager>(R.id.mViewPager) ?: return
        fragmentColumnOrder.show(viewPager.currentItem)

        // The translation runs from 0 to 0, so the container stays where it is; the animator only
        // times the listener callbacks over 300 ms.
        val animator = ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.fragment_column_order), "translationY", 0f, 0f)
        animator.duration = 300
        animator.addListener(object : Animator.AnimatorListener {
            // The visibility changes happen at the start, so the overlay appears right away while
            // the arrow rotates from 0 to 180 degrees.
            override fun onAnimationStart(animation: Animator) {
                //将隐藏掉的布局显示出来
                view?.findViewById<FrameLayout>(R.id.fragment_column_order)?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.category_my_view)?.visibility = View.VISIBLE
                view?.findViewById<RelativeLayout>(R.id.category_all_view)?.visibility = View.VISIBLE
                view?.findViewById<RelativeLayout>(R.id.toolbar_background)?.visibility = View.GONE
                //箭头动画
                ObjectAnimator.ofFloat(view?.findViewById(R.id.column_category_expand), "rotation", 0f, 180f).setDuration(300).start()
                //显示FragmentColumnOrder视图
                fragmentColumnOrder.show(viewPager.currentItem)
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * 隐藏标签订阅界面 动画
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun hideColumnOrderAnimated() {
        //还原我的订阅显示
        view?.findViewById<TextView>(R.id.my_category_edit)?.text = NewsApplication.getApp().resources.getString(R.string.subscribe_my_edit)
        view?.findViewById<TextView>(R.id.my_category_text_tip)?.visibility = View.GONE
        //俩种动画同时执行
        val animator = ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.fragment_column_order), "translationY", 0f, 0f)
        animator.duration = 300
        animator.addListener(object : Animator.AnimatorListener {
            @SuppressLint("ObjectAnimatorBinding")
            override fun onAnimationStart(animation: Animator) {
                //箭头的动画
                ObjectAnimator.ofFloat(view?.findViewById(R.id.column_category_expand), "rotation", 180f, 360f).setDuration(300).start()
                //第一次收起时不调用hide
                if (firstCollapse) {
                    firstCollapse = false
                } else {
                    columnOrderFragment?.hide()
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                //开始隐藏布局
                view?.findViewById<FrameLayout>(R.id.fragment_column_order)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.category_my_view)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.category_all_view)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.toolbar_background)?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * 显示标签订阅Fragment
     */
    private fun showColumnOrderFragment() {
        // On the first call the fragment is only added, and no reveal animation starts here; after
        // that the existing fragment is shown again and animated in through
        // showColumnOrderAnimated.
        val fragmentTransaction = mActivity.supportFragmentManager.beginTransaction()

        if (columnOrderFragment == null) {
            // The fragment is built from the lists as they are now; later reopenings reuse it and
            // do not pass the current lists again.
            columnOrderFragment = FragmentColumnOrder.newInstance(myNewsColumns, unsubscribedNewsColumns)
            fragmentTransaction.add(R.id.fragment_column_order, columnOrderFragment!!)
        } else {
            fragmentTransaction.show(columnOrderFragment!!)
            showColumnOrderAnimated()
        }
        fragmentTransaction.commit()
    }

    /**
     * 显示选项卡ViewPager
     */
    private fun setupViewPager(selectedItem: Int) {

        // A new adapter is built on each call from the current myNewsColumns, backed by the child
        // fragment manager, so a rebuild replaces every page.
        pagerAdapter = AdapterNewsMainPager(childFragmentManager, 1, myNewsColumns)
        val viewPager = view?.findViewById<ViewPager>(R.id.mViewPager)
        if (viewPager != null) {
            // Existing page views are cleared before the new adapter is attached, and currentItem
            // is set after the adapter so the index applies to the new page list.
            viewPager.removeAllViews()
            viewPager.adapter = pagerAdapter
            viewPager.currentItem = selectedItem
            // Keeps up to two pages on each side alive; refreshAdapterNewsList relies on this when
            // it refreshes the adjacent pages.
            viewPager.offscreenPageLimit = 2
        }
        // 绑定标签栏与ViewPager
        val news_PagerSlidingTabStrip = view?.findViewById<PagerSlidingTabStrip>(R.id.news_PagerSlidingTabStrip)
        if (news_PagerSlidingTabStrip != null) {
            // The tab strip receives the pager's page-change events and forwards them to this
            // fragment through setOnPageChangeListener, which is how onPageSelected and
            // onPageScrolled get called.
            news_PagerSlidingTabStrip.setViewPager(view?.findViewById(R.id.mViewPager))
            news_PagerSlidingTabStrip.setOnPageChangeListener(this)
            news_PagerSlidingTabStrip.setOnClickTabListener(this)
        }
        pagerReady = true
    }

    /**
     * Puts the edit label and tip into drag-mode display, as the edit button does, but leaves the
     * column fragment's isDragMove flag unchanged.
     */
    fun dragModeChange() {
        view?.findViewById<TextView>(R.id.my_category_edit)?.text = NewsApplication.getApp().resources.getString(R.string.subscribe_my_edit_finish)
        view?.findViewById<TextView>(R.id.my_category_text_tip)?.visibility = View.VISIBLE
    }

    /**
     * 隐藏标签订阅界面
     * @return 是否已经隐藏
     */
    fun hideColumnOrderView(): Boolean {
        // Returns false when the view is gone or the overlay is not visible, and true only when it
        // started the hide animation, so callers can tell whether anything was closed.
        val fragmentContainerView = view?.findViewById<FrameLayout>(R.id.fragment_column_order) ?: return false

        if (fragmentContainerView.visibility == View.VISIBLE) {
            hideColumnOrderAnimated()
            return true
        }
        return false
    }

    /**
     * 隐藏返回顶部按钮
     */
    @SuppressLint("RestrictedApi")
    fun hideFloatingActionButton() {
        view?.findViewById<FloatingActionButton>(R.id.fab)?.visibility = View.INVISIBLE
    }
    /**
     * 选中
     */
    fun hideView(isClick: Boolean, selectedPosition: Int) {
        // The animation runs only for a click, but the page switch below applies in both cases.
        if (isClick) {
            hideColumnOrderAnimated()
        }
        // The let block is false only when the pager exists and already shows selectedPosition; a
        // missing pager gives null, which is not false, so the branch runs and its safe call does
        // nothing. Example: currentItem 3 and selectedPosition 3 skips it, while selectedPosition
        // 5 moves to page 5.
        if (view?.findViewById<ViewPager>(R.id.mViewPager)?.let { selectedPosition != it.currentItem } != false) {
            view?.findViewById<ViewPager>(R.id.mViewPager)?.currentItem = selectedPosition
        }
    }
    @SuppressLint("RestrictedApi")
    fun initEvent() {
        // Needs the fragment's view to exist, since the `!!` lookups below throw if any of these
        // views is missing; onActivityCreated calls it after onCreateView has inflated the layout.
        view?.findViewById<PagerSlidingTabStrip>(R.id.news_PagerSlidingTabStrip)?.setTypeface(null, Typeface.NORMAL)
        if (SettingDBHelper.getIsNightTheme()) {
            view?.findViewById<ImageView>(R.id.add_NewsColumn)!!.setImageDrawable(resources.getDrawable(R.drawable.column_subscribe_expand_night))
            view?.findViewById<ImageView>(R.id.column_category_expand)!!.setImageDrawable(resources.getDrawable(R.drawable.coloumn_close_night))
        } else {
            view?.findViewById<ImageView>(R.id.add_NewsColumn)!!.setImageDrawable(resources.getDrawable(R.drawable.column_subscribe_expand))
            view?.findViewById<ImageView>(R.id.column_category_expand)!!.setImageDrawable(resources.getDrawable(R.drawable.column_close))

        }
        /**
         * 显示标签订阅列表
         */
        view?.findViewById<ImageView>(R.id.add_NewsColumn)?.setOnClickListener {
            // The back-to-top button is hidden while the subscription overlay opens.
            showColumnOrderFragment()
            view?.findViewById<FloatingActionButton>(R.id.fab)?.visibility = View.INVISIBLE
        }
        /**
         * 切换长按排序
         */
        view?.findViewById<LinearLayout>(R.id.category_my_view)!!.bringToFront()
        view?.findViewById<TextView>(R.id.my_category_edit)?.setOnClickListener {
            // Does nothing until the column-order fragment exists, so the button has no effect
            // before the overlay has been opened once.
            columnOrderFragment?.let {
                if (it.isDragMove) {
                    // Leaving drag mode resets the label and tip, then notifies the pager adapter
                    // so page order can follow any reordering made while dragging.
                    view?.findViewById<TextView>(R.id.my_category_edit)?.text = NewsApplication.getApp().resources.getString(R.string.subscribe_my_edit)
                    it.isDragMove = false
                    view?.findViewById<TextView>(R.id.my_category_text_tip)?.visibility = View.GONE
                    //更新数据
                    pagerAdapter?.notifyDataSetChanged()
                } else {
                    view?.findViewById<TextView>(R.id.my_category_edit)?.text = NewsApplication.getApp().resources.getString(R.string.subscribe_my_edit_finish)
                    it.isDragMove = true
                    view?.findViewById<TextView>(R.id.my_category_text_tip)?.visibility = View.VISIBLE
                }
            }

        }
        view?.findViewById<ImageView>(R.id.column_category_expand)!!.setOnClickListener { hideColumnOrderAnimated() }

        if (SettingDBHelper.getIsNightTheme()) {
            view?.findViewById<LinearLayout>(R.id.fragmentnews_search)!!.setBackgroundResource(R.drawable.bg_search_toolbar_night)
        } else {
            view?.findViewById<LinearLayout>(R.id.fragmentnews_search)!!.setBackgroundResource(R.drawable.bg_search_toolbar)
        }
        // Search and messages each open a new activity without waiting for a result.
        view?.findViewById<LinearLayout>(R.id.fragmentnews_search)!!.setOnClickListener { startActivity(Intent(activity, ActivitySearchNews::class.java)) }

        //消息页面
        view?.findViewById<ImageView>(R.id.iv_msg)!!.setOnClickListener {
            startActivity(Intent(activity, ActivityPaperMsg::class.java))
        }
       // The button scrolls only the last cached news list; if no plain list page has been
       // recorded yet, the click does nothing.
       view?.findViewById<FloatingActionButton>(R.id.fab)?.setOnClickListener { currentListFragment?.backToTop() }
        //默认隐藏
       view?.findViewById<FloatingActionButton>(R.id.fab)?.visibility = View.INVISIBLE
    }
    /**
     * 显示 标签订阅界面  动画
     */
    fun initViewFinish() {
        // Runs the reveal animation, which returns early unless the column-order fragment has
        // already been created.
        showColumnOrderAnimated()
    }

    /**
     * 是否显示标签订阅界面
     * @return Boolean
     */
    val isShow: Boolean
        get() {
            val fragmentContainerView = view?.findViewById<FrameLayout>(R.id.fragment_column_order)
            // True only when the overlay container exists and is VISIBLE; a hidden or missing
            // container gives false.
            return fragmentContainerView != null && fragmentContainerView.visibility == View.VISIBLE
        }

    fun getMFragmentNewsLive(): FragmentNewsLive? {
        return newsLiveFragment
    }

    fun setMFragmentNewsLive(mFragmentNewsLive: FragmentNewsLive?) {
        this.newsLiveFragment = mFragmentNewsLive
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initEvent runs before the columns are loaded; its handlers read the lists only when
        // clicked.
        columnOrderDBHelper = ColumnOrderDBHelper()

        initEvent()//初始化动作

        //用户频道
        myNewsColumns = columnOrderDBHelper?.getColumnOrder(1)
        if (null == myNewsColumns) {
            myNewsColumns = ArrayList()
        }
        //未订阅频道
        unsubscribedNewsColumns = columnOrderDBHelper?.getColumnOrder(0)
        if (null == unsubscribedNewsColumns) {
            unsubscribedNewsColumns = ArrayList()
        }
        // The pager always starts on the first column when the activity is created.
        setupViewPager(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request 17 refreshes every cached page whatever the result code; request 1 is passed to
        // the current list only when it exists and the result is RESULT_OK.
        when (requestCode) {
            17 -> // 刷新
                refreshAdapterNewsList()
            1 ->
                if (currentListFragment != null && resultCode == Activity.RESULT_OK) {
                    currentListFragment?.onActivityResult(requestCode, resultCode, intent)
                }
        }

    }

    /**
     * Unlike onPageSelected, a tab click calls notifyData for all three special column types, so
     * tapping a tab reloads hot articles, launches or hot comments.
     */
    override fun onClickTab(position: Int) {
        // The position must be inside myNewsColumns; the title is matched literally, and any other
        // title is treated as a plain news list.
        when (myNewsColumns!![position].newsColumnTitle) {
            "热文" -> {
                topHotNewsFragment = pagerAdapter?.getFragment(position) as FragmentTopHotNews?
                topHotNewsFragment?.notifyData()
            }
            "发布会" -> {
                newsLiveFragment = pagerAdapter?.getFragment(position) as FragmentNewsLive?
                newsLiveFragment?.notifyData()
            }
            "热评" -> {
                topHotCommentsFragment = pagerAdapter?.getFragment(position) as FragmentTopHotComments?
                topHotCommentsFragment?.notifyData()
            }
            else -> currentListFragment = pagerAdapter?.getFragment(position) as FragmentMainNewsList?
        }
        currentPosition = position
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_main_news, container, false)
        return mRootView
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Runs only for the frame where page 0 is fully settled while pagerReady is set; clearing
        // pagerReady makes this happen once per setupViewPager call.
        if (position == 0 && positionOffset == 0f && positionOffsetPixels == 0) {
            //判断类型，赋值不同的fragment
            if (pagerReady) {
                when (myNewsColumns!![position].newsColumnTitle) {
                    "热文" -> topHotNewsFragment = pagerAdapter?.getFragment(position) as FragmentTopHotNews?
                    "发布会" -> newsLiveFragment = pagerAdapter?.getFragment(position) as FragmentNewsLive?
                    "热评" -> topHotCommentsFragment = pagerAdapter?.getFragment(position) as FragmentTopHotComments?
                    else -> currentListFragment = pagerAdapter?.getFragment(position) as FragmentMainNewsList?
                }
                pagerReady = false
                currentPosition = position
            }

        }
    }

    override fun onPageSelected(position: Int) {
        // Only 热文 is reloaded here through notifyData; 发布会 and 热评 pages are just cached, and a
        // plain list page becomes the back-to-top target.
        when (myNewsColumns!![position].newsColumnTitle) {
            "热文" -> {
                topHotNewsFragment = pagerAdapter?.getFragment(position) as FragmentTopHotNews?
                topHotNewsFragment?.notifyData()
            }
            "发布会" -> newsLiveFragment = pagerAdapter?.getFragment(position) as FragmentNewsLive?
            "热评" -> topHotCommentsFragment = pagerAdapter?.getFragment(position) as FragmentTopHotComments?
            else -> currentListFragment = pagerAdapter?.getFragment(position) as FragmentMainNewsList?
        }
        currentPosition = position
    }

    override fun onPageScrollStateChanged(position: Int) {

    }

    /**
     * 刷新所有的列表
     */
    fun refreshAdapterNewsList() {
        //刷新当前页
        if (currentListFragment != null) {
            // Plain list pages only have their adapter notified, while the cached special
            // fragments are reloaded through notifyData, even if they are not next to the current
            // page.
            val adapter = currentListFragment?.adapter
            adapter?.notifyDataSetChanged()
        }

        topHotNewsFragment?.notifyData()
        topHotCommentsFragment?.notifyData()
        newsLiveFragment?.notifyData()
        //刷新前一页
        if (currentPosition > 0) {
            when (myNewsColumns!![currentPosition - 1].newsColumnTitle) {
                "热文" -> {
                    // Here the 热文 branch notifies its adapter directly, while the next-page 热文
                    // branch calls notifyData only after checking that mAdapter is present.
                    val fragment = pagerAdapter?.getFragment(currentPosition - 1) as FragmentTopHotNews?
                    fragment?.mAdapter?.notifyDataSetChanged()
                }
                "发布会" -> {
                    val fragmentLive = pagerAdapter?.getFragment(currentPosition - 1) as FragmentNewsLive?
                    if (null != fragmentLive?.mAdapter) {
                        fragmentLive.notifyData()
                    }
                }
                "热评" -> {
                    val fragmentComments = pagerAdapter?.getFragment(currentPosition - 1) as FragmentTopHotComments?
                    if (null != fragmentComments?.mAdapter) {
                        fragmentComments.notifyData()
                    }
                }
                else -> {
                    val fragment = pagerAdapter?.getFragment(currentPosition - 1) as FragmentMainNewsList?
                    fragment?.adapter?.notifyDataSetChanged()
                }
            }
        }
        //刷新后一页
        if (currentPosition < myNewsColumns!!.size - 1) {
            when (myNewsColumns!![currentPosition + 1].newsColumnTitle) {
                "热文" -> {
                    val fragment = pagerAdapter?.getFragment(currentPosition + 1) as FragmentTopHotNews?
                    if (null != fragment?.mAdapter) {
                        fragment.notifyData()
                    }
                }
                "发布会" -> {
                    val fragmentLive = pagerAdapter?.getFragment(currentPosition + 1) as FragmentNewsLive?
                    if (null != fragmentLive?.mAdapter) {
                        fragmentLive.notifyData()
                    }
                }
                "热评" -> {
                    val fragmentComments = pagerAdapter?.getFragment(currentPosition + 1) as FragmentTopHotComments?
                    if (null != fragmentComments?.mAdapter) {
                        fragmentComments.notifyData()
                    }
                }
                else -> {
                    val fragment = pagerAdapter?.getFragment(currentPosition + 1) as FragmentMainNewsList?
                    if (null != fragment?.adapter) {
                        // Kept page fragments are reached through the adapter's getFragment; a
                        // page that has not been created gives null and is skipped.
                        fragment.adapter.notifyDataSetChanged()
                    }
                }
            }
        }

    }

    /**
     * <b>@description:更新数据</b>
     * 新闻频道 在Fragment之间传递数据
     */
    fun refreshNewsColumn(newColumns: List<NewsColumn>?, columnsChanged: Boolean, selectedPosition: Int) {
        // A null list with columnsChanged set is ignored and the old columns and pager stay;
        // otherwise the pager is rebuilt on the UI thread with selectedPosition selected.
        if (columnsChanged) {
            if (newColumns == null) {
                return
            }
            myNewsColumns = newColumns
            //在UI线程中执行
            mActivity.runOnUiThread {
                // setupViewPager sets pagerReady again, so after a rebuild onPageScrolled caches
                // the page-0 fragment once more when page 0 settles.
                setupViewPager(selectedPosition)
                pagerAdapter?.notifyDataSetChanged()
            }

        } else {
            // Without a column change, the pager only moves to selectedPosition; it is skipped
            // when that page is already showing, with the same null handling as hideView.
            if (view?.findViewById<ViewPager>(R.id.mViewPager)?.let { selectedPosition != it.currentItem } != false) {
                view?.findViewById<ViewPager>(R.id.mViewPager)?.currentItem = selectedPosition
            }
        }
    }
}
