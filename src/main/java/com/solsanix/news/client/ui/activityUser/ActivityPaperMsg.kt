/*
 * Shows the signed-in user's chat conversations in a swipeable list. It supports pull-to-refresh,
 * loading more at the bottom, swipe-to-delete and tapping a row to open a chat. Every load goes
 * through loadData, which calls UserHelper.getChatMsg with the stored user and the lastTime paging
 * cursor; on status 200 it replaces or appends rows in the adapter and moves the cursor to the
 * last row. The callbacks use adapter and the scroll listener uses layoutManager, so initEvent and
 * initView must run before any reply or scroll arrives. Status -1 on any request logs the user out
 * and opens the login screen.
 */
package com.solsanix.news.client.ui.activityUser

import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.UserHelper
import com.solsanix.news.client.model.bean.ChatListModel
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.ui.adapter.my.chat.AdapterMyChatList
import com.solsanix.news.client.ui.login.ActivityUserLogin
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

class ActivityPaperMsg : BaseActivity1() {
    internal var id: Int = 0
    private var lastVisiblePosition: Int = 0 //屏幕滑动的时候可以看得见的最后一个行数索引
    /**
     * Created in initView; the scroll listener dereferences it with !!, so it must exist before
     * the first scroll event.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var firstVisiblePosition: Int = 0
    /**
     * Paging cursor passed to getChatMsg. It starts null, is set to the last row's last_time after
     * each non-null page, and is reset to "" before a refresh.
     */
    var lastTime: String? = null
    internal lateinit var adapter: AdapterMyChatList
    internal lateinit var helper: UserHelper
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * delayed refresh runs there.
     */
    private val handler = Handler()


