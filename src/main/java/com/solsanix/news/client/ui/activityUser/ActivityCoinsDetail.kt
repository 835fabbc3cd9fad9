/*
 * Shows the user's gold-coin history as a list with pull-to-refresh and scroll-to-end paging.
 * Every load goes through loadCoins with a mode: 0 is the first load and creates the adapter, 1 is
 * a refresh that replaces the data, and 2 appends the next page. The field id works as a paging
 * cursor: each successful page stores the ID of its last item, and the next request sends it. A
 * status of -1 logs the user out and opens the login screen, and any other non-200 status ends
 * load-more.
 */
package com.solsanix.news.client.ui.activityUser

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.MyCommentsHelper
import com.solsanix.news.client.model.bean.MyCoin
import com.solsanix.news.client.ui.BaseActivity
import com.solsanix.news.client.ui.adapter.AdapterMycoins
import com.solsanix.news.client.ui.login.ActivityUserLogin

class ActivityCoinsDetail : BaseActivity() {

    /**
     * Created only by the mode 0 callback; modes 1 and 2 use safe calls, so they change nothing
     * until the first load has succeeded.
     */
    private var adapter: AdapterMycoins? = null
    private var lastVisiblePosition: Int = 0
    private var firstVisiblePosition: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var myCommentsHelper: MyCommentsHelper
    /**
     * Paging cursor sent with every request. It is 0 on a fresh start or refresh; after a 200
     * response it holds the last item's ID. For example, if a page ends with ID 37, the next
     * loadMore sends 37.
     */
    internal var id = 0
    /**
     * Holds the list given to the adapter in modes 0 and 1; mode 2 appends through adapter.addData
     * instead.
     */
    private var coinList: MutableList<MyCoin>? = null

    private val handler = Handler()
    override fun getDayTheme(): Int {
        return R.style.ThemeActivityAbout_Day
    }

    override fun getNightTheme(): Int {
        return R.style.ThemeActivityAbout_Night
    }


    /**
     * The order matters: the layout must exist before findViewById runs, and myCommentsHelper must
     * be set before initRefreshAndList, because that calls loadCoins(0), which reads the lateinit
     * field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coins_detail)
        myCommentsHelper = MyCommentsHelper()
        initRefreshAndList()
        initEvent()
    }

    private fun initRefreshAndList() {
        // Set up pull-to-refresh and the coin list
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout?.apply {
            setColorSchemeColors(resources.getColor(R.color.color_primary_day_blue))
            // Posted, so the spinner turns on after the view is attached. Only loadCoins'
            // callbacks turn it off.
            post { startRefreshing(this) }
            setOnRefreshListener { refreshCoins(this@ActivityCoinsDetail) }
        }

        // Kept in a field because the scroll listener reads it later to find visible positions.
        layoutManager = LinearLayoutManager(this)
        val recycleView = findViewById<RecyclerView>(R.id.recycleview)
        recycleView?.apply {
            // Inside apply, a bare layoutManager would mean the RecyclerView's own property, so
            // the activity field is named explicitly.
            layoutManager = this@ActivityCoinsDetail.layoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Mode 0 builds the adapter and attaches it, so the list shows nothing until this first
        // response arrives.
        loadCoins(0)
        // Load more once the last item is visible
        recycleView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                    firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()

                    // A list with one item never triggers paging.
                    if (layoutManager!!.itemCount == 1) {
                        return
                    }
                    // For example, with 10 items and last visible position 9, 9 + 1 == 10 matches,
                    // and loadMore runs 300 ms later.
                    if (lastVisiblePosition + 1 == layoutManager!!.itemCount) {
                        Handler().postDelayed( { loadMore(this@ActivityCoinsDetail) }, 300)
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

    private fun startRefreshing(it: SwipeRefreshLayout){
        it.isRefreshing = true
    }
    /**
     * Resetting id to 0 makes the request start from the beginning, and mode 1 then replaces the
     * list instead of appending.
     */
    private fun refreshCoins(activity: ActivityCoinsDetail) {
        activity.id = 0
        loadCoins(1)
    }

    /**
     * Keeps id unchanged, so the request continues after the last item already loaded.
     */
    private fun loadMore(activity: ActivityCoinsDetail) {
        loadCoins(2)
    }

    private fun loadCoins(check: Int) {
        myCommentsHelper.getMycoins(UserInfoDBHelper.getUser().user_id, id, "getusergoldcoinlist", object : MyCommentsHelper.GetMycoins {
            override fun onSuccess(pStatusCode: Int, mycoins: MutableList<MyCoin>) {
                val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                // The spinner stops on every success callback, whatever the status code.
                swipeRefreshLayout!!.isRefreshing = false

                // -1 is treated as an expired login: the local user is cleared with logout2, a
                // toast is shown and the login screen opens.
                if (pStatusCode == -1) {
                    UserInfoDBHelper.logout2()
                    showToast("您的登录已过期，请重新登录！")
                    startActivity(Intent(this@ActivityCoinsDetail, ActivityUserLogin::class.java))
                } else if (pStatusCode == 200) {
                    // The cursor is advanced before the mode is dispatched, so the next loadMore
                    // continues from this page.
                    id = mycoins[mycoins.size - 1].getID()

                    when(check) {
                        //第一次加载
                        0 -> {
                            coinList = mycoins
                            adapter = AdapterMycoins(R.layout.item_my_coins, coinList)
                            findViewById<RecyclerView>(R.id.recycleview).adapter = adapter
                        }
                        //下拉刷新
                        1 -> {
                            coinList = mycoins
                            adapter?.setNewData(coinList)
                        }
                        // 上滑加载更多
                        2 -> {
                            adapter?.addData(mycoins)
                            adapter?.loadMoreModule?.loadMoreComplete()
                        }
                    }
                } else {
                    // Any other status code is treated as the end of the data, and load-more is
                    // marked finished.
                    adapter?.loadMoreModule?.loadMoreComplete()
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
            }

            override fun onFailure(pStatusCode: Int) {
                // On failure, id and the list stay unchanged, so another pull or scroll retries
                // with the same cursor.
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
                showToast("加载失败，请稍后重试")
            }
        })
    }


    private fun initEvent() {
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { onBackClick() }
        findViewById<TextView>(R.id.toolbar_title).text = "我的金币"
    }

    private fun onBackClick() {
        finish()
    }
}
