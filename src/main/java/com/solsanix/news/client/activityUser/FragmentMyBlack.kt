/*
 * Shows a paged list of blocked users for the mode passed in the "action" argument, and lets the
 * user unblock one. initView builds the adapter on a fresh list, wires refresh and clicks, then
 * starts the first load. loadData fetches pages through mUserFansFollowHelper, using minid as the
 * cursor, and either replaces mList or appends to it. checkPermit sends a signed unblock request
 * and drops the row when the reply has code 1. mList, minid and isLoading are shared by the UI and
 * network callbacks, and onDestroy clears delayed posts and tagged requests.
 */
package com.solsanix.news.client.activityUser

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solsanix.news.client.ActivityPersonInfo
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.my.AdapterMyBlack
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.fragment.FragmentBase1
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
import java.util.TreeMap

/**
 * 黑名单列表Fragment
 */
class FragmentMyBlack : FragmentBase1() {
    private var linearLayoutManager: LinearLayoutManager? = null
    var mAdapter: AdapterMyBlack? = null
    /**
     * The adapter works on this same object: loads of type 0 and 1 replace the reference and pass
     * it to setNewInstance, and load-more appends in place, so the adapter and mList keep pointing
     * at one list.
     */
    lateinit var mList: MutableList<UserBlack>
    private lateinit var mUserFansFollowHelper: UserFansFollowHelper
    /**
     * Paging cursor that holds the id of the last item of the newest page. It is reset to 0 before
     * a pull-to-refresh reload.
     */
    internal var minid = 0
    /**
     * Runs the delayed refresh and load-more tasks. onDestroy removes them all.
     */
    private val handler = Handler()
    /**
     * True when a load-more request may start.
     */
    var isLoading = true
    /**
     * Read from the arguments in onCreate. It is passed to getUserBlack, and it decides the type
     * sent on unblock.
     */
    var mAction = ""
    /**
     * Builds one request and signs it: each field goes both into a sorted map for the sign and
     * onto the POST. Only the "del" reply is handled.
     */
    private fun checkPermit(action: String, type: Int, postion: Int) {
//        参数依次为用户id，随机字符串，时间戳，token，用户sign
        val user = UserInfoDBHelper.getUser()
        // Seconds since the epoch as text, for example 1234567890123 ms becomes "1234567890".
        val time = (System.currentTimeMillis() / 1000).toString()

        val stringRadom = StringUtil.getRadomString()
        // A TreeMap keeps the keys sorted, so the sign input does not depend on the order fields
        // are added.
        val params = TreeMap<String, String>()
        params["uid"] = user.user_id.toString()
        params["nonce"] = stringRadom
        params["timestamp"] = time
        params["token"] = user.user_token
        // Type is added only for actions other than "get". The same test is used for the request
        // below so that the signed fields and the sent fields match.
        if ("get" != action) {
            params["type"] = type.toString()
        }
        params["action"] = action
        // The row is captured when the request is sent, so the success handler removes the user
        // that was tapped.
        val target = mList[postion]
        params["touid"] = target.to_uid.toString()
        val postRequest =
            OkGo.post<String>("https://passport.news.example/v3/app/userBanCommentMessage.ashx")
                .params("action", action)
        if ("get" != action) {
            postRequest.params("type", type.toString())
        }
        postRequest.params("uid", user.user_id.toString())
            .params("nonce", stringRadom)
            .params("timestamp", time)
            .params("token", user.user_token)
            .params("touid", mList[postion].to_uid.toString())
            .params("usersign", MD5Util.createSign(params))
            .tag(this)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        // An empty body is ignored, and a body that is not valid JSON is only
                        // printed. Any code other than 1 leaves the list unchanged.
                        if ("" != response!!.body()) {
                            val jsonObject = JSONObject(response.body())
                            if ("del" == action) {
                                if (1 == jsonObject.getInt("code")) {
                                    // The row that was tapped is removed as an object, so changes
                                    // to the list in between do not shift which row goes.
                                    mList.remove(target)
                                    mAdapter?.notifyDataSetChanged()
                                    // Removing the last row brings back the empty view.
                                    if (mList.size == 0) {
                                        view!!.findViewById<View>(R.id.ll_emptyView).visibility =
                                            View.VISIBLE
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

    companion object {
        /**
         * Stores pAction under "action", which onCreate reads back into mAction.
         */
        fun newInstance(pAction: String?): FragmentMyBlack {
            val newFragment = FragmentMyBlack()
            val bundle = Bundle()
            bundle.putString("action", pAction)
            newFragment.arguments = bundle
            return newFragment
        }
    }

    /**
     * The status code decides the result: -1 logs the user out and opens login, 1 applies the page
     * as the type says, and 0 means no data, which empties the list on load or refresh and ends
     * paging on load-more.
     */
    private fun loadData(type: Int) { // 0为 第一次加载,1 为下拉刷新,2 为上拉加载更多
        mUserFansFollowHelper.getUserBlack(mAction, minid,
            object : UserFansFollowHelper.GetUserBlack {
                override fun onFailure(statusCode: Int) {
                    isLoading = true
                    mAdapter?.loadMoreModule?.loadMoreFail()
                }

                override fun onSuccess(statusCode: Int, listNews_: MutableList<UserBlack>?) {
                    isLoading = true
                    if (statusCode == -1) {
                        isLoading = true
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录！")
                        startActivity(
                            Intent(
                                activity,
                                ActivityUserLogin::class.java
                            )
                        )
                    }
                    if (statusCode == 1) {
                        if (listNews_ != null) {
                            when (type) {
                                0 -> {
                                    // The next request continues after this item's id. For
                                    // example, if a page ends with id 37, the next call sends
                                    // minid 37.
                                    minid = listNews_[listNews_.size - 1].id
                                    mList = listNews_
                                    view!!.findViewById<View>(R.id.ll_emptyView).visibility =
                                        View.GONE
                                    mAdapter?.setNewInstance(mList)
                                    view!!.findViewById<BCRefreshLayout>(R.id.mSwiperefresh)
                                        .finishRefresh()
                                }
                                1 -> {
                                    minid = listNews_[listNews_.size - 1].id
                                    mList = listNews_
                                    view!!.findViewById<View>(R.id.ll_emptyView).visibility =
                                        View.GONE
                                    mAdapter?.setNewInstance(mList)
                                    view!!.findViewById<BCRefreshLayout>(R.id.mSwiperefresh)
                                        .finishRefresh()
                                }
                                2 -> {
                                    minid = listNews_[listNews_.size - 1].id
                                    view!!.findViewById<View>(R.id.ll_emptyView).visibility =
                                        View.GONE
                                    // Appends in place so that the adapter, which holds this list,
                                    // shows the new rows.
                                    mList.addAll(listNews_)
                                    mAdapter?.notifyDataSetChanged()
                                    isLoading = true
                                }
                                else -> {
                                    minid = listNews_[listNews_.size - 1].id
                                    mList = listNews_
                                    view!!.findViewById<View>(R.id.ll_emptyView).visibility =
                                        View.GONE
                                }
                            }
                        }
                        // Completes the load-more state after any reply with status 1, even when
                        // the list is null.
                        mAdapter?.loadMoreModule?.loadMoreComplete()
                    }
                    if (statusCode == 0) {
                        if (type == 0 || type == 1) {
                            // Clearing, rather than replacing, empties the list the adapter also
                            // holds.
                            mList.clear()
                            mAdapter?.notifyDataSetChanged()
                            view!!.findViewById<View>(R.id.ll_emptyView).visibility =
                                View.VISIBLE
                            val image = view!!.findViewById<ImageView>(R.id.iv_emptyview)
                            image.setImageResource(R.drawable.no_fans)
                        } else {
                            mAdapter?.loadMoreModule?.loadMoreComplete()
                            // Marks the end of data, so no further load-more is offered.
                            mAdapter?.loadMoreModule?.loadMoreEnd()
                        }
                    }
                }
            })
    }

    override fun initData() {
    }

    /**
     * Does nothing while mAdapter is still null. The adapter is only created in initView.
     */
    override fun initEvent() {
        mAdapter?.run {
            // isLoading lets only one load-more request run at a time. It is set back when a request
            // answers or fails, or on refresh.
            loadMoreModule?.setOnLoadMoreListener { if (isLoading) {
                isLoading = false
                // A load-more fetch starts 300 ms after the list reaches its end.
                handler.postDelayed({ loadData(2) }, 300)
            } }
        }
    }

    override fun initView() {
        super.initView()
        mUserFansFollowHelper = UserFansFollowHelper()
        val refreshLayout = view!!.findViewById<BCRefreshLayout>(R.id.mSwiperefresh)
        // After 500 ms the cursor and flag are reset, so the reload starts from the beginning and
        // any stuck load-more is released.
        refreshLayout?.setOnRefreshListener { refreshlayout ->
            handler.postDelayed({
                minid = 0
                isLoading = true
                loadData(1)
                refreshlayout.finishRefresh()
            }, 500)
        }
        linearLayoutManager = LinearLayoutManager(activity)
        // The list is created before the adapter so that the adapter is built on this exact
        // object.
        mList = ArrayList()
        val mRecycleview =
            view!!.findViewById<RecyclerView>(R.id.mRecycleview)
        if (mRecycleview != null) {
            mRecycleview.layoutManager = linearLayoutManager
            // The cast expects the RecyclerView's default animator. Change animations are turned
            // off so rows are rebound without a cross-fade.
            val animator: SimpleItemAnimator =
                mRecycleview.itemAnimator as SimpleItemAnimator
            animator.supportsChangeAnimations = false
            mAdapter = AdapterMyBlack(R.layout.item_my_black, mList)
            mRecycleview.adapter = mAdapter
            itemOnClick()
        }
        // First load, type 0.
        loadData(0)
    }

    /**
     * Registers the unblock button for child clicks and sets the handlers that open the user's
     * profile.
     */
    private fun itemOnClick() {
        mAdapter?.addChildClickViewIds(R.id.remove_ta)
        mAdapter?.setOnItemChildClickListener { adapter, view, postion ->
            if (view.id == R.id.remove_ta) {
                // Ignores taps that arrive after the list has been emptied.
                if (mList.size == 0) return@setOnItemChildClickListener
                // The "comment" mode sends type 1, and every other mode sends type 2.
                if (mAction == "comment") {
                    checkPermit("del", 1, postion)
                } else {
                    checkPermit("del", 2, postion)
                }
            }
            if (view.id == R.id.likes_num) {
                // Opens the profile of the blocked user, identified by to_uid, with startFrom set
                // to 1.
                val intent = Intent(activity, ActivityPersonInfo::class.java)
                intent.putExtra("startFrom", 1)
                intent.putExtra("user_id", mList[postion].to_uid)
                startActivity(intent)
            }
        }
        // Tapping anywhere on a row also opens that user's profile.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, ActivityPersonInfo::class.java)
            intent.putExtra("startFrom", 1)
            intent.putExtra("user_id", mList[position].to_uid)
            startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_black
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null "action" value becomes the text "null" through toString. With no arguments at
        // all, mAction stays empty.
        if (null != arguments) {
            mAction =
                requireArguments().getString("action").toString()
        } else {
            mAction = ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending refresh and load-more tasks so they do not run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        // This fragment's pending requests, its own and its helper's, are cancelled so their
        // callbacks do not call view!! after the fragment is gone.
        OkGo.getInstance().cancelTag(this)
        OkGo.getInstance().cancelTag(mUserFansFollowHelper)
    }
}
