/*
 * Shows the signed-in user's chat conversations in a swipeable list, with pull-to-refresh,
 * load-more on scroll and swipe-to-delete. Every load goes through loadData, whose style argument
 * picks the mode: 0 for the first load, 1 to replace the list after resetting the cursor, and 2 to
 * append the next page. lastTime holds that cursor and is taken from the last row of each reply.
 * initView sets layoutManager, which the scroll listener needs; initEvent builds mAdapter; and
 * initData creates helper and starts the first load. A -1 status from either request signs the
 * user out and opens the login screen.
 */
package com.solsanix.news.client.activityUser

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.my.chat.AdapterMyChatList
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.ChatListModel
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

class ActivityPaperMsg: BaseActivity() {

    private var chatList: MutableList<ChatListModel>? = ArrayList()
    private val handler = Handler()
    internal lateinit var mAdapter: AdapterMyChatList
    internal lateinit var helper:UserHelper
    /**
     * Paging cursor sent with each chat-list request. It starts as null, the refresh paths reset
     * it to empty before reloading, and each non-null 200 reply moves it to that page's last row.
     */
    private var lastTime:String?=null
    internal var id = 0
    private var layoutManager: LinearLayoutManager? = null
    private var lastVisiblePosition = 0
    private var firstVisiblePosition = 0
    /**
     * Guards load-more: it is set when a page request is scheduled and cleared in either callback
     * only for style 2, so repeated idle events at the bottom can't queue duplicate requests.
     */
    private var loadingMore = false
    /**
     * Row taps are forwarded to onItemClick; the listener is attached in initView.
     */
    private val itemClickListener = SwipeItemClickListener { itemView, position -> onItemClick(itemView,position) }

