/*
 * Shows one feedback thread as a chat and lets the user reply to it. initData reads the thread id
 * from the "fid" extra and calls loadData(0). That load tags each message as the user's own or the
 * other side's, installs a new adapter, and stores the reply recipient used by sendMessage.
 * Pull-to-refresh calls loadData(1) after a 500 ms delay and passes the stored cursor back to
 * fetch another page. A sent reply is added to the adapter locally once the server answers 200.
 * Status -1 from any request clears the login and opens the login screen.
 */
package com.solsanix.news.client.activityUser

import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.my.AdapterFeedbackChat
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.ChatModelList

class ActivityWeFeedbackChat : BaseActivity() {
    private var feedbackAdapter: AdapterFeedbackChat? = null
    /**
     * Starts at 0 for the first fetch. After each successful load it is replaced by the msg_id of
     * the first message in the returned page, and the next load sends it back.
     */
    private var lastMsgId = 0 //上一条消息的msg_id,用于下拉刷新
    private var feedbackId = 0 //反馈单Id
    /**
     * sendId and sendName are set only by a successful initial load. A reply sent before that goes
     * out with their starting values.
     */
    private var sendId = 0 //反馈回复的接收人
    private var chatList: List<ChatModelList>?=ArrayList() //界面当前显示的消息列表
    private var sendName="" //反馈回复的接收人昵称
    /**
     * Built with the thread that constructs the activity and used only to delay the
     * pull-to-refresh load.
     */
    private val handler = Handler()
    private var userHelper: UserHelper? = null

