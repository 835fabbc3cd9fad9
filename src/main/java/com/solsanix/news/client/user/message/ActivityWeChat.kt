/*
 * Shows a one-to-one conversation with another user and lets the signed-in user send, delete and
 * report messages. initData reads the partner from the launching intent and calls loadData(0).
 * That call fetches the history, tags each message as own or partner's, builds AdapterChat over
 * chatList and then wires the item listeners. Pull-to-refresh later calls loadData(1) with
 * lastMsgId as the cursor, while sendMessage and deleteMessage go through UserHelper.editMsg and
 * patch the adapter on success. chatList, chatAdapter and lastMsgId are the shared state, and
 * every server callback treats status -1 as an expired login.
 */
package com.solsanix.news.client.user.message

import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityWeChatBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.ChatModel
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.user.ActivityPersonInfo
import com.solsanix.news.client.user.adapter.AdapterChat
import com.solsanix.news.client.view.dialog.CustomPopWindow
import org.greenrobot.eventbus.EventBus

/**
 * 普通聊天
 */
class ActivityWeChat : ActivityBase<ActivityWeChatBinding>() {
    /**
     * Created only by a successful first load; until then a send falls back to reloading, and the
     * item listeners are not attached.
     */
    private var chatAdapter: AdapterChat? = null
    /**
     * Partner id from the "user_id" extra; it is used for fetching, sending, deleting and opening
     * the profile.
     */
    private var targetUserId = 0
    private var targetUserName: String? = null
    private var userHelper: UserHelper? = null
    /**
     * Cursor for refresh requests: after each successful load it holds the msg_id of the first
     * message in the returned list.
     */
    private var lastMsgId = 0

    private var popWindow: CustomPopWindow? = null
    private var deleteMsgButton: Button? = null
    private var reportButton: Button? = null
    /**
     * Horizontal popup offset, recomputed on each long press depending on who sent the pressed
     * message.
     */
    private var popXOffset = 0

    /**
     * Becomes the same list handed to AdapterChat on first load; deleteMessage removes from it and
     * the avatar handler indexes it by adapter position.
     */
    private var chatList: MutableList<ChatModel>? = ArrayList()
    /**
     * Created with no looper argument, so it posts to the thread that constructs the activity;
     * used only to delay refreshes.
     */
    private val handler = Handler()

    override fun initBinding(): ActivityWeChatBinding {
        return ActivityWeChatBinding.inflate(layoutInflater)
    }

    /**
     * 拉去刷新
     */
    private fun refreshChat() {
        // Refreshing asks for messages relative to lastMsgId rather than reloading from 0.
        loadData(1)
        binding.myFansSwiperefresh.isRefreshing = false
    }

