/*
 * Shows a vertical list of CoinsChangeList entries, fetched through CoinsHelper with the action
 * string getAppmyprop, and an empty-state view when the server returns none. initView builds the
 * adapter and runs the first load, and onResume loads again, so the list refreshes each time the
 * screen returns to the foreground. Each non-empty load replaces the list and re-registers the
 * item click handler, so taps index into the newest data. The nested CustomPopup is a separate
 * bottom sheet for picking a quantity of one entry and buying it.
 */
package com.solsanix.news.client.coins

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityMyGoodBinding
import com.solsanix.news.client.http.CoinsHelper
import com.solsanix.news.client.model.bean.CoinsChangeList
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.user.ActivityMyFollow
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor
import com.solsanix.news.client.view.ToastUtil
import com.solsanix.news.client.view.image.GlideUtil
import com.lxj.xpopup.core.BottomPopupView
import com.lzy.okgo.OkGo
import org.greenrobot.eventbus.EventBus

class ActivityMyGood : ActivityBase<ActivityMyGoodBinding>() {

    private lateinit var coinsHelper: CoinsHelper
    private var layoutManager: LinearLayoutManager? = null
    var goodAdapter: AdapterMyGood? = null
    var minid: Int = 0
    /**
     * Starts as the empty list given to the adapter; a non-empty load swaps in the server's list,
     * which is then the adapter's data too.
     */
    var mList: MutableList<CoinsChangeList> = ArrayList<CoinsChangeList>()
    internal var id: Int = 0

    override fun initBinding(): ActivityMyGoodBinding {
        return ActivityMyGoodBinding.inflate(this.layoutInflater)
    }

    override fun initView() {
        super.initView()
        setStatusColor(R.color.color_primary_app)
        coinsHelper = CoinsHelper()
        layoutManager = LinearLayoutManager(this)
        layoutManager!!.setOrientation(LinearLayoutManager.VERTICAL)
        goodAdapter = AdapterMyGood(R.layout.item_my_good, mList)
        if (binding.ryExchange != null) {
            binding.ryExchange.setLayoutManager(layoutManager)
            (binding.ryExchange.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
            binding.ryExchange.setHasFixedSize(true)
            binding.ryExchange.setNestedScrollingEnabled(false)
            binding.ryExchange.setAdapter(goodAdapter)
        }
        // onResume also calls loadData, so opening the screen sends two requests.
        loadData(0)
    }

    override fun initData() {
    }

    override fun initEvent() {
        binding.icBack.setOnClickListener(View.OnClickListener { v: View? -> this@ActivityMyGood.finish() })
    }

    /**
     * The request always sends 0; type only gates handling, and results are applied only when type
     * is 0 and the status is 200. Any other status, and onFailure, leave the list and empty view
     * as they were. For a non-empty result, minid takes the order_id of the last row: rows with
     * ids 9, 7, 4 give 4.
     */
    private fun loadData(type: Int) {
        coinsHelper.getCoinsChangeList(0, "getAppmyprop", object : CoinsHelper.GetCoinsChangeList {
            override fun onSuccess(pStatusCode: Int, pList: MutableList<CoinsChangeList>, msg: String?): Boolean {
                if (pStatusCode == 200) {
                    if (type == 0) {
                        if (pList.size > 0) {
                            mList = pList
                            minid = mList[mList.size - 1].order_id
                            if (goodAdapter != null) {
                                goodAdapter!!.setNewInstance(mList)
                            }
                            onItemClick(mList)
                            if (binding.llEmptyView != null) {
                                binding.llEmptyView.setVisibility(View.GONE)
                            }
                        } else {
                            if (binding.llEmptyView != null) {
                                binding.llEmptyView.setVisibility(View.VISIBLE)
                            }
                        }
                    }
                }
                return true
            }

            override fun onFailure() {
            }
        })
    }

    /**
     * Replaces the adapter's single item listener with one capturing this list, so position always
     * indexes the list now shown. Titles are tested by substring in this order, so a title holding
     * two keywords takes the first matching branch, and a title matching none does nothing.
     */
    fun onItemClick(list: MutableList<CoinsChangeList>) {
        if (goodAdapter != null) {
            goodAdapter!!.setOnItemClickListener(OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                if (list[position].title.contains("改名卡")) {
                    val intent = Intent(this@ActivityMyGood, ActivityMyInfoEditor::class.java)
                    intent.putExtra("from", 2)
                    startActivity(intent)
                } else if (list[position].title.contains("鲜花")) {
                    showToast("点击头像可送鲜花")
                    val intent = Intent(this@ActivityMyGood, ActivityMyFollow::class.java)
                    // The id comes from the user stored in UserInfoDBHelper; startfrom is 2 here
                    // and 3 in the next branch, the only difference between the two launches.
                    intent.putExtra("userid", UserInfoDBHelper.getUser().user_id)
                    intent.putExtra("startfrom", 2)
                    startActivity(intent)
                } else if (list[position].title.contains("鸡蛋")) {
                    showToast("点击头像可送鸡蛋")
                    val intent = Intent(this@ActivityMyGood, ActivityMyFollow::class.java)
                    intent.putExtra("userid", UserInfoDBHelper.getUser().user_id)
                    intent.putExtra("startfrom", 3)
                    startActivity(intent)
                }
            })
        }
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Cancels every request on the shared OkGo instance, not only the ones this screen
        // started.
        OkGo.getInstance().cancelAll()
    }

