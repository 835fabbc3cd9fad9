/*
 * Shows a one-to-one chat with the user whose id and name come from the launching intent. initData
 * loads the first page through UserHelper.getWeChatMsg and builds an AdapterChat over chatList. A
 * swipe refresh asks for more messages starting from lastMsgId and hands them to the adapter's
 * refreshData. Long-pressing a row opens a popup to report or delete that message, and the send
 * button posts text through editMsg, appending it locally once the server accepts it. Every
 * onSuccess handler treats status -1 as an expired login: it logs out, shows a toast and opens the
 * login screen.
 */
package com.solsanix.news.client.ui.activityUser

import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.UserActionHelper
import com.solsanix.news.client.logic.UserHelper
import com.solsanix.news.client.model.bean.ChatModel
import com.solsanix.news.client.ui.ActivityPersonInfo
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.ui.adapter.my.chat.AdapterChat
import com.solsanix.news.client.ui.login.ActivityUserLogin
import com.solsanix.news.client.view.dialog.CustomPopWindow

class ActivityWeChat : BaseActivity1() {

    /**
     * Id of the chat partner, read from the "user_id" extra with a default of 1; tapping an avatar
     * treats 0 as a user that does not exist.
     */
    private var userId: Int=0
    private var userName: String?=null
    private var chatAdapter: AdapterChat? = null
    private var userHelper: UserHelper?=null
    /**
     * msg_id of the first element of the most recently loaded batch; a refresh sends it as the
     * starting id, while the initial load sends 0.
     */
    private var lastMsgId: Int=0
    private var popWindow: CustomPopWindow?=null
    private var reportButton: Button?=null
    private var deleteButton: Button?=null
    /**
     * Horizontal popup offset, recomputed on each long press from the row width and from who sent
     * the message.
     */
    private var popXOffset: Int=0
    /**
     * Replaced by the server's list on the initial load; deleteMessage removes from it by
     * position, and sendText scrolls to its size.
     */
    private var chatList: MutableList<ChatModel>? = ArrayList()



