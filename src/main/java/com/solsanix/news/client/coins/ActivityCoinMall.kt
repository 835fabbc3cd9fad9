/*
 * Shows a list of exchangeable goods with a header row, fetched through CoinsHelper when the view
 * is built and again on every resume. A successful non-empty load replaces mList, records the last
 * item's order_id in minId, hands the list to the adapter and re-registers the item click listener
 * bound to that list. Tapping an item opens a bottom popup where a quantity is chosen and a buy
 * request is sent. A status-200 purchase posts a sticky MessageWrap on EventBus, and leaving the
 * screen cancels every OkGo request.
 */
package com.solsanix.news.client.coins

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.coins.adapter.AdapterCoinsExchangeList
import com.solsanix.news.client.databinding.ActivityCoinMallBinding
import com.solsanix.news.client.http.CoinsHelper
import com.solsanix.news.client.model.bean.CoinsChangeList
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.ToastUtil
import com.solsanix.news.client.view.image.GlideUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lzy.okgo.OkGo

import org.greenrobot.eventbus.EventBus

class ActivityCoinMall : ActivityBase<ActivityCoinMallBinding>() {
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: AdapterCoinsExchangeList? = null
    internal var id = 0
    private lateinit var mCoinsHelper: CoinsHelper
    /**
     * order_id of the last item from the latest non-empty load, read and written through getMinid
     * and setMinid.
     */
    private var minId = 0
    /**
     * loadData replaces this reference instead of mutating it, so the adapter is handed the new
     * list with setNewInstance each time.
     */
    var mList:MutableList<CoinsChangeList> = ArrayList()
    lateinit var mHeaderView : View

