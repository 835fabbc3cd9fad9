/*
 * Hosts the main news screen: a ViewPager of subscribed news columns with a sliding tab strip,
 * plus an overlay where the reader reorders columns. onActivityCreated wires the click handlers,
 * loads the subscribed and remaining column lists from ColumnOrderDBHelper and builds the pager
 * from the subscribed list. Tab clicks and page callbacks look up the page fragment by column
 * title and store it in one of four cached fields, which toTop, onActivityResult and
 * refreshAdapterNewsList later act on. The column-order fragment is created on the first
 * add-column click, and two 300 ms animators show and hide its container. Callers use
 * refreshNewsColumn and hideView to rebuild the pager or change the selected tab.
 */
package com.solsanix.news.client.main.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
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
import com.solsanix.news.client.ActivitySearchNews
import com.solsanix.news.client.R
import com.solsanix.news.client.activityUser.ActivityMyMessage
import com.solsanix.news.client.adapter.AdapterNewsMainPager
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.comment.fragment.FragmentTopHotComments
import com.solsanix.news.client.database.ColumnOrderDBHelper
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.fragment.FragmentBase
import com.solsanix.news.client.fragment.FragmentColumnOrder
import com.solsanix.news.client.fragment.FragmentMainNewsList
import com.solsanix.news.client.fragment.FragmentNewsLive
import com.solsanix.news.client.fragment.FragmentTopHotNews
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.NewsColumn
import com.solsanix.news.client.view.PagerSlidingTabStrip

import kotlin.jvm.JvmStatic

class FragmentMainNews : FragmentBase(), ViewPager.OnPageChangeListener, PagerSlidingTabStrip.OnClickTabListener {
    /**
     * Stays null until the first add-column click, so the edit toggle and showFragmentColumnOrder
     * do nothing before then.
     */
    private var mFragmentColumnOrder: FragmentColumnOrder? = null
    /**
     * Set to true at the end of every initViewPager and cleared by onPageScrolled, so the page-0
     * fragment is cached once per pager rebuild.
     */
    private var mIsFirstCreate: Boolean = false
    /**
     * Lets the first hide animation skip mFragmentColumnOrder.hide(); every hide after that calls
     * it.
     */
    private var mIsFirstHideMove: Boolean = true
    /**
     * Index of the last selected or clicked page; refreshAdapterNewsList uses it to find the pages
     * on either side.
     */
    private var mPostion: Int = 0
    private var mColumnOrderDBHelper: ColumnOrderDBHelper? = null
    /**
     * Read with argument 0 and handed to FragmentColumnOrder only when that fragment is created;
     * it is not updated afterwards.
     */
    private var mMoreColumnList: List<NewsColumn>? = null
    private var mMainPagerAdapter: AdapterNewsMainPager? = null
    /**
     * Read with argument 1. The pager adapter and every title lookup by page index use it, so page
     * index and list index must match.
     */
    private var mMyColumnList: List<NewsColumn>? = null
    /**
     * The four cached fragments each keep the last page of their kind. None is cleared when
     * another kind is selected, so refreshAdapterNewsList can also refresh a page that is no
     * longer current.
     */
    private var mFragmentMainNewsList: FragmentMainNewsList? = null
    private var hotNews: FragmentTopHotNews? = null
    var mFragmentNewsLive: FragmentNewsLive? = null
    private var mFragmentTopHotComments: FragmentTopHotComments? = null

    @SuppressLint("RestrictedApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_main_news, container, false)
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created before the lists are read. initEvent does not touch the lists, so calling it
        // first is fine.
        mColumnOrderDBHelper = ColumnOrderDBHelper()
        // 初始化事件
        initEvent()
        // A null result from either query becomes an empty list, so the later `!!` dereferences of
        // these fields never see null.
        this.mMyColumnList = mColumnOrderDBHelper?.getColumnOrder(1)
        if (this.mMyColumnList == null) {
            this.mMyColumnList = ArrayList<NewsColumn>()
        }
        this.mMoreColumnList = mColumnOrderDBHelper?.getColumnOrder(0)
        if (this.mMoreColumnList == null) {
            this.mMoreColumnList = ArrayList<NewsColumn>()
        }
        // 初始化ViewPager
        initViewPager(0)
    }

