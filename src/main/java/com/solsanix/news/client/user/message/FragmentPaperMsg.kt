/*
 * Shows the signed-in user's message list in a RecyclerView and pages it from the server through
 * UserHelper.getMyMsg, using last_time as the paging cursor. The style argument of loadData picks
 * the mode: 0 for the first load, 1 for a reload from the start after pull-to-refresh or a return
 * from a chat, and 2 to append a page when the list is scrolled to its end. A long press opens
 * CustomPopup, which deletes the entry on the server and posts a sticky MessageWrap with code 1021
 * and the row position; onMessageEvent then removes that row. A tap opens either a chat screen or
 * the comment-reply screen. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.solsanix.news.client.user.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.comment.ActivityMyCommentsReply
import com.solsanix.news.client.databinding.FragmentPaperMsgBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.ChatListModel
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.user.adapter.message.AdapterMyMessageList
import com.solsanix.news.client.view.ToastUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentPaperMsg : FragmentBase0<FragmentPaperMsgBinding>() {
    /**
     * Paging cursor sent with every getMyMsg call. It is null before the first load, set to ""
     * before a reload from the start, and otherwise taken from the last item of the latest
     * non-null page.
     */
    private var last_time: String? = null
    internal lateinit var helper: UserHelper
    /**
     * Rows shown by the adapter. Style 0 and 1 loads swap in the server's list, which is then
     * given to the adapter, so mList and the adapter keep sharing one instance. Click handlers and
     * onMessageEvent index into it by position.
     */
    private var mList: MutableList<ChatListModel> = ArrayList()
    internal lateinit var mAdapter: AdapterMyMessageList
    internal var id = 0
    /**
     * Runs the delayed pull-to-refresh work; onDestroy clears its pending callbacks.
     */
    private val handler = Handler()

    companion object {
        fun newInstance(): FragmentPaperMsg {
            return FragmentPaperMsg()
        }
    }

    /**
     * Created in initView. The scroll callbacks dereference it with !!, so they rely on initView
     * having run first.
     */
    private var linearLayoutManager: LinearLayoutManager? = null


    /**
     * 删除item
     */
    private fun deleteItem(position: Int) {
        val persony = mAdapter.getItem(position)
        if (persony!!.type == 1) {
            helper.editMsg(UserInfoDBHelper.getUser(), 3, persony.sender_id, "", "", object : UserHelper.PostMsg {
                override fun onSuccess(pStatusCode: Int, staus: Int) {
                    when (pStatusCode) {
                        -1 -> {
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录")
                            startActivity(Intent(requireActivity(), ActivityUserLogin::class.java))
                        }
                        200 -> mAdapter.deleteItem(position)
                    }
                }

                override fun onFailure(msg: String) {
                    showToast(msg)
                }
            })
        } else {
            helper.deleteCommentReply(persony!!.id, object : UserHelper.PostMsg{
                override fun onSuccess(pStatusCode: Int, staus: Int) {
                    when (pStatusCode) {
                        -1 -> {
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录")
                            startActivity(Intent(requireActivity(), ActivityUserLogin::class.java))
                        }
                        200 -> mAdapter.deleteItem(position)
                    }
                }

                override fun onFailure(msg: String) {
                    showToast(msg)
                }

            })
        }
    }

    /**
     * helper must be set before loadData, which calls it at once.
     */
    override fun initData() {
        helper = UserHelper()
        loadData(0)
    }

    override fun initEvent() {
        // The adapter is built over the current mList instance, so removals from that list change
        // what the adapter shows.
        mAdapter = AdapterMyMessageList(R.layout.item_message_list, mList)
        binding.ryChatList.adapter = mAdapter
        onItemClick()
        binding.ryChatList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The visible range is cached on every scroll step and read again when scrolling
                // stops.
                lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                    firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()

                    /**
                     * 滚动到底部加载更多
                     */
                    if (linearLayoutManager!!.itemCount == 1) {
                        return
                    }
                    // 判断RecyclerView的状态是 空闲时，同时，是最后一个可见的ITEM时才加载
                    if (lastVisibleItem + 1 == linearLayoutManager!!.itemCount) {
                        val handler = Handler()
                        handler.postDelayed(Runnable { loadData(2) }, 300)
                    }
                }
            }
        })

    }

    private var firstVisibleItem = 0
    private var lastVisibleItem = 0
    override fun initView() {
        super.initView()
        linearLayoutManager = LinearLayoutManager(requireActivity())
        binding.ryChatList.layoutManager = linearLayoutManager

        (binding.ryChatList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.mBCRefreshLayout.setOnRefreshListener {
            handler.postDelayed({
                // The 500 ms delay can outlast the view; without this check, binding would be read
                // after the view is destroyed.
                if (view == null) return@postDelayed
                // An empty cursor makes the style 1 load start again from the newest page.
                last_time = ""
                loadData(1)
                binding.mBCRefreshLayout.finishRefresh()
            }, 500)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches the chat screen opened from a tap. On return the list is
        // reloaded from the start so that it reflects that conversation.
        if (requestCode == 100) {
            last_time = ""
            loadData(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here, before the view exists, means sticky 1021 events posted earlier are
        // delivered as soon as the fragment registers.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending refresh runnables are dropped before the EventBus registration ends.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    /**
     * item点击事件
     */
    fun onItemClick() {
        //条目长按弹出popup
        mAdapter.setOnItemLongClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                val mContext = requireActivity()
                // The position is captured at long-press time. The popup is anchored to that row's
                // tv_position view and receives the adapter, so it can read the item later.
                val popup = XPopup.Builder(mContext)
                    .hasShadowBg(false)
                    .isLightStatusBar(false)
                    .isCenterHorizontal(true) //是否与目标水平居中对齐
                    .atView(
                        mAdapter.getViewByPosition(position, R.id.tv_position)
                    )
                    .asCustom(CustomPopup(mContext, mAdapter, position, mList))
                popup.show()
                // Returning true consumes the long press so that the tap handler does not also
                // run.
                true
            }
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            if (mList.get(i).type == 1) {
                val model: ChatListModel = mList.get(i)
                val intent = Intent(requireActivity(), ActivityWeChat::class.java)
                intent.putExtra("user_id", model.sender_id)
                intent.putExtra("username", model.sender_name)
                startActivityForResult(intent, 100)
            } else {
                val intent = Intent(requireActivity(), ActivityMyCommentsReply::class.java)
                intent.putExtra("type", 0)
                startActivity(intent)
                UserHelper().removeMsgPoint(mList.get(i).id, object : UserHelper.PostMsg {
                    override fun onSuccess(pStatusCode: Int, staus: Int) {
                        if (pStatusCode == 1) {
                            mList.get(i).unread_number = 0
                            mAdapter.notifyDataSetChanged()
                            //通知我的tab隐藏粉点
                            EventBus.getDefault().postSticky(MessageWrap(255, ""))
                        }
                    }

                    override fun onFailure(msg: String?) {}
                })
            }
        }
    }


    /**
     * Sticky delivery on the main thread lets the fragment pick up a 1021 posted by the popup,
     * even one posted before this instance registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageWrap: MessageWrap) {
        when (messageWrap.code) {
            1021 -> {
                // The event is removed first so that a later registration is not handed the same
                // position again, which would remove a different row.
                EventBus.getDefault().removeStickyEvent(messageWrap)
                // The message carries the row index as a decimal string. For example, "3" removes
                // mList[3], which is also the adapter's list, and the redraw shows the shorter
                // list.
                val position: Int = messageWrap.message.toInt()
                mList.removeAt(position)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPaperMsgBinding {
        return FragmentPaperMsgBinding.inflate(inflater, container, false)
    }

    /**
     * 加载消息列表
     */
    private fun loadData(style: Int) {
        // The style and the cursor both go to the server. The callback handles the login-expired
        // (-1), no data (0) and ok (200) statuses.
        helper.getMyMsg(requireActivity(), style, last_time, object : UserHelper.GetMsg {
            override fun onSuccess(pStatusCode: Int, list: MutableList<ChatListModel>?) {
                // The response can arrive after the view is gone, and the code below touches
                // binding.
                if (view == null) return
                when (pStatusCode) {
                    -1//登录已过期，重新登录
                    -> {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(requireActivity(), ActivityUserLogin::class.java))
                    }
                    0//暂无数据
                    -> if (style == 0 || style == 1) {
                        binding.emptyView.visibility = View.VISIBLE
                    }
                    200//ok
                    -> when (style) {
                        0 -> {
                            if (list != null) {
                                // The fresh list replaces the old one, and its last item becomes
                                // the cursor for the next page.
                                mList = list
                                mAdapter.setNewInstance(mList)
                                last_time = list[list.size - 1].last_time
                                binding.emptyView.visibility = View.GONE
                                // Click listeners are attached in initEvent and again after the
                                // first successful non-null load.
                                onItemClick()
                            } else {
                                binding.emptyView.visibility = View.VISIBLE
                            }
                        }
                        1 -> {
                            if (list != null) {
                                mList = list
                                mAdapter.setNewInstance(list)
                                binding.mBCRefreshLayout.finishRefresh()
                                onItemClick()
                                last_time = list[list.size - 1].last_time
                                binding.emptyView.visibility = View.GONE
                            } else {
                                binding.emptyView.visibility = View.VISIBLE
                            }
                        }
                        2 -> {
                            if (list != null) {
                                // A new page is appended to the shared list, and the cursor moves
                                // to that page's last item.
                                mList.addAll(list)
                                mAdapter.notifyDataSetChanged()
                                last_time = list[list.size - 1].last_time
                                binding.mBCRefreshLayout.finishLoadMore()
                            }
                        }
                    }
                }
            }

            override fun onFailure() {
                if (view == null) return
                // Only the load-more indicator is stopped here. The refresh runnable already calls
                // finishRefresh itself.
                if (style == 2) {
                    binding.mBCRefreshLayout.finishLoadMore()
                }
                showToast("网络错误，请稍后重试")
            }
        })
    }


    /**
     * Attach popup with a delete action for one message row. It deletes through its own UserHelper
     * and does not edit the list itself. On status 200 it shows a "deleted" toast, posts a sticky
     * 1021 event carrying mPosition for the fragment to remove the row, and closes. On -1 it logs
     * out and opens the login screen. On failure it shows the message and stays open.
     */
    class CustomPopup(context: Context, adapterMyMessageList: AdapterMyMessageList, mPosition: Int, pList: List<ChatListModel>) : AttachPopupView(context) {
        var pContext: Context
        var list: List<ChatListModel>
        /**
         * Row index at the time of the long press. It is used both to read the item and as the
         * 1021 payload.
         */
        var mPosition: Int = 0

        var pAdapterMyMessageList: AdapterMyMessageList

        /**
         * Inflated by the popup library; this layout supplies the delete_layout view that onCreate
         * looks up.
         */
        override fun getImplLayoutId(): Int {
            return R.layout.pop_comment_item
        }

        override fun onCreate() {
            super.onCreate()
            val popup = this
            findViewById<View>(R.id.delete_layout).setOnClickListener {
                // The item is read from the adapter at the stored position when the delete action
                // is clicked.
                val item: ChatListModel = pAdapterMyMessageList.getItem(mPosition)
                if (item.type == 1) {
                    UserHelper().editMsg(UserInfoDBHelper.getUser(), 3, item.sender_id, "", "", object : UserHelper.PostMsg {
                        override fun onSuccess(pStatusCode: Int, staus: Int) {
                            when (pStatusCode) {
                                -1 -> {
                                    UserInfoDBHelper.logout2()
                                    pContext.startActivity(Intent(pContext, ActivityUserLogin::class.java))
                                }
                                200 -> {
                                    ToastUtil.showToast(pContext, "已删除", Toast.LENGTH_SHORT)
                                    // The position is sent as text; onMessageEvent parses it back
                                    // with toInt.
                                    EventBus.getDefault().postSticky(MessageWrap(1021, mPosition.toString(), ""))
                                    popup.dismiss()
                                }
                            }
                        }

                        override fun onFailure(msg: String) {
                            ToastUtil.showToast(pContext, msg, Toast.LENGTH_SHORT)
                        }
                    })
                } else {
                    UserHelper().deleteCommentReply(item.id, object : UserHelper.PostMsg{
                        override fun onSuccess(pStatusCode: Int, staus: Int) {
                            when (pStatusCode) {
                                -1 -> {
                                    UserInfoDBHelper.logout2()
                                    pContext.startActivity(Intent(pContext, ActivityUserLogin::class.java))
                                }
                                200 -> {
                                    ToastUtil.showToast(pContext, "已删除", Toast.LENGTH_SHORT)
                                    EventBus.getDefault().postSticky(MessageWrap(1021, mPosition.toString(), ""))
                                    popup.dismiss()
                                }
                            }
                        }

                        override fun onFailure(msg: String) {
                            ToastUtil.showToast(pContext, msg, Toast.LENGTH_SHORT)
                        }

                    })
                }
            }
        }

        /**
         * Constructor arguments are copied into the properties that the click handler reads.
         */
        init {
            pContext = context
            pAdapterMyMessageList = adapterMyMessageList
            this.mPosition = mPosition
            list = pList
        }
    }
}
