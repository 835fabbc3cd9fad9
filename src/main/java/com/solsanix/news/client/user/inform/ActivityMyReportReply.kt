/*
 * Shows a paged list of the user's report replies, fetched with UserHelper.getMyCorrectReply using
 * the cursor lastFid and the value 2. The first load, pull-to-refresh, the return from request
 * code 100 and load-more all go through loadData, with a mode number that picks what happens to
 * the result. Modes 0 and 1 reset lastFid to 0 and replace the list; mode 2 appends a page and
 * moves lastFid to the last item's fid. isLoading lets only one load-more request run at a time.
 */
package com.solsanix.news.client.user.inform

import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityMyCorrectReplyBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.BeanNotifactionDetail
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.user.adapter.message.AdapterMyNotifcationDetailList

class ActivityMyReportReply : ActivityBase<ActivityMyCorrectReplyBinding>() {
    /**
     * Used to start the refresh 500 ms after the swipe gesture.
     */
    private val handler = Handler()
    private var layoutManager: LinearLayoutManager? = null
    internal var id: Int = 0
    internal lateinit var mAdapter: AdapterMyNotifcationDetailList
    internal lateinit var helper: UserHelper
    /**
     * Paging cursor sent to the server: 0 asks for the first page, otherwise it holds the fid of
     * the last item shown.
     */
    private var lastFid: Int = 0
    private var items: MutableList<BeanNotifactionDetail> = ArrayList()
    /**
     * True when a new load-more may start; load clears it and loadData's callbacks set it back.
     */
    var isLoading: Boolean = true
    override fun initData() {
        helper = UserHelper()
        loadData(0)
    }

    override fun initEvent() {
        binding.userMySetting.setOnClickListener { itemClick(it) }
        binding.icBack?.setOnClickListener { finish() }
        // The loadData callbacks call mAdapter, so it must be created here before any response is
        // handled.
        mAdapter = AdapterMyNotifcationDetailList(R.layout.item_my_report_detail, items)
        binding.ryCorrect.adapter = mAdapter
        binding.wlCorrect?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                handler.postDelayed({ refresh() }, 500)
            }
        })
        mAdapter.loadMoreModule.setOnLoadMoreListener { load() }
    }

    /**
     * Example: two load-more events in a row: the first sees true, sets false and schedules
     * loadData(2); the second sees false and does nothing until a callback sets it back.
     */
    private fun load() {
        if (isLoading) {
            isLoading = false
            Handler().postDelayed({ loadData(2) }, 500)
        }
    }


    /**
     * 初始化View
     */
    override fun initView() {
        super.initView()
        binding.toolbarTitle.text = "举报回复"
        binding.wlCorrect?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
        layoutManager = LinearLayoutManager(this)
        binding.ryCorrect?.layoutManager = layoutManager
        (binding.ryCorrect.itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false //****** 解决不要更新刷新后Item闪烁问题
    }

    private fun itemClick(view: View) {
        val intent = Intent(this, ActivityMyInformSetting::class.java)
        intent.putExtra("type", 2)
        startActivity(intent)
    }

    private fun refresh() {
        lastFid = 0
        loadData(0)
        // The spinner is cleared here, not by the response callback.
        binding.wlCorrect?.isRefreshing = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 reloads from the first page in mode 1, with the spinner shown.
        if (requestCode == 100) {
            binding.wlCorrect!!.isRefreshing = true
            lastFid = 0
            loadData(1)
        }
    }

    /**
     * i sets how a 200 result is used: 0 and 1 replace the list, 2 appends it. Status -1 logs the
     * user out and opens login, and status 0 ends load-more.
     */
    private fun loadData(i: Int) {
        helper.getMyCorrectReply(
            lastFid,
            2, object : UserHelper.GetMyNotifcationReply {
                override fun onSuccess(pStatusCode: Int, list: List<BeanNotifactionDetail>?) {
                    // Load-more is allowed again on every status, before the status is handled.
                    if (i == 2) isLoading = true
                    if (pStatusCode == -1) {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(
                                this@ActivityMyReportReply,
                                ActivityUserLogin::class.java
                            )
                        )
                    } else if (pStatusCode == 0) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else if (pStatusCode == 200) {
                        when (i) {
                            0, 1 ->                                 // 刷新查询
                                if (list != null) {
                                    items = list as MutableList<BeanNotifactionDetail>
                                    mAdapter.setNewInstance(items)
                                    // Example: if the last returned item has fid 21, the next
                                    // load-more sends 21.
                                    if (list.isNotEmpty()) lastFid = list[list.size - 1].fid
                                }

                            2 ->                                 // 加载
                                if (list != null) {
                                    items.addAll(list)
                                    mAdapter.notifyDataSetChanged()
                                    // Read from the combined list, so the cursor follows the last
                                    // item now on screen.
                                    lastFid = items.get(items.size - 1).fid
                                    isLoading = true
                                    mAdapter.loadMoreModule.loadMoreComplete()
                                }
                        }
                    }
                }

                override fun onFailure() {
                    // Only load-more failures are shown in the adapter; a failed refresh leaves
                    // the list as it was.
                    if (i == 2) {
                        isLoading = true
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

    override fun initBinding(): ActivityMyCorrectReplyBinding {
       return ActivityMyCorrectReplyBinding.inflate(layoutInflater)
    }

}
