/*
 * Shows the signed-in user's correction-reply notifications in a RecyclerView with pull-to-refresh
 * and a scroll-to-bottom trigger, and opens the related article when an item is tapped. Every load
 * goes through loadData, which asks UserHelper.getMyCorrectReply for items keyed by fid and then
 * replaces or extends the shared details list by the given style. The scroll listener uses
 * layoutManager with !!, so initView must assign it before any scroll event, and mAdapter must be
 * assigned in initEvent before a loadData callback touches it.
 */
package com.solsanix.news.client.activityUser

import android.content.Intent
import android.os.Handler
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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

class ActivityMyCorrectRely : BaseActivity() {
    private var layoutManager: LinearLayoutManager? = null
    private var lastVisiblePosition = 0
    private var firstVisiblePosition = 0
    internal var id: Int = 0
    /**
     * Cursor passed as the first argument of every request; after a successful style 0 or 1 load
     * it holds the fid of the first list item, and it is reset to 0 before a reload on return from
     * request 100.
     */
    var fid = 0
    internal lateinit var helper: UserHelper
    internal lateinit var mAdapter: AdapterMyNotifcationDetailList
    private val handler = Handler()
    /**
     * Backing list shared with the adapter; styles 0 and 1 replace or prepend to it in place.
     */
    var details: List<BeanNotifactionDetail> = ArrayList()
    override fun getLayoutId(): Int = R.layout.activity_my_correct_reply
    override fun initData() {
        helper = UserHelper()
        loadData(0)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.user_my_setting).setOnClickListener {
            val intent = Intent(this, ActivityMyInfromSetting::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        findViewById<ImageView?>(R.id.ic_back)?.setOnClickListener { finish() }
        mAdapter = AdapterMyNotifcationDetailList(R.layout.item_my_notifcation_detail, details)
        findViewById<RecyclerView>(R.id.ry_correct).adapter = mAdapter
        // The spinner is turned off right after loadData(1) is issued, not when its reply arrives.
        findViewById<SwipeRefreshLayout?>(R.id.wl_correct)?.setOnRefreshListener({
            handler.postDelayed({
                loadData(1)
                findViewById<SwipeRefreshLayout?>(R.id.wl_correct)?.isRefreshing = false
            }, 500)
        })
        findViewById<RecyclerView?>(R.id.ry_correct)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Positions are read again when scrolling stops so the end-of-list check uses
                    // the final layout.
                    lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                    firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
                    // With exactly one item, no further load is requested.
                    if (layoutManager!!.itemCount == 1) return
                    // Fires when the last item is visible; for example, with 10 items and last
                    // visible position 9, 9 + 1 == 10 and loadData(2) is posted after 300 ms.
                    if (lastVisiblePosition + 1 == layoutManager!!.itemCount) {
                        val handler = Handler()
                        handler.postDelayed({
                            loadData(2)
                        }, 300)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
            }
        })
    }

    override fun initView() {
        super.initView()
        findViewById<SwipeRefreshLayout?>(R.id.wl_correct)?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
        layoutManager = LinearLayoutManager(this)
        // Turning off change animations keeps rows from cross-fading when the adapter redraws them
        // after a refresh.
        findViewById<RecyclerView?>(R.id.ry_correct)?.let {
            it.layoutManager = layoutManager
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from request 100 resets the cursor and reloads the whole list with the refresh
        // style.
        if (requestCode == 100) {
            val layout = findViewById<SwipeRefreshLayout>(R.id.wl_correct)!!
            layout.isRefreshing = true
            fid = 0
            loadData(1)
        }
    }

    /**
     * style 0 sets the initial list, 1 prepends new items for a refresh, and 2 is passed by the
     * end-of-list trigger.
     */
    private fun loadData(style: Int) {
        helper.getMyCorrectReply(fid, 1, object : UserHelper.GetMyNotifcationReply {
            override fun onSuccess(pStatusCode: Int, list: List<BeanNotifactionDetail>?) {
                when (pStatusCode) {
                    200 -> {
                        when (style) {
                            0 -> {
                                if (null != list) {
                                    details = list
                                    // The adapter takes the same list object as details, so the
                                    // list must be mutable at runtime for the later addAll casts.
                                    mAdapter.setNewInstance(details as MutableList<BeanNotifactionDetail>?)
                                    if (list.isNotEmpty()) fid = list[0].fid
                                    // The click listener is attached only after the first non-null
                                    // list arrives.
                                    onItemClick()
                                }
                            }
                            1 -> {
                                // New items go in at index 0, so the newest reply stays on top and
                                // becomes the next fid.
                                if (null != list) {
                                    (details as MutableList<BeanNotifactionDetail>)?.addAll(0, list)
                                    mAdapter.notifyDataSetChanged()
                                    if (details.isNotEmpty()) fid = (details as MutableList<BeanNotifactionDetail>)[0].fid
                                }
                            }
                        }
                    }
                    -1 -> {
                        // Status -1 clears the stored login, shows a toast and opens the login
                        // screen, without finishing this activity.
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(this@ActivityMyCorrectRely,ActivityUserLogin::class.java))
                    }
                    else -> {

                    }
                }
            }

            override fun onFailure() {

            }
        })
    }

    fun onItemClick() {
        // Only the article id is filled from the notification's tid; the article screen is opened
        // with the Search start code.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val article =
                NewsArticle()
            val beanEasy = adapter.getItem(position) as BeanNotifactionDetail
            article.article_id = beanEasy.tid
            val intent = Intent(this@ActivityMyCorrectRely, ActivityArticleContent::class.java)
            intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Search.getCode())
            startActivity(intent)
        }
    }
}
