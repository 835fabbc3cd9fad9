/*
 * Shows the signed-in user's message list in a swipeable RecyclerView, filled page by page from
 * UserHelper.getChatMsg. Each page's last row supplies lastTime, the cursor sent with the next
 * request. The first load runs from initData, and pull-to-refresh or returning from a chat reloads
 * in style 1. Scrolling to the bottom appends a page in style 2, and the loadingMore flag stops
 * those requests from stacking. A swipe-menu delete calls editMsg and removes the row once the
 * server answers 200, and a status of -1 on any request logs the user out and opens the login
 * screen.
 */
package com.solsanix.news.client.user.message

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.ChatListModel
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.user.adapter.AdapterMyChatList
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import kotlinx.android.synthetic.main.activity_paper_msg.*

class ActivityPaperMsg : BaseActivity() {
    // Created in initEvent on top of chatList; the loadData callbacks and the item click listener
    // read it, so it must be set before any of them run or the lateinit access throws.
    internal lateinit var mAdapter: AdapterMyChatList//适配器

    internal var id: Int = 0

    internal lateinit var helper: UserHelper
    // Paging cursor: the last_time of the final row of the latest page. It is null for the first
    // request and is reassigned before each refresh.
    private var lastTime : String? = null//上一页的日期

    private val handler = Handler()

    // Both positions are refreshed on every scroll, but only lastVisiblePosition feeds the
    // load-more decision.
    private var lastVisiblePosition: Int = 0
    private var firstVisiblePosition: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    // True from the moment a load-more is scheduled until its callback, success or failure,
    // returns; while set, reaching the bottom again schedules nothing.
    private var loadingMore = false

    // Starts as an empty list so the adapter has a backing list before any data arrives.
    private var chatList: MutableList<ChatListModel>? = ArrayList()//消息数据
    override fun getLayoutId(): Int {
        return R.layout.activity_paper_msg
    }

    override fun initData() {
        // Must be assigned before loadData, which calls through it.
        helper = UserHelper()//实例化

        toolbar_title?.text = "我的消息"

        loadData(0)
    }

