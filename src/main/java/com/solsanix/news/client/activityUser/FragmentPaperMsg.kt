/*
 * Shows the signed-in user's message list in a pull-to-refresh RecyclerView, fetching pages from
 * UserHelper.getMyMsg with last_time as a cursor taken from the final row of each page. Tapping a
 * row either opens a chat with the sender (type 1) or clears the row's unread mark and opens the
 * comments screen. Long-pressing opens CustomPopup, whose server delete reports success through a
 * sticky EventBus MessageWrap that this fragment consumes to drop the row. mList and the adapter
 * are kept as one list instance, so appends to mList appear after notifyDataSetChanged.
 */
package com.solsanix.news.client.activityUser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.my.AdapterMyMessageList
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.fragment.FragmentBase1
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.ChatListModel
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.view.ToastUtil
import com.solsanix.news.client.view.refesh.BCRefreshLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * mAdapter, helper and linearLayoutManager are created in initEvent, initData and initView, and
 * the network callbacks and scroll listener dereference them, so all three must be set before
 * responses or scroll events arrive.
 */
class FragmentPaperMsg : FragmentBase1() {
    internal lateinit var mAdapter: AdapterMyMessageList
    /**
     * Backing list for mAdapter; loadData keeps it the same instance the adapter shows by passing
     * it to setNewInstance whenever it is replaced, and the click and event handlers index into it
     * by adapter position.
     */
    var mList: MutableList<ChatListModel> = ArrayList()
    internal lateinit var helper: UserHelper
    /**
     * Paging cursor: after each successful page it holds the last_time of that page's final row
     * and is sent with the next getMyMsg call; both refresh paths reset it before reloading.
     */
    var last_time: String? = null
    internal var id = 0
    private var lastVisibleItem = 0
    /**
     * Runs the delayed pull-to-refresh work on the thread that created the fragment.
     */
    private val handler = Handler()
    private var firstVisibleItem = 0
    /**
     * Assigned in initView; the scroll listener unwraps it with !!, so it must be set before the
     * RecyclerView reports any scrolling.
     */
    private var linearLayoutManager: LinearLayoutManager? = null

    private fun deleteItem(position: Int) {
        val item = mAdapter.getItem(position)
        if (item.type == 1) {
            helper.editMsg(
                UserInfoDBHelper.getUser(),
                3,
                item.sender_id,
                "",
                "",
                object : UserHelper.PostMsg {
                    override fun onSuccess(pStatusCode: Int, staus: Int) {
                        when (pStatusCode) {
                            200 -> mAdapter.deleteItem(position)
                            -1 -> {
                                UserInfoDBHelper.logout2()
                                showToast("您的登录已过期，请重新登录")
                                startActivity(
                                    Intent(
                                        activity,
                                        ActivityUserLogin::class.java
                                    )
                                )
                            }
                        }
                    }

                    override fun onFailure(string: String) {
                        showToast(string)
                    }
                })
        } else {
            helper.deleteCommentReply(item.id, object : UserHelper.PostMsg {
                override fun onSuccess(pStatusCode: Int, staus: Int) {
                    when (pStatusCode) {
                        200 -> mAdapter.deleteItem(position)
                        -1 -> {
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录")
                            startActivity(Intent(activity, ActivityUserLogin::class.java))
                        }
                    }
                }

                override fun onFailure(string: String) {
                    showToast(string)
                }
            })
        }
    }

