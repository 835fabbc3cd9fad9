/*
 * Shows a paged list of blocked users in a pull-to-refresh RecyclerView and lets the user remove
 * rows from it. onCreate reads the "action" argument into mAction, which is passed to the helper's
 * list request and the adapter, and also picks the removal request's parameters. initView builds
 * the adapter over mList and starts the first load. loadData then pages with minid as the cursor,
 * replacing the list on the first load or a refresh and appending on later pages. checkPermit
 * posts a signed removal request and drops the row once the server answers with code 1, while
 * onDestroy clears pending handler posts and cancels requests tagged with this fragment or its
 * helper.
 */
package com.solsanix.news.client.user

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.FragmentMyBlackBinding
import com.solsanix.news.client.http.UserFansFollowHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.UserBlack
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.user.adapter.AdapterMyBlack
import com.solsanix.news.client.util.StringUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.TreeMap

class FragmentMyBlack : FragmentBase0<FragmentMyBlackBinding>() {

    @JvmField
    var mAdapter: AdapterMyBlack? = null

    /**
     * List shown by the adapter. loadData replaces it with the server's list on a first load or
     * refresh and hands that same object to setNewInstance, so removals and appends here act on
     * the adapter's data.
     */
    lateinit var mList: MutableList<UserBlack>
    private var linearLayoutManager: LinearLayoutManager? = null

    private lateinit var mUserFansFollowHelper: UserFansFollowHelper

    /**
     * Paging cursor: the id of the last row of the latest page, sent with the next request and
     * reset to 0 on refresh. For example, a page whose last row has id 57 makes the next page ask
     * with minid 57.
     */
    internal var minid = 0

    /**
     * Set in onCreate. "article", "comment" and every other value each lead to a different removal
     * request in checkPermit.
     */
    var mAction: String = ""
    private val handler = Handler()
    /**
     * Gate for load-more: true means another page may be requested.
     */
    var isLoading = true

