/*
 * Shows a paged list of the user's coin records in a RecyclerView, with a header holding the coin
 * totals and a footer that loads the next page when tapped. initView builds the header and footer,
 * starts the first loadData request, and then attaches the adapter. The totals come from the
 * launching Intent. loadData sends mId as a paging cursor and updates mId from each successful
 * reply, so every page continues after the last record already received. The isLoading flag is
 * shared between the footer click and the request callbacks.
 */
package com.solsanix.news.client.coins

import android.content.Intent
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.coins.adapter.AdapterMyCoins
import com.solsanix.news.client.databinding.ActivityCoinsDetailBinding
import com.solsanix.news.client.http.MyCommentsHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.MyCoin
import com.solsanix.news.client.model.database.UserInfoDBHelper

class ActivityCoinsDetail : ActivityBase<ActivityCoinsDetailBinding>(){
    /**
     * Paging cursor: it starts at 0 for the first page, and after each successful reply it becomes
     * the id of the last record received.
     */
    internal var mId: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: AdapterMyCoins? = null
    private lateinit var myCommentsHelper: MyCommentsHelper
    private var coins: MutableList<MyCoin>? = null
    var today_count: Int = 0
    var total_count: Int = 0
   lateinit var mFooterView: View
   lateinit var mHeaderView: View

    /**
     * True means a footer tap may start a request. A tap sets it to false, and it is set back to
     * true when a load-more reply succeeds or any request fails.
     */
    var isLoading = true

    override fun initBinding(): ActivityCoinsDetailBinding {
        return ActivityCoinsDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        setStatusColor(R.color.color_primary_app)
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_my_coins_header, null)
        mFooterView =  LayoutInflater.from(this).inflate(R.layout.item_my_coins_footer, null)
        val loadMoreLayout = mFooterView .findViewById<View>(R.id.layout_load_more) as RelativeLayout
        val tv_coins = mHeaderView.findViewById<View>(R.id.tv_coins) as TextView
        val tv_coins2 = mHeaderView.findViewById<View>(R.id.tv_coins2) as TextView
        myCommentsHelper = MyCommentsHelper()

        initEvent()

        layoutManager = LinearLayoutManager(this)
        binding.recycleview.run {
            layoutManager = this@ActivityCoinsDetail.layoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // The first request starts before the adapter is created below. Its callback reaches the
        // adapter only through safe calls.
        loadData(0)
        binding.recycleview.setHasFixedSize(true)
        binding.recycleview.setNestedScrollingEnabled(false)
        // The flag check stops repeated taps from queuing overlapping requests. The load-more
        // request is posted to run 100 ms later.
        loadMoreLayout .setOnClickListener {
            if (isLoading) {
                isLoading = false
                Handler().postDelayed({ loadData(2) }, 100)
            }
        }
        adapter = AdapterMyCoins(R.layout.item_my_coins, coins)
        binding.recycleview!!.adapter = adapter
        adapter?.addHeaderView(mHeaderView)
        adapter?.addFooterView(mFooterView)
        // Both totals fall back to 0 when the Intent lacks the extra.
        total_count = intent.getIntExtra("total_count", 0)
        today_count = intent.getIntExtra("today_count", 0)
        tv_coins.text = total_count.toString() + ""
        // The today count is drawn in orange inside the sentence.
        tv_coins2.text = Html.fromHtml("<p >枚,今日获得 <font color=\"#FF7C00\">$today_count</font> 枚金币</p> ")

        binding.icBack.setOnClickListener {
            finish()
        }

    }

    // type: 0 = first load, 1 = refresh, 2 = load more
    private fun loadData(type: Int) {
        myCommentsHelper!!.getMycoins(UserInfoDBHelper.getUser().user_id, mId.toLong(), "getusergoldcoinlist",
            object : MyCommentsHelper.GetMycoins {
                override fun onSuccess(statusCode: Int, list: MutableList<MyCoin>) {
                    // A status of -1 clears the stored login and opens the login screen.
                    if (statusCode == -1) {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录！")
                        startActivity(Intent(this@ActivityCoinsDetail, ActivityUserLogin::class.java))

                    } else if (statusCode == 200) {
                        // If a page ends with the record whose id is 57, the next loadData call
                        // sends 57.
                        mId = list.get(list.size - 1).id
                        Log.e("response", "style=" + list.size)
                        // Types 0 and 1 replace the adapter's data. Type 2 appends the new records
                        // and re-enables the footer.
                        when (type) {
                            0 -> {
                                coins = list
                                adapter?.setNewInstance(coins)
                            }
                            1 -> {
                                coins = list
                                adapter?.setNewInstance(coins)
                            }
                            2 -> {
                                adapter?.addData(list)
                                isLoading = true
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // Any status other than -1 or 200 ends the adapter's load-more state.
                        adapter?.loadMoreModule?.loadMoreComplete()
                        adapter?.loadMoreModule?.loadMoreEnd()
                    }
                }

                override fun onFailure(statusCode: Int) {
                    // On failure, a later footer tap can try again.
                    isLoading = true
                }
            })

    }

    override fun initData() {
    }

    override fun initEvent() {
    }

}
