/*
 * Shows the user's coin balance, the daily coin tasks and a list of goods that can be bought with
 * coins. `initView` registers with EventBus, creates `coinsHelper`, shows the locally stored coin
 * count and then calls `refreshCoins`. `initEvent` wires the click handlers and calls
 * `loadExchangeList`, which uses `coinsHelper`, so `initView` must run first or the lateinit
 * access throws. `refreshCoins` also calls `loadTaskStatus`, which fills the task flags that
 * decide whether a task click shows a toast or opens a screen. A purchase in `CustomPopup` posts a
 * sticky `MessageWrap` with code 10002, and `onMessageEvent` uses it to adjust the shown counts.
 */
package com.solsanix.news.client.coins

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.ActivityWebView
import com.solsanix.news.client.R
import com.solsanix.news.client.coins.adapter.AdapterCoinsExchangeList
import com.solsanix.news.client.comment.ActivityNewComments
import com.solsanix.news.client.contributions.activity.ActivityNewArticlePic
import com.solsanix.news.client.contributions.activity.ActivityNewArticleReview
import com.solsanix.news.client.databinding.ActivityMyCoinsBinding
import com.solsanix.news.client.http.CoinsHelper
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.model.bean.CoinsChangeList
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.DeviceInfoUtils
import com.solsanix.news.client.util.SaveImageUtils
import com.solsanix.news.client.view.ToastUtil
import com.solsanix.news.client.view.image.GlideUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ActivityCoinsMain : ActivityBase<ActivityMyCoinsBinding>() {
    /**
     * Created in initView and attached to the exchange RecyclerView only once the exchange list
     * loads.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Stays null until loadExchangeList gets a 200 status, so the item click listeners are
     * attached only in that case.
     */
    private var exchangeAdapter: AdapterCoinsExchangeList? = null
    internal var id: Int = 0
    private lateinit var coinsHelper: CoinsHelper

    /**
     * Both totals come from the last successful refreshCoins and are 0 before it. All three
     * detail-screen click handlers pass them as extras.
     */
    var mAll_coin = 0
    var mToday_coin = 0

    /**
     * News id for the comment task. loadTaskStatus sets it only while the comment task is
     * unfinished, so it stays 0 until that response arrives.
     */
    var newid = 0
    //是否发体验
    var isTiYan = false
    //是否发图赚
    var isPic = false

    //是否安装硬件狗
    var isYjgg = false

    //是否评论
    var isComment=false

    //是否微信
    var isWeChat=false

    /**
     * Wires every click on the screen, starts the exchange-list request, and applies the
     * night-theme alpha once. The alpha is not re-applied on later resumes.
     */
    override fun initEvent() {
        binding.icBack.setOnClickListener(){
            finish()
        }
        //查看金币明细
        binding.btCoinsDetail.setOnClickListener() {
            val intent = Intent(this, ActivityCoinsDetail::class.java)
            intent.putExtra("total_count", mAll_coin)
            intent.putExtra("today_count", mToday_coin)
            startActivity(intent)
        }
        binding.ivExchange.setOnClickListener() {
            // The query string carries the id, name and token of the locally stored user plus the
            // app version and phone model, concatenated as they are.
            val userContent = UserInfoDBHelper.getUser()
            val intent = Intent(this, ActivityWebView::class.java)
            intent.putExtra(
                "url",
                "https://passport.news-portal.example/exchangeCoin.html?uid=" + userContent.user_id + "&uname=" + userContent.user_Name + "&token=" + userContent.user_token + "&ver=" + DeviceInfoUtils.getAppVersionName() + "&model=" + DeviceInfoUtils.getPhoneModel() + "&t=1"
            )
            intent.putExtra("title", "金币兑换")
            startActivity(intent)
        }
        loadExchangeList()

        //1。点击评论
        binding.layoutComment.setOnClickListener() {
            // isComment is false until loadTaskStatus answers, so an early tap opens the comment
            // screen with newid still 0.
            if (isComment) {
                showToast("您已经完成任务啦")
            } else {
                // Only the id and display title are set on this article before it is passed under
                // KEY_NEWSARTICLE.
                var newsArticle = NewsArticle()
                newsArticle.article_id=newid.toLong()
                newsArticle.display_title="示例新闻示例新闻"
                val intent = Intent(this, ActivityNewComments::class.java)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                startActivity(intent)
            }
        }
        //2.点击发体验
        binding.layoutWriteExprenice.setOnClickListener() {
            // Without val, this assignment replaces the activity's own intent through setIntent.
            // The same happens in the picture-task handler below.
            intent = Intent(this, ActivityNewArticleReview::class.java)
            intent.putExtra("title", "发体验测评")
            intent.putExtra("type", 2)
            startActivity(intent)
        }
        //3.点击发图赚金币
        binding.layoutPicShow.setOnClickListener() {
            intent = Intent(this, ActivityNewArticlePic::class.java)
            intent.putExtra("title", "发图赏")
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        binding.layoutMyAllCoins.setOnClickListener() {
            val intent = Intent(this, ActivityCoinsDetail::class.java)
            intent.putExtra("total_count", mAll_coin)
            intent.putExtra("today_count", mToday_coin)
            startActivity(intent)
        }
        binding.layoutMyTodayCoins.setOnClickListener() {
            val intent = Intent(this, ActivityCoinsDetail::class.java)
            intent.putExtra("total_count", mAll_coin)
            intent.putExtra("today_count", mToday_coin)
            startActivity(intent)
        }
        //5.关注微信号
        binding.layoutFollowWechat.setOnClickListener() {
            if (isWeChat) {
                showToast("已经关注了哦")
            } else {
                XPopup.Builder(this)
                    .hasShadowBg(true)
                    .isLightStatusBar(true)
                    .asCustom(CustomPopup0(this))
                    .show()
            }
        }
        //6.下载硬件狗
        binding.layoutInstallHardDog.setOnClickListener() {
            // The install task cannot be completed from this screen. A toast explains how it is
            // done, and loadTaskStatus later reports the result through isYjgg.
            if (isYjgg) {
                showToast("已经安装过了哦")
            } else {
                showToast("请登录tools.news-portal.example下载硬件狗狗注册登录成功，即可获得金币入账")
            }
        }
        //7.我的好物
        binding.layoutMyGood.setOnClickListener() {
            startActivity(Intent(this, ActivityMyGood::class.java))
        }
        //8.充值
        binding.toMoney.setOnClickListener() {
            startActivity(Intent(this, ActivityTopUpMoney::class.java))
        }

        // Dimming to 0.8 in night theme applies only to the exchange banner and the background
        // layout.
        if (SettingDBHelper.getIsNightTheme()) {
            binding.ivExchange.alpha = 0.8f
            binding.rlBg.alpha = 0.8f
        } else {
            binding.ivExchange.alpha = 1f
            binding.rlBg.alpha = 1f
        }

        //9.查看更多
        binding.moreProduct.setOnClickListener() {
            startActivity(Intent(this, ActivityCoinMall::class.java))
        }
    }

    /**
     * Registration has to come before any sticky 10002 event is expected, because EventBus
     * delivers a pending sticky event at registration time. coinsHelper must exist before
     * refreshCoins uses it.
     */
    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        setStatusColor(R.color.color_primary)
        coinsHelper = CoinsHelper()
        layoutManager= LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        // Shows the stored count at once so the number is not blank; refreshCoins overwrites it
        // when the server answers.
        val coins: Int = UserInfoDBHelper.getUserCoins()
        binding.tvMycoinsNumber.text = coins.toString()
        refreshCoins()
    }

    /**
     * Cancels pending OkGo requests, such as the one from loadTaskStatus, so their callbacks do
     * not touch views after destruction, then unregisters from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        OkGo.getInstance().cancelAll()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Runs on the main thread. For code 10002, message holds the coins spent and content holds the
     * item count. Example: shown coins 500, goods 3, message "240", content "2" gives coins 260
     * and goods 5. Removing the sticky event keeps it from being applied again on the next
     * registration. toInt throws if either text is not a number.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onMessageEvent(messageWrap: MessageWrap) {
        //通知金币和爱心数量变化
        if (messageWrap.code == 10002) {
            binding.tvMycoinsNumber.text =(binding.tvMycoinsNumber.text.toString().toInt() - messageWrap.message.toInt()).toString()
            binding.tvGoodNumber.text =(binding.tvGoodNumber.text.toString().toInt()+ messageWrap.content.toInt()).toString()
            EventBus.getDefault().removeStickyEvent(messageWrap)
        }
    }

    /**
     * Every resume repeats the coin and task refresh and also reloads the profile. Status -1 logs
     * the user out locally; status 200 stores score, coins, flowers and eggs.
     */
    override fun onResume() {
        super.onResume()
        refreshCoins()

        var userInfo = UserInfoDBHelper.getUser()
        var userInfoEditorHelper = UserInfoEditorHelper()
        userInfoEditorHelper.getUserInfo(
            this,
            userInfo.user_id,
            object : UserInfoEditorHelper.GetUserInFo {
                override fun onFailure(pStatusCode: Int) {
                    if (pStatusCode == -1) {
                        UserInfoDBHelper.logout2()
                        showToast("你的登录时间已过期，请重新登录")
                    }
                }

                override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                    if (pStatusCode == 200) {
                        // refreshCoins also writes the total score, using its total coin count, so
                        // whichever response arrives last decides the stored value.
                        UserInfoDBHelper.saveUserTotalScore(pUserInfo.user_totalscore)
                        //金币数量
                        UserInfoDBHelper.saveUserCoins(pUserInfo.user_goldcoin)
                        //鲜花数量
                        UserInfoDBHelper.saveUserFlower(pUserInfo.have_Flowers)
                        //鸡蛋数量
                        UserInfoDBHelper.saveUserEgg(pUserInfo.have_Eggs)
                    }
                }
            })
    }

    override fun initBinding(): ActivityMyCoinsBinding {
       return ActivityMyCoinsBinding.inflate(layoutInflater)
    }

    /**
     * 加载兑换列表
     */
    private fun loadExchangeList() {
        // Runs once per initEvent, and the list is not reloaded on resume. Any status other than
        // 200, and any failure, leaves the list empty with no message. The callback always returns
        // true.
        coinsHelper.getCoinsChangeList(
            0,
            "getAppshoplist",
            object : CoinsHelper.GetCoinsChangeList {
                override fun onSuccess(
                    pStatusCode: Int,
                    pList: MutableList<CoinsChangeList>,
                    msg: String?
                ): Boolean {
                    if (pStatusCode == 200) {
                        exchangeAdapter = AdapterCoinsExchangeList(R.layout.item_exchange, pList)

                        binding.ryExchange?.let {
                            it.layoutManager = layoutManager
                            // The cast assumes the RecyclerView still uses a SimpleItemAnimator
                            // subclass. Turning off change animations stops a row from flashing
                            // when it is re-bound.
                            val animator: SimpleItemAnimator =
                                it.itemAnimator as SimpleItemAnimator
                            animator.supportsChangeAnimations = false
                            it.setHasFixedSize(true)
                            it.isNestedScrollingEnabled = false
                            it.adapter = exchangeAdapter
                        }
                        // The whole-row click and the child-view click open the same purchase
                        // popup for that position in pList.
                        exchangeAdapter?.setOnItemClickListener { adapter, view, position ->
                            XPopup.Builder(this@ActivityCoinsMain)
                                .hasShadowBg(true)
                                .isLightStatusBar(false)
                                .asCustom(CustomPopup(this@ActivityCoinsMain, pList, position))
                                .show()
                        }
                        exchangeAdapter?.setOnItemChildClickListener { adapter, view, position ->
                            XPopup.Builder(this@ActivityCoinsMain)
                                .hasShadowBg(true)
                                .isLightStatusBar(false)
                                .asCustom(CustomPopup(this@ActivityCoinsMain, pList, position))
                                .show()
                        }
                    }
                    return true
                }

                override fun onFailure() {
                }
            })
    }

    override fun initData() {
        binding.ivDivider1.alpha = 0.7f
    }

    /**
     * Declared inner so the quantity handler can call the activity's showToast. goods and
     * goodPosition pick the item to show and buy.
     */
    inner class CustomPopup(
        context: Context,
        private val goods: List<CoinsChangeList>,
        private val goodPosition: Int
    ) : BottomPopupView(context) {

        override fun getImplLayoutId(): Int {
            return R.layout.pop_coins_buy
        }

        override fun onCreate() {
            super.onCreate()
            val goodImage = findViewById<ImageView>(R.id.iv_good)
            GlideUtil.loadImg(context, goods[goodPosition].img, goodImage)
            //夜间模式的时候
            if (SettingDBHelper.getIsNightTheme()) {
                goodImage.alpha = 0.5f
            } else {
                goodImage.alpha = 1f
            }
            findViewById<TextView>(R.id.tv_good_name).text = goods[goodPosition].title
            findViewById<TextView>(R.id.tv_good_price).text = goods[goodPosition].price.toString()
            findViewById<TextView>(R.id.tv_good_detail).text = goods[goodPosition].detail.toString()
            val good = goods[goodPosition]
            //减数量
            var num = 1
            val numView = findViewById<TextView>(R.id.tv_num)
            val reduceView = findViewById<TextView>(R.id.reduce_num)
            reduceView.setOnClickListener {
                if (num == 1) {
                    numView.text = "1"
                    showToast("不能再少了哦")
                } else {
                    --num
                    numView.text = num.toString()
                }
            }
            val addView = findViewById<TextView>(R.id.add_num)
            addView.setOnClickListener {
                ++num
                numView.text = num.toString()
            }
            //取消
            val cancel = findViewById<TextView>(R.id.bt_cancle)
            cancel.setOnClickListener(View.OnClickListener { dismiss() })
            //购买
            val buyView = findViewById<TextView>(R.id.bt_buy)
            buyView.setOnClickListener(View.OnClickListener {
                // The button stays disabled from tap until either callback runs, which blocks a
                // second order while one is in flight.
                if (!buyView.isEnabled) {
                    return@OnClickListener
                }
                buyView.isEnabled = false
                val coinsHelper = CoinsHelper()
                coinsHelper.buyGood(
                    good.order_id,
                    good.order_bid,
                    good.order_cid,
                    num,
                    object : CoinsHelper.PstBuyGood {
                        override fun onSuccess(pStatusCode: Int, msg: String?) {
                            buyView.isEnabled = true
                            // 105 closes this sheet and opens the not-enough-coins popup. 200
                            // shows the server message and posts the balance change. Any other
                            // status shows msg and leaves the sheet open.
                            when (pStatusCode) {
                                105 -> {
                                    dismiss()
                                    XPopup.Builder(context)
                                        .hasShadowBg(true)
                                        .isLightStatusBar(true)
                                        .asCustom(CustomPopupNoCoin(context)).show()
                                }
                                200 -> {
                                    ToastUtil.showToast(context, msg, 0)
                                    // The cost is price times quantity. For example, price 30 and
                                    // num 3 post "90" and "3". Posting it sticky lets
                                    // onMessageEvent receive it even if it is delivered later.
                                    EventBus.getDefault().postSticky(
                                        MessageWrap(
                                            10002,
                                            (goods[goodPosition].price * num).toString(),
                                            num.toString()
                                        )
                                    )
                                    dismiss()
                                }
                                else -> ToastUtil.showToast(context, msg, 500)
                            }
                        }

                        // Only re-enables the button, so the sheet stays open and the user can
                        // retry.
                        override fun onFailure() {
                            buyView.isEnabled = true
                        }
                    })
            })
        }
    }

    /**
     * 关注微信公众号
     */
    class CustomPopup0(context: Context) : CenterPopupView(context) {

        override fun getImplLayoutId(): Int {
            return R.layout.pop_save_wechat_code
        }

        /**
         * The close icon only dismisses. Save dismisses first, stores the decoded drawable through
         * SaveImageUtils, and then starts WeChat's launcher component. FLAG_ACTIVITY_NEW_TASK lets
         * the start work even if context is not an Activity.
         */
        override fun onCreate() {
            super.onCreate()
            findViewById<ImageView>(R.id.iv_wechat).setImageResource(R.drawable.iv_wechat_code)
            //取消
            val cancel = findViewById<ImageView>(R.id.iv_close)
            cancel.setOnClickListener { dismiss() }

            val save = findViewById<Button>(R.id.save_code)
            save.setOnClickListener {
                dismiss()
                var mBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_wechat)
                var saveImageUtils = SaveImageUtils()
                saveImageUtils.saveBitmap(context, mBitmap)
                var intent = Intent()
               var cmp = ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI")
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.component = cmp
                context.startActivity(intent)
            }
        }
    }

    /**
     * 金币不足
     */
    class CustomPopupNoCoin(context: Context) : CenterPopupView(context) {

        override fun getImplLayoutId(): Int {
            return R.layout.pop_buy_coins
        }

        /**
         * The buy button opens the top-up screen and then closes this dialog; the cancel button
         * only closes it.
         */
        override fun onCreate() {
            super.onCreate()
            findViewById<TextView>(R.id.bt_buy).setOnClickListener {
                val intent = Intent(context, ActivityTopUpMoney::class.java)
                context.startActivity(intent)
                dismiss()
            }
            val cancel = findViewById<TextView>(R.id.bt_cancle)
            cancel.setOnClickListener { dismiss() }
        }
    }

    /**
     * Task status is requested alongside the coin counts, so every caller of this method refreshes
     * both. On failure, the labels, fields and stored values keep their earlier values.
     */
    private fun refreshCoins() {
        loadTaskStatus()
        coinsHelper.getusergoldcoin(object : CoinsHelper.GetCoinNum {
            override fun onSuccess(pStatusCode: Int, total: Int, today: Int, good: Int) {
                binding.tvMycoinsNumber.text = total.toString()
                binding.tvTodayCoinsNumber.text = today.toString()
                mToday_coin = today
                mAll_coin = total
                binding.tvGoodNumber.text = good.toString()
                UserInfoDBHelper.saveUserTotalScore(total)
            }

            override fun onFailure() {
            }
        })
    }

    /**
     * 加载任务的完成情况.
     */
    private fun loadTaskStatus() {
        // Sends the stored user id and token. Only response code 1 is read, and only the first
        // object of the data array is used.
        val userContent = UserInfoDBHelper.getUser()
        val url = "https://api.news-portal.example/api/coinstask.ashx"
        val postRequest = OkGo.post<String>(url)
            .params("uid", userContent.user_id)
            .params("usertoken", userContent.user_token)
        postRequest.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                try {
                // The outer try catches an unparsable body or a missing code, a missing data
                // field, or an empty array. Any of these leaves every flag unchanged.
                val json = JSONObject(response.body())
                val code = json.getInt("code")
                if (code == 1) {
                    val data = json.getJSONArray("data")
                    val jsonObject = data.getJSONObject(0)
                    // Each flag is true for any nonzero value. A missing key throws inside this
                    // block. Flags read before that key keep their new values, while later flags
                    // and all three labels keep their old ones. For example, if isYjgg is missing,
                    // isComment, isTiYan and isPic update and nothing else does.
                    try {
                        isComment = jsonObject.getInt("isComment")!=0
                        isTiYan = jsonObject.getInt("isTiYan")!=0
                        isPic = jsonObject.getInt("isPic")!=0
                        isYjgg = jsonObject.getInt("isYjgg")!=0
                        isWeChat=jsonObject.getInt("isWeChat")!=0
                        // The news id is read only while the comment task is open, so a server
                        // that omits newsid after completion does not break parsing.
                        if (!isComment) {
                            newid=jsonObject.getInt("newsid")
                        }

                        // Only the install, WeChat and comment tasks get status labels. isTiYan
                        // and isPic are stored, but no label shows them.
                        if (isYjgg) {
                            binding.btYjgg.text = "已安装"
                        } else {
                            binding.btYjgg.text = "去完成"
                        }
                        if (isWeChat) {
                            binding.wechatBt.text = "已完成"
                        } else {
                            binding.wechatBt.text = "去完成"
                        }

                        if (isComment) {
                            binding.commentStaus.text = "已完成"
                        } else {
                            binding.commentStaus.text = "去完成"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })


    }

}
