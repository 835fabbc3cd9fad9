/*
 * Shows the signed-in user's notice list in a RecyclerView and opens a matching screen when a row
 * is tapped. initView builds the adapter over mList, sets up pull-to-refresh and a scroll
 * listener, then starts the first loadData. Every load signs uid, nonce, timestamp and token with
 * MD5Util.createSign and posts them with the paging cursor minid. The style argument decides what
 * a code-1 response does: 0 and 1 replace the list, and 2 appends a page. minid is shared state: a
 * refresh resets it to 0, and each code-1 response sets it to the last item's tid, so a page
 * request follows the load that set it.
 */
package com.solsanix.news.client.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.R
import com.solsanix.news.client.activityUser.ActivityFeedBackReply
import com.solsanix.news.client.activityUser.ActivityMyAction
import com.solsanix.news.client.activityUser.ActivityMyCorrectRely
import com.solsanix.news.client.activityUser.ActivityMyGiftInform
import com.solsanix.news.client.activityUser.ActivityMyReportReply
import com.solsanix.news.client.adapter.my.AdapterMyNotifcation
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserFansFollowHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.BeanNotifaction
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.solsanix.news.client.view.refesh.BCRefreshLayout
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedList
import java.util.TreeMap

/**
 * initView calls requireView, so it must only run once the fragment's view exists.
 */
class FragmentMyNotifaction : FragmentBase1() {
    /**
     * Updated on every scroll and again when scrolling stops; the idle branch adds one to it and
     * compares the result with itemCount to detect the bottom of the list.
     */
    private var lastVisibleItem: Int = 0
    private var firstVisibleItem: Int = 0

    private lateinit var mUserFansFollowHelper: UserFansFollowHelper
    /**
     * Paging cursor sent as the minid parameter. 0 asks for the first page; after a code-1
     * response it holds the tid of the last item in mList, so if the last notice shown has tid 57,
     * the next load-more sends 57.
     */
    internal var minid = 0

    companion object {
        fun newInstance(): FragmentMyNotifaction {
            return FragmentMyNotifaction()
        }
    }

    /**
     * Created in initView only when the RecyclerView is found, which is why every use goes through
     * a null-safe call.
     */
    var mAdapter: AdapterMyNotifcation?=null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Assigned in initView before the first load. Full loads replace it with the parsed list and
     * pass the new instance to the adapter through setNewData.
     */
    lateinit var mList: MutableList<BeanNotifaction>
    override fun getLayoutId() = R.layout.fragment_my_black
    var isLoading = true
    /**
     * Posts the delayed refresh and load-more work; onDestroy clears whatever is still queued.
     */
    private val handler=Handler()
    /**
     * Built with a string template, so a missing "action" argument gives the text null rather than
     * a Kotlin null.
     */
    var mAction: String=""
    override fun initEvent() {

    }

    override fun initView() {
        super.initView()
        mUserFansFollowHelper =
            UserFansFollowHelper()
        // Pull-to-refresh waits 500 ms, resets the cursor to the first page and reloads with style
        // 1. finishRefresh runs right away, not when the response arrives.
        requireView().findViewById<BCRefreshLayout>(R.id.mSwiperefresh)?.setOnRefreshListener {
            handler.postDelayed({
                minid = 0
                isLoading = true
                loadData(1)
                it.finishRefresh()
            }, 500)
        }


        linearLayoutManager = LinearLayoutManager(activity)
        mList = ArrayList()
        val mRecyclerView: RecyclerView? = requireView().findViewById(R.id.mRecycleview)
        if (mRecyclerView != null) {
            mRecyclerView.layoutManager=linearLayoutManager
            (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            mAdapter= AdapterMyNotifcation(R.layout.item_my_notifaction,mList)
            mRecyclerView.adapter=mAdapter
            // Click wiring needs mAdapter, so it only runs when the RecyclerView was found.
            itemOnClick()
        }
        // The first load uses style 0, a full replace, with minid still 0.
        loadData(0)
        //检测滚动状态
        requireView().findViewById<RecyclerView>(R.id.mRecycleview)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // State 0 is SCROLL_STATE_IDLE, so the bottom check only runs once scrolling
                    // stops.
                    0 -> {
                        lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                        firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                        // A single row leaves nothing to page past, so no load-more starts.
                        if (linearLayoutManager!!.itemCount == 1) {
                            return
                        }
                        // Positions are zero-based, so the last row is visible when
                        // lastVisibleItem + 1 equals itemCount. For example, 20 rows with last
                        // visible position 19 start a style-2 load 300 ms later.
                        if (lastVisibleItem + 1 == linearLayoutManager!!.itemCount) {
                            @Suppress("UnnecessaryVariable")
                            val handler = this@FragmentMyNotifaction.handler
                            handler.postDelayed({ loadData(2) }, 300)
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
            }
        })
    }

    override fun initData() {
    }