    /**
     * 点击事件监听
     */
    private fun itemOnClick() {
        // remove_ta is the only view id registered for child clicks here.
        mAdapter?.addChildClickViewIds(R.id.remove_ta)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.remove_ta -> {
                    if (mList.isEmpty()) {
                        return@setOnItemChildClickListener
                    }
                    // Always "del" from this call site, which is the only action the response
                    // handler acts on.
                    checkPermit("del", position)
                }
                R.id.user_icon -> {
                    val intent = Intent(requireActivity(), ActivityPersonInfo::class.java)
                    intent.putExtra("startFrom", 1)
                    intent.putExtra("user_id", mList[position].to_uid)
                    startActivity(intent)
                }
            }

        }
        // A tap on the row itself opens the profile of that row's to_uid.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(requireActivity(), ActivityPersonInfo::class.java)
            intent.putExtra("startFrom", 1)
            intent.putExtra("user_id", mList[position].to_uid)
            startActivity(intent)
        }

    }

    private fun checkPermit(action: String, postion: Int) {
        val user = UserInfoDBHelper.getUser()
        val timestamp = ((System.currentTimeMillis()) / 1000).toString()
        val radomString = StringUtil.getRadomString()
        // A TreeMap keeps the keys sorted, so createSign receives them in a fixed order whatever
        // order they were put in.
        val map: MutableMap<String, String> = TreeMap()
        val request: PostRequest<String>
        map["uid"] = user.user_id.toString()
        map["nonce"] = radomString
        map["timestamp"] = timestamp
        map["token"] = user.user_token
        map["action"] = action
        // The row is captured now, before the request is sent, so the response removes this object
        // even if the list has changed meanwhile.
        val target = mList[postion]
        map["touid"] = target.to_uid.toString() + ""
        // "article" adds scene=article, "comment" adds type=1, and any other value adds type=2.
        // Each extra value goes both into the signed map and into the request, so the signature
        // covers it.
        if (mAction == "article") {
            map["scene"] = "article"
            request = OkGo.post<String>("https://passport.app.example/v3/app/userBanCommentMessage.ashx")
                    .params("action", action)
                    .params("scene", "article")
        } else if (mAction == "comment") {
            map["type"] = "1"
            request = OkGo.post<String>("https://passport.app.example/v3/app/userBanCommentMessage.ashx")
                    .params("action", action)
                    .params("type", "1")
        } else {
            map["type"] = "2"
            request = OkGo.post<String>("https://passport.app.example/v3/app/userBanCommentMessage.ashx")
                    .params("action", action)
                    .params("type", "2")
        }

        // Each value sent here also went into the map, and usersign is createSign of that map. The
        // tag lets onDestroy cancel this request.
        request.params("uid", user.user_id.toString())
                .params("nonce", radomString)
                .params("timestamp", timestamp)
                .params("token", user.user_token)
                .params("touid", mList[postion].to_uid.toString())
                .params("usersign", MD5Util.createSign(map))
                .tag(this)
        request.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    // An empty body is ignored. A body that is not JSON throws JSONException,
                    // which is printed and swallowed, so the list stays as it was.
                    if (response!!.body() != "") {
                        val jsonObject = JSONObject(response.body())
                        if (action == "del") {
                            // Any code other than 1 leaves the row in place without telling the
                            // user.
                            if (jsonObject.getInt("code") == 1) {
                                // The tapped row is removed as an object, so changes to the list in
                                // between do not shift which row goes.
                                (mList as MutableList<UserBlack>).remove(target)
                                mAdapter?.notifyDataSetChanged()
                                if (mList.size == 0) {
                                    binding.llEmptyView.setVisibility(View.VISIBLE)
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

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        // Cancels only the requests started here: this fragment's own and its helper's black list.
        OkGo.getInstance().cancelTag(this)
        OkGo.getInstance().cancelTag(mUserFansFollowHelper)
    }

    override fun initView() {
        super.initView()
        mUserFansFollowHelper = UserFansFollowHelper()

        // After 500 ms, resets the cursor and the load gate and reloads the first page.
        // finishRefresh runs right after the request starts, not when it answers.
        binding.mSwiperefresh?.setOnRefreshListener(OnRefreshListener { layout1: RefreshLayout ->
            handler.postDelayed({
                minid = 0
                isLoading = true
                loadData(1)
                layout1.finishRefresh()
            }, 500)
        })
        linearLayoutManager = LinearLayoutManager(requireActivity())
        mList = ArrayList()
        binding.mRecycleview?.let {
            it.setLayoutManager(linearLayoutManager)
            (it.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
            mAdapter = AdapterMyBlack(R.layout.item_my_black, mList, mAction)
            it.setAdapter(mAdapter)

            // Listeners are attached only after mAdapter exists, since itemOnClick uses it through
            // ?. and would do nothing otherwise.
            itemOnClick()
        }
        // First load with minid still 0.
        loadData(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The string template turns a missing "action" value into the text "null", which
            // checkPermit treats like any other non-matching value (type=2).
            mAction = "${requireArguments().getString("action")}"
        } else {
            mAction = ""
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyBlackBinding {
        return FragmentMyBlackBinding.inflate(inflater, container, false)
    }

    // type: 0 initial load, 1 pull-to-refresh, 2 next page
    private fun loadData(type: Int) {
        // Each answer reopens the isLoading gate, whatever its status.
        mUserFansFollowHelper.getUserBlack(mAction, minid, object : UserFansFollowHelper.GetUserBlack {
            override fun onSuccess(pStatusCode: Int, list: MutableList<UserBlack>?) {
                isLoading = true
                // Status -1 means the login expired: logs out, shows a toast and opens the login
                // screen, returning before the list is touched.
                if (pStatusCode == -1) {
                    isLoading = true
                    UserInfoDBHelper.logout2()
                    showToast("您的登录已过期，请重新登录！")
                    startActivity(Intent(requireActivity(), ActivityUserLogin::class.java))
                    return
                }
                if (pStatusCode == 1) {
                    if (list != null) {
                        // The cursor comes from the last row of this page.
                        minid = list[list.size - 1].id
                        binding.llEmptyView.setVisibility(View.GONE)
                        when (type) {
                            0, 1 -> {
                                mList = list
                                mAdapter?.setNewInstance(mList as MutableList<UserBlack>?)
                                binding.mSwiperefresh.finishRefresh()
                            }
                            2 -> {
                                (mList as MutableList<UserBlack>).addAll(list)
                                mAdapter?.notifyDataSetChanged()
                                isLoading = true
                            }
                        }
                    }
                    // Runs for every status-1 answer, whether the list was replaced or extended.
                    mAdapter?.loadMoreModule?.loadMoreComplete()
                }
                // Status 0 means no rows. On a first load or refresh it clears the list and shows
                // the empty image. On a later page it marks the end of the list, so load-more
                // stops asking.
                if (pStatusCode == 0) {
                    if (type == 0 || type == 1) {
                        mList.clear()
                        mAdapter?.notifyDataSetChanged()
                        binding.llEmptyView.setVisibility(View.VISIBLE)
                        binding.ivEmptyview.setImageResource(R.drawable.no_black)
                    } else{
                        mAdapter?.loadMoreModule?.loadMoreComplete()
                        mAdapter?.loadMoreModule?.loadMoreEnd()
                    }
                }
            }

            override fun onFailure(pStatusCode: Int) {
                isLoading = true
                // The list is kept as it was, and the adapter shows its load-more failure state.
                mAdapter?.loadMoreModule?.loadMoreFail()
            }
        })
    }

    override fun initData() {
    }

    override fun initEvent() {
        // Registered only if initView has already created mAdapter; otherwise the ?. skips it.
        mAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // isLoading blocks a second page request while one is pending. It is set back to
                // true when a request answers or fails, or on refresh.
                if (isLoading) {
                    isLoading = false
                    // The next page is requested 300 ms later, through the same handler that
                    // onDestroy clears.
                    handler.postDelayed({ loadData(2) }, 300)
                }
            }
        })
    }


    companion object {
        /**
         * Stores pAction under the "action" key that onCreate reads back.
         */
        fun newInstance(pAction: String?): FragmentMyBlack {
            val black = FragmentMyBlack()
            val bundle = Bundle()
            bundle.putString("action", pAction)
            black.arguments = bundle
            return black
        }
    }
}
