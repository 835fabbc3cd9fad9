/*
 * Shows the user's gold-coin balance, today's count and today's coin records, with links to the
 * detail list and the rules page. initView first shows the locally stored balance, then
 * loadCoinCounts replaces it with server totals. loadTodayCoins fills the list: modes 0 and 1
 * replace it, and mode 2 appends when the list is scrolled to the end. Both requests read the same
 * id cursor. onDestroy cancels pending OkGo requests.
 */
package com.solsanix.news.client.ui.activityUser

import android.content.Intent
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.MyCommentsHelper
import com.solsanix.news.client.logic.UserActionHelper
import com.solsanix.news.client.model.bean.MyCoin
import com.solsanix.news.client.ui.ActivityWebView
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.ui.adapter.AdapterMycoins
import com.lzy.okgo.OkGo

class ActivityMyCoins : BaseActivity1() {

    private var lastVisiblePosition: Int = 0
    private var firstVisiblePosition: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: AdapterMycoins? = null
    /**
     * Paging cursor for today's list. After each 200 response it holds the last item's ID, and
     * loadCoinCounts sends it as well.
     */
    internal var id = 0
    /**
     * Starts empty so the adapter can be built on it at once; modes 0 and 1 swap in a new list,
     * and mode 2 appends to the current one.
     */
    private var coinList: MutableList<MyCoin> = ArrayList()
    private lateinit var mMyCommentsHelper: MyCommentsHelper

    override fun getLayoutId(): Int {
        return R.layout.activity_my_coins
    }

    override fun initData() {
        UserActionHelper().countUserFooter(this, 106)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { onBackClick() }
        findViewById<TextView>(R.id.toolbar_title).text = "我的金币"
        findViewById<LinearLayout>(R.id.bt_coins_detail).setOnClickListener { onCoinsDetailClick() }
        findViewById<TextView>(R.id.tv_coins_rules).setOnClickListener { onRulesClick() }
        findViewById<RelativeLayout>(R.id.to_earn_coins).setOnClickListener { onEarnClick() }
        findViewById<LinearLayout>(R.id.translate_gift).setOnClickListener { onGiftClick() }
    }

    override fun initView() {
        super.initView()
        setStatusColor(R.color.color_primary)
        // Must be set before loadTodayCoins and loadCoinCounts below, since both use it.
        mMyCommentsHelper = MyCommentsHelper()
        layoutManager = LinearLayoutManager(this)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        // Shows the stored balance at once; a 200 response from loadCoinCounts overwrites it.
        findViewById<TextView>(R.id.tv_mycoins_number).text = UserInfoDBHelper.getUserCoins().toString()
        // These requests are sent before the adapter exists; the mode 0 callback reaches it only
        // through a safe call.
        loadTodayCoins(0)
        loadCoinCounts()
        adapter = AdapterMycoins(R.layout.item_my_coins, coinList)
        // If the list view is missing, setup stops here without attaching the adapter or the
        // scroll listener.
        val recycleview = findViewById<RecyclerView>(R.id.ry_my_coins) ?: return
        recycleview.layoutManager = layoutManager
        (recycleview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycleview.setHasFixedSize(true)
        recycleview.isNestedScrollingEnabled = false
        recycleview.adapter = adapter
        recycleview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                    firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()

                    if (layoutManager!!.itemCount == 1) {
                        return
                    }
                    // This is the same end check as in the detail screen: reaching the last item
                    // calls loadTodayCoins(2) after 300 ms, and a single-item list is skipped.
                    if (lastVisiblePosition + 1 == layoutManager!!.itemCount) {
                        Handler().postDelayed({ loadTodayCoins(2) }, 300)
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

    override fun onDestroy() {
        super.onDestroy()
        // This cancels all requests held by the shared OkGo instance, not just the ones from this
        // screen.
        OkGo.getInstance().cancelAll()
    }

    private fun loadCoinCounts() {
        mMyCommentsHelper.getMycoinsNum(UserInfoDBHelper.getUser().user_id, id, "getusergoldcoin", object : MyCommentsHelper.GetMycoinsNum {
            override fun onSuccess(pStatusCode: Int, all_coin: Int, today_coin: Int) {
                // Any other status code, or a failure, leaves the stored balance on screen and
                // today's count unchanged.
                if (pStatusCode == 200) {
                    findViewById<TextView>(R.id.tv_mycoins_number).text = all_coin.toString()
                    findViewById<TextView>(R.id.tv_today_coins_number).text = today_coin.toString()
                }
            }

            override fun onFailure(pStatusCode: Int) {
            }
        })
    }

    private fun onCoinsDetailClick() {
        startActivity(Intent(this, ActivityCoinsDetail::class.java))
    }

    private fun onRulesClick() {
        // Opens the rules page in ActivityWebView, passing the url and title extras.
        val intent = Intent(this, ActivityWebView::class.java)
        intent.putExtra("url", "https://passport.coins.example/about/usergoldcoins.html")
        intent.putExtra("title", "金币规则")
        startActivity(intent)
    }

    private fun onGiftClick() {
        showToast("暂未开放，敬请期待！")
    }

    private fun onEarnClick() {
        showToast("暂未开放，敬请期待！")
    }

    private fun onBackClick() {
        finish()
    }

    private fun loadTodayCoins(check: Int) {
        mMyCommentsHelper.getMycoins(UserInfoDBHelper.getUser().user_id, id, "gettodayusergoldcoinlist", object : MyCommentsHelper.GetMycoins {

            override fun onSuccess(pStatusCode: Int, mycoins: MutableList<MyCoin>) {
                if (pStatusCode == 200) {
                    // The cursor is advanced before the mode is dispatched, so the next mode 2
                    // request continues after this page.
                    id = mycoins[mycoins.size - 1].getID()
                    when(check) {
                        //第一次加载
                        0, 1 -> {
                            coinList = mycoins
                            adapter?.setNewData(coinList)
                        }
                        2 -> {
                            // The new page is appended to the current list in place, then the
                            // whole adapter is redrawn.
                            coinList.addAll(mycoins)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }

            // Failures are ignored, so the list and the cursor stay as they were and the next
            // scroll retries with the same cursor.
            override fun onFailure(pStatusCode: Int) {
            }
        })
    }
}
