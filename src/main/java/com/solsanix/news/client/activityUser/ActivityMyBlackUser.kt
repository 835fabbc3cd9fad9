/*
 * Shows the stored user's block list in a paged RecyclerView with pull-to-refresh and load-more,
 * and lets the user remove entries. initView builds the adapter directly over mList, wires the row
 * listeners and calls loadData(0). loadData pages through UserFansFollowHelper using minid as a
 * cursor, either replacing mList (first load or refresh) or appending to it (load more), while
 * isLoading keeps load-more requests from overlapping. Removing a row goes through checkPermit,
 * which posts a signed request and drops the row only when the server answers code 1. Pending
 * network requests are cancelled in onDestroy.
 */
package com.solsanix.news.client.activityUser

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.solsanix.news.client.ActivityPersonInfo
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.my.AdapterMyBlack
import com.solsanix.news.client.adapter.viewpager.AdapterTopPager
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserFansFollowHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.UserBlack
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.solsanix.news.client.view.refesh.BCRefreshLayout
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.json.JSONException
import org.json.JSONObject

import java.util.ArrayList
import java.util.TreeMap

/**
 * Describe: 我的黑名单
 */

class ActivityMyBlackUser : BaseActivity() {
    var mUserid: Int = 0
    var mPostion: Int = 0
    var startFrom: Int = 0
    private var linearLayoutManager: LinearLayoutManager? = null
    var myBlackAdapter: AdapterMyBlack? = null
    /**
     * Paging cursor: the id of the last item received, or 0 to fetch from the start.
     */
    internal var minid: Int = 0
    private lateinit var mUserFansFollowHelper: UserFansFollowHelper
    lateinit var mAdapterTopPager: AdapterTopPager
    /**
     * Shared with the adapter, so removeAt and addAll on this list appear once the adapter is
     * notified; a refresh swaps in a new list and hands it to the adapter again.
     */
    lateinit var mList: MutableList<UserBlack>
    private val fragments = ArrayList<Fragment>()
    private val handler = Handler()
    /**
     * True when a new load-more request may start; the load-more listener sets it to false.
     */
    var isLoading = true
    /**
     * Also picks the removal type in setAdapterListeners: "comment" sends type 1, any other value
     * sends type 2.
     */
    var mAction = "shielding"//屏蔽：shielding  前台评论：comment

    override fun getLayoutId(): Int {
        return R.layout.activity_my_black
    }

    override fun initData() {
        findViewById<TextView>(R.id.toolbar_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.toolbar_title).text = "我的黑名单"
    }

