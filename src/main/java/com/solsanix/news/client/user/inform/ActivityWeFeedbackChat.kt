/*
 * Shows a feedback conversation. initData reads the "fid" extra and calls loadData(0), which
 * fetches replies through UserHelper, marks each message as the user's own (itemType 1) or the
 * other side's (0), and builds the adapter. Pull-to-refresh calls loadData(1) after 500 ms,
 * passing lastMsgId and handing the returned list to the adapter's refreshData. Sending posts the
 * text with the sendId and sendName captured by the last full load, then appends the message
 * locally on status 200. Status -1 in any path logs out and opens the login screen, and a layout
 * listener scrolls the root so the input row stays above the keyboard.
 */
package com.solsanix.news.client.user.inform

import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityWeChatBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.ChatModelList
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.user.adapter.message.AdapterFeedbackChat

class ActivityWeFeedbackChat : ActivityBase<ActivityWeChatBinding>() {
    private var feedbackAdapter: AdapterFeedbackChat? = null
    private var userHelper: UserHelper? = null
    /**
     * Paging cursor: holds the msg_id of the first element of the last received list and is sent
     * back on the next fetch; starts at 0.
     */
    private var lastMsgId: Int = 0
    private var feedbackId: Int = 0
    /**
     * sendId and sendName come from a load callback with status 1; until then they stay 0 and ""
     * and are sent as such with each message.
     */
    private var sendId: Int = 0
    /**
     * Replaced by the server list on each full load; the adapter is built on it and its size is
     * the scroll target after sending.
     */
    private var chatList: MutableList<ChatModelList>? = ArrayList()
    /**
     * A no-argument Handler binds to the looper of the creating thread, here the one building the
     * activity, so delayed refresh runs there.
     */
    private val handler = Handler()
    private var sendName: String = ""
    override fun initBinding(): ActivityWeChatBinding = ActivityWeChatBinding.inflate(layoutInflater)