    override fun onResume() {
        super.onResume()
        loadData(0)
    }

    /**
     * Shows the entry at position in goods; the popup layout must contain every id looked up in
     * onCreate, or the casts there fail.
     */
    class CustomPopup(context: Context, private val goods: MutableList<CoinsChangeList>, private val position: Int) :
        BottomPopupView(context) {
        override fun getImplLayoutId(): Int {
            return R.layout.pop_coins_buy
        }

        override fun onCreate() {
            super.onCreate()
            // Quantity to buy, starting at 1; the minus and plus buttons change it by one per tap
            // and echo it into tv_num.
            var num = 1
            val good: CoinsChangeList = goods[position]
            GlideUtil.loadImg(context, goods[position].img, findViewById<View?>(R.id.iv_good) as ImageView)
            (findViewById<View?>(R.id.tv_good_name) as TextView).text = goods[position].title
            (findViewById<View?>(R.id.tv_good_price) as TextView).text = goods[position].price.toString()
            (findViewById<View?>(R.id.tv_good_detail) as TextView).text = goods[position].detail.toString()
            val numView = findViewById<TextView>(R.id.tv_num)
            findViewById<TextView>(R.id.reduce_num).setOnClickListener { v: View? ->
                num--
                numView.text = num.toString()
            }
            findViewById<TextView>(R.id.add_num).setOnClickListener { v: View? ->
                num++
                numView.text = num.toString()
            }
            findViewById<Button>(R.id.bt_cancle).setOnClickListener { v: View? ->
                this@CustomPopup.dismiss()
            }
            findViewById<Button>(R.id.bt_buy).setOnClickListener { v: View? ->
                CoinsHelper().buyGood(good.order_id, good.order_bid, good.order_cid, num, object : CoinsHelper.PstBuyGood {
                    override fun onSuccess(pStatusCode: Int, msg: String?) {
                        if (pStatusCode == 200) {
                            ToastUtil.showToast(context, msg, 0)
                            // Sends the total cost as text, price times num: price 30 and num 2
                            // give "60". Being sticky, the event also reaches subscribers that
                            // register later. The popup closes only on status 200; otherwise it
                            // stays open.
                            EventBus.getDefault().postSticky(MessageWrap(10002, (goods[position].price * num).toString()))
                            this@CustomPopup.dismiss()
                        }
                    }

                    override fun onFailure() {
                    }
                })
            }
        }
    }
}