    override fun initView() {
        super.initView()
        setStatusColor(R.color.color_primary)
        mCoinsHelper = CoinsHelper()
        layoutManager = LinearLayoutManager(this)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        adapter = AdapterCoinsExchangeList(R.layout.item_exchange, mList)
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_mall_header,null)
        adapter?.addHeaderView(mHeaderView)
        binding!!.ryExchange.layoutManager = layoutManager
        // The default animator is a SimpleItemAnimator; turning off change animations stops
        // changed rows from cross-fading when data is replaced.
        val itemAnimator = binding!!.ryExchange.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false
        binding!!.ryExchange.setHasFixedSize(true)
        binding!!.ryExchange.isNestedScrollingEnabled = false
        binding!!.ryExchange.adapter = adapter
        loadData(0)
    }



    override fun onDestroy() {
        super.onDestroy()
        // Cancels every request tracked by the shared OkGo instance, not only those started from
        // this screen.
        OkGo.getInstance().cancelAll()
    }

    /**
     * The listener captures pList, so it is re-registered after each load to make the popup read
     * the current list.
     */
    fun onItemClick(pList:List<CoinsChangeList>){
        adapter?.setOnItemClickListener { adapter, view, i ->
            val building= XPopup.Builder(this)
                .hasShadowBg(true)
                .isLightStatusBar(false)
                .asCustom(CustomPopup(this,pList,i))
            building.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after creation, so the first display issues this load as well
        // as the one in initView.
        loadData(0)
    }

    override fun initBinding(): ActivityCoinMallBinding {
        return ActivityCoinMallBinding.inflate(layoutInflater)
    }

    private fun loadData(type: Int) {
        // The action string selects the server list; the type argument is only checked in the
        // callback, where type 0 alone has handling.
        mCoinsHelper!!.getCoinsChangeList(
            0,
            "getAppshoplist",
            object : CoinsHelper.GetCoinsChangeList {
                // A failed request leaves the list and empty view as they were.
                override fun onFailure() {
                }
                // Non-200 statuses are ignored. Example: status 200 with 3 items sets mList to
                // them and minId to the third's order_id, then hides the empty view; 200 with 0
                // items shows the empty view while the adapter keeps its previous rows.
                override fun onSuccess(pStatusCode :Int,pList: MutableList<CoinsChangeList>, msg:String?):Boolean{
                    if (pStatusCode == 200){
                        when (type) {
                            0 -> if (pList!!.size > 0) {
                                mList = pList
                                minId = mList[mList.size - 1].order_id
                                adapter?.setNewInstance(mList)
                                onItemClick(mList)
                                binding?.llEmptyView?.visibility = View.GONE
                            } else {
                                binding?.llEmptyView?.visibility = View.VISIBLE
                            }
                        }
                    }
                    // The result is true whatever the status.
                    return true
                }
            })
    }

    override fun initData() {
    }

    override fun initEvent() {
        binding!!.icBack.setOnClickListener {
            finish()
        }
    }

    fun getMinid(): Int {
        return minId
    }

    fun setMinid(i: Int) {
        minId = i
    }

    /**
     * Bottom popup for one item, holding the list and the clicked position; as an inner class it
     * can reach the activity.
     */
    inner class CustomPopup(
        context: Context,
        _List: List<CoinsChangeList>,
        position: Int,
    ) : BottomPopupView(context) {
        private var goodList = _List
        private var itemPosition = position
        override fun onCreate() {
            super.onCreate()
            // Quantity sent with the purchase and shown in tv_num; each tap on reduce_num or
            // add_num changes it by one.
            var num = 1
            val tv_good_name = findViewById<View>(R.id.tv_good_name) as TextView
            val tv_good_price = findViewById<View>(R.id.tv_good_price) as TextView
            val tv_good_detail = findViewById<View>(R.id.tv_good_detail) as TextView
            val iv_good = findViewById<View>(R.id.iv_good) as ImageView
            GlideUtil.loadImg(context, goodList.get(itemPosition).img, iv_good)
            // In night theme the product image is drawn at half opacity.
            if (SettingDBHelper.getIsNightTheme()) {
                iv_good.alpha = 0.5f
            } else {
                iv_good.alpha = 1.0f
            }
            tv_good_name.text = goodList.get(itemPosition).title
            tv_good_price.text = goodList.get(itemPosition).price.toString()
            tv_good_detail.text = goodList.get(itemPosition).detail.toString()
            // Kept so the purchase can send this item's order_id, order_bid and order_cid.
            val pListData = goodList.get(itemPosition)
            val reduce_num = findViewById<View>(R.id.reduce_num) as TextView
            val tv_num = findViewById<View>(R.id.tv_num) as TextView
            val bt_cancle = findViewById<View>(R.id.bt_cancle) as TextView
            val bt_buy = findViewById<View>(R.id.bt_buy) as TextView
            val add_num = findViewById<View>(R.id.add_num) as TextView
            reduce_num.setOnClickListener { tv_num.text = (--num).toString() }
            add_num.setOnClickListener { tv_num.text = (++num).toString() }
            bt_cancle.setOnClickListener { dismiss() }


            // the buy button stays disabled while a purchase request is running
            bt_buy!!.setOnClickListener {
                if (bt_buy!!.isEnabled==false){
                    return@setOnClickListener
                }
                bt_buy!!.isEnabled = false
                // Uses a new CoinsHelper rather than the activity's mCoinsHelper.
                CoinsHelper().buyGood(
                    pListData.order_id,
                    pListData.order_bid,
                    pListData.order_cid,
                    num,
                    object : CoinsHelper.PstBuyGood {
                        override fun onSuccess(pStatusCode: Int, msg: String?) {
                            // Re-enabled for every status, so a failed or rejected purchase can be
                            // tried again.
                            bt_buy!!.isEnabled = true
                            when (pStatusCode){
                                200 -> {
                                    ToastUtil.showToast(context, msg, 0)
                                    // Sticky so a subscriber that registers later still receives
                                    // it. The second argument is the total cost, e.g. price 50
                                    // with num 3 gives 150; the third argument is the quantity.
                                    EventBus.getDefault().postSticky(
                                        MessageWrap(
                                            10002,
                                            (goodList[itemPosition].price * num).toString(),
                                            num.toString()))
                                    dismiss()
                                }
                                // Status 105 closes this popup and opens ActivityCoinsMain's
                                // CustomPopupNoCoin in its place.
                                105 -> {
                                    dismiss()
                                    XPopup.Builder(context)
                                        .hasShadowBg(true)
                                        .isLightStatusBar(true)
                                        .asCustom(ActivityCoinsMain.CustomPopupNoCoin(context)).show()
                                }
                                else -> {
                                    // Any other status shows the server message and leaves the
                                    // popup open.
                                    ToastUtil.showToast(context, msg, 500)
                                }
                            }

                        }

                        override fun onFailure() {
                            // A failure only restores the button; no message is shown.
                            bt_buy!!.isEnabled = true
                        }
                    })

            }
        }

        /**
         * Supplies every view looked up by id in onCreate.
         */
        override fun getImplLayoutId(): Int {
            return R.layout.pop_coins_buy
        }



    }
}
