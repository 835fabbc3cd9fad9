/*
 * Lets the user top up coins by picking one of six preset amounts fetched from the server, or by
 * typing an amount, and then paying through WeChat or Alipay. The chosen amount is kept in `money`
 * and the payment channel in `payType`. Both are set by the click and text listeners that
 * initEvent installs, and both are read when the buy button is pressed. The buy handler asks
 * CoinsHelper for an order, then on a worker thread either sends the returned fields to the WeChat
 * API or runs an Alipay PayTask. The Alipay result returns as a sticky EventBus message tagged
 * 10003, which onMessageEvent handles on the main thread; initView must already have registered
 * the activity. A nested bottom popup sells a single goods entry in a chosen quantity.
 */
package com.solsanix.news.client.coins

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.coins.adapter.AdapterCoinsTopUp
import com.solsanix.news.client.databinding.ActivityTopUpMoneyBinding
import com.solsanix.news.client.http.CoinsHelper
import com.solsanix.news.client.model.bean.BeanMoneyData
import com.solsanix.news.client.model.bean.CoinsChangeList
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.model.bean.PayResult
import com.solsanix.news.client.view.ToastUtil
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.commonutils.input.KeyboardUtils
import com.lxj.xpopup.core.BottomPopupView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ActivityTopUpMoney : ActivityBase<ActivityTopUpMoneyBinding>() {
    
    /**
     * The payment channel: 0 sends the buy button down the WeChat branch and any other value down
     * the Alipay branch. It starts at 0, so WeChat is used until the Alipay row is clicked.
     */
    private var payType = 0
    private var adapter: AdapterCoinsTopUp? = null
    internal var id = 0
    private var layoutManager: GridLayoutManager? = null
    private lateinit var coinsHelper: CoinsHelper
    /**
     * The amount sent with the order. It is 0 until a preset tile is picked or a number is typed,
     * and the buy button refuses to proceed while it is 0.
     */
    private var money = 0
    
    var api: IWXAPI? = null
    
    override fun initBinding(): ActivityTopUpMoneyBinding {
        return ActivityTopUpMoneyBinding.inflate(layoutInflater)
    }
    
    override fun initData() {
    
    }
    
    override fun initEvent() {
        binding.icBack.setOnClickListener { finish() }
        // The preset tiles get their click listeners only once this request succeeds, so until
        // then only a typed amount can be bought.
        loadData()
        binding.btBuy.setOnClickListener {
            if (money == 0) {
                showToast("还没有输入数字哦")
                return@setOnClickListener
            }
            // The button stays disabled while the order request is in flight, and both onSuccess
            // and onFailure re-enable it. This stops a double tap from placing two orders,
            // although the button is enabled again before the payment itself starts.
            binding.btBuy.isEnabled = false
            if (payType == 0) {
                CoinsHelper().CoinWechatMoney(money, payType, object : CoinsHelper.PstBuyGood {
                    override fun onSuccess(pStatusCode: Int, response: String?) {
                        binding.btBuy.isEnabled = true
                        val jsonObject = JSONObject(response!!)
                        // Payment starts only when the response code is 1. Any other code just
                        // re-enables the button and shows no message.
                        if (jsonObject.getInt("code") == 1) {
                            val runnable = Runnable {
                                
                                val prepay_id = jsonObject.getJSONObject("data").getString("prepay_id")
                                
                                val nonceStr = jsonObject.getJSONObject("data").getString("nonceStr")
                                
                                val sign = jsonObject.getJSONObject("data").getString("sign")
                                
                                val timeStamp = jsonObject.getJSONObject("data").getString("timeStamp")
                                
                                // The request combines fixed app and partner identifiers with the
                                // four signing fields from the server's data object, using the
                                // literal package value "Sign=WXPay". It is sent through the API
                                // instance held by NewsApplication.
                                val request = PayReq()
                                request.appId = "YOUR_WECHAT_APP_ID"
                                request.partnerId = "YOUR_WECHAT_PARTNER_ID"
                                request.prepayId = prepay_id
                                request.packageValue = "Sign=WXPay"
                                request.nonceStr = nonceStr
                                request.timeStamp = timeStamp
                                request.sign = sign
                                NewsApplication.Companion.api.sendReq(request)
                            }
                            val thread = Thread(runnable)
                            thread.start()
                        }
                    }
                    
                    override fun onFailure() {
                        binding.btBuy.isEnabled = true
                    }
                })
            }
            else {
                // The same order call is made with payType 1, but here the response data carries
                // one "str" field, the order string that payV2 consumes.
                CoinsHelper().CoinWechatMoney(money, payType, object : CoinsHelper.PstBuyGood {
                    override fun onSuccess(pStatusCode: Int, response: String?) {
                        binding.btBuy.isEnabled = true
                        val jsonObject = JSONObject(response!!)
                        if (jsonObject.getInt("code") == 1) {
                            val runnable = Runnable {
                                // PayTask.payV2 blocks until the user leaves the Alipay flow,
                                // which is why it runs on its own thread rather than in this
                                // callback.
                                val alipay = PayTask(this@ActivityTopUpMoney)
                                val result = alipay.payV2(jsonObject.getJSONObject("data").getString("str"), true)
                                Log.e("msp", result.toString())
                                // The result map from payV2 is posted as sticky, and
                                // onMessageEvent receives it on the main thread.
                                EventBus.getDefault().postSticky(MessageWrap(10003, result))
                            }
                            val payThread = Thread(runnable)
                            payThread.start()
                        }
                    }
                    
                    override fun onFailure() {
                        binding.btBuy.isEnabled = true
                    }
                })
            }
        }
        
        binding.wechatPay.setOnClickListener {
            payType = 0
            binding.wechatCheck.setImageResource(R.drawable.pay_checked)
            binding.aliCheck.setImageResource(R.drawable.pay_unchecked)
        }
        binding.aliPay.setOnClickListener {
            payType = 1
            binding.aliCheck.setImageResource(R.drawable.pay_checked)
            binding.wechatCheck.setImageResource(R.drawable.pay_unchecked)
        }
        
        binding.etMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            
            }
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            
            }
            
            // Every edit first clears the preset tile highlights. Empty text leaves money and the
            // shown count at their previous values. Text that toInt rejects throws, the exception
            // is swallowed, and money is left unchanged. For example, typing "50" sets money to 50
            // and shows "50".
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    try {
                        setButtonUnchecked()
                        if (s.toString() != "") {
                            binding.tvMoneyCount.text = s.toString()
                            money = s.toString().toInt()
                        }
                    }
                    catch (e: Exception) {
                    }
                }
            }
        })
    }
    
    private fun loadData() {
        // Expects code 1 and a data array of at least six entries; only the first six are shown.
        OkGo.post<String>("https://passport.coins.example/pay/app/getGoldList.ashx").execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val jsonObject = org.json.JSONObject(response.body())
                if (jsonObject.getInt("code") == 1) {
                    val jsonArray = jsonObject.getJSONArray("data")
                    val type = object : TypeToken<ArrayList<BeanMoneyData>>() {
            
                    }.type
                    val list = Gson().fromJson<List<BeanMoneyData>>(jsonArray.toString(), type)
                    adapter = AdapterCoinsTopUp(R.layout.item_money_add, list as MutableList<BeanMoneyData>)
                    // Each tile shows its entry's money with the 元 suffix and, below, that entry's
                    // coins text.
                    binding.tvMoney1.text = """${(list[0].money)}元"""
                    binding.tvMoney2.text = """${list[1].money}元"""
                    binding.tvMoney3.text = """${list[2].money}元"""
                    binding.tvMoney4.text = """${list[3].money}元"""
                    binding.tvMoney5.text = """${list[4].money}元"""
                    binding.tvMoney6.text = """${list[5].money}元"""
                    binding.tvCoins1.text = list[0].coins
                    binding.tvCoins2.text = list[1].coins
                    binding.tvCoins3.text = list[2].coins
                    binding.tvCoins4.text = list[3].coins
                    binding.tvCoins5.text = list[4].coins
                    binding.tvCoins6.text = list[5].coins
                    // Each tile passes its own index and the shared list to setChecked, which
                    // copies that entry's money into the amount.
                    binding.layout1.setOnClickListener { setChecked(0, list) }
                    binding.layout2.setOnClickListener { setChecked(1, list) }
                    binding.layout3.setOnClickListener { setChecked(2, list) }
                    binding.layout4.setOnClickListener { setChecked(3, list) }
                    binding.layout5.setOnClickListener { setChecked(4, list) }
                    binding.layout6.setOnClickListener { setChecked(5, list) }
                }
            }
        })
    }
    
    override fun initView() {
        super.initView()
        // Registering here is what lets the sticky Alipay result reach onMessageEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this)
        setStatusColor(R.color.color_primary)
        coinsHelper = CoinsHelper()
        layoutManager = GridLayoutManager(this, 3)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling pending OkGo requests keeps their callbacks from touching this destroyed
        // activity's views.
        OkGo.getInstance().cancelAll()
        EventBus.getDefault().unregister(this)
    }
    
    @SuppressLint("SetTextI18n")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageWrap: MessageWrap) {
        // 10003 is the tag that the Alipay branch posts with; messages with any other code are
        // ignored here.
        if (messageWrap.code == 10003) {
            // The message is the map that payV2 returned, and PayResult reads the result status
            // from it.
            val map: Map<String?, String?> = messageWrap.message as Map<String?, String?>
            val payResult = PayResult(map)
            val resultInfo = payResult.result
            val resultStatus = payResult.resultStatus
            // Only the status string "9000" counts as success. Any other status, including null,
            // which TextUtils.equals accepts, shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付完成，金币稍后到账；如未到账请联系客服")
                CoinsHelper().getusergoldcoin(object : CoinsHelper.GetCoinNum {
                    override fun onSuccess(pStatusCode: Int, total: Int, today: Int, good: Int) {
                    }
                    
                    override fun onFailure() {
                    }
                })
            }
            else {
                showToast("充值失败了")
            }
        }
    }
    
    /**
     * A bottom sheet for buying the entry at `position` in the given list: it shows the entry's
     * image, title, price and detail, and sends its three order ids with the chosen quantity.
     */
    class CustomPopup(context: Context, _List: List<CoinsChangeList>, position: Int) : BottomPopupView(context) {
        private var goodsList = _List
        private var position = position
        override fun onCreate() {
            super.onCreate()
            // num is the quantity shown in tv_num. The minus and plus buttons step it by one, and
            // the buy button sends its current value.
            var num = 1
            val imageView = findViewById<ImageView>(R.id.iv_good)
            GlideUtil.loadImg(context, goodsList[position].column1, imageView)
            findViewById<TextView>(R.id.tv_good_name).text = goodsList[position].title
            findViewById<TextView>(R.id.tv_good_price).text = goodsList[position].price.toString()
            findViewById<TextView>(R.id.tv_good_detail).text = goodsList[position].detail.toString()
            val coinChangeList = goodsList[position]
            val tv_num = findViewById<TextView>(R.id.tv_num)
            findViewById<TextView>(R.id.reduce_num).setOnClickListener { tv_num.text = (--num).toString() }
            findViewById<TextView>(R.id.add_num).setOnClickListener { tv_num.text = (++num).toString() }
            findViewById<Button>(R.id.bt_cancle).setOnClickListener { dismiss() }
            findViewById<Button>(R.id.bt_buy).setOnClickListener {
                CoinsHelper().buyGood(coinChangeList.order_id, coinChangeList.order_bid, coinChangeList.order_cid, num, object : CoinsHelper.PstBuyGood {
                    override fun onSuccess(pStatusCode: Int, response: String?) {
                        // Only status 200 shows the success toast and closes the sheet; any other
                        // status, or a failure, leaves it open.
                        if (pStatusCode == 200) {
                            ToastUtil.showToast(this@CustomPopup.context, "购买成功", 0)
                            dismiss()
                        }
                    }
                    
                    override fun onFailure() {
                    }
                })
            }
        }
        
        //返回自定义弹窗的布局
        override fun getImplLayoutId(): Int {
            return R.layout.pop_coins_buy
        }
    }
    
    /**
     * Resets all six tiles to the unselected background. Typing calls it so that a typed amount is
     * never shown with a preset still highlighted.
     */
    fun setButtonUnchecked() {
        val list = ArrayList<RelativeLayout>()
        list.add(binding.layout1)
        list.add(binding.layout2)
        list.add(binding.layout3)
        list.add(binding.layout4)
        list.add(binding.layout5)
        list.add(binding.layout6)
        for (i in list.indices) {
            list[i].setBackgroundResource(R.drawable.bg_money_circle)
        }
    }
    
    fun setChecked(position: Int, mList: List<BeanMoneyData>) {
        val list = ArrayList<RelativeLayout>()
        list.add(binding.layout1)
        list.add(binding.layout2)
        list.add(binding.layout3)
        list.add(binding.layout4)
        list.add(binding.layout5)
        list.add(binding.layout6)
        // The text must be cleared before the tiles are painted. Clearing fires afterTextChanged,
        // which resets every tile, so painting first would lose the highlight. With empty text the
        // watcher leaves money alone, and the lines below then set it.
        binding.etMoney.setText("")
        // Only the tile at position gets the selected background; every other tile is reset.
        for (i in mList.indices) {
            if (position == i) {
                list[i].setBackgroundResource(R.drawable.bg_money_circle_selected)
            }
            else {
                list[i].setBackgroundResource(R.drawable.bg_money_circle)
            }
        }
        binding.tvMoneyCount.text = (mList[position].money).toString()
        // The entry's money string is parsed as the amount. For example, an entry money of "30"
        // gives money 30 and a shown count of "30".
        money = Integer.parseInt(mList[position].money)
        
        // The keyboard is hidden because picking a preset replaces any typed input.
        KeyboardUtils.hideKeyboard(binding.etMoney)
    }
}
