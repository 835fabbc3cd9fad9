/*
 * Activity that lists notifications fetched from UserHelper.getMyCorrectReply with type 4 and
 * opens the linked live article when an item is tapped. initData creates the helper and starts a
 * full load, and initEvent builds the adapter over the notifications list; the reply callback uses
 * mAdapter, so initEvent must have run before any reply arrives. Pull-to-refresh and a return with
 * request code 100 both prepend newer items, with lastFid as the cursor. Each successful load
 * moves lastFid to the fid of the list head, and the tap listener is attached only after a
 * successful full load.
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
import com.solsanix.news.client.news.ActivityArticleContentLive
import com.solsanix.news.client.user.adapter.message.AdapterMyAction

class ActivityMyAction : ActivityBase<ActivityMyCorrectReplyBinding>() {
    /**
     * Only read and written through getId and setId; nothing else in this class uses it.
     */
    private var itemId = 0

     private var layoutManager   : LinearLayoutManager? = null
    /**
     * Cursor sent with every request: 0 on the first load, then the fid of the item at index 0.
     */
    internal  var lastFid = 0
    internal lateinit var helper: UserHelper
    internal lateinit var mAdapter: AdapterMyAction
    private val handler = Handler()
    /**
     * Shared with the adapter; a style-0 load swaps in the reply list itself, so this field and
     * the adapter's data must stay the same object for prepends and position-based taps to line
     * up.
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
        binding.userMySetting.setOnClickListener { view: View? -> openSettings(view)  }
        binding.icBack?.setOnClickListener { view -> onBackClick(view) }
        // Starts over the still-empty list; the first full load replaces it through
        // setNewInstance.
        mAdapter = AdapterMyAction(R.layout.item_my_aition_list, notifications)
        binding.ryCorrect.setAdapter(mAdapter)
        binding.wlCorrect?.setOnRefreshListener()  { scheduleRefresh() }
    }




     override fun initView() {
        super.initView()
        binding.toolbarTitle.text ="活动通知"
        binding.wlCorrect?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
        layoutManager = LinearLayoutManager(this)
        if (binding.ryCorrect != null) {
            binding.ryCorrect!!.setLayoutManager(layoutManager)
            (binding.ryCorrect!!.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }
    }

    private fun scheduleRefresh() {
        // The 500 ms delay runs on the looper of the thread that built the handler, before the
        // prepend load starts.
        handler.postDelayed({ refreshData() }, 500)
    }

    private fun refreshData() {
        loadData(1)
        // The spinner is cleared right after the request is sent, not when it returns, because
        // loadData clears it only on failure.
        binding.wlCorrect?.isRefreshing = false

    }


    private fun openSettings(view: View?) {
        val settingsIntent = Intent(this, ActivityMyInformSetting::class.java)
        // Type 4 matches the category this screen requests in loadData.
        settingsIntent.putExtra("type", 4)
        startActivity(settingsIntent)
    }

    private fun onBackClick(view: View) {
        finish()
    }
override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code and data are ignored; request code 100 alone triggers the prepend load.
        if (requestCode == 100) {
            binding.wlCorrect.isRefreshing = true
            // The cursor is taken from the current head, so the request only fetches items newer
            // than those shown.
            lastFid = notifications.firstOrNull()?.fid ?: 0
            loadData(1)
            binding.wlCorrect.isRefreshing = false
        }
    }

     private fun loadData(style: Int) {
        // Style 0 replaces the list and style 1 prepends the reply. Status -1 forces a new login;
        // other statuses leave the screen as it is, and a failure stops the spinner with a message.
        helper.getMyCorrectReply(lastFid, 4, object : UserHelper.GetMyNotifcationReply {override fun onSuccess(pStatusCode: Int , pNotifactionDetails: MutableList<BeanNotifactionDetail>?) {
                when (pStatusCode) {
                    200 -> when (style) {
                        0 -> if (pNotifactionDetails != null) {
                            notifications = pNotifactionDetails
                            mAdapter.setNewInstance(notifications)
                            // An empty reply leaves lastFid as it was, for example still 0 after
                            // the first load, so the next refresh sends 0 again.
                            if (pNotifactionDetails.isNotEmpty()) lastFid = pNotifactionDetails[0].fid
                            // Calling this again on a later full load replaces the previous
                            // listener.
                            onItemClick()
                        }
                        1 -> if (pNotifactionDetails != null) {
                            // Inserting at index 0 keeps the reply's order: a list with fids [9,
                            // 8] and a reply [11, 10] becomes [11, 10, 9, 8], and lastFid becomes
                            // 11.
                            notifications.addAll(0, pNotifactionDetails)
                            mAdapter.notifyDataSetChanged()
                            lastFid = notifications[0].fid
                        }
                    }
                    -1 -> {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(this@ActivityMyAction, ActivityUserLogin::class.java))
                    }
                    else -> {}
                }
            }
            override fun onFailure() {
                binding.wlCorrect?.isRefreshing = false
                showToast("加载失败，请稍后重试")
            }
        })
    }

    internal fun getId(): Int {
        return itemId
    }

    internal fun setId(id: Int) {
        itemId = id
    }

    fun onItemClick() {
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> openArticle(adapter, view, position) }
    }

    private fun openArticle(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val article = NewsArticle()
        // The position indexes notifications directly, which works only while that list is the
        // adapter's data; only the item's tid is copied into the article.
        article.setArticle_id(notifications.get(position).tid.toLong())
        val intent = Intent(this, ActivityArticleContentLive::class.java)
        intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
        startActivity(intent)
    }
}
