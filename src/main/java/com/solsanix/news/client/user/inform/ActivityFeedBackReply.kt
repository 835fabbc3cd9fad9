/*
 * Shows the user's feedback replies as a paged list, fetched through UserHelper.getMyCorrectReply
 * with lastFid as the paging cursor. loadData's style picks how a page is applied: 0 (first load
 * and pull-to-refresh) and 1 (back from request 100) replace the list, and 2 (load-more) appends
 * to it. Full reloads reset lastFid to 0 first, and every applied page moves it to its last item's
 * fid. isLoading lets only one load-more run at a time, and tapping a row opens the chat for that
 * fid.
 */
package com.solsanix.news.client.user.inform

import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityMyCorrectReplyBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.BeanNotifactionDetail
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.user.adapter.message.AdapterMyResultList

class ActivityFeedBackReply : ActivityBase<ActivityMyCorrectReplyBinding>(){
    private  var layoutManager: LinearLayoutManager? = null
    internal lateinit var helper: UserHelper
    internal lateinit var  mAdapter: AdapterMyResultList
    private  val handler = Handler()
    /**
     * Styles 0 and 1 swap in the response list and hand that same instance to the adapter, so
     * style 2 can append to details and just notify.
     */
    private var details:MutableList<BeanNotifactionDetail> = ArrayList()
    /**
     * Cursor sent with each request; 0 means start from the top.
     */
    private var lastFid = 0
    internal var id = 0
    /**
     * True means a new load-more may start.
     */
    var isLoading = true





override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Shows the spinner and refetches from the top as style 1.
    if (requestCode == 100) {
        binding.wlCorrect!!.isRefreshing = true

        lastFid = 0
        loadData(1)

    }
}





    override fun initData() {
        helper = UserHelper()
        // helper is lateinit and must be set before any loadData call.
        loadData(0)
    }

    override fun initBinding(): ActivityMyCorrectReplyBinding {
        return ActivityMyCorrectReplyBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        binding.userMySetting.setOnClickListener { openSetting(it) }
        binding.icBack?.setOnClickListener { onBackClick(it) }


        // The adapter gets the details instance itself, not a copy made here.
        mAdapter = AdapterMyResultList(R.layout.item_my_notifcation_detail,details)
        binding.ryCorrect.adapter = mAdapter
        //下拉刷新
        binding.wlCorrect?.setOnRefreshListener { onRefresh() }
        mAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }


    }

    override fun initView() {
        super.initView()
        binding.toolbarTitle.text= "反馈回复"
        binding?.wlCorrect?.setColorSchemeColors(this.resources.getColor(R.color.color_primary_day_yellow))
        layoutManager = LinearLayoutManager(this)
        binding?.ryCorrect?.let {
            it.layoutManager = layoutManager
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun openSetting(view: View){
        Intent(this,ActivityMyInformSetting::class.java).let {
            it.putExtra("type",3)
            startActivity(it)
        }
    }

    private fun onRefresh(){
        // Refetches 500 ms after the pull; reloadData hides the spinner as soon as the request is
        // sent, not when it returns.
        handler.postDelayed({ reloadData() }, 500)
    }
    private fun reloadData() {
        lastFid = 0
        loadData(0)
        binding.wlCorrect?.isRefreshing = false
    }

    private  fun loadData(style:Int) {
        helper.getMyCorrectReply(this.lastFid, 3, object : UserHelper.GetMyNotifcationReply {
            override fun onSuccess(pStatusCode: Int, response: MutableList<BeanNotifactionDetail>?) {
                when (pStatusCode) {
                    // 1.未登录请主动去登陆
                    -1 -> {
                        // An expired login is cleared locally, then the login screen opens.
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        this@ActivityFeedBackReply.startActivity(
                            Intent(
                            this@ActivityFeedBackReply,
                            ActivityUserLogin::class.java
                        )
                        )
                    }
                    // 1.没数据
                    0 -> mAdapter.loadMoreModule.loadMoreEnd(false)
                    200 ->{

                        when(style){
                            0 ->  response?.let {
                                details = it
                                mAdapter.setNewInstance(details)
                                // For fids [30, 25, 20] lastFid becomes 20, and the next page
                                // request starts from 20.
                                if (it.isNotEmpty()) lastFid = it[it.size-1].fid
                                // Called after every full load; each call sets the click listener
                                // again, replacing the previous one.
                                onItemClick()
                            }

                            1 ->  response?.let {
                                details = it
                                mAdapter.setNewInstance(details)
                                if (it.isNotEmpty()) lastFid =it[it.size-1].fid
                                onItemClick()

                            }

                            2 ->
                                response?.let {

                                     details.addAll(it)
                                    mAdapter.notifyDataSetChanged()
                                    // Reads the cursor from details, which now ends with the
                                    // appended page.
                                    lastFid = details[details.size - 1].fid
                                    mAdapter.loadMoreModule.loadMoreComplete()
                                    // Reopens the gate closed in onLoadMore.
                                    isLoading = true
                                }
                        }


                    }
                }

            }

            override fun onFailure() {
                showToast("网络请求失败，请稍后重试")
                binding.wlCorrect?.isRefreshing = false
                // Only a load-more failure reopens the gate; without this, isLoading would stay
                // false and block all later load-more.
                if (style == 2) {
                    isLoading = true
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }
        })
    }

    private fun onBackClick(view: View){
        finish()
    }

    private  fun onLoadMore() {
        // Extra load-more triggers are dropped while one is pending. isLoading goes back to true
        // after a style-2 page arrives or fails.
        if (isLoading) {
            isLoading = false
            // Waits 500 ms before the style-2 request.
            Handler().postDelayed({ loadMoreData() }, 500)
        }

    }

    private fun loadMoreData() {
        loadData(2)
    }


    fun onItemClick(){

        mAdapter.setOnItemClickListener { adapter, view, position ->

            val intent = Intent(this,ActivityWeFeedbackChat::class.java)
            // Looks the row up in the adapter's current data, which after a reload is the newest
            // response list.
            val item = adapter.getItem(position) as BeanNotifactionDetail
            intent.putExtra("fid",item.fid)
            startActivity(intent)
        }



    }


}