    /**
     * 加载数据
     * @param style 获取数据的类型（0：初次获取；1：刷新；2：加载更多）
     */
    private fun loadData(style :Int){
        helper.getChatMsg(this,lastTime,object :UserHelper.GetMsg{
            override fun onSuccess(pStatusCode: Int, chatList: MutableList<ChatListModel>?) {
                // These flags are reset before the status is examined, so every status, including
                // -1 and 0, releases the load-more guard and the spinner.
                if (style == 2) loadingMore = false
                if (style == 1) myFansSwiperefresh?.isRefreshing = false
                // Statuses handled: -1 means the login has expired, 0 means no messages, 200
                // carries a page. Any other code changes nothing.
                when(pStatusCode){
                    -1 -> {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(this@ActivityPaperMsg,ActivityUserLogin::class.java))
                    }

                    // On a first load or refresh this clears the list and shows the empty view;
                    // load-more leaves the list as it is.
                    0 -> if (style != 2) {
                        mAdapter.setNewData(ArrayList<ChatListModel>())
                        emptyView?.visibility = View.VISIBLE
                    }

                    200 -> {
                        when(style){
                            0 -> {
                                if(chatList != null){
                                    mAdapter.setNewData(chatList)
                                    // The cursor advances to the oldest time on this page, so the
                                    // next load-more continues from there.
                                    lastTime = chatList[chatList.size -1].last_time
                                    emptyView?.visibility = View.GONE
                                }else emptyView?.visibility = View.VISIBLE
                            }

                            1 -> {
                                if(chatList != null){
                                    mAdapter.setNewData(chatList)
                                    myFansSwiperefresh?.isRefreshing = false
                                    lastTime = chatList[chatList.size -1].last_time
                                    emptyView?.visibility = View.GONE
                                }else emptyView?.visibility = View.VISIBLE
                            }

                            2 -> {
                                if(chatList != null){
                                    // Load-more appends instead of replacing. A null page leaves
                                    // both the list and the cursor unchanged, so the next attempt
                                    // repeats the same request.
                                    mAdapter.addData(chatList)
                                    lastTime = chatList[chatList.size -1].last_time
                                }
                            }
                        }
                    }
                }
            }

            // A failed load keeps the list and cursor as they were, stops the spinner and says so.
            override fun onFailure() {
                // The load-more guard is released here as well; otherwise a single failed append
                // would block every later one.
                if (style == 2) loadingMore = false
                myFansSwiperefresh?.isRefreshing = false
                showToast("加载失败，请稍后重试")
            }
        })
    }

    override fun initEvent() {
        //返回
        ic_back?.setOnClickListener {
            finish()
        }

        /**
         * 侧滑菜单
         */
        ry_chat_list?.setSwipeMenuCreator(
                { leftMenu, rightMenu, _ ->
                    val width = resources.getDimensionPixelSize(R.dimen.dp_70)
                    val height = ViewGroup.LayoutParams.MATCH_PARENT
                    //左侧菜单
                    leftMenu.addMenuItem(SwipeMenuItem(this@ActivityPaperMsg)
                            .setBackground(R.drawable.selector_red)
                            .setWidth(width)
                            .setHeight(height))
                    //右侧菜单
                    rightMenu.addMenuItem(SwipeMenuItem(this@ActivityPaperMsg)
                            .setBackground(R.drawable.selector_red)
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setWidth(width)
                            .setHeight(height))// 各种文字和图标属性
                })

        // Every swipe menu has only the right-hand delete item as a clickable action, so any menu
        // click is treated as a delete of that row.
        ry_chat_list?.setSwipeMenuItemClickListener { menuBridge ->
            // 任何操作必须先关闭菜单
            menuBridge.closeMenu()

            menuBridge.direction

            // 这里是代表Item的位置。
            val adapterPosition = menuBridge.adapterPosition

            menuBridge.position
            deleteChat(adapterPosition)
        }

        // Built over the same chatList instance declared above.
        mAdapter = AdapterMyChatList(R.layout.item_chat_list, chatList!!)//实例化适配器

        ry_chat_list.adapter = mAdapter//设置适配器

        myFansSwiperefresh?.setOnRefreshListener {
            // The reload starts 500 ms after the pull gesture, and the cursor is replaced first so
            // the request does not continue from the old last page.
            handler.postDelayed({
                lastTime = ""
                loadData(1)
                myFansSwiperefresh?.isRefreshing = false
            }, 500)
        }

        ry_chat_list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            /**
             * RecyclerView 滚动状态改变时调用
             * @param recyclerView
             * @param newState 当前滚动状态
             *          SCROLL_STATE_IDLE      = 0 :不滚动
             *          SCROLL_STATE_DRAGGING  = 1 :拖动
             *          SCROLL_STATE_SETTLING  = 2 :手指做了抛的动作
             */
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load-more is checked only once scrolling stops. Example: with 10 items and last
                // visible position 9, 9 + 1 == 10, so a page is requested, provided none is
                // already pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                    firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
                    // When the list holds exactly one item, reaching its end never triggers a
                    // load-more.
                    if (layoutManager!!.itemCount != 1) {
                        if (lastVisiblePosition + 1 == layoutManager!!.itemCount && !loadingMore) {
                            loadingMore = true
                            // loadingMore is set before this 300 ms delay, so further idle events
                            // during the wait cannot queue a second request.
                            Handler().postDelayed({
                                loadData(2)
                            }, 300)
                        }
                    }
                }
            }

            /**
             * 当RecyclerView 滚动时调用 dx:x轴滚动距离 dy:y轴滚动距离
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
            }
        })
    }

    /**
     * 初始化控件
     */
    override fun initView() {
        super.initView()

        // Sets the colour of the pull-to-refresh spinner.
        myFansSwiperefresh?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))

        layoutManager = LinearLayoutManager(this)

        ry_chat_list?.layoutManager = layoutManager

        ry_chat_list?.itemAnimator.apply {
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Taps on rows go through the swipe library's item listener, defined below.
        ry_chat_list?.setSwipeItemClickListener(itemClickListener)
    }

    // Opens the conversation with the tapped row's sender id and name, under request code 100,
    // which onActivityResult handles.
    private val itemClickListener = SwipeItemClickListener { itemView, position ->
        //RecyclerView的Item的点击事件，进入对话
        val chatList = mAdapter.getItem(position)

        val intent = Intent(this, ActivityWeChat::class.java)
        intent.putExtra("user_id", chatList.sender_id)
        intent.putExtra("username", chatList.sender_name)
        startActivityForResult(intent, 100)
    }

    /**
     * 删除聊天内容
     * @param position  要删除的消息在集合中的索引
     */
    private fun deleteChat(position: Int){
        // The row's data is captured now because the adapter may change before the server replies.
        val chatInfo = mAdapter.getItem(position)

        // The row is removed from the adapter only after the server answers 200. It is looked up
        // again by sender id, since the list may have shifted before the reply arrived.
        helper.editMsg(UserInfoDBHelper.getUser(),3,chatInfo.sender_id,"","",object :UserHelper.PostMsg{
            override fun onSuccess(pStatusCode: Int, pStatus: Int) {
                when(pStatusCode){
                    // If the sender is no longer in the list, firstOrNull returns null and nothing
                    // is removed.
                    200 -> (0 until mAdapter.itemCount).firstOrNull { mAdapter.getItem(it)?.sender_id == chatInfo.sender_id }
                        ?.let { mAdapter.deleteItem(it) }

                    -1 -> {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(this@ActivityPaperMsg,ActivityUserLogin::class.java))
                    }
                }
            }
            override fun onFailure(t: String) {
                // Shows the message string handed back by the helper.
                showToast(t)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request 100, whatever its resultCode, shows the spinner and reloads the
        // list from a reset cursor.
        when(requestCode){
            100 -> {
                myFansSwiperefresh!!.isRefreshing = true
                lastTime = ""
                loadData(1)
            }
        }
    }
}
