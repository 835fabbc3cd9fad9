/*
 * Shows the signed-in user's gift notifications in a swipe-to-refresh list, five items per
 * request, and opens the linked article when an item is tapped. initData makes the UserHelper and
 * does the first load, and initView gives the RecyclerView its LinearLayoutManager. initEvent
 * wires the toolbar, the adapter, pull-to-refresh and scroll-to-bottom paging. All these routes
 * end in loadData with a style code, and that code decides how the returned page is merged into
 * the notifications list the adapter shows. The fid of the first and last items is the cursor for
 * the next request.
 */
package com.solsanix.news.client.activityUser

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.my.AdapterMyNotifcationDetailList
import com.solsanix.news.client.article.ActivityArticleContent
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.main.ActivityMain
import com.solsanix.news.client.model.bean.BeanNotifactionDetail
import com.solsanix.news.client.model.bean.NewsArticle

/**
 * 我的通知
 */
class ActivityMyGiftInform : BaseActivity() {

    /**
     * Used by the gift-notification list requests with a page size of 5. It is reset to 0 before a
     * refresh and set to the first item's fid after each successful first load or refresh (load-more
     * asks from the last item's fid instead).
     */
    internal lateinit var helper: UserHelper
    private var lastFid: Int = 0
    /**
     * The adapter is built on this list, so style 1 and 2 change it in place and then notify the
     * adapter; style 0 swaps in a new list through setNewInstance.
     */
    private var notifications: MutableList<BeanNotifactionDetail> = ArrayList()
    internal lateinit var mAdapter: AdapterMyNotifcationDetailList

    /**
     * Refreshed on every scroll and again when scrolling stops; the bottom-of-list check reads
     * lastVisiblePosition.
     */
    private var firstVisiblePosition: Int = 0
    private var lastVisiblePosition: Int = 0
    /**
     * Assigned in initView, and the scroll listener dereferences it with !!, so scroll events
     * before that assignment would throw.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Runs the delayed pull-to-refresh.
     */
    private val handler = Handler()

    internal var id: Int = 0

    override fun getLayoutId(): Int {
       return  R.layout.activity_my_correct_reply
    }

    override fun initData() {
        helper = UserHelper()
        loadData(0)
    }

