/*
 * Activity that pages through notifications from UserHelper.getMyCorrectReply with type 1,
 * appending older pages as the user scrolls and opening the related article on tap. lastFid is the
 * cursor: each successful load sets it to the fid of the last item, so the next page request
 * continues from the tail. The loading flag gates the adapter's load-more callback so that only
 * one page request runs at a time: loadMore clears it, and a successful page or a style-2 failure
 * sets it back. Pull-to-refresh and a return with request code 100 reset the cursor to 0 and
 * replace the whole list.
 */
package com.solsanix.news.client.user.inform

import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityMyCorrectReplyBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.BeanNotifactionDetail
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivityArticleContent
import com.solsanix.news.client.user.adapter.message.AdapterMyNotifcationDetailList

class ActivityMyCorrectRely : ActivityBase<ActivityMyCorrectReplyBinding>() {
    private var itemId = 0

     private var layoutManager   : LinearLayoutManager? = null
    internal  var lastFid = 0
    internal lateinit var helper: UserHelper
    internal lateinit var mAdapter: AdapterMyNotifcationDetailList
    /**
     * True when a load-more request may start; it stays false after a status-0 reply, so no
     * further page is asked for.
     */
    private var loading = true
    private val handler = Handler()
    /**
     * Shared with the adapter and replaced outright by style 0 and 1 loads, so taps read items
     * from the adapter instead.
     */
    internal var notifications  : MutableList<BeanNotifactionDetail> = ArrayList()

    override fun initBinding(): ActivityMyCorrectReplyBinding {
        return ActivityMyCorrectReplyBinding.inflate(layoutInflater)
    }

    override fun initData() {
        helper = UserHelper()
        loadData(0)
    }

    override fun initEvent() {
        binding.userMySetting.setOnClickListener { view: View? -> openSettings(view) }
        binding.icBack?.setOnClickListener { view -> onBackClick(view) }
        mAdapter = AdapterMyNotifcationDetailList(R.layout.item_my_notifcation_detail, notifications)
        binding.ryCorrect.setAdapter(mAdapter)
        binding.wlCorrect?.setOnRefreshListener()  { scheduleRefresh() }

        // The adapter's load-more module calls this when the user scrolls to the end of the list.
        mAdapter.loadMoreModule.setOnLoadMoreListener({ loadMore() })
    }

    override fun initView() {
        super.initView()
        binding.wlCorrect?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
        layoutManager = LinearLayoutManager(this)
        if (binding.ryCorrect != null) {
            binding.ryCorrect!!.setLayoutManager(layoutManager)
            (binding.ryCorrect!!.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }
    }

    private fun scheduleRefresh() {
        handler.postDelayed({ refreshData() }, 500)
    }

    private fun refreshData() {
        // The cursor goes back to 0 and the list is emptied at once, so the screen shows nothing
        // until the reply replaces it.
        lastFid = 0
        notifications.clear()
        mAdapter.notifyDataSetChanged()
        loadData(0)
        // Cleared without waiting for the reply; onSuccess clears it again when the reply arrives.
        binding.wlCorrect?.isRefreshing = false
    }

    private fun loadMore() {
        // Without this check, repeated scroll callbacks during the 500 ms delay would each queue
        // another page request.
        if (loading) {
            setLoading(false)
            Handler().postDelayed({ loadNextPage() }, 500)
        }
    }

    private fun loadNextPage() {
        loadData(2)
    }

    private fun openSettings(view: View?) {
        val settingsIntent = Intent(this, ActivityMyInformSetting::class.java)
        // Type 1 matches the category this screen requests in loadData.
        settingsIntent.putExtra("type", 1)
        startActivity(settingsIntent)
    }

    private fun onBackClick(view: View) {
        finish()
    }
override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            binding.wlCorrect!!.isRefreshing = true
            // The reload starts from the beginning and replaces the list; the spinner set here
            // stops when the reply arrives.
            lastFid = 0
            loadData(1)
        }
    }

    private fun loadData(style: Int) {
        helper.getMyCorrectReply(lastFid, 1, object : UserHelper.GetMyNotifcationReply {override fun onSuccess(pStatusCode: Int , pNotifactionDetails: MutableList<BeanNotifactionDetail>?) {
                // The spinner stops on every reply, whatever its status.
                binding.wlCorrect?.isRefreshing = false
                when (pStatusCode) {
                    // Status 0 is treated as the end of the data in any style, and the loading
                    // flag is left as it is.
                    0 -> mAdapter.loadMoreModule.loadMoreEnd()
                    200 -> when (style) {
                        0, 1 -> if (pNotifactionDetails != null) {
                            notifications = pNotifactionDetails
                            mAdapter.setNewInstance(notifications)
                            // The cursor comes from the tail: a reply with fids [20, 19, 18] sets
                            // lastFid to 18, and the next page request sends 18.
                            lastFid = pNotifactionDetails[notifications.size - 1].fid
                            onItemClick()
                        }
                        2 -> if (pNotifactionDetails != null) {
                            // Appending keeps the existing order and adds the page after the
                            // current tail.
                            notifications.addAll(pNotifactionDetails)
                            mAdapter.notifyDataSetChanged()
                            lastFid = notifications[notifications.size - 1].fid
                            setLoading(true)
                            mAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                    -1 -> {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(this@ActivityMyCorrectRely, ActivityUserLogin::class.java))
                    }
                    else -> failLoadMore(style)
                }
            }
            override fun onFailure() {
                binding.wlCorrect?.isRefreshing = false
                failLoadMore(style)
            }
        })
    }

    /**
     * Resets the flag and marks the load as failed so that the adapter can offer a retry; full
     * loads have no failure handling here.
     */
    private fun failLoadMore(style: Int) {
        if (style == 2) {
            setLoading(true)
            mAdapter.loadMoreModule.loadMoreFail()
        }
    }

    internal fun getId(): Int {
        return itemId
    }

    internal fun setId(id: Int) {
        itemId = id
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun onItemClick() {
        mAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> openArticle(adapter, view, position) }
    }

    private fun openArticle(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val article = NewsArticle()
        // The item comes from the adapter rather than from notifications, so it matches whatever
        // list the adapter shows.
        val item = adapter.getItem(position) as BeanNotifactionDetail
        article.setArticle_id(item.tid.toLong())
        val intent = Intent(this, ActivityArticleContent::class.java)
        intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
        // Marks the article screen as opened with the Search start code.
        intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Search.code)
        startActivity(intent)
    }
}