    /**
     * Initial empty list given to the adapter in initEvent; later pages arrive through setNewData
     * or addData.
     */
    private var chatList: List<ChatListModel>? = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_paper_msg
    }

    override fun initData() {
        helper = UserHelper()
        val title: TextView? = findViewById(R.id.toolbar_title)
        title?.text = "我的消息"
        loadData(0)
    }

    /**
     * Both menus use the dp_70 width and full row height; only the right item has text, drawn in
     * white (-0x1 is ARGB 0xFFFFFFFF).
     */
    private val menuCreator: SwipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, viewType ->
        val width = resources.getDimensionPixelSize(R.dimen.dp_70)

        val aa: SwipeMenuItem = SwipeMenuItem(this)
                .setBackground(R.drawable.selector_red)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

        leftMenu.addMenuItem(aa) // 在Item左侧添加一个菜单。
        rightMenu.addMenuItem(SwipeMenuItem(this)
                .setBackground(R.drawable.selector_red)
                .setText("删除")
                .setTextColor(-0x1)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)) // 在Item右侧添加一个菜单。
    }

    /**
     * The menu is closed first. Any menu item on either side goes to deleteMsg, because direction
     * and menuPosition are not checked.
     */
    private val menuItemClickListener: SwipeMenuItemClickListener = SwipeMenuItemClickListener { menuBridge ->
        menuBridge.closeMenu()

        val direction: Int = menuBridge.getDirection() // 左侧还是右侧菜单。
        val adapterPosition: Int = menuBridge.getAdapterPosition() // RecyclerView的Item的position。
        val menuPosition: Int = menuBridge.getPosition() // 菜单在RecyclerView的Item中的Position。

        deleteMsg(adapterPosition)
    }

    /**
     * Asks the server to apply action 3 to the conversation with the row's sender_id. The row is
     * removed locally only after status 200 arrives, using the position captured when the swipe
     * happened. A null item makes the !! throw.
     */
    private fun deleteMsg(position: Int) {
        val listModel: ChatListModel? = adapter.getItem(position)
        val user: UserInfo? = UserInfoDBHelper.getUser()
        helper.editMsg(user, 3, listModel!!.sender_id, "", "", object : UserHelper.GetStaus {
            override fun onSuccess(pStatusCode: Int, staus: Int) {
                when (pStatusCode) {
                    200 -> {
                        adapter.deleteItem(position)

                    }

                    -1 -> {

                        UserInfoDBHelper.logout2()

                        showToast("您的登录已过期，请重新登录")
                        val intent = Intent(this@ActivityPaperMsg, ActivityUserLogin::class.java)
                        startActivity(intent)
                    }

                }
            }

            // On failure nothing happens, so the row stays in the list.
            override fun onFailure() {

            }
        })
    }

    /**
     * Clears the cursor so loadData(1) fetches the first page again. The spinner is stopped right
     * away, before the reply arrives.
     */
    private fun refreshData() {
        lastTime = ""
        loadData(1)
        val refreshLayout: SwipeRefreshLayout? = findViewById(R.id.myFansSwiperefresh)
        refreshLayout?.isRefreshing = false

    }

    /**
     * Pull-to-refresh waits 500 ms before reloading.
     */
    private fun scheduleRefresh() {
        handler.postDelayed({
            refreshData()
        }, 500)
    }

    /**
     * Opens the chat with request code 100, so onActivityResult reloads the list when the user
     * comes back. Rows the adapter returns as null are ignored.
     */
    private val itemClickListener: SwipeItemClickListener = SwipeItemClickListener { itemView, position ->
        val listModel: ChatListModel? = adapter.getItem(position)

        if (listModel != null) {
            val intent = Intent(this, ActivityWeChat::class.java)
            intent.putExtra("user_id", listModel.sender_id)
            intent.putExtra("username", listModel.sender_name)
            startActivityForResult(intent, 100)
        }

    }

    override fun initEvent() {
        val back: ImageView? = findViewById(R.id.ic_back)
        back?.setOnClickListener { finish() }

        val mRecyclerView: SwipeMenuRecyclerView? = findViewById(R.id.recycleview)

        mRecyclerView?.setSwipeMenuCreator(menuCreator)
        mRecyclerView?.setSwipeMenuItemClickListener(menuItemClickListener)

        // The !! cannot fail here because chatList is initialised to an empty list.
        adapter = AdapterMyChatList(R.layout.item_chat_list, chatList!!)
        mRecyclerView!!.adapter = adapter

        val refreshLayout: SwipeRefreshLayout? = findViewById(R.id.myFansSwiperefresh)
        refreshLayout?.setOnRefreshListener {
            scheduleRefresh()

        }

        val view: RecyclerView? = findViewById(R.id.recycleview)
        // Loads more when scrolling stops with the final row visible. For example, with 20 rows
        // and the last visible position at 19, 19 + 1 == 20, so loadData(2) runs after 300 ms.
        // Each stop at the bottom schedules another request.
        view?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {

                    RecyclerView.SCROLL_STATE_IDLE -> { //空闲状态的时候
                        lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                        firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
                        // With a single row, no more pages are requested.
                        if (layoutManager!!.itemCount == 1) {
                            return
                        }
                        if (lastVisiblePosition + 1 == layoutManager!!.itemCount) {

                            // This local Handler shadows the field of the same name.
                            val handler = Handler()
                            handler.postDelayed({ loadData(2) }, 300)

                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()


            }
        })


    }

    // style: 0 initial load, 1 refresh, 2 load more
    private fun loadData(style: Int) {
        // For styles 0 and 1 the rows are replaced; for style 2 they are appended.
        helper.getChatMsg(this, UserInfoDBHelper.getUser(), lastTime, object : UserHelper.GetMsg {
            override fun onSuccess(pStatusCode: Int, list: List<ChatListModel>?) {
                // On refresh the spinner is stopped before the status is checked, so it stops
                // whatever code comes back.
                if (style == 1) findViewById<SwipeRefreshLayout>(R.id.myFansSwiperefresh)?.isRefreshing = false
                when (pStatusCode) {
                    200 -> {
                        when(style){
                            0 ->{
                                if (list != null) {
                                    adapter.setNewData(list)

                                    // The cursor moves to the newest page's last row, so the next
                                    // load-more continues after it.
                                    lastTime = list[list.size - 1].last_time

                                    val emptyView: LinearLayout? = findViewById(R.id.emptyView)
                                    emptyView?.visibility = View.GONE

                                } else {
                                    val emptyView: LinearLayout? = findViewById(R.id.emptyView)
                                    emptyView?.visibility = View.VISIBLE

                                }

                            }
                            1 ->{
                                if (list != null) {
                                    adapter.setNewData(list)
                                    val refreshLayout: SwipeRefreshLayout? = findViewById(R.id.myFansSwiperefresh)
                                    refreshLayout?.isRefreshing = false

                                    lastTime = list[list.size - 1].last_time

                                    val emptyView: LinearLayout? = findViewById(R.id.emptyView)
                                    emptyView?.visibility = View.GONE

                                } else {
                                    val emptyView: LinearLayout? = findViewById(R.id.emptyView)
                                    emptyView?.visibility = View.VISIBLE

                                }

                            }

                            2 ->{
                                if (list != null) {
                                    adapter.addData(list)

                                    lastTime = list[list.size - 1].last_time
                                } else {
                                    // On load-more, a null list means there are no further pages.
                                    showToast("已经到底啦！")
                                }
                            }

                        }


                    }
                    // Status 0 clears the list and shows the empty view, except on load-more.
                    0 -> if (style != 2) {
                        adapter.setNewData(ArrayList<ChatListModel>())
                        val emptyView: LinearLayout? = findViewById(R.id.emptyView)
                        emptyView?.visibility = View.VISIBLE
                    }

                    -1 -> {

                        // Status -1 means the login has expired: the stored login is cleared and
                        // the login screen opens on top of this one.
                        UserInfoDBHelper.logout2()

                        showToast("您的登录已过期，请重新登录")
                        val intent = Intent(this@ActivityPaperMsg, ActivityUserLogin::class.java)
                        startActivity(intent)
                    }

                }
            }

            // A failed request leaves the list and cursor unchanged; only the refresh spinner is
            // cleared.
            override fun onFailure() {
                if (style == 1) findViewById<SwipeRefreshLayout>(R.id.myFansSwiperefresh)?.isRefreshing = false
            }
        })
    }

    override fun initView() {
        super.initView()
        val refreshLayout: SwipeRefreshLayout? = findViewById(R.id.myFansSwiperefresh)
        if (refreshLayout != null) {
            //设置刷新时动画的颜色，可以设置4个
            refreshLayout.setColorSchemeColors(resources.getColor(R.color.color_primary_day_blue))

        }

        layoutManager = LinearLayoutManager(this)

        val recycleView: SwipeMenuRecyclerView? = findViewById(R.id.recycleview)

        if (recycleView != null) {
            recycleView.layoutManager = layoutManager

            (recycleView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            recycleView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

            recycleView.setSwipeItemClickListener(itemClickListener)
        }

    }

    /**
     * Any return from the chat screen (request 100) reloads the first page, whatever the
     * resultCode. The spinner is shown here and hidden by loadData's style-1 callback. The !!
     * throws if the layout has no refresh view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            100 ->{
                val refreshLayout: SwipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.myFansSwiperefresh)!!
                refreshLayout.isRefreshing = true
                lastTime = ""
                loadData(1)
            }

        }

    }

}