    private fun itemOnClick() {
        mAdapter?.addChildClickViewIds(R.id.remove_ta)
        // Before a screen opens, a sticky MessageWrap 255 is posted, the row's red count is
        // cleared locally and the list is redrawn.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            EventBus.getDefault().postSticky(MessageWrap(255, ""))
            mList[position].rednumbers=0
            mAdapter?.notifyDataSetChanged()
            val bean = adapter.getItem(position) as BeanNotifaction
            /*
            * 1 	接收到提交的纠错回复
            2 	接收到提交的报错回复
            3 	接收到提交的吐槽回复
            4 	接收到人为的纠错
            5     礼物通知
             *
             * */
            when (bean.type) {
                // Each type from 1 to 5 opens its own screen with no extras. Any other type only
                // clears the red count.
                1 -> {
                    val intent = Intent(activity, ActivityMyCorrectRely::class.java)
                    startActivity(intent)
                }
                2 -> {
                    val intent = Intent(activity, ActivityMyReportReply::class.java)
                    startActivity(intent)
                }
                3 -> {
                    val intent = Intent(activity, ActivityFeedBackReply::class.java)
                    startActivity(intent)
                }
                4 -> {
                    val intent = Intent(activity, ActivityMyAction::class.java)
                    startActivity(intent)
                }
                5->{
                    val intent = Intent(activity, ActivityMyGiftInform::class.java)
                    startActivity(intent)
                }
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment made by newInstance has no arguments, which leaves mAction empty.
        if (arguments!=null){
            mAction = "${requireArguments().getString("action")}"
        }else{
            mAction=""
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued refresh or load-more runnables, so none of them calls loadData after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        // This cancels this fragment's pending OkGo requests, so no callback
        // reaches requireView() after the fragment is destroyed.
        OkGo.getInstance().cancelTag(this)
    }

    /**
     * 请求参数：
     * uid 用户uid
     * token 用户登录token
     * nonce 随机串
     * timestamp 时间戳
     * usersign 参数签名
     * minid 上一页最后一条的 tid，首页为 0（不参与签名）
     * */
    private fun loadData(style: Int) {


        val bean: UserInfo=UserInfoDBHelper.getUser() //用户信息
        val uid = bean.user_id.toString()
        val token = bean.user_token //用户token
        // The timestamp is in whole seconds: 12,345,678 ms becomes 12345.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val nonce = StringUtil.getRadomString()
        //签名
        val usersign = MD5Util.createSign(TreeMap<String, String>().apply {
            put("uid", uid)
            put("nonce", nonce)
            put("timestamp", timestamp)
            put("token", token)
        })


        // The request is tagged with this fragment so onDestroy can cancel it. uid, nonce,
        // timestamp and token are sent with the same values that were signed.
        OkGo.post<String>("https://passport.newsportal.example/v3/app/getinformlist.ashx").tag(this).params("uid",bean.user_id.toString()).params("nonce",nonce).params("timestamp",timestamp).params("token",bean.user_token).params("usersign", usersign).params("minid", minid).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    // An empty body is ignored. The data array is parsed before code is checked,
                    // so any response without one throws JSONException, which is only printed.
                    if (response!!.body() != "") {
                        val jsonObject = JSONObject(response.body())
                        val code = jsonObject.getInt("code")
                        val listType = object : TypeToken<LinkedList<BeanNotifaction>>() {}.type
                        val list = Gson().fromJson<LinkedList<BeanNotifaction>>(
                            jsonObject.getJSONArray("data").toString(),
                            listType
                        )

                        // Code -1 means the login has expired: the local user is logged out and
                        // the login screen opens.
                        if (code == -1) {
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录")
                            startActivity(Intent(activity, ActivityUserLogin::class.java))

                        } else if (code == 0) {

                            // Code 0 shows the empty view with the message image and its text.
                            requireView().findViewById<LinearLayout>(R.id.emptyView)?.visibility=View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_emptyview).setImageResource(R.drawable.empty_message)
                            requireView().findViewById<TextView>(R.id.tv_empty).text="暂时没有系统消息"

                        } else if (code == 1) {
                            if (style == 0) {
                                //全局刷新
                                if (list!=null) {
                                    // The parsed list becomes mList, so later appends and taps
                                    // work on the same list the adapter shows.
                                    mList = list
                                    mAdapter?.setNewData(mList)
                                    requireView().findViewById<LinearLayout>(R.id.emptyView)?.visibility=View.GONE
                                }else{
                                    requireView().findViewById<LinearLayout>(R.id.emptyView)?.visibility=View.VISIBLE
                                    requireView().findViewById<ImageView>(R.id.iv_emptyview).setImageResource(R.drawable.empty_message)
                                    requireView().findViewById<TextView>(R.id.tv_empty).text="暂时没有系统消息"
                                }

                            } else if (style == 1) {
                                // Style 1 replaces the list just like style 0, and also calls
                                // finishRefresh on mBCRefreshLayout.
                                if (list!=null) {
                                    mList=list
                                    mAdapter?.setNewData(mList)
                                    //刷新
                                    requireView().findViewById<BCRefreshLayout>(R.id.mBCRefreshLayout)?.finishRefresh()
                                    requireView().findViewById<LinearLayout>(R.id.emptyView)?.visibility=View.GONE
                                }else{
                                    requireView().findViewById<LinearLayout>(R.id.emptyView)?.visibility=View.VISIBLE
                                    requireView().findViewById<ImageView>(R.id.iv_emptyview).setImageResource(R.drawable.empty_message)
                                    requireView().findViewById<TextView>(R.id.tv_empty).text="暂时没有系统消息"
                                }
                            } else if (style == 2) {
                                //获取更多
                                mList.addAll(list)
                                // The page was appended to mList, the list the adapter already
                                // holds, so a full notify is enough to show it.
                                mAdapter?.notifyDataSetChanged()
                                requireView().findViewById<BCRefreshLayout>(R.id.mBCRefreshLayout)?.finishLoadMore()

                            }
                            // The next load-more asks for the notices below the last one shown.
                            if (mList.isNotEmpty()) minid = mList.last().tid
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        })
    }
}