    override fun initView() {
        //状态栏沉浸
        if (SettingDBHelper.getIsNightTheme()) {
            // Night theme uses light status-bar text and day theme dark text; both push the
            // toolbar below the status bar.
            ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_primary_app)
                .titleBarMarginTop(binding.toolbar).init()
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_primary_app)
                .titleBarMarginTop(binding.toolbar).init()
        }
        //设置下拉刷新
        binding.myFansSwiperefresh?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
        binding.myFansRecycleview?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ActivityWeChat, RecyclerView.VERTICAL, false)
        }

    }

    override fun initEvent() {
        // Waits 500 ms before fetching, so the refresh spinner stays visible briefly.
        binding.myFansSwiperefresh?.setOnRefreshListener { handler.postDelayed({ refreshChat() }, 500) }

        //发送消息
        binding.tvSend.setOnClickListener {
            sendMessage()
        }

        //点击返回
        binding.finishIcon.setOnClickListener {
            // Same result as onBackPressed, so the caller gets code 200 with "from"="wechat"
            // whichever way the screen is left.
            val intent = Intent()
            intent.putExtra("from", "wechat")
            setResult(200, intent)
            finish()
        }
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        val intent = Intent()
        intent.putExtra("from", "wechat")
        setResult(200, intent)
        super.onBackPressed()
        finish()
    }

    /**
     * 发送消息
     */
    private fun sendMessage() {
        var text = binding.et.text.toString()
        // Only exactly empty text is skipped; whitespace-only input is still sent.
        if (text != "" && text != "") {
            binding.et.setText("")
            val myuserinfo = UserInfoDBHelper.getUser()
            // Local copy of the outgoing message, filled from the stored user, which is shown only
            // once the server confirms it.
            val chatModel = ChatModel()
            chatModel.message_content = text
            chatModel.sender_name = myuserinfo.user_Name
            chatModel.sender_id = myuserinfo.user_id
            chatModel.sender_head_icon = myuserinfo.user_AvatarURL
            // Seconds as a string, e.g. 5 500 ms becomes "5".
            chatModel.sendTime = "" + System.currentTimeMillis() / 1000
            // Action code 1 is used here for sending and 2 in deleteMessage for deleting; the
            // partner name travels with the request.
            userHelper!!.editMsg(myuserinfo, 1, targetUserId, text, targetUserName, object : UserHelper.PostMsg {
                override fun onSuccess(pStatusCode: Int, staus: Int) {
                    when (pStatusCode) {
                        -1 -> {
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录")
                            startActivity(Intent(this@ActivityWeChat, ActivityUserLogin::class.java))
                        }
                        200 -> {
                            if (chatAdapter != null) {
                                // On success the second callback value is stored as the new
                                // message's id, so it can later be deleted.
                                chatModel.msg_id = staus
                                // Type 1 marks the message as the user's own, matching how
                                // loadData tags messages sent by the current user.
                                chatModel.setItemType(1)
                                chatAdapter!!.addData(chatModel)
                            } else {
                                // Without an adapter there is nothing to append to, so the whole
                                // history is fetched, which also creates the adapter.
                                loadData(0)
                            }
                            binding.myFansRecycleview.smoothScrollToPosition(chatList!!.size)
                        }
                        else -> {
                            showToast("网络异常，请稍后重试")
                        }
                    }
                }

                override fun onFailure(msg: String?) {
                    showToast(msg.toString())
                }
            })
        }
    }

    override fun initData() {
        userHelper = UserHelper()
        val intent = intent
        // Falls back to user id 1 when the extra is missing.
        targetUserId = intent.getIntExtra("user_id", 1)
        targetUserName = intent.getStringExtra("username")
        binding.userName.text = targetUserName
        loadData(0)
    }

    private fun showPopMenu(view: View, postion: Int) {
        val chatModel = chatAdapter!!.getItem(postion)
        // Own messages shift the popup right and the partner's shift it left; for a 600 px wide
        // item the offset is 500 or -50.
        popXOffset = if (chatModel.sender_id == UserInfoDBHelper.getUser().user_id) {
            view.width / 2 + 200
        } else {
            view.width / 2 - 350
        }
        val contentView = LayoutInflater.from(this).inflate(R.layout.pop_delete_msg, null)
//处理弹窗内容点击
        deleteMsgButton = contentView.findViewById(R.id.delete_msg)
        reportButton = contentView.findViewById<Button>(R.id.bt_jubao)
        // Reporting only shows a confirmation toast and closes the popup; no request is sent.
        reportButton?.setOnClickListener {
            showToast("举报成功")
            popWindow!!.dissmiss()
        }
        // msg_id and position are captured from this long press, so the delete targets the pressed
        // item.
        deleteMsgButton!!.setOnClickListener {
            popWindow!!.dissmiss()
            deleteMessage(chatModel.msg_id, postion)
        }

        popWindow = CustomPopWindow.PopupWindowBuilder(this).setView(contentView).setOnDissmissListener {
            onPopDismiss()
        }.create()
        // The y offset of -280 moves the popup up from its drop-down position under the item.
        popWindow!!.showAsDropDown(view, popXOffset, -280)
    }

    // 0：首次加载，1：加载更多
    private fun loadData(type: Int) {
        // The refresh indicator is cleared up front in both modes, independent of the callback.
        binding.myFansSwiperefresh?.isRefreshing = false
        when (type) {
            0 -> {
                // Passing 0 as the cursor requests the history from the start.
                userHelper?.getWeChatMsg(UserInfoDBHelper.getUser(), 0, targetUserId, object : UserHelper.GetWeMsg {
                    override fun onSuccess(pStatusCode: Int, list: List<ChatModel>?) {
                        when (pStatusCode) {
                            1 -> {
                                if (list != null) {
                                    // The returned list itself becomes chatList, so the adapter,
                                    // deletions and avatar clicks all share one list.
                                    chatList = list as MutableList<ChatModel>
                                    for (chatModel in chatList!!) {
                                        // Messages sent by the current user get type 1 and all
                                        // others type 0; the avatar handler relies on this split.
                                        if (chatModel.sender_id == UserInfoDBHelper.getUser().user_id) {
                                            chatModel.setItemType(1)
                                        } else {
                                            chatModel.setItemType(0)
                                        }
                                    }
                                    //如果有新记录，就更新最近一条消息id
                                    lastMsgId = list[0].msg_id
                                    // A new adapter is built on every first load, replacing any
                                    // earlier one.
                                    chatAdapter = AdapterChat(chatList!!)
                                    binding.myFansRecycleview?.run {
                                        adapter = chatAdapter
                                        scrollToPosition(chatAdapter?.itemCount!! - 1)
                                    }
                                    // Sticky, so subscribers that register after this post still
                                    // receive the event.
                                    EventBus.getDefault().postSticky(MessageWrap(255, ""))
                                    // Listeners are attached here because this is the only place
                                    // the adapter is created.
                                    onItemClick(chatAdapter!!)
                                }
                            }
                            -1 -> {
                                // An expired login clears the stored user and opens the login
                                // screen; this screen stays open beneath it.
                                UserInfoDBHelper.logout2()
                                showToast("您的登录已过期，请重新登录")
                                startActivity(Intent(this@ActivityWeChat, ActivityUserLogin::class.java))
                            }
                        }
                    }

                    override fun onFailure() {}
                })
                if (binding.myFansSwiperefresh != null && binding.myFansSwiperefresh.isRefreshing) {
                    binding.myFansSwiperefresh.isRefreshing = false
                }
            }
            1 -> {
                // Same request as the first load but with lastMsgId as the cursor; results go to
                // refreshData instead of a new adapter.
                userHelper?.getWeChatMsg(UserInfoDBHelper.getUser(), lastMsgId, targetUserId, object : UserHelper.GetWeMsg {
                    override fun onSuccess(pStatusCode: Int, list: List<ChatModel>?) {
                        when (pStatusCode) {
                            1 -> {
                                if (list != null) {
                                    for (chatModel in list) {
                                        if (chatModel.sender_id == UserInfoDBHelper.getUser().user_id) {
                                            chatModel.setItemType(1)
                                        } else {
                                            chatModel.setItemType(0)
                                        }
                                    }
                                    lastMsgId = list[0].msg_id
                                    chatAdapter?.refreshData(list)
                                } else {
                                    // A null list is treated as the end of the history.
                                    showToast("没有更多消息了哦")
                                }
                            }
                            -1 -> {
                                UserInfoDBHelper.logout2()
                                showToast("您的登录已过期，请重新登录")
                                startActivity(Intent(this@ActivityWeChat, ActivityUserLogin::class.java))
                            }
                        }
                    }

                    override fun onFailure() {}
                })
                binding.myFansSwiperefresh?.isRefreshing = false
            }
        }
    }

    private fun onPopDismiss() {}
    fun onItemClick(adapter: AdapterChat) {
        //条目长按
        adapter.setOnItemLongClickListener { _, view, position ->
            showPopMenu(view, position)
            // Returning true consumes the long press, so it is not also handled as a click.
            true
        }
        // The avatar must be registered as a child click view before the child click listener
        // reports it.
        adapter.addChildClickViewIds(R.id.user_icon)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.user_icon -> {
                    // Only the partner's messages (type 0) open a profile; taps on the user's own
                    // avatar do nothing.
                    if (chatList?.get(position)?.itemType == 0) {
                        if (targetUserId != 0) {
                            val intent = Intent(this@ActivityWeChat, ActivityPersonInfo::class.java)
                            intent.putExtra("user_id", targetUserId)
                            intent.putExtra("startFrom", 1)
                            startActivity(intent)
                        } else {
                            // A partner id of 0 is treated as a missing user.
                            showToast("该用户不存在")
                        }
                    }
                }
            }
        }
    }

    private fun deleteMessage(msgid: Int, position: Int) {
        val user = UserInfoDBHelper.getUser()
        // The message id is sent as text in the content slot, with an empty name.
        userHelper?.editMsg(user, 2, targetUserId, msgid.toString() + "", "",
            object : UserHelper.PostMsg {
                override fun onSuccess(pStatusCode: Int, staus: Int) {
                    when (pStatusCode) {
                        200 -> {
                            // Removes by the position captured at long-press time, then redraws
                            // the whole list.
                            chatList?.removeAt(position)
                            chatAdapter?.notifyDataSetChanged()
                        }
                        -1 -> {
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录")
                            startActivity(Intent(this@ActivityWeChat, ActivityUserLogin::class.java))
                        }
                    }
                }

                override fun onFailure(msg: String?) {
                    showToast(msg.toString())
                }
            })
    }
}