    /**
     * The tapped item's tid becomes the article_id of an otherwise empty NewsArticle, and the
     * article screen is opened with the Search start code.
     */
    private fun openNotifyDetail(activityMyGiftInform: ActivityMyGiftInform, adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val article = NewsArticle()
        article.article_id = (adapter.getItem(i)as BeanNotifactionDetail).tid
        val intent = Intent(activityMyGiftInform, ActivityArticleContent::class.java)
        intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
        intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Search.code)
        activityMyGiftInform.startActivity(intent)
    }


    private fun onBackClick(useractions: ActivityMyGiftInform, view: View) {
        useractions.finish()
    }

    /**
     * Opens the reminder settings screen with type 1.
     */
    private fun openSetting(useractions: ActivityMyGiftInform, view: View) {
        val intent = Intent(useractions,ActivityMyInfromSetting::class.java)
        intent.putExtra("type",1)
        useractions.startActivity(intent)
    }


    /**
     * Style 0 replaces the whole list and registers item clicks. Style 1 prepends the new items at
     * index 0. Style 2 (load-more) asks for the items below the last one shown and appends them.
     * A status of -1 means the login expired, so the user is logged out and sent to the login
     * screen.
     */
    private fun loadData(style:Int){
        // Example: after the first load shows fids 30, 29, 28, 27, 26, lastFid is 30. Load-more
        // asks from 26, the last shown fid, and a refresh asks from 30. On an empty list, style 2
        // also falls back to lastFid.
        val minFid = if (style == 2 && notifications.isNotEmpty()) notifications[notifications.size - 1].fid else lastFid
        helper.getMyCorrectReply(minFid,5,object :UserHelper.GetMyNotifcationReply{
            override fun onSuccess(pStatusCode: Int, data: MutableList<BeanNotifactionDetail>?) {
                // Status codes other than -1 and 200 are ignored, and a null data list leaves the
                // screen unchanged.
                when(pStatusCode){
                    -1->{
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(this@ActivityMyGiftInform,ActivityUserLogin::class.java))
                    }
                    200->{
                        when(style){
                            0->{
                                data?.let {
                                    notifications = data
                                    mAdapter.setNewInstance(notifications)
                                    if (notifications.isNotEmpty()) lastFid = notifications[0].fid
                                    // Item clicks are registered only after a successful style 0
                                    // load with non-null data.
                                    onItemClick()
                                }

                            }
                            1->{
                                data?.let {
                                    notifications.addAll(0,data)
                                    mAdapter.notifyDataSetChanged()
                                    // Once the new items are prepended, the head of the list
                                    // becomes the cursor for the next refresh.
                                    lastFid = notifications[0].fid
                                }

                            }
                            2->{
                                data?.let {
                                    notifications.addAll(data)
                                    mAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
            override fun onFailure() {
                // The refresh spinner is stopped only on this path; the success branches do not
                // touch it.
                findViewById<SwipeRefreshLayout>(R.id.wl_correct)?.isRefreshing = false
                showToast("加载失败，请稍后重试")
            }
        })
    }
    override fun initEvent() {
        findViewById<ImageView>(R.id.user_my_setting).setOnClickListener { view -> openSetting(this,view) }
        findViewById<ImageView>(R.id.ic_back)?.setOnClickListener { view -> onBackClick(this, view) }

        mAdapter = AdapterMyNotifcationDetailList(R.layout.item_my_notifcation_gift, notifications)
        findViewById<RecyclerView>(R.id.ry_correct).adapter = mAdapter

        findViewById<SwipeRefreshLayout>(R.id.wl_correct)?.setOnRefreshListener { postRefresh(this) }

        findViewById<RecyclerView?>(R.id.ry_correct)?.run {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Both positions are read again at idle so that the bottom check uses
                        // where the list finally stopped.
                        lastVisiblePosition = this@ActivityMyGiftInform.layoutManager!!.findLastVisibleItemPosition()
                        firstVisiblePosition = this@ActivityMyGiftInform.layoutManager!!.findFirstVisibleItemPosition()

                        // With exactly one item in the list, no load-more is attempted.
                        if (this@ActivityMyGiftInform.layoutManager!!.itemCount == 1) {
                            return
                        }

                        //判断是否滑到底部，并加载更多数据
                        if (lastVisiblePosition + 1 == this@ActivityMyGiftInform.layoutManager!!.itemCount) {
                            //设置延时
                            Handler().postDelayed({
                                loadData(2)
                            }, 300)
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    lastVisiblePosition = this@ActivityMyGiftInform.layoutManager!!.findLastVisibleItemPosition()
                    firstVisiblePosition = this@ActivityMyGiftInform.layoutManager!!.findFirstVisibleItemPosition()
                }
            })
        }


    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.toolbar_title).text = "礼物通知"
        findViewById<SwipeRefreshLayout>(R.id.wl_correct)?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))

        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView?>(R.id.ry_correct)?.run {
            layoutManager = this@ActivityMyGiftInform.layoutManager// 设置布局管理器
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On a result with request code 100, the spinner is shown, the cursor is set back to 0 and
        // the list is refreshed in prepend mode.
        if (requestCode == 100) {
           val swipe= findViewById<SwipeRefreshLayout>(R.id.wl_correct)!!
            swipe.isRefreshing = true
            lastFid = 0
            loadData(1)
        }
    }
    fun onItemClick() {
        mAdapter.setOnItemClickListener { adapter, view, i ->
            openNotifyDetail(this,adapter,view,i)
        }
    }
    private fun refreshData(activity: ActivityMyGiftInform) {
        // The spinner is turned off right after the request is issued, before its callback
        // arrives.
        activity.loadData(1)
        activity.findViewById<SwipeRefreshLayout>(R.id.wl_correct)?.isRefreshing = false
    }
    /**
     * The refresh runs 500 ms after the pull gesture, on the activity's shared handler.
     */
    private fun postRefresh(activity: ActivityMyGiftInform) {
        handler.postDelayed({
            refreshData(activity)
        }, 500)
    }
}