    private fun initViewPager(pSelectedCurrentItem: Int) {
        // Each call builds a new adapter on childFragmentManager over the current mMyColumnList
        // and drops the old one.
        mMainPagerAdapter = AdapterNewsMainPager(childFragmentManager, 1, this.mMyColumnList)
        val ViewPager = requireView().findViewById<ViewPager>(R.id.mViewPager)
        ViewPager?.apply {
            // Old page views are removed before the new adapter is set, so pages from the previous
            // column list do not stay on screen.
            removeAllViews()
            adapter = mMainPagerAdapter
            this.currentItem = pSelectedCurrentItem
            // Keeps two pages on each side alive. This is why the neighbour pages at mPostion ± 1
            // that refreshAdapterNewsList reaches are usually still held by the adapter.
            offscreenPageLimit = 2
        }
        // The tab strip is rebound to the pager on every rebuild, and this fragment is registered
        // again for page changes and tab clicks.
        requireView().findViewById<PagerSlidingTabStrip>(R.id.news_PagerSlidingTabStrip)?.apply {
            setViewPager(requireView().findViewById(R.id.mViewPager))
            setOnPageChangeListener(this@FragmentMainNews)
            setOnClickTabListener(this@FragmentMainNews)
        }
        this.mIsFirstCreate = true
    }

    /**
     * The overlay is attached to the activity's fragment manager, inside the fragment_column_order
     * container.
     */
    private fun initFragmentColumnOrder() {
        val manager = mActivity.supportFragmentManager
        val transaction = manager.beginTransaction()
        // On the first call the fragment is only added; this branch does not start the show
        // animation. initViewFinish is the public entry point that runs it. On later calls the
        // existing fragment is shown and animated in.
        if (mFragmentColumnOrder == null) {
            mFragmentColumnOrder = FragmentColumnOrder.newInstance(this.mMyColumnList, this.mMoreColumnList)
            transaction.add(R.id.fragment_column_order, mFragmentColumnOrder!!)
        } else {
            mFragmentColumnOrder?.let {
                transaction.show(it)
                showFragmentColumnOrder()
            }
        }
        transaction.commit()
    }

    fun initViewFinish() {
        showFragmentColumnOrder()
    }