    /**
     * 控制底部输入框，弹起键盘时跟随键盘
     */
    private fun controlKeyboardLayout(root: View, inputLayout: View) {
        root.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val rect = Rect()
                    root.getWindowVisibleDisplayFrame(rect)
                    // Keyboard height estimate: root view height minus the bottom of the visible
                    // frame. For example, 2000 - 1200 = 800 with the keyboard up, while a
                    // navigation bar alone gives a small gap under the 100 px threshold.
                    val gap: Int = root.getRootView().getHeight() - rect.bottom
                    //关键代码 避免键盘误判
                    if (gap > 100) {
                        //获取输入框在窗体的坐标
                        val theLocation = IntArray(2)
                        val inputLocation: Int
                        inputLayout.getLocationInWindow(theLocation)
                        // Window y of the input bar's bottom edge: its top from
                        // getLocationInWindow plus its height.
                        inputLocation = theLocation[1] + inputLayout.getHeight()
                        //计算root滚动高度，使输入框在可见区域的底部
                        val srollHeight: Int = inputLocation - rect.bottom
                        // Example: input bottom 2000 and visible bottom 1200 scroll root up by
                        // 800, so the bar sits just above the keyboard.
                        root.scrollTo(0, srollHeight)
                    } else {
                        //键盘收回后，恢复到初始位置;
                        root.scrollTo(0, 0)
                    }
                }
            })
    }

    /**
     * 回复消息
     */
    private fun sendMessage() {
        val etMag = findViewById<EditText>(R.id.et)
        val content = etMag.text.toString()
        // Text is not trimmed, so whitespace-only input is still sent. Empty input returns before
        // the field is cleared.
        if (content == "" || content.length == 0) {
            return
        }
        // The field is cleared before the request, and a failed send does not restore the text.
        findViewById<EditText>(R.id.et)?.setText("")

        // userHelper!! requires initData to have created the helper already.
        val user = UserInfoDBHelper.getUser()
        // The local message is built now but only shown after a 200 answer, when the server time
        // is filled in.
        val chatModel =  ChatModelList()
        chatModel.content = content
        chatModel.sender_name = user.user_Name
        chatModel.sender_id = user.user_id
        //将内容作为反馈发送给sendId
        userHelper!!.editFeedbackMsg(
            user, feedbackId, sendId, content,sendName,
            object : UserHelper.PostFeedMsg {
                override fun onFailure(msg:String?) {
                    showToast(msg)
                }

                override fun onSuccess(pStatusCode: Int, time: String) {
                    // Send success is 200, while the load requests treat 1 as success. -1 means
                    // the login has expired.
                    when (pStatusCode) {
                        200 ->{
                            //上传成功就显示在消息列表
                            if (feedbackAdapter != null) {
                                chatModel.time = time
                                // itemType 1 is the user's own message, the same tag loadData
                                // gives when sender_id matches the user.
                                chatModel.itemType = 1
                                feedbackAdapter?.addData(chatModel)
                            } else {
                                // With no adapter yet, the whole thread is fetched again instead
                                // of appending.
                                loadData(0)
                            }
                            // Scrolls to index chatList.size, the slot just past the last message
                            // known before this send.
                            findViewById<RecyclerView>(R.id.my_fans_recycleview)
                                .smoothScrollToPosition(chatList!!.size)
                        }
                        -1 -> {
                            // Clears the stored login and opens the login screen, without
                            // finishing this activity.
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录")
                            startActivity(
                                Intent(
                                    this@ActivityWeFeedbackChat,
                                    ActivityUserLogin::class.java
                                )
                            )
                        }
                        else -> showToast("网络异常，请稍后重试")
                    }
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_we_chat
    }

    override fun initView() {
        //动态改变状态栏颜色，使沉浸态这时状态栏的字颜色不受影响
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_primary_app)
                .titleBarMarginTop(findViewById<View>(R.id.toolbar))
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_primary_app)
                .titleBarMarginTop(findViewById<View>(R.id.toolbar))
                .init()
        }
        /***********底部与键盘建立关联让底部弹起跟随键盘-->  */
        val root = findViewById<RelativeLayout>(R.id.root)
        val msgLayout = findViewById<LinearLayout>(R.id.msg_layout)
        // The root scrolls so the message input bar stays above the soft keyboard.
        controlKeyboardLayout(root, msgLayout)
        //设置swipeRefreshLayout指示器颜色
        val myRefreshLayout =
            findViewById<SwipeRefreshLayout>(R.id.my_fans_swiperefresh);
        if (myRefreshLayout != null)
            myRefreshLayout!!.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
        val recyclerView = findViewById<RecyclerView>(R.id.my_fans_recycleview)
        if (recyclerView != null) {
            recyclerView!!.setHasFixedSize(true)
            // Vertical, non-reversed list, so the last item is the bottom of the chat.
            recyclerView!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }
    }


    override fun initData() {
        userHelper = UserHelper()
        // A missing extra gives thread id 0.
        feedbackId=intent.getIntExtra("fid",0)
        findViewById<TextView>(R.id.user_name).text="反馈回复"
        loadData(0)
    }

    /**
     * Type 0 replaces the list and builds a new adapter. Type 1 fetches a page with the current
     * cursor and passes it to refreshData. Other values do nothing.
     */
    private fun loadData(type: Int) {
        //0:初始加载 1:下拉刷新
        val mySwipeRefreshLayout = findViewById<SwipeRefreshLayout?>(R.id.my_fans_swiperefresh)
        // The refresh indicator is stopped on entry and again after the request is issued.
        mySwipeRefreshLayout?.setRefreshing(false)

        when (type) {
            0 -> {
                userHelper?.getMyFeedBackReply(lastMsgId ,feedbackId, object : UserHelper.GetFeedBack {
                    override fun onFailure() {
                        showToast("网络异常，请稍后重试")
                    }

                    override fun onSuccess(pStatusCode: Int, list: List<ChatModelList>?,sendid: Int,sendname:String) {
                        when (pStatusCode) {
                            1 -> if (list != null) {
                                chatList = list
                                val user = UserInfoDBHelper.getUser()
                                // Messages whose sender_id equals the logged-in user's id get type
                                // 1. All others get type 0.
                                for (chatModel in chatList!!) {
                                    if (chatModel.sender_id == user.user_id) {
                                        chatModel.itemType = 1
                                    } else {
                                        chatModel.itemType = 0
                                    }
                                }
                                // The first element becomes the cursor for the next
                                // pull-to-refresh.
                                lastMsgId = list[0].msg_id
                                feedbackAdapter = AdapterFeedbackChat(
                                    chatList!!
                                )
                                val recyclerView = findViewById<RecyclerView?>(R.id.my_fans_recycleview)
                                recyclerView?.adapter = feedbackAdapter
                                // Jumps to the newest message, which is the last item in the list.
                                recyclerView?.scrollToPosition(feedbackAdapter!!.itemCount - 1)
                                // The recipient and name for replies come from this response.
                                sendId=sendid
                                sendName=sendname
                            }
                            -1 -> {
                                UserInfoDBHelper.logout2()
                                showToast("您的登录已过期，请重新登录")
                                startActivity(
                                    Intent(
                                        this@ActivityWeFeedbackChat,
                                        ActivityUserLogin::class.java
                                    )
                                )
                            }
                        }
                    }
                })
                // Same indicator reset as at entry, repeated after the call.
                val refreshLayout = findViewById<SwipeRefreshLayout?>(R.id.my_fans_swiperefresh)
                if (refreshLayout != null && refreshLayout.isRefreshing) {
                    refreshLayout.setRefreshing(false)
                }
            }
            1 -> {
                userHelper?.getMyFeedBackReply(lastMsgId ,feedbackId, object : UserHelper.GetFeedBack {
                    // A failed refresh is silent, unlike the initial load, which shows a toast.
                    override fun onFailure() {
                    }

                    override fun onSuccess(pStatusCode: Int, list: List<out ChatModelList>?,sendid: Int,sendname:String) {
                        when (pStatusCode) {
                            //更新数据
                            1 -> if (list != null) {
                                val user = UserInfoDBHelper.getUser();
                                for (chatModel in list) {
                                    if (chatModel.sender_id == user.user_id) {
                                        chatModel.itemType = 1
                                    } else {
                                        chatModel.itemType = 0
                                    }
                                }
                                lastMsgId = list[0].msg_id
                                // The adapter receives only the new page. How it merges with the
                                // shown messages is up to AdapterFeedbackChat.
                                feedbackAdapter?.refreshData(list)
                            } else {
                                // A null list with status 1 is taken to mean there are no more
                                // messages.
                                showToast("没有更多消息了哦")
                            }
                            -1 -> {
                                UserInfoDBHelper.logout2()
                                showToast("您的登录已过期，请重新登录")
                                startActivity(
                                    Intent(
                                        this@ActivityWeFeedbackChat,
                                        ActivityUserLogin::class.java
                                    )
                                )
                            }
                        }
                    }
                })
                // The spinner is stopped as soon as the request is issued.
                findViewById<SwipeRefreshLayout?>(R.id.my_fans_swiperefresh)?.setRefreshing(false)
            }
        }
    }


    /**
     * Wires pull-to-refresh, the send button and the back icon.
     */
    override fun initEvent() {
        /*******下拉刷新  */
        //设置下拉刷新事件
        findViewById<SwipeRefreshLayout>(R.id.my_fans_swiperefresh)
            ?.setOnRefreshListener { postRefresh(this) }

        /***********发送消息-->  */
        findViewById<TextView>(R.id.tvSend).setOnClickListener { view -> onSendClick(this, view) }

        /*******点击返回  */
        findViewById<ImageView>(R.id.finish_icon).setOnClickListener { view ->
            finishWithResult(this, view)
        }
    }


    /**
     * Gives the same result as the toolbar back icon: code 200 with "from" = "wechat".
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("from","wechat")
        // The result is set before super.onBackPressed so it is in place when the activity
        // finishes.
        this@ActivityWeFeedbackChat.setResult(200, intent)
        super.onBackPressed()
        finish()
    }

    private fun onSendClick(chat: ActivityWeFeedbackChat, view: View) {
        chat.sendMessage()
    }

    /**
     * Ends the screen with the same result the system back button returns.
     */
    private fun finishWithResult(chat: ActivityWeFeedbackChat, view: View) {
        val intent = Intent()
        intent.putExtra("from","wechat")
        chat.setResult(200, intent)
        chat.finish()
    }

    private fun postRefresh(chat: ActivityWeFeedbackChat) {
        // The reload runs 500 ms after the pull gesture.
        chat.handler.postDelayed({ refreshChat(chat) }, 500)
    }

    private fun refreshChat(chat: ActivityWeFeedbackChat) {
        // After loadData(1) is issued, the indicator is also cleared here.
        chat.loadData(1)
        val myRefreshLayout = chat.findViewById<SwipeRefreshLayout>(R.id.my_fans_swiperefresh)
        myRefreshLayout?.isRefreshing = false
    }

}
