/*
 * Shows the signed-in user's notifications from a signed POST request, with pull-to-refresh and
 * paging that starts when the list is scrolled to its end. initView builds the list and adapter,
 * loads the first page with style 0, and hooks the refresh and scroll listeners, which call
 * loadData with style 1 or 2. loadData signs uid, nonce, timestamp and token and sends them with
 * the minid cursor. Its callback replaces or appends mList by style, then moves minid to the last
 * item's tid. isLoading and minid are the shared paging state: load-more clears isLoading, its
 * onFinish restores it, and refresh resets both.
 */
package com.solsanix.news.client.user.inform

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.FragmentPaperMsgBinding
import com.solsanix.news.client.http.UserFansFollowHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.BeanNotifaction
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.user.adapter.message.AdapterMyNotifcation
import com.solsanix.news.client.util.StringUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedList
import java.util.TreeMap

class FragmentMyNotifaction : FragmentBase0<FragmentPaperMsgBinding>() {
    /**
     * Position of the last row on screen, kept up to date by the scroll listener and compared with
     * itemCount to decide when to load more.
     */
    private var lastVisibleItem = 0
    private var firstVisibleItem = 0
    private var linearLayoutManager: LinearLayoutManager? = null
    private var mAdapter: AdapterMyNotifcation? = null
    /**
     * Backing list of the adapter. initView creates it, and loadData swaps it for each fresh page
     * or appends to it for load-more.
     */
    lateinit var mList: MutableList<BeanNotifaction>
    private var mUserFansFollowHelper: UserFansFollowHelper? = null
    /**
     * Paging cursor sent as minid: 0 asks for the first page, and after each successful load it
     * holds the tid of the last row shown.
     */
    internal var minid = 0
    /**
     * Delays refresh and load-more on the main thread. onDestroy clears it so no delayed loadData
     * runs after the fragment is gone.
     */
    private val handler = Handler()
    /**
     * Gate for load-more: true means a new page may be asked for. The scroll listener clears it
     * before a load-more, and it is set true again when that request finishes or on refresh.
     */
    var isLoading = true
    /**
     * Value of the "action" argument, or an empty string when the fragment has no arguments.
     */
    var mAction = ""
    /**
     * Wires row taps, so it must run after mAdapter is created in initView.
     */
    private fun itemOnClick() {

        mAdapter?.addChildClickViewIds(R.id.remove_ta)
        // Every tap first posts a sticky MessageWrap event, so subscribers that register later
        // still receive it.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            EventBus.getDefault().postSticky(MessageWrap(255, ""))
            // Clears the clicked row's red count and redraws the list so the badge disappears
            // before the new screen opens.
            mList[position].rednumbers = 0
            mAdapter?.notifyDataSetChanged()
            // The row's type picks the screen to open. A type outside 1 to 5 only clears the badge
            // and opens nothing.
            when ((adapter.getItem(position) as BeanNotifaction).type) {
                1 -> {
                    // 纠错回复
                    startActivity(Intent(requireActivity(), ActivityMyCorrectRely::class.java))

                }
                2 -> {
                    // 举报回复
                    startActivity(Intent(requireActivity(), ActivityMyReportReply::class.java))
                }
                3 -> {
                    // 反馈回复
                    startActivity(Intent(requireActivity(), ActivityFeedBackReply::class.java))
                }
                4->{
                    // 我的活动
                    startActivity(Intent(requireActivity(), ActivityMyAction::class.java))
                }
                5->{
                    //我的礼物
                    startActivity(Intent(requireActivity(), ActivityMyGiftInform::class.java))
                }
            }


        }
    }

    /**
     * Style tells the callback what the request is for: 0 is the first load, 1 is pull-to-refresh
     * and 2 is load-more. The same request is sent in all three cases, and only the handling of
     * the reply differs.
     */
    private fun loadData(Style: Int) {
        val user = UserInfoDBHelper.getUser()
        // Seconds since the epoch, e.g. 12345678 ms becomes "12345".
        val timetamp = (System.currentTimeMillis() / 1000).toString()
        val nonce: String = StringUtil.getRadomString()
        // TreeMap keeps keys sorted, so the sign is always built over nonce, timestamp, token, uid
        // in that order. The same four values go out as params. usersign itself is not part of the
        // signed map, nor is minid, the paging cursor (0 for the first page).
        val demo = TreeMap<String, String>().apply {
            put("uid", user.user_id.toString())
            put("nonce", nonce)
            put("timestamp", timetamp)
            put("token", user.user_token)
        }
        val urlgetInformlist: PostRequest<String> =
            OkGo.post<String>("https://passport.news.example/v3/app/getinformlist.ashx")
                .tag(this)
                .params("uid", "${user.user_id}")
                .params("nonce", nonce)
                .params("timestamp", timetamp)
                .params("token", user.user_token)
                .params("usersign", MD5Util.createSign(demo))
                .params("minid", minid)
        urlgetInformlist.execute(object : StringCallback() {

            override fun onSuccess(response: Response<String>?) {
                //                获取对应的参数
                try {
                    // An empty body is ignored: no empty view is shown and the list stays as it
                    // is.
                    if (response!!.body() != "") {
                        val jsonObject = JSONObject(response.body())
                        Log.e("jsonObjectjsonObject", "onSuccess: " + response.body())
                        val code = jsonObject.getInt("code")
                        //定义一个泛型对象
                        val type = object : TypeToken<LinkedList<BeanNotifaction>>() {}.type
                        // The data array is parsed before the code is checked. A reply without a
                        // data array therefore throws JSONException and ends in the catch,
                        // whatever its code.
                        val list =
                            Gson().fromJson<LinkedList<BeanNotifaction>>(
                                jsonObject.getJSONArray("data").toString(),
                                type
                            )
                        // Code 0 means no notices, -1 an expired token (local logout, then the
                        // login screen), and 1 a page of data. Any other code changes nothing.
                        when (code) {
                            0 -> {
                                // 数量为0的时候
                                binding.emptyView.visibility = View.VISIBLE
                            }
                            -1 -> {
                                // token 过期了
                                UserInfoDBHelper.logout2()
                                showToast("您的登录已过期，请重新登录")
                                val intent =
                                    Intent(requireActivity(), ActivityUserLogin::class.java)
                                startActivity(intent)

                            }

                            1 -> {
                                // Styles 0 and 1 replace the whole list and hide the empty view,
                                // or show it if the parsed list is null. Style 1 also ends the
                                // refresh animation.
                                when (Style) {
                                    0 -> {
                                        //数据加载
                                        if (list != null) {

                                            mList = list
                                            mAdapter?.setNewData(mList)
                                            binding.emptyView.visibility = View.GONE
                                        } else {
                                            binding.emptyView.visibility = View.VISIBLE
                                        }
                                    }
                                    1 -> {
                                        if (list != null) {
                                            mList = list
                                            mAdapter?.setNewData(mList)
                                            binding.mBCRefreshLayout.finishRefresh()
                                            binding.emptyView.visibility = View.GONE
                                        } else {
                                            binding.emptyView.visibility = View.VISIBLE
                                        }
                                    }
                                    2 -> {
                                        // Load-more appends the new page to the current rows and
                                        // ends the load-more animation.
                                        mList.addAll(list!!)
                                        mAdapter?.notifyDataSetChanged()
                                        binding.mBCRefreshLayout.finishLoadMore()

                                    }
                                }
                                // The next load-more asks for the notices below the last one shown.
                                if (mList.isNotEmpty()) minid = mList.last().tid
                            }

                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // Runs after success or failure, so a failed load-more still reopens the isLoading
            // gate and paging can be tried again.
            override fun onFinish() {
                super.onFinish()
                if (Style == 2) isLoading = true
            }
        })
    }

    override fun initView() {
        super.initView()
        mUserFansFollowHelper = UserFansFollowHelper()
        // After a 500 ms delay, a refresh resets the cursor and the load-more gate, then fetches
        // the first page again with style 1.
        binding.mBCRefreshLayout.setOnRefreshListener { refreshlayout: RefreshLayout ->
            handler.postDelayed(Runnable {
                minid = 0
                isLoading = true
                loadData(1)
                binding.mBCRefreshLayout.finishRefresh()
            }, 500)
        }
        linearLayoutManager = LinearLayoutManager(requireActivity())


        mList = ArrayList()
        binding.ryChatList.run {
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            mAdapter = AdapterMyNotifcation(R.layout.item_my_notifaction, mList)
            adapter = mAdapter
            itemOnClick()
        }

        // First page, requested once the adapter and list exist, with minid still 0.
        loadData(0)
        binding.ryChatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // 滑动状态改变的时候进行回调
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 当不是滚动的时候
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的ItemPosition
                    lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                    firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                    // 只有一项的时候不做计算
                    if (linearLayoutManager!!.itemCount == 1) {
                        return
                    }
                    // 最后一个可见项是最后一条的时候加载更多
                    if (isLoading && lastVisibleItem + 1 == linearLayoutManager!!.itemCount) {
                        // Example: with 20 rows and lastVisibleItem 19, 19 + 1 == 20 starts
                        // load-more. isLoading is cleared at once, so further idle events can't
                        // queue a second request while this one runs.
                        isLoading = false
                        handler.postDelayed({
                            loadData(2)
                        }, 300)
                    }
                }
            }

            // 滑动的时候进行回调
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Keeps both visible positions current during the scroll. onScrollStateChanged
                // reads them again when the list comes to rest.
                lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A string template turns a missing "action" key into the text "null", while a missing
        // arguments bundle gives an empty string.
        mAction = if (arguments != null) "${requireArguments().getString("action")}" else ""
    }

    override fun initData() {
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPaperMsgBinding {
        // Passes false for attach, so the fragment system adds the view to the container itself.
        return FragmentPaperMsgBinding.inflate(inflater, container, false)
    }

    override fun initEvent() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending runnable, so a refresh or load-more delayed in
        // postDelayed can't call loadData after destroy.
        handler.removeCallbacksAndMessages(null)
        // cancelTag stops this fragment's pending OkGo requests, so no callback reaches this
        // fragment's binding after it is destroyed.
        OkGo.getInstance().cancelTag(this)
    }

    companion object {
        /**
         * Creates the fragment with no arguments, so mAction stays an empty string.
         */
        fun newInstance(): FragmentMyNotifaction {
            return FragmentMyNotifaction()
        }
    }
}