    /**
     * Asks the server through editMsg to drop the conversation with this row's sender. The row
     * leaves the list only on status 200, -1 treats the session as expired, and a failure only
     * shows the message it returns.
     */
    private fun removeChat(position:Int){
        val model = mAdapter.getItem(position)
        helper.editMsg(UserInfoDBHelper.getUser(),3,model.sender_id,"","",object : UserHelper.PostMsg{
            override fun onSuccess(pStatusCode:Int, staus:Int) {
                when(pStatusCode){
                    200->{
                        // The row is looked up again by sender id, since the list may have
                        // shifted before the reply arrived.
                        (0 until mAdapter.itemCount).firstOrNull { mAdapter.getItem(it)?.sender_id == model.sender_id }
                            ?.let { mAdapter.deleteItem(it) }
                    }
                    -1 ->{
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(this@ActivityPaperMsg,ActivityUserLogin::class.java))
                    }
                }
            }

            override fun onFailure(string: String) {
                showToast(string)
            }

        })
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_paper_msg
    }

    override  fun initData() {
        helper = UserHelper()
        findViewById<TextView>(R.id.toolbar_title)?.text = "我的消息"
        //初始化信息列表
        loadData( 0)
    }

    override  fun initEvent() {
        findViewById<ImageView>(R.id.ic_back)?.setOnClickListener { finish() }
        // Each row gets a blank red left button and a red delete button on the right, both 70dp
        // wide and as tall as the row.
        findViewById<SwipeMenuRecyclerView>(R.id.ry_chat_list)?.setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
            val width = resources.getDimensionPixelSize(R.dimen.dp_70)
            val deleteItem = SwipeMenuItem(this)
                .setBackground(R.drawable.selector_red)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

            leftMenu.addMenuItem(deleteItem)
            val shield = SwipeMenuItem(this)
                .setBackground(R.drawable.selector_red)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

            rightMenu.addMenuItem(shield)
        }

        findViewById<SwipeMenuRecyclerView>(R.id.ry_chat_list)?.setSwipeMenuItemClickListener { menuBridge ->
            menuBridge.closeMenu()

            val direction = menuBridge.direction// 左侧还是右侧菜单。
            val adapterPosition = menuBridge.adapterPosition // 行
            val menuPosition = menuBridge.position // 菜单在RecyclerView's Item中的Position。

            // Neither the side nor the index of the tapped button is checked, so any menu button
            // removes that row's conversation.
            removeChat(adapterPosition)
        }

        // The adapter starts on chatList, which is empty at this point; later loads replace or
        // extend the adapter's data.
        mAdapter = AdapterMyChatList(R.layout.item_chat_list,chatList!!)
        findViewById<SwipeMenuRecyclerView>(R.id.ry_chat_list).setAdapter(mAdapter)

        findViewById<SwipeRefreshLayout>(R.id.myFansSwiperefresh)?.setOnRefreshListener {
           onRefreshDelayed()
        }


        findViewById<SwipeMenuRecyclerView>(R.id.ry_chat_list)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                    firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
                    // A list holding a single item never triggers load-more.
                    if(layoutManager!!.itemCount == 1)return
                    //改变数据
                    if(lastVisiblePosition +1 == layoutManager!!.itemCount && !loadingMore){
                        // Reached only when the last row is visible: with 20 items, a last visible
                        // position of 19 gives 19 + 1 == 20. The flag is raised before the 300 ms
                        // delayed request, so further idle events are ignored until the reply
                        // arrives.
                        loadingMore = true
                        Handler().postDelayed({ loadData( 2) },300)

                    }

                }

            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Keeps the visible range current during scrolling, not only when scrolling stops.
                lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
            }
        })
    }


    override  fun initView() {
        super.initView()
        findViewById<SwipeRefreshLayout>(R.id.myFansSwiperefresh)
            ?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))

       // Created here so the scroll listener set up in initEvent can read visible positions; its
       // non-null assertions throw if scrolling happens before this runs.
       layoutManager = LinearLayoutManager(this)
        // Attaches the shared layout manager and turns off change animations so updated rows
        // aren't cross-faded. It also routes row taps to onItemClick.
        findViewById<SwipeMenuRecyclerView>(R.id.ry_chat_list)?.run {
            layoutManager =  this@ActivityPaperMsg.layoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            setSwipeItemClickListener(itemClickListener)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used when a chat is opened, so coming back from any chat reloads
        // from a reset cursor. The spinner stays visible until the style 1 reply or a failure
        // clears it.
        if(requestCode == 100){
            findViewById<SwipeRefreshLayout>(R.id.myFansSwiperefresh)!!.isRefreshing = true
            lastTime = ""
            loadData( 1)
        }
    }

    /**
     * The chat screen gets the sender's id and name as extras and is opened for a result, which
     * onActivityResult uses to reload.
     */
    private fun onItemClick(itemView: View?, position: Int){
        val model = mAdapter.getItem(position)
        val intent = Intent(this,ActivityWeChat::class.java)
        intent.putExtra("user_id",model.sender_id)
        intent.putExtra("username",model.sender_name)

        startActivityForResult(intent,100)
    }

    private fun onRefresh(){
        // The spinner is turned off right after the request is issued, not when the reply arrives.
        lastTime =""
        loadData( 1)
        findViewById<SwipeRefreshLayout>(R.id.myFansSwiperefresh)?.isRefreshing = false
    }

    private fun onRefreshDelayed()
    {
        // Waits 500 ms on the activity's handler before refreshing, so the pull gesture shows its
        // spinner briefly.
        handler.postDelayed(
            Runnable
            { onRefresh() },500)
    }


    /**
     * Styles 0 and 1 replace the adapter data and show the empty view when the list is null. Style
     * 2 appends and leaves the empty view alone. On 200 each non-null reply moves lastTime to its
     * last row, so a 10-row page sets it to list[9].last_time.
     */
    private fun loadData( style:Int){
        helper.getChatMsg(this,lastTime,object :UserHelper.GetMsg{
            override fun onSuccess(pStatusCode:Int, list:List<ChatListModel>?) {
                // The load-more guard and the refresh spinner are released before the status is
                // checked, so they reset on every reply.
                if(style == 2) loadingMore = false
                if(style == 1) findViewById<SwipeRefreshLayout>(R.id.myFansSwiperefresh)?.isRefreshing = false
                when(pStatusCode){
                    200 ->{
                        when(style){
                            2->{
                                if(list != null){
                                    mAdapter.addData(list)
                                    lastTime = list[list.size-1].last_time

                                }
                            }
                            1 ->{
                                if(list != null){
                                    mAdapter.setNewData(list)
                                    findViewById<SwipeRefreshLayout>(R.id.myFansSwiperefresh)?.isRefreshing = false
                                    lastTime = list[list.size-1].last_time
                                    findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.GONE
                                }else{
                                    findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.VISIBLE
                                }

                            }
                            0 ->{
                                if(list != null){
                                    mAdapter.setNewData(list)
                                    lastTime = list[list.size-1].last_time
                                    findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.GONE
                                }else{
                                    findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.VISIBLE
                                }

                            }
                        }

                    }
                    // Status 0 clears the list and shows the empty view, except on load-more.
                    0 ->if(style != 2) {
                        mAdapter.setNewData(ArrayList<ChatListModel>())
                        findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.VISIBLE
                    }
                    -1 ->{
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(this@ActivityPaperMsg,ActivityUserLogin::class.java))

                    }
                }

            }

            // A failed request clears the spinner and, for load-more, the guard, so scrolling to
            // the bottom again can retry.
            override fun onFailure() {
                if(style == 2) loadingMore = false
                findViewById<SwipeRefreshLayout>(R.id.myFansSwiperefresh)?.isRefreshing = false
                showToast("加载失败，请稍后重试")
            }

        })
    }

}