    /**
     * Request 1 goes to the cached news list only when the result is RESULT_OK. Request 17
     * refreshes every cached page whatever the result code. Other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            1 -> if (mFragmentMainNewsList != null && resultCode == Activity.RESULT_OK) {
                mFragmentMainNewsList!!.onActivityResult(requestCode, resultCode, intent)
            }
            17 -> refreshAdapterNewsList()
            else -> {
            }
        }
    }

    @SuppressLint("RestrictedApi")
    fun initEvent() {
        val newsPagerSlidingTabStrip = requireView().findViewById<PagerSlidingTabStrip>(R.id.news_PagerSlidingTabStrip)
        newsPagerSlidingTabStrip?.setTypeface(null, Typeface.NORMAL)
        // Opening the overlay also hides the floating button so it does not sit on top of the
        // column editor.
        requireView().findViewById<ImageView>(R.id.add_NewsColumn)?.setOnClickListener {
            initFragmentColumnOrder()
            val fab = requireView().findViewById<FloatingActionButton>(R.id.fab)
            fab?.visibility = View.INVISIBLE
        }
        val myCategoryView = requireView().findViewById<LinearLayout>(R.id.category_my_view)
        // Raised above its siblings so the "my columns" header draws over the pager area.
        myCategoryView.bringToFront()
        // Switches the column-order fragment's drag mode and swaps the label and tip to match.
        // Leaving drag mode notifies the pager adapter so it reads the column data again. Before
        // the overlay exists the click does nothing.
        requireView().findViewById<TextView>(R.id.my_category_edit)?.setOnClickListener {
            mFragmentColumnOrder?.let { fco ->
                if (fco.isDragMove()) {
                    requireView().findViewById<TextView>(R.id.my_category_edit)?.setText(NewsApplication.getApp().getResources().getString(R.string.subscribe_my_edit))
                    fco.setDragMove(false)
                    requireView().findViewById<TextView>(R.id.my_category_text_tip)?.visibility = View.GONE
                    //通知我的订阅适配器dataChanged
                    mMainPagerAdapter?.notifyDataSetChanged()
                } else {
                    requireView().findViewById<TextView>(R.id.my_category_edit)?.setText(NewsApplication.getApp().getResources().getString(R.string.subscribe_my_edit_finish))
                    fco.setDragMove(true)
                    requireView().findViewById<TextView>(R.id.my_category_text_tip)?.visibility = View.VISIBLE
                }
            }
        }
        val close = requireView().findViewById<ImageView>(R.id.column_category_expand)
        close.setOnClickListener {
            hideFragmentColumnOrder()
        }
        // The theme flag is read once here. Only the search bar background is set at this point;
        // onResume handles the icons.
        if (SettingDBHelper.getIsNightTheme()) {
            requireView().findViewById<android.widget.LinearLayout>(R.id.fragmentnews_search).setBackgroundResource(R.drawable.bg_search_toolbar_night)
        } else {
            requireView().findViewById<android.widget.LinearLayout>(R.id.fragmentnews_search).setBackgroundResource(R.drawable.bg_search_toolbar)
        }
        requireView().findViewById<android.widget.LinearLayout>(R.id.fragmentnews_search).setOnClickListener {
            // Opens search with an empty key and a "from" value of 0.
            val intent = Intent(activity, ActivitySearchNews::class.java)
            intent.putExtra("search_key", "")
            intent.putExtra("from", 0)
            startActivity(intent)
        }
        requireView().findViewById<ImageView>(R.id.iv_msg).setOnClickListener {
            // Logged-in users go to their messages; everyone else is sent to the login screen.
            if (UserInfoDBHelper.isLogined()) {
                startActivity(Intent(activity, ActivityMyMessage::class.java))
            } else {
                startActivity(Intent(activity, ActivityUserLogin::class.java))
            }
        }
        // The floating button starts hidden. Clicking it scrolls the cached news list to the top,
        // and does nothing if no list page has been cached.
        requireView().findViewById<FloatingActionButton>(R.id.fab)?.visibility = View.INVISIBLE
        requireView().findViewById<FloatingActionButton>(R.id.fab)?.setOnClickListener {
            mFragmentMainNewsList?.backToTop()
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun showFragmentColumnOrder() {
        if (mFragmentColumnOrder != null) {
            val viewPager = requireView().findViewById<ViewPager>(R.id.mViewPager)
            if (viewPager != null) {
                // Passes the current page index so the overlay can match its state to the selected
                // column.
                mFragmentColumnOrder?.show(viewPager.currentItem)
                // The translation runs from 0 to 0, so nothing moves. The animator only provides a
                // 300 ms window whose start callback switches the views.
                val animator = ObjectAnimator.ofFloat((requireView().findViewById<FrameLayout>(R.id.fragment_column_order)), "translationY", 0.0f, 0.0f)
                animator.setDuration(300).addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // At start, the overlay and both category views become visible, the
                        // toolbar background is removed, and the expand icon turns from 0 to 180
                        // degrees.
                        requireView().findViewById<FrameLayout>(R.id.fragment_column_order)?.visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.category_my_view)?.visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.category_all_view)?.visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.toolbar_background)?.visibility = View.GONE
                        ObjectAnimator.ofFloat((requireView().findViewById<ImageView>(R.id.column_category_expand)), "rotation", 0.0f, 180.0f).setDuration(300).start()
                        mFragmentColumnOrder?.show(viewPager.currentItem)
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
        }
    }

    /**
     * Puts the edit label and tip into the "finish" state, like the edit toggle's enter branch,
     * but leaves the overlay's drag flag unchanged.
     */
    fun dragModeChange() {
        requireView().findViewById<TextView>(R.id.my_category_edit)?.setText(NewsApplication.getApp().getResources().getString(R.string.subscribe_my_edit_finish))
        requireView().findViewById<TextView>(R.id.my_category_text_tip)?.visibility = View.VISIBLE
    }