    // style：0 首次加载，1 刷新，2 加载更多
    private fun loadData(style: Int) {

        // The response is dispatched first on the server status (200 with data, -1 expired login,
        // 0 no data) and then on style, so one callback serves first load, refresh and paging.
        helper.getMyMsg(activity, style, last_time, object : UserHelper.GetMsg {
            override fun onSuccess(pStatusCode: Int, list: MutableList<ChatListModel>?) {
                // The response can arrive after the fragment's view is destroyed; requireView
                // would then throw, so the callback stops here.
                if (view == null) return

                when (pStatusCode) {
                    200 -> {
                        when (style) {
                            2 -> {
                                // Load-more appends in place: mList is the adapter's list, so
                                // addAll plus notifyDataSetChanged shows the new rows, and the
                                // cursor moves to the new last row. Example: 20 rows shown and a
                                // page of 10 arrives, giving 30 rows, with last_time read from
                                // list[9].
                                if (list != null) {
                                    mList.addAll(list)
                                    mAdapter.notifyDataSetChanged()
                                    last_time = list[list.size - 1].last_time
                                    requireView().findViewById<BCRefreshLayout>(R.id.mBCRefreshLayout)?.finishLoadMore()
                                }
                            }
                            1 -> {
                                if (list != null) {
                                    // Refresh swaps the new list into both mList and the adapter
                                    // so they keep sharing one instance, then closes the refresh
                                    // indicator and hides the empty view.
                                    mList = list
                                    mAdapter.setNewInstance(list)
                                    requireView().findViewById<BCRefreshLayout>(R.id.mBCRefreshLayout)?.finishRefresh()
                                    last_time = list[list.size - 1].last_time
                                    requireView().findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.GONE
                                } else {
                                    // A null list under status 200 is handled like having no data
                                    // and shows the empty view.
                                    requireView().findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.VISIBLE
                                }
                            }
                            0 -> {
                                if (list != null) {
                                    // First load does the same as refresh, except there is no
                                    // refresh indicator to close.
                                    mList = list
                                    mAdapter.setNewInstance(mList)
                                    last_time = list[list.size - 1].last_time
                                    requireView().findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.GONE
                                    // Click listeners are attached in initEvent and again after the
                                    // first successful non-null load.
                                    onItemClick()
                                } else {
                                    requireView().findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    -1 -> {
                        // Expired session: the stored login is cleared, a toast asks the user to
                        // log in again, and the login screen is opened.
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(activity, ActivityUserLogin::class.java))
                    }
                    0 -> {
                        // No data shows the empty view only on first load and refresh; during
                        // load-more the rows already shown stay in place.
                        if (style == 0 || style == 1) {
                            requireView().findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onFailure() {
                if (view == null) return
                // Only paging closes its indicator here; the refresh listener closes its own
                // indicator right after calling loadData.
                if (style == 2) {
                    view?.findViewById<BCRefreshLayout>(R.id.mBCRefreshLayout)?.finishLoadMore()
                }
                showToast("网络错误，请稍后重试")
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_paper_msg
    }

    override fun initData() {
        // helper must exist before loadData(0), which calls helper.getMyMsg straight away.
        helper = UserHelper()
        loadData(0)
    }

    override fun initEvent() {
        // The adapter is given mList, the same instance that loadData later appends to or
        // replaces.
        mAdapter = AdapterMyMessageList(R.layout.item_message_list, mList)
        requireView().findViewById<RecyclerView>(R.id.ry_chat_list).adapter = mAdapter
        onItemClick()
        requireView().findViewById<RecyclerView?>(R.id.ry_chat_list)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Paging is checked only once scrolling stops: if the last visible position is the
                // final item, the next page is requested after 300 ms. Example: itemCount 20 and
                // last visible position 19 gives 19 + 1 == 20, so loadData(2) runs; position 18
                // does not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                    firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                    // A list holding a single item never triggers paging.
                    if (linearLayoutManager!!.itemCount == 1) {
                        return
                    }
                    if (lastVisibleItem + 1 == linearLayoutManager!!.itemCount) {
                        val handler = Handler()
                        handler.postDelayed({ // 加载下一页数据，追加到列表末尾
                            loadData(2)
                        }, 300)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Keeps the visible positions current while the list moves; the idle check above
                // recomputes them before using them.
                lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
            }
        })
    }

    override fun initView() {
        super.initView()
        linearLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView?>(R.id.ry_chat_list)?.layoutManager = linearLayoutManager
        // Turning off change animations stops rows from cross-fading when their contents are
        // redrawn, such as after an unread count is cleared; the cast expects the item animator to
        // be a SimpleItemAnimator.
        requireView().findViewById<RecyclerView?>(R.id.ry_chat_list)?.let { (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false }
        requireView().findViewById<BCRefreshLayout>(R.id.mBCRefreshLayout).setOnRefreshListener {
            // After 500 ms the cursor is reset and the first page reloaded as a refresh; the view
            // check skips this work if the fragment's view was destroyed during the delay.
            handler.postDelayed({ // 下拉刷新，重新加载数据
                if (view == null) return@postDelayed
                last_time = ""
                loadData(1)
                // The indicator is closed as soon as the request is sent, without waiting for the
                // response; loadData's refresh branch closes it as well.
                requireView().findViewById<BCRefreshLayout>(R.id.mBCRefreshLayout).finishRefresh()
            }, 500)

        }

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used when ActivityWeChat is opened in onItemClick, so returning
        // from a chat reloads the list from the first page whatever resultCode is.
        if (requestCode == 100) {
            last_time = ""
            loadData(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps onMessageEvent subscribed
        // for the fragment's whole lifetime; sticky events posted earlier are delivered on
        // registration.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Binds a long press to the delete popup and a tap to opening the message; each position is
     * used directly as an index into mList.
     */
    fun onItemClick() {
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            activity?.let {
                // The popup is anchored to the row's tv_position view, centered horizontally
                // without a dimmed background, and is given the adapter and position so its delete
                // can read the row.
                XPopup.Builder(it)
                    .hasShadowBg(false)
                    .isLightStatusBar(false)
                    .isCenterHorizontal(true)
                    .atView(mAdapter.getViewByPosition(position, R.id.tv_position))
                    .asCustom(CustomPopup(it, mAdapter, position, mList))
                    .show()
            }
            // Returning true marks the long press as handled.
            true
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mList[position].type==1) {
                val model = mList[position]
                val intent = Intent(activity, ActivityWeChat::class.java)
                intent.putExtra("user_id", model.sender_id)
                intent.putExtra("username", model.sender_name)
                startActivityForResult(intent, 100)
            } else {
                // Other rows first clear their unread mark on the server; only status 1 counts as
                // success here, unlike the 200 checked by the other requests in this file.
                UserHelper().removeMsgPoint(mList[position].id, object : UserHelper.PostMsg {
                    override fun onSuccess(pStatusCode: Int, staus: Int) {
                        if (pStatusCode == 1) {
                            // The unread count is zeroed locally instead of reloading, then the
                            // comments screen opens with type 1 and a sticky MessageWrap with code
                            // 255 is posted for any subscriber.
                            mList[position].unread_number = 0
                            mAdapter.notifyDataSetChanged()
                            var intent = Intent(mActivity, ActivityMyComments::class.java)
                            intent.putExtra("type", 1)
                            startActivity(intent)
                            EventBus.getDefault().postSticky(MessageWrap(255, ""))
                        }
                    }

                    override fun onFailure(msg: String?) {
                        showToast(msg ?: "网络错误，请稍后重试")
                    }
                })
            }
        }
    }

    /**
     * A sticky subscription on the main thread: an event posted before registration is still
     * delivered, and the handler may touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageWrap: MessageWrap) {
        // Code 1021 is what CustomPopup posts after a successful delete, carrying the row position
        // as text; for example a message of "3" removes mList[3].
        if (messageWrap.code == 1021) {
            // Removing the sticky event first stops it from being delivered again on a later
            // registration and removing another row.
            EventBus.getDefault().removeStickyEvent(messageWrap)
            mList.removeAt(messageWrap.message.toInt())
            mAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        fun newInstance(): FragmentPaperMsg {
            return FragmentPaperMsg()
        }
    }

    /**
     * Popup for a long-pressed row: it deletes the row on the server and leaves removing it from
     * the list to the fragment through EventBus.
     */
    class CustomPopup(
        context: Context,
        adapterMyMessageList: AdapterMyMessageList,
        var mPosition: Int,
        pList: List<ChatListModel>
    ) : AttachPopupView(context) {
        var pContext: Context
        var pAdapterMyMessageList: AdapterMyMessageList
        var list = pList
        override fun getImplLayoutId(): Int {
            return R.layout.pop_comment_item
        }

        override fun onCreate() {
            super.onCreate()
            var popup = this
            findViewById<View>(R.id.delete_layout)
                .setOnClickListener {
                    var item: ChatListModel? =
                        pAdapterMyMessageList.getItem(mPosition)
                    // Type 1 rows are removed through editMsg, with the signed-in user, 3 as its
                    // second argument and the sender id; other rows are removed through
                    // deleteCommentReply with the row id.
                    if (item!!.type==1) {
                        UserHelper().editMsg(
                            UserInfoDBHelper.getUser(),
                            3,
                            item.sender_id,
                            "",
                            "",
                            object : UserHelper.PostMsg {
                                override fun onSuccess(pStatusCode: Int, staus: Int) {
                                    when (pStatusCode) {
                                        200 -> {
                                            ToastUtil.showToast(pContext, "已删除", 0)
                                            // Posted sticky, so the event is kept and still
                                            // reaches the fragment if it registers later.
                                            EventBus.getDefault().postSticky(MessageWrap(1021,mPosition.toString(),""))
                                            popup.dismiss()
                                        }
                                        -1 -> {
                                            // On an expired login the stored user is cleared and
                                            // the login screen opens through the popup's context;
                                            // the popup is not dismissed on this path.
                                            UserInfoDBHelper.logout2()
                                            pContext.startActivity(
                                                Intent(
                                                    pContext,
                                                    ActivityUserLogin::class.java
                                                )
                                            )
                                        }
                                    }
                                }

                                override fun onFailure(string: String) {
                                    // Failures show the string passed back by UserHelper.
                                    ToastUtil.showToast(pContext, string, 0)
                                }
                            })
                    } else {
                        UserHelper().deleteCommentReply(item.id, object : UserHelper.PostMsg {
                            override fun onSuccess(pStatusCode: Int, staus: Int) {
                                when (pStatusCode) {
                                    200 -> {
                                        ToastUtil.showToast(pContext, "已删除", 0)
                                        EventBus.getDefault().postSticky(MessageWrap(1021,mPosition.toString(),""))
                                        popup.dismiss()
                                    }
                                    -1 -> {
                                        UserInfoDBHelper.logout2()
                                        pContext.startActivity(
                                            Intent(
                                                pContext,
                                                ActivityUserLogin::class.java
                                            )
                                        )
                                    }
                                }
                            }

                            override fun onFailure(string: String) {
                                ToastUtil.showToast(pContext, string, 0)
                            }
                        })
                    }
                }
        }

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so pContext and
         * pAdapterMyMessageList, which have no initializer, get their values here before onCreate
         * reads them.
         */
        init {
            pAdapterMyMessageList = adapterMyMessageList
            pContext = context
        }
    }


}