    /**
     * Builds a TreeMap holding the same values that are posted, so MD5Util.createSign works on the
     * parameters in key order. For example, action "del" with type 2 signs action, nonce,
     * timestamp, token, touid, type and uid, in that order.
     */
    private fun checkPermit(action: String, type: Int, position: Int) {
        val userInfo = UserInfoDBHelper.getUser()
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val nonce = StringUtil.getRadomString()
        val maps = TreeMap<String, String>()
        maps["uid"] = userInfo.user_id.toString()
        maps["nonce"] = nonce
        maps["timestamp"] = timestamp
        maps["token"] = userInfo.user_token
        if (action != "get") {
            maps["type"] = type.toString()
        }
        maps["action"] = action
        // The target user is read from the row at the given position when the request is built.
        maps["touid"] = mList[position].to_uid.toString()
        val request = OkGo.post<String>("https://passport.newsclient.example/v3/app/userBanCommentMessage.ashx")
            .params("action", action)
        if (action != "get") {
            request.params("type", type.toString())
        }
        request.params("uid", userInfo.user_id.toString())
            .params("nonce", nonce)
            .params("timestamp", timestamp)
            .params("token", userInfo.user_token)
            .params("touid", mList[position].to_uid.toString())
            .params("usersign", MD5Util.createSign(maps))
        request.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    if (response!!.body() != "") {
                        val jsonObject = JSONObject(response.body())
                        // Only "del" responses change the screen; the position captured at click
                        // time picks the row to remove.
                        if (action == "del") {
                            val code = jsonObject.getInt("code")
                            if (code == 1) {
                                mList.removeAt(position)
                                myBlackAdapter?.notifyDataSetChanged()
                                // Once the last entry is removed, the empty placeholder is shown
                                // in place of the list.
                                if (mList.size == 0) {
                                    val ll_emptyView = findViewById<LinearLayout>(R.id.ll_emptyView)
                                    ll_emptyView.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun setAdapterListeners() {
        // Only remove_ta is registered as a child click view here.
        myBlackAdapter?.addChildClickViewIds(R.id.remove_ta)
        myBlackAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.remove_ta) {
                // Skips the request when there is no row to read to_uid from.
                if (mList.size == 0) {
                    return@setOnItemChildClickListener
                }
                if (mAction == "comment") {
                    checkPermit("del", 1, position)
                } else {
                    checkPermit("del", 2, position)
                }
            }
            // Opens the profile of the blocked user with startFrom 1, the same as a tap on the
            // whole row.
            if (view.id == R.id.layoutAuthor) {
                val intent = Intent(this@ActivityMyBlackUser, ActivityPersonInfo::class.java)
                intent.putExtra("startFrom", 1)
                intent.putExtra("user_id", mList[position].to_uid)
                startActivity(intent)
            }
        }
        myBlackAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@ActivityMyBlackUser, ActivityPersonInfo::class.java)
            intent.putExtra("startFrom", 1)
            intent.putExtra("user_id", mList[position].to_uid)
            startActivity(intent)
        }
    }

    /**
     * 加载数据
     * loadType 0第一次 1刷新 2加载更多
     */
    private fun loadData(loadType: Int) {
        // Sends minid as the cursor; a refresh resets it to 0 before calling this.
        mUserFansFollowHelper.getUserBlack(mAction, minid, object : UserFansFollowHelper.GetUserBlack {
            override fun onSuccess(statusCode: Int, list: MutableList<UserBlack>?) {
                // -1 is handled as an expired login: the local user is logged out and the login
                // screen opens.
                if (statusCode == -1) {
                    UserInfoDBHelper.logout2()
                    showToast("您的登录已过期，请重新登录！")
                    startActivity(Intent(this@ActivityMyBlackUser, ActivityUserLogin::class.java))
                } else if (statusCode == 1) {
                    if (list != null) {
                        // Moves the cursor forward: if the page ends with id 37, the next
                        // load-more request sends 37.
                        minid = list[list.size - 1].id
                        val ll_emptyView = findViewById<LinearLayout>(R.id.ll_emptyView)
                        ll_emptyView.visibility = View.GONE
                        when (loadType) {
                            // First load or refresh replaces the data and stops the refresh
                            // animation.
                            0, 1 -> {
                                mList = list
                                myBlackAdapter?.setNewInstance(mList)
                                val mSwiperefresh = findViewById<BCRefreshLayout>(R.id.mSwiperefresh)
                                mSwiperefresh.finishRefresh()
                            }
                            // Load more appends the page and lets the next load-more request
                            // start.
                            2 -> {
                                mList.addAll(list)
                                myBlackAdapter?.notifyDataSetChanged()
                                isLoading = true
                            }
                        }
                    }
                    myBlackAdapter?.loadMoreModule?.loadMoreComplete()
                } else if (statusCode == 0) {//暂无更多
                    when (loadType) {
                        0, 1 -> {
                            val ll_emptyView = findViewById<LinearLayout>(R.id.ll_emptyView)
                            ll_emptyView.visibility = View.VISIBLE
                            val iv_emptyview = findViewById<ImageView>(R.id.iv_emptyview)
                            iv_emptyview.setImageResource(R.drawable.no_fans)
                        }
                        else -> {
                            myBlackAdapter?.loadMoreModule?.loadMoreComplete()
                            myBlackAdapter?.loadMoreModule?.loadMoreEnd()
                        }
                    }
                }
            }

            // Lets load-more start again and shows the adapter's failed state so the user can
            // retry.
            override fun onFailure(statusCode: Int) {
                isLoading = true
                myBlackAdapter?.loadMoreModule?.loadMoreFail()
            }
        })
    }

    override fun initEvent() {
        myBlackAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // isLoading stops a second page request while one is pending. It is reset by a
            // finished page request, successful or failed, or by a refresh.
            if (isLoading) {
                isLoading = false
                // The page request starts 300 ms after the load-more trigger.
                Handler().postDelayed({ loadData(2) }, 300)
            }
        }
    }

    override fun initView() {
        super.initView()
        mUserFansFollowHelper = UserFansFollowHelper()

        val mSwiperefresh = findViewById<BCRefreshLayout>(R.id.mSwiperefresh)
        // After 500 ms the cursor and the isLoading gate are reset before page one is fetched
        // again.
        mSwiperefresh?.setOnRefreshListener { refreshLayout ->
            handler.postDelayed({
                minid = 0
                isLoading = true
                loadData(1)
                refreshLayout.finishRefresh()
            }, 500)
        }

        linearLayoutManager = LinearLayoutManager(this)
        mList = ArrayList()
        val mRecycleview = findViewById<RecyclerView>(R.id.mRecycleview)
        mRecycleview?.let {
            it.layoutManager = linearLayoutManager
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The adapter is given mList itself, not a copy, which the add and remove paths above
            // rely on.
            myBlackAdapter = AdapterMyBlack(R.layout.item_my_black, mList)
            it.adapter = myBlackAdapter
            setAdapterListeners()
        }

        // Initial load with minid still 0.
        loadData(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every pending OkGo request, not only this screen's, so no callback touches the
        // destroyed activity's views.
        OkGo.getInstance().cancelAll()
    }
}
