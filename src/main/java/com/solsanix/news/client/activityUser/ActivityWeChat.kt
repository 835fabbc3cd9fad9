/*
 * Runs a one-to-one chat screen with the user whose id and name come from the launching intent.
 * initData issues the first load (type 0), which builds an AdapterChat over the returned list and
 * wires its listeners; pull-to-refresh (type 1) passes the stored lastMsgId as a cursor to fetch
 * more. Each message gets itemType 1 when the current user sent it and 0 otherwise; that value
 * picks the row style and decides whether tapping the avatar opens a profile. Sending and deleting
 * both go through UserHelper.editMsg, with operation 1 or 2. A status of -1 from any request logs
 * the user out and opens the login screen.
 */
package com.solsanix.news.client.activityUser

import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.ActivityPersonInfo
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.my.chat.AdapterChat
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.ChatModel
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.view.dialog.CustomPopWindow
import kotlinx.android.synthetic.main.activity_we_chat.*
import org.greenrobot.eventbus.EventBus

class ActivityWeChat : BaseActivity() {
    /**
     * Id of the other person in the chat, defaulting to 1 when the intent lacks it; it is the
     * target of send and delete requests and the profile opened from an avatar tap.
     */
    private  var userId: Int = 0
    private  var userName: String? = null

    private var userHelper: UserHelper? = null
    private  var chatAdapter: AdapterChat? = null
    /**
     * Cursor for refresh requests: the msg_id of the first item in the most recent list, sent as
     * the second argument of getWeChatMsg.
     */
    private  var lastMsgId: Int = 0

    //点击消息出现的popwindow上的弹窗
    private var popWindow: CustomPopWindow? = null
    private var reportButton: Button? = null
    private var deleteButton: Button? = null
    /**
     * Horizontal popup offset; with a 600 px row it is 300 + 200 = 500 for the user's own message
     * and 300 - 350 = -50 for the other person's.
     */
    private var popupOffsetX: Int = 0
    /**
     * Replaced by the server list on the first successful load; the avatar handler and deleteMsg
     * index into it by adapter position.
     */
    private var chatModels: MutableList<ChatModel>? =  ArrayList()