    /**
     * A no-argument Handler binds to the Looper of the thread that creates the activity, here the
     * main thread, so delayed refresh work runs on the UI thread.
     */
    private val handler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.activity_we_chat
    }

    override fun initData() {
        userHelper = UserHelper()
        // Without the extra, the chat opens with user id 1.
        userId = intent.getIntExtra("user_id", 1)
        userName = intent.getStringExtra("username")

        findViewById<TextView>(R.id.user_name).text = userName
        // Type 0 is the first load, which builds the adapter and registers the row listeners.
        loadMessages(0)
        UserActionHelper().countUserFooter(this, 112L)


    }

    override fun initEvent() {
        findViewById<SwipeRefreshLayout>(R.id.my_fans_swiperefresh)?.setOnRefreshListener {
            // The refresh waits 500 ms before requesting more messages. The spinner is then
            // cleared right away, without waiting for the server's answer.
            handler.postDelayed({
                loadMessages(1)
                findViewById<SwipeRefreshLayout>(R.id.my_fans_swiperefresh)!!.isRefreshing = false
            }, 500)
        }

        findViewById<TextView>(R.id.tvSend).setOnClickListener {
            sendText()
        }


        findViewById<ImageView>(R.id.finish_icon).setOnClickListener {

            // The back arrow and the system back key both return result 200 with from=wechat, so
            // the caller can tell this screen closed.
            var intent = Intent()
            intent.putExtra("from", "wechat")
            setResult(200, intent)
            finish()
        }

    }

    override fun onBackPressed() {
        var intent = Intent()
        intent.putExtra("from", "wechat")
        setResult(200, intent)
        super.onBackPressed()
        finish()

    }

    override fun initView() {
        findViewById<SwipeRefreshLayout>(R.id.my_fans_swiperefresh)
                ?.setColorSchemeColors(resources.getColor(R.color.color_primary_app))

        findViewById<RecyclerView>(R.id.my_fans_recycleview)?.apply {
            setHasFixedSize(true)
            // A vertical, non-reversed list, so the initial load scrolls to the last index to show
            // the newest message.
            layoutManager = LinearLayoutManager(this@ActivityWeChat, LinearLayoutManager.VERTICAL, false)
        }

    }

    /**
     * 加载微信信息,type为0 是初始化，type为1 是刷新
     */
    private fun loadMessages(type: Int) {
        // The spinner is stopped before any request, whichever type is given.
        findViewById<SwipeRefreshLayout>(R.id.my_fans_swiperefresh)
                ?.isRefreshing=false
        when (type) {

            0 -> {
                // The first load starts from message id 0 and replaces the adapter instead of
                // adding to it.
                userHelper?.getWeChatMsg(UserInfoDBHelper.getUser(), 0, userId, object : UserHelper.GetWeMsg {
                    override fun onSuccess(pStatusCode: Int, msg: MutableList<ChatModel>?) {

                        when (pStatusCode) {
                            -1 -> {
                                UserInfoDBHelper.logout2()
                                showToast("您的登录已过期，请重新登录")
                                startActivity(Intent(this@ActivityWeChat, ActivityUserLogin::class.java))
                            }
                            1 -> {
                                if (msg != null) {
                                    chatList=msg
                                    for (item in chatList!!) {
                                        // itemType sets the row kind: 1 for a message sent by the
                                        // logged-in user, 0 for any other sender.
                                        if (item.sender_id == UserInfoDBHelper.getUser().user_id) {
                                            item.itemType = 1
                                        } else {
                                            item.itemType = 0
                                        }

                                    }
                                    // The list must be non-empty here, since msg[0] is read to set
                                    // the next refresh's starting id.
                                    lastMsgId = msg[0].msg_id//记录列表中第一条的消息id
                                    chatAdapter = AdapterChat(chatList!!)
                                    findViewById<RecyclerView>(R.id.my_fans_recycleview)?.apply {
                                        adapter = chatAdapter
                                        // Shows the newest message; with 20 messages this scrolls
                                        // to position 19.
                                        scrollToPosition(chatAdapter!!.itemCount - 1)
                                    }
                                    // Listeners can only be attached here, once the adapter
                                    // exists.
                                    onItemClick(chatAdapter!!)

                                }
                            }
                        }

                    }

                    override fun onFailure() {

                    }
                })
                findViewById<SwipeRefreshLayout>(R.id.my_fans_swiperefresh)?.apply {
                    if (this.isRefreshing)
                        this.isRefreshing = false
                }
            }
            1 -> {
                // A refresh continues from lastMsgId, and each batch moves lastMsgId to its own
                // first id, so repeated pulls keep going further.
                userHelper?.getWeChatMsg(UserInfoDBHelper.getUser(), lastMsgId, userId, object : UserHelper.GetWeMsg {
                    override fun onSuccess(pStatusCode: Int, msg: MutableList<ChatModel>?) {
                        when (pStatusCode) {
                            -1 -> {
                                UserInfoDBHelper.logout2()
                                showToast("您的登录已过期，请重新登录")
                                startActivity(Intent(this@ActivityWeChat, ActivityUserLogin::class.java))
                            }
                            1 -> {
                                if (msg != null) {
                                    for (item in msg) {
                                        if (item.sender_id == UserInfoDBHelper.getUser().user_id) {
                                            item.itemType = 1
                                        } else {
                                            item.itemType = 0
                                        }
                                    }
                                    lastMsgId = msg[0].msg_id//记录列表中第一条的消息id
                                    // A null list from the server means no more messages, which
                                    // brings up the toast below.
                                    chatAdapter?.refreshData(msg)
                                } else
                                    showToast("没有更多消息了哦")
                            }
                        }
                    }

                    override fun onFailure() {

                    }
                })
                findViewById<SwipeRefreshLayout>(R.id.my_fans_swiperefresh)?.isRefreshing = false
            }
        }

    }


    fun onItemClick(chatView: AdapterChat) {

        // Returning true consumes the long press so no normal click follows it.
        chatView.setOnItemLongClickListener { adapter, view, position ->
            showPopMenu(view, position)
            true
        }

        // Child clicks fire only for view ids registered here, so head_icon must be added before
        // the listener can see it.
        chatView.addChildClickViewIds(R.id.head_icon)
        chatView.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.head_icon) {
                // Any avatar tap opens the profile of userId, the chat partner, whichever row was
                // tapped. Nothing happens when the partner is the logged-in user.
                if (UserInfoDBHelper.getUser().user_id != userId) {
                    if (userId != 0) {
                        val intent = Intent(this, ActivityPersonInfo::class.java)
                        intent.putExtra("user_id", userId)
                        intent.putExtra("startFrom", 1)
                        startActivity(intent)
                    } else {
                        showToast("该用户不存在")
                    }

                }


            }
        }


    }

    private fun showPopMenu(view: View, position: Int) {
        val chatModel = chatAdapter!!.getItem(position)!!
        if (chatModel.sender_id == UserInfoDBHelper.getUser().user_id) {
            // The offset depends on the sender's side: for a 600-pixel-wide row, own messages get
            // 500 and the partner's get -50.
            popXOffset = view.width / 2 +200

        } else {
            popXOffset = view.width / 2 -350
        }
        val popView = LayoutInflater.from(this).inflate(R.layout.pop_delete_msg, null)
        deleteButton = popView.findViewById<Button>(R.id.delete_msg)
        reportButton = popView.findViewById<Button>(R.id.bt_jubao)
        reportButton?.setOnClickListener {
            showToast("举报成功")
            // Reporting only shows a toast and closes the popup; no request is sent.
            popWindow!!.dissmiss()
        }
        deleteButton!!.setOnClickListener {
            // The popup is closed before the delete request starts, and deleteMessage receives the
            // message id and the position from this long press.
            popWindow!!.dissmiss()
            deleteMessage(chatModel.msg_id, position)
        }



        popWindow = CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .setOnDissmissListener { }
                .create()
        // The popup is anchored below the pressed row and shifted up by 280 pixels, so it overlaps
        // the row.
        popWindow!!.showAsDropDown(view, popXOffset, -280)


    }

    private fun deleteMessage(msg_id: Int, position: Int) {
        // Action 2 is a delete: the message id goes as a string in the content slot, and the name
        // is empty.
        userHelper?.editMsg(UserInfoDBHelper.getUser(), 2, userId, "$msg_id", "", object : UserHelper.GetStaus {
            override fun onSuccess(pStatusCode: Int, status: Int) {
                if (pStatusCode == -1) {
                    UserInfoDBHelper.logout2()
                    showToast("您的登录已过期，请重新登录")
                    startActivity(Intent(this@ActivityWeChat, ActivityUserLogin::class.java))
                } else if (pStatusCode == 200) {
                    // Removes by the position captured at long-press time, then redraws the whole
                    // list; only status 200 changes the list.
                    chatList?.removeAt(position)
                    chatAdapter?.notifyDataSetChanged()
                }

            }

            override fun onFailure() {

            }

        })
    }

    /**
     * 发送文字信息
     */
    private fun sendText() {
        val msgtxt = findViewById<EditText>(R.id.et)!!.text.toString()
        // Empty input sends nothing and leaves the field as it is.
        if (msgtxt!="" && msgtxt.isNotEmpty()) {
            findViewById<EditText>(R.id.et)?.setText("")
            val user = UserInfoDBHelper.getUser()
            // The local copy is filled from the logged-in user so the row can be shown without
            // reloading.
            val msg = ChatModel()
            msg.message_content = msgtxt
            msg.sender_name = user.user_Name
            msg.sender_id = user.user_id
            msg.sender_head_icon = user.user_AvatarURL
            // The timestamp is Unix seconds, stored as a string.
            msg.sendTime = "${(System.currentTimeMillis() / 1000)}"
            //发送给服务器
            userHelper!!.editMsg(user, 1, userId, msgtxt, userName, object : UserHelper.GetStaus {
                override fun onSuccess(pStatusCode: Int, status: Int) {
                    if (pStatusCode == -1) {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(this@ActivityWeChat, ActivityUserLogin::class.java))
                    } else {
                        when (pStatusCode) {
                            200 -> {
                                if (chatAdapter != null) {
                                    // On status 200 the second callback value holds the new
                                    // message's id, which is stored on the local copy.
                                    msg.msg_id = status
                                    msg.itemType = 1
                                    chatAdapter!!.addData(msg)
                                } else {
                                    // With no adapter yet, a full initial load shows the new
                                    // message instead of appending it.
                                    loadMessages(0)
                                }
                                findViewById<RecyclerView>(R.id.my_fans_recycleview)!!
                                        .smoothScrollToPosition(chatList!!.size)
                            }
                            else -> {
                                // Any status other than -1 or 200 shows a network error, and the
                                // local copy is dropped.
                                showToast("网络异常，请稍后重试")

                            }
                        }

                    }
                }

                override fun onFailure() {

                }

            })

        }


    }

}