    /**
     * Returns true and starts hiding only when the overlay container is visible. This tells the
     * caller whether anything was done.
     */
    fun hideColumnOrderView(): Boolean {
        if (requireView().findViewById<FrameLayout>(R.id.fragment_column_order)?.visibility == View.VISIBLE) {
            hideFragmentColumnOrder()
            return true
        }
        return false
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun hideFragmentColumnOrder() {
        // The label and tip are reset at once. The container stays visible until the animation
        // ends.
        val mCategoryEdit = requireView().findViewById<TextView>(R.id.my_category_edit)
        mCategoryEdit?.text = NewsApplication.getApp().getResources().getString(R.string.subscribe_my_edit)
        val mCategoryTextTip = requireView().findViewById<TextView>(R.id.my_category_text_tip)
        mCategoryTextTip?.visibility = View.GONE
        val animator = ObjectAnimator.ofFloat((requireView().findViewById<FrameLayout>(R.id.fragment_column_order)), "translationY", 0.0f, 0.0f)
        animator.setDuration(300).addListener(object : Animator.AnimatorListener {
            @SuppressLint("ObjectAnimatorBinding")
            override fun onAnimationStart(animation: Animator) {
                // Turns the expand icon from 180 to 360 degrees, which undoes the 0-to-180 turn
                // made when showing.
                ObjectAnimator.ofFloat((requireView().findViewById<ImageView>(R.id.column_category_expand)), "rotation", 180.0f, 360.0f).setDuration(300).start()
                if (mIsFirstHideMove) {
                    mIsFirstHideMove = false
                } else {
                    if (mFragmentColumnOrder != null) {
                        mFragmentColumnOrder?.hide()
                    }
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // The fragment view may be destroyed during the 300 ms. Without this check,
                // requireView would throw in the callback.
                if (view == null) return
                requireView().findViewById<FrameLayout>(R.id.fragment_column_order)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.category_my_view)?.visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.category_all_view)?.visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.toolbar_background)?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * When pMyNewsColumnsChange is true, a non-null list replaces mMyColumnList and the pager is
     * rebuilt on the UI thread at pSelectedPostion. A null list with the flag set does nothing.
     * When the flag is false, only the page changes: for example, selected 3 with current page 1
     * calls setCurrentItem(3), while selected 1 does nothing.
     */
    fun refreshNewsColumn(pMyNewsColumns: List<NewsColumn>?, pMyNewsColumnsChange: Boolean, pSelectedPostion: Int) {
        if (pMyNewsColumnsChange) {
            if (pMyNewsColumns != null) {
                this.mMyColumnList = pMyNewsColumns
                mActivity.runOnUiThread {
                    initViewPager(pSelectedPostion)
                    mMainPagerAdapter?.notifyDataSetChanged()
                }
            }
        } else {
            if (requireView().findViewById<ViewPager>(R.id.mViewPager) != null) {
                if (pSelectedPostion != requireView().findViewById<ViewPager>(R.id.mViewPager)?.currentItem!!) {
                    requireView().findViewById<ViewPager>(R.id.mViewPager)?.setCurrentItem(pSelectedPostion)
                }
            }
        }
    }

    /**
     * The column title decides which fragment type the page is cast to, so the adapter must return
     * that type for each title or the cast throws ClassCastException. Clicking a "热评", "热文" or
     * "发布会" tab also calls notifyData; a plain news list is only cached.
     */
    override fun onClickTab(pPosition: Int) {
        when (mMyColumnList!![pPosition].newsColumnTitle) {
            "热评" -> {
                this.mFragmentTopHotComments = mMainPagerAdapter?.getFragment(pPosition) as FragmentTopHotComments?
                mFragmentTopHotComments?.notifyData()
            }
            "热文" -> {
                this.hotNews = mMainPagerAdapter?.getFragment(pPosition) as FragmentTopHotNews?
                hotNews?.notifyData()
            }
            "发布会" -> {
                this.mFragmentNewsLive = mMainPagerAdapter?.getFragment(pPosition) as FragmentNewsLive?
                mFragmentNewsLive?.notifyData()
            }
            else -> {
                this.mFragmentMainNewsList = mMainPagerAdapter?.getFragment(pPosition) as FragmentMainNewsList?
            }
        }
        this.mPostion = pPosition
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Acts only on the cached news list page; if the current page is of another kind, this may
     * scroll a page that is off screen.
     */
    fun toTop() {
        mFragmentMainNewsList?.backToTop()
    }

    /**
     * The theme drawables and tab colour are applied again on every resume, so a theme change made
     * elsewhere shows here on return.
     */
    override fun onResume() {
        super.onResume()

        if (SettingDBHelper.getIsNightTheme()) {
            requireView().findViewById<android.widget.ImageView>(R.id.add_NewsColumn)?.setImageDrawable(getResources().getDrawable(R.drawable.column_subscribe_expand_night))
            requireView().findViewById<ImageView>(R.id.column_category_expand)?.setImageDrawable(getResources().getDrawable(R.drawable.coloumn_close_night))
            requireView().findViewById<PagerSlidingTabStrip>(R.id.news_PagerSlidingTabStrip)?.setBackgroundColor(Color.parseColor("#131313"))
        } else {
            requireView().findViewById<ImageView>(R.id.add_NewsColumn)?.setImageDrawable(getResources().getDrawable(R.drawable.column_subscribe_expand))
            requireView().findViewById<ImageView>(R.id.column_category_expand)?.setImageDrawable(getResources().getDrawable(R.drawable.column_close))
            requireView().findViewById<PagerSlidingTabStrip>(R.id.news_PagerSlidingTabStrip)?.setBackgroundColor(requireNotNull(getResources()).getColor(R.color.color_primary))
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * After each initViewPager, the first scroll callback that sits exactly on page 0 caches that
     * page's fragment and clears mIsFirstCreate. Without this, the cached fields would stay null
     * until the user selects or clicks a page.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Vp加载时对第一个Fragment进行设置
        if (position == 0 && positionOffset == 0F && positionOffsetPixels == 0 && mIsFirstCreate) {
            // Throws if mMyColumnList is empty, because index 0 does not exist.
            val newsColumnTitle = mMyColumnList!![position].newsColumnTitle
            when (newsColumnTitle) {
                "热评" -> {
                    this.mFragmentTopHotComments = mMainPagerAdapter?.getFragment(position) as FragmentTopHotComments?
                }
                "热文" -> {
                    this.hotNews = mMainPagerAdapter?.getFragment(position) as FragmentTopHotNews?
                }
                "发布会" -> {
                    this.mFragmentNewsLive = mMainPagerAdapter?.getFragment(position) as FragmentNewsLive?
                }
                else -> {
                    this.mFragmentMainNewsList = mMainPagerAdapter?.getFragment(position) as FragmentMainNewsList?
                }
            }
            mIsFirstCreate = false
            mPostion = position
        }
    }

    /**
     * Same title dispatch as onClickTab, but only the "热文" page gets notifyData when it is swiped
     * to.
     */
    override fun onPageSelected(position: Int) {
        when (mMyColumnList!![position].newsColumnTitle) {
            "热评" -> {
                this.mFragmentTopHotComments = mMainPagerAdapter?.getFragment(position) as FragmentTopHotComments?
            }
            "热文" -> {
                this.hotNews = mMainPagerAdapter?.getFragment(position) as FragmentTopHotNews?
                hotNews?.notifyData()
            }
            "发布会" -> {
                this.mFragmentNewsLive = mMainPagerAdapter?.getFragment(position) as FragmentNewsLive?
            }
            else -> {
                this.mFragmentMainNewsList = mMainPagerAdapter?.getFragment(position) as FragmentMainNewsList?
            }
        }

        mPostion = position
    }

    /**
     * First refreshes every cached fragment, then the pages just before and after mPostion. For
     * five columns: mPostion 0 refreshes only index 1, mPostion 4 only index 3, and mPostion 2
     * refreshes both 1 and 3.
     */
    fun refreshAdapterNewsList() {
        if (this.mFragmentMainNewsList != null && this.mFragmentMainNewsList!!.mAdapter != null) {
            this.mFragmentMainNewsList!!.mAdapter.notifyDataSetChanged()
        }

        if (hotNews != null) {
            hotNews?.notifyData()
        }
        if (mFragmentTopHotComments != null) {
            mFragmentTopHotComments?.notifyData()
        }
        if (mFragmentNewsLive != null) {
            mFragmentNewsLive?.notifyData()
        }
        // 对前后两个页面也进行刷新
        if (mPostion > 0) {
            // Each neighbour is fetched from the adapter by index and refreshed only if both the
            // fragment and its mAdapter are non-null.
            when (mMyColumnList!![mPostion - 1].newsColumnTitle) {
                "热评" -> {
                    val contents = mMainPagerAdapter?.getFragment(mPostion - 1) as FragmentTopHotComments?
                    if (contents != null && contents.mAdapter != null) {
                        contents.notifyData()
                    }
                }
                "热文" -> {
                    val hotNews = mMainPagerAdapter?.getFragment(mPostion - 1) as FragmentTopHotNews?
                    if (hotNews != null && hotNews.mAdapter != null) {
                        hotNews.mAdapter.notifyDataSetChanged()
                    }
                }
                "发布会" -> {
                    val mFragmentNewsLive = mMainPagerAdapter?.getFragment(mPostion - 1) as FragmentNewsLive?
                    if (mFragmentNewsLive != null && mFragmentNewsLive.mAdapter != null) {
                        mFragmentNewsLive.notifyData()
                    }
                }
                else -> {
                    val fragmentMainNewsList = mMainPagerAdapter?.getFragment(mPostion - 1) as FragmentMainNewsList?
                    if (fragmentMainNewsList != null && fragmentMainNewsList.mAdapter != null) {
                        fragmentMainNewsList.mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // size - 1 is the last index, so this block is skipped on the final page and also for an
        // empty list (0 < -1 is false).
        if (mPostion < mMyColumnList!!.size - 1) {
            when (mMyColumnList!![mPostion + 1].newsColumnTitle) {
                "热评" -> {
                    val contents = mMainPagerAdapter?.getFragment(mPostion + 1) as FragmentTopHotComments?
                    if (contents != null && contents.mAdapter != null) {
                        contents.notifyData()
                    }
                }
                "热文" -> {
                    val hotNews = mMainPagerAdapter?.getFragment(mPostion + 1) as FragmentTopHotNews?
                    if (hotNews != null && hotNews.mAdapter != null) {
                        hotNews.notifyData()
                    }
                }
                "发布会" -> {
                    val mFragmentNewsLive = mMainPagerAdapter?.getFragment(mPostion + 1) as FragmentNewsLive?
                    if (mFragmentNewsLive != null && mFragmentNewsLive.mAdapter != null) {
                        mFragmentNewsLive.notifyData()
                    }
                }
                else -> {
                    val mFragmentTopHeadLinesHotNews = mMainPagerAdapter?.getFragment(mPostion + 1) as FragmentMainNewsList?
                    if (mFragmentTopHeadLinesHotNews != null && mFragmentTopHeadLinesHotNews.mAdapter != null) {
                        mFragmentTopHeadLinesHotNews.mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * 是否显示底部浮动按钮view
     */
    @SuppressLint("RestrictedApi")
    fun changeFloatingActionButton(isShow: Boolean) {
        // INVISIBLE rather than GONE, so the button keeps its layout space.
        if (isShow) {
            val fab = requireView().findViewById<FloatingActionButton>(R.id.fab)
            fab?.visibility = View.VISIBLE
        } else {
            val fab = requireView().findViewById<FloatingActionButton>(R.id.fab)
            fab?.visibility = View.INVISIBLE
        }
    }

    /**
     * 隐藏栏目订阅视图并切换至选中的tab
     */
    fun hideView(pIsClick: Boolean, pSelectedPostion: Int) {
        // When pIsClick is false the overlay stays open and only the tab changes.
        if (pIsClick) { // 移动位置后强制隐藏
            hideFragmentColumnOrder()
        }
        // Changes the page only when it differs from the current one, the same rule as the
        // no-change branch of refreshNewsColumn.
        if (requireView().findViewById<ViewPager>(R.id.mViewPager) != null) {
            if (pSelectedPostion != requireView().findViewById<ViewPager>(R.id.mViewPager)?.currentItem!!) {
                requireView().findViewById<ViewPager>(R.id.mViewPager)?.setCurrentItem(pSelectedPostion)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    fun showFloatingEditBT(isShow: Boolean) {
    }

    /**
     * 刷新小红点
     */
    fun showRedPoint(isShow: Boolean) {
        // GONE, so the hidden dot takes no layout space.
        if (isShow) {
            requireView().findViewById<ImageView>(R.id.red_point0)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.red_point0)?.visibility = View.GONE
        }
    }

    fun isShow(): Boolean {
        // Uses the same visibility test as hideColumnOrderView but has no side effect.
        return requireView().findViewById<FrameLayout>(R.id.fragment_column_order)?.visibility == View.VISIBLE
    }

    companion object {

        /**
         * 获得实例
         */
        @JvmStatic
        fun newInstance(): FragmentMainNews {
            // Takes no arguments; all state is loaded later in onActivityCreated.
            return FragmentMainNews()
        }
    }
}