    /**
     * Bound to the looper of the thread that constructs the activity, so the delayed refresh runs
     * there.
     */
    private val handler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.activity_we_chat
    }

    override fun initData() {
        userHelper = UserHelper()
        userId = intent.getIntExtra("user_id", 1)
        userName = intent.getStringExtra("username")
        user_name.text=userName
        loadData(0)
    }

    override fun initEvent() {
        // Waits 500 ms after the pull gesture, then requests more messages and hides the spinner.
        my_fans_swiperefresh?.setOnRefreshListener {
            handler.postDelayed(Runnable {
                loadData(1)
                my_fans_swiperefresh.isRefreshing = false
            }, 500)
        }

        tvSend.setOnClickListener { v ->
            sendMessage()
        }
        finish_icon.setOnClickListener {
            val intent = Intent()
            intent.putExtra("from", "wechat")
            // Result code 200 with from=wechat lets the caller tell that it is returning from this
            // screen; onBackPressed sends the same result.
            setResult(200, intent)
            finish()
        }
    }

    override fun initView() {
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_primary_app)
                .titleBarMarginTop(toolbar)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_primary_app)
                .titleBarMarginTop(toolbar)
                .init()
        }
        my_fans_swiperefresh?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
        my_fans_recycleview?.setHasFixedSize(true)
        my_fans_recycleview?.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))

    }


    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("from", "wechat")
        setResult(200, intent)
        super.onBackPressed()
        finish()
    }

    private fun showMsgPopup(v: View, position: Int) {
        // The adapter item is cast to ChatModel so its sender and msg_id can be read when the
        // buttons are clicked.
        val chatModel = chatAdapter!!.getItem(position) as ChatModel
        if (chatModel.sender_id == UserInfoDBHelper.getUser().user_id) {
            popupOffsetX = v.width / 2 + 200
        } else {
            popupOffsetX = v.width / 2 - 350
        }
        val contentView = LayoutInflater.from(this).inflate(R.layout.pop_delete_msg, null)

        deleteButton = contentView.findViewById(R.id.delete_msg)
        reportButton = contentView.findViewById(R.id.bt_jubao)

        //设置按钮的点击事件
        reportButton?.setOnClickListener {
            showToast("举报成功")
            popWindow!!.dissmiss()
        }
        deleteButton!!.setOnClickListener {
            popWindow!!.dissmiss()
            deleteMsg(chatModel.msg_id, position)
        }

        // A new popup and new buttons are built on every long press, so the fields always refer to
        // the latest one.
        popWindow = CustomPopWindow.PopupWindowBuilder(this)
            .setView(contentView)
            .setOnDissmissListener {  }
            .create()
        // The negative y offset of 280 px draws the popup above the anchor row instead of below
        // it.
        popWindow!!.showAsDropDown(v, popupOffsetX, -280)
    }


    /**
     * @param type 0 首次加载，数据返回后显示消息列表；1 下拉刷新，加载更多消息
     */
    private fun loadData(type: Int) {
        // Type 0 fetches with cursor 0 and builds the adapter; type 1 fetches with lastMsgId and
        // hands the result to the existing adapter.
        my_fans_swiperefresh?.setRefreshing(false)
        when (type) {
            0 -> {
                userHelper?.getWeChatMsg(UserInfoDBHelper.getUser(), 0,userId, object : UserHelper.GetWeMsg {
                    override fun onSuccess(pStatusCode: Int, list: MutableList<ChatModel>?) {
                        when (pStatusCode) {
                            // For this request a status of 1 means success; a null list on success
                            // leaves the screen unchanged.
                            1 -> if (list != null) {
                                chatModels = list
                                for (chatModel in chatModels!!) {
                                    //人为的给每条信息增加一个itemType。用于显示时的样式。
                                    // 如果是此app用户自己的信息，就是QQ客户端消息的右边item样式，否则就是QQ客户端的左边item样式。
                                    if (chatModel.sender_id == UserInfoDBHelper.getUser().user_id) {
                                        chatModel.itemType = 1
                                    } else {
                                        chatModel.itemType = 0
                                    }
                                }

                                lastMsgId = list[0].msg_id
                                // A new adapter is created on each type 0 load, so the listeners
                                // are attached again just below.
                                chatAdapter = AdapterChat(chatModels!!)
                                my_fans_recycleview?.setAdapter(chatAdapter)
                                // Scrolls to the last row, so the end of the list is what shows
                                // when the chat opens.
                                my_fans_recycleview?.scrollToPosition(chatAdapter!!.itemCount - 1)
                                // Sticky, so a subscriber that registers later still receives this
                                // MessageWrap.
                                EventBus.getDefault().postSticky(MessageWrap(255, ""))
                                onItemClick(chatAdapter!!)
                            }

                            -1 -> {
                                UserInfoDBHelper.logout2()
                                showToast("您的登录已过期，请重新登录")
                                startActivity(Intent(this@ActivityWeChat, ActivityUserLogin::class.java))
                            }
                        }
                    }

                    // Request failures are ignored; no toast or retry.
                    override fun onFailure() {}
                })
                if (my_fans_swiperefresh != null && my_fans_swiperefresh.isRefreshing) {
                    my_fans_swiperefresh.isRefreshing = false
                }
            }

            1 -> {
                userHelper?.getWeChatMsg(UserInfoDBHelper.getUser(), lastMsgId,userId, object : UserHelper.GetWeMsg {
                    override fun onSuccess(pStatusCode: Int, list: List<ChatModel>?) {
                        when (pStatusCode) {
                            // A null list with status 1 is treated as no more messages and shows a
                            // toast.
                            1 -> if (list != null) {
                                for (chatModel in list) {
                                    if (chatModel.sender_id == UserInfoDBHelper.getUser().user_id) {
                                        chatModel.itemType = 1
                                    } else {
                                        chatModel.itemType = 0
                                    }
                                }
                                lastMsgId = list[0].msg_id
                                if (chatAdapter != null) {
                                    // Only applies once a type 0 load has created the adapter;
                                    // before that, fetched messages are dropped.
                                    chatAdapter?.refreshData(list)
                                }

                            } else {
                                showToast("没有更多消息了哦")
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
                my_fans_swiperefresh?.setRefreshing(false)
            }
        }
    }

    /**
     * Attaches the long-press popup and the avatar tap to the given adapter; it must run for every
     * new adapter.
     */
    fun onItemClick(adapter: AdapterChat) {
        adapter.setOnItemLongClickListener(object : OnItemLongClickListener{
            override fun onItemLongClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ): Boolean {
                showMsgPopup(view, position)
                // Returning true consumes the long press.
                return true
            }
        })
        // Child clicks are only delivered for views registered here, so only the avatar reacts.
        adapter.addChildClickViewIds(R.id.user_icon)
        adapter.setOnItemChildClickListener(object: OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    // Only itemType 0 rows, sent by the other person, open a profile; tapping the
                    // user's own avatar does nothing.
                    R.id.user_icon -> if (chatModels != null && chatModels!![position].itemType == 0) {
                        if (userId != 0) {
                            val intent = Intent(this@ActivityWeChat, ActivityPersonInfo::class.java)
                            intent.putExtra("user_id", userId)
                            // startFrom 1 tells ActivityPersonInfo where it was opened from.
                            intent.putExtra("startFrom", 1)
                            startActivity(intent)
                        } else {
                            showToast("该用户不存在")
                        }
                    }
                }
            }
        })

    }

    private fun sendMessage() {
        val message = et!!.text.toString()
        // Empty input sends nothing; the field is cleared before the request, so the text is gone
        // even if sending fails.
        if (message == "" || message.length == 0) {
            return
        } else {
            et?.setText("")
            val bean = UserInfoDBHelper.getUser()
            val msg = ChatModel()
            msg.message_content = message
            msg.sender_name = bean.user_Name
            msg.sender_id = bean.user_id
            msg.sender_head_icon = bean.user_AvatarURL
            // The send time is stored in whole seconds as a string; for example, 5,123 ms becomes
            // "5".
            msg.sendTime = (System.currentTimeMillis() / 1000).toString() + ""
            // Operation 1 sends the text to userId; unlike getWeChatMsg, this callback treats 200
            // as success.
            userHelper!!.editMsg(bean,1, userId, message, userName,object : UserHelper.PostMsg {
                override fun onSuccess(pstatic_code: Int, staus: Int) {
                    when (pstatic_code) {
                        200 -> {
                            if (chatAdapter != null) {
                                // The second callback value is used as the new message's msg_id,
                                // which a later delete sends back.
                                msg.msg_id = staus
                                msg.itemType =1
                                chatAdapter?.addData(msg)
                            } else {
                                //说明是全新的会话，还没有消息时。
                                loadData(0)
                            }
                            my_fans_recycleview?.smoothScrollToPosition(chatModels!!.size)
                        }

                        -1 -> {
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录")
                            startActivity(Intent(this@ActivityWeChat, ActivityUserLogin::class.java))
                        }

                        else -> showToast("网络异常，请稍后重试")
                    }
                }

                override fun onFailure(msg: String?) {
                    showToast(msg)
                }
            })
        }
    }

    /**
     * 删除消息
     */
    private fun deleteMsg(msg_id: Int, position: Int) {
        val userInfo = UserInfoDBHelper.getUser()
        // Operation 2 deletes; the message id is passed as a string in the content slot and the
        // name is empty.
        userHelper?.editMsg(userInfo,2, userId, "" + msg_id, "",object : UserHelper.PostMsg {
            override fun onSuccess(pstatic_code: Int, staus: Int) {
                when (pstatic_code) {
                    200 -> {
                        if (chatModels != null) {
                            // The row is removed only after the server reports 200, using the
                            // position captured when the popup opened.
                            chatModels!!.removeAt(position)
                        }
                        // Redraws the whole list after the removal.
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
                showToast(msg)
            }
        })
    }
}