    override fun initView() {
        // Night theme uses light status bar icons and day theme dark ones; the bar colour is the
        // same in both.
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_primary_app).init()
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_primary_app).init()
        }

        val rootLayout = binding.root  // 根布局
        val inputLayout = binding.msgLayout  // 输入框布局

        // 添加键盘监听
        controlKeyboardLayout(rootLayout, inputLayout)

        binding.myFansSwiperefresh?.setColorSchemeColors(
            resources.getColor(R.color.color_primary_day_yellow)
        )
        binding.myFansRecycleview?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ActivityWeFeedbackChat, RecyclerView.VERTICAL, false)
        }
    }

    override fun initEvent() {
        binding.myFansSwiperefresh?.setOnRefreshListener {
            // The spinner is cleared right after the request is issued, not when the response
            // arrives.
            handler.postDelayed({
                loadData(1)
                binding.myFansSwiperefresh!!.isRefreshing = false
            }, 500)
        }
        binding.tvSend.setOnClickListener {
            sendMessage()
        }
        binding.finishIcon.setOnClickListener {
            val intent = Intent()
            intent.putExtra("from", "wechat")
            // Same result code and "from" extra as onBackPressed, so the caller sees both exits
            // alike.
            setResult(200, intent)
            finish()
        }
    }

    override fun initData() {
        userHelper = UserHelper()
        // Defaults to 0 when the extra is missing.
        feedbackId = intent.getIntExtra("fid", 0)
        binding.userName.text = "反馈回复"
        loadData(0)
    }

    private fun sendMessage() {
        val msg = binding.et!!.text.toString()

        // Only an empty string is skipped; whitespace-only text is still sent.
        if (msg.isEmpty()) {
            return
        }
        //发送消息
        binding.et?.setText("")

        val tmpUserInfo = UserInfoDBHelper.getUser()
        // Built before the request so the success callback can append it without another fetch.
        val newMsg = ChatModelList()
        newMsg.content = msg
        newMsg.sender_name = tmpUserInfo.user_Name
        newMsg.sender_id = tmpUserInfo.user_id
        userHelper!!.editFeedbackMsg(tmpUserInfo, feedbackId, sendId, msg, sendName,
            object : UserHelper.PostFeedMsg {
                override fun onSuccess(pStatusCode: Int, time: String) {
                    when (pStatusCode) {
                        // The send call reports success as 200, while the load calls use 1.
                        200 -> {
                            if (feedbackAdapter != null) {
                                newMsg.time = time
                                newMsg.itemType = 1
                                feedbackAdapter?.addData(newMsg)
                            } else {
                                // No adapter means no full load has succeeded yet, so the list is
                                // fetched again instead of appended to.
                                loadData(0)
                            }
                            binding.myFansRecycleview!!.smoothScrollToPosition(chatList!!.size)
                        }
                        -1 -> {
                            // -1 means the login has expired: local user data is cleared and login
                            // is opened, but this activity stays on the stack.
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录")
                            startActivity(Intent(this@ActivityWeFeedbackChat, ActivityUserLogin::class.java))
                        }
                        else -> {
                            showToast("网络异常，请稍后重试")
                        }
                    }
                }

                override fun onFailure(msg:String?) {
                    showToast(msg.toString())
                }
            }
        )
    }

    /**
     * type 0 does a full load that replaces the adapter; type 1 uses lastMsgId and passes the
     * result to the existing adapter.
     */
    private fun loadData(type: Int) {
        binding.myFansSwiperefresh?.isRefreshing = false
        when (type) {
            0 -> {
                userHelper?.getMyFeedBackReply(lastMsgId, feedbackId, object :
                    UserHelper.GetFeedBack {
                    override fun onSuccess(
                        pStatusCode: Int,
                        list: MutableList<ChatModelList>?,
                        sendid: Int,
                        sendname: String
                    ) {
                        when (pStatusCode) {
                            1 -> {
                                list?.run {
                                    chatList = list
                                    chatList?.forEach {
                                        // Ownership is decided by comparing each sender_id to the
                                        // stored user's id, read again for every message.
                                        if (it.sender_id == UserInfoDBHelper.getUser().user_id) {
                                            it.itemType = 1
                                        } else {
                                            it.itemType = 0
                                        }
                                    }
                                    // The first element sets the cursor: for ids [40, 41, 42],
                                    // lastMsgId becomes 40 and the next refresh requests with 40.
                                    lastMsgId = list[0].msg_id
                                    // A new adapter is created on every full load, replacing the
                                    // one from earlier loads.
                                    feedbackAdapter = AdapterFeedbackChat(chatList!!)

                                    binding.myFansRecycleview?.apply {
                                        adapter = feedbackAdapter
                                        // Jumps to the last item, for example position 2 of 3, so
                                        // the newest message is visible.
                                        scrollToPosition(feedbackAdapter!!.itemCount - 1)
                                    }
                                    sendId = sendid
                                    sendName = sendname
                                }
                            }
                            -1 -> {
                                UserInfoDBHelper.logout2()
                                showToast("您的登录已过期，请重新登录")
                                startActivity(Intent(this@ActivityWeFeedbackChat, ActivityUserLogin::class.java))
                            }
                        }
                    }

                    override fun onFailure() {
                        showToast("网络异常，请稍后重试")
                    }
                })

                if (binding.myFansSwiperefresh?.isRefreshing == true) {
                    binding.myFansSwiperefresh?.isRefreshing = false
                }
            }
            1 -> {
                userHelper?.getMyFeedBackReply(lastMsgId, feedbackId, object :
                    UserHelper.GetFeedBack {
                    override fun onSuccess(
                        pStatusCode: Int,
                        list: MutableList<ChatModelList>?,
                        sendid: Int,
                        sendname: String
                    ) {
                        when (pStatusCode) {
                            1 -> {
                                if (list != null) {
                                    list.forEach {
                                        if (it.sender_id == UserInfoDBHelper.getUser().user_id) {
                                            it.itemType = 1
                                        } else {
                                            it.itemType = 0
                                        }
                                    }
                                    lastMsgId = list[0].msg_id
                                    feedbackAdapter?.refreshData(list)
                                } else {
                                    // A null list with status 1 means the server has nothing more.
                                    showToast("没有更多消息了哦")
                                }
                            }
                            -1 -> {
                                UserInfoDBHelper.logout2()
                                showToast("您的登录已过期，请重新登录")
                                startActivity(Intent(this@ActivityWeFeedbackChat, ActivityUserLogin::class.java))
                            }
                        }
                    }

                    // Failures during refresh are silent, unlike the full-load path.
                    override fun onFailure() {
                    }
                })

                binding.myFansSwiperefresh?.isRefreshing = false
            }
        }
    }
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("from", "wechat")
        setResult(200, intent)
        // super.onBackPressed runs after the result is set, so the caller receives it; finish
        // follows.
        super.onBackPressed()
        finish()
    }
    private fun controlKeyboardLayout(root: View, scrollToView: View) {
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                root.getWindowVisibleDisplayFrame(r)
                // Difference between the full root height and the visible bottom: with height 2000
                // and r.bottom 1200, heightDiff is 800, above the 100 px threshold, so the
                // keyboard counts as open.
                val heightDiff = root.rootView.height - r.bottom

                // 判断键盘是否弹出
                if (heightDiff > 100) { // 说明键盘弹出了
                    val location = IntArray(2)
                    scrollToView.getLocationInWindow(location)
                    // Offset that lifts the input row's bottom edge to the visible bottom: top y
                    // 1850, height 100, r.bottom 1200 gives 750.
                    val scrollViewY = location[1] + scrollToView.height - r.bottom
                    root.scrollTo(0, scrollViewY) // 移动到需要显示的位置
                } else {
                    // 键盘收起时恢复原位
                    root.scrollTo(0, 0)
                }
            }
        })
    }
}
