/*
 * Shows the user's feedback-reply notifications in a swipe-to-refresh list and opens a chat screen
 * for a tapped entry. initData creates the UserHelper and runs a first load in style 0, which
 * replaces the list. Pull-to-refresh and a result with request code 100 run style 1, which puts
 * the fetched entries in front of the current ones. Both styles go through loadData, whose
 * callback keeps latestFid at the fid of the first list entry and sends it with the next request.
 * The adapter is built in initEvent, and the item click listener is attached only after a style-0
 * load returns a list.
 */
package com.solsanix.news.client.activityUser

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.my.AdapterMyResultList
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.BeanNotifactionDetail

class ActivityFeedBackReply : BaseActivity() {

    /**
     * Backing list for mAdapter: style 0 swaps it for the fetched list and hands that list to the
     * adapter, while style 1 inserts into it in place.
     */
    private var notifications: MutableList<BeanNotifactionDetail> =arrayListOf()

    internal var id =0 //通知的id

    private var layoutManager: LinearLayoutManager? = null

    internal lateinit var helper: UserHelper

    internal lateinit var mAdapter : AdapterMyResultList

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity; it is used only for the delayed refresh.
     */
    private val handler = Handler()

    /**
     * Sent as the first argument of every request; it stays 0 until a load returns a non-empty
     * list, and onActivityResult resets it to 0.
     */
    private var latestFid : Int=0  //第一条信息的fid

    override fun getLayoutId(): Int {
        return R.layout.activity_my_correct_reply
    }

    override fun initData() {
       helper =UserHelper()
        loadData(0)
    }

    /**
     * Reads the fid of the tapped item through the adapter and passes it to ActivityWeFeedbackChat
     * under the "fid" key.
     */
    private fun openChat(adapter: BaseQuickAdapter<*, *>, view: View, i: Int){
            var intent  = Intent(this,ActivityWeFeedbackChat::class.java)
            intent.putExtra("fid",(adapter.getItem(i) as BeanNotifactionDetail).fid)
            startActivity(intent)
    }

    private fun finishOnClick(view: View){
        finish()
    }

    /**
     * Opens the settings screen with type 3, the same number this screen passes as the second
     * request argument.
     */
    private fun openSettings(view: View){
        var intent =Intent(this,ActivityMyInfromSetting::class.java).apply {
            putExtra("type",3)
        }
        startActivity(intent)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.user_my_setting).setOnClickListener(::openSettings)
        findViewById<ImageView>(R.id.ic_back)?.setOnClickListener(::finishOnClick)
        // Built over the current notifications list; loadData reads mAdapter in its callback, so
        // this must be assigned before a response arrives.
        mAdapter = AdapterMyResultList(R.layout.item_my_notifcation_detail, notifications)
        findViewById<RecyclerView>(R.id.ry_correct).adapter =mAdapter
        // A pull waits 500 ms through scheduleRefresh before loading.
        findViewById<SwipeRefreshLayout>(R.id.wl_correct)?.setOnRefreshListener { scheduleRefresh() }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.toolbar_title).setText("反馈回复")
        findViewById<SwipeRefreshLayout>(R.id.wl_correct)?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.ry_correct)?.apply {
            layoutManager = this@ActivityFeedBackReply.layoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations=false
        }
    }

    /**
     * style 0 replaces the list and style 1 prepends to it; any other style changes nothing on
     * success. Status -1 logs the user out and opens the login screen, and any status other than
     * -1 or 200 is ignored.
     */
    private fun loadData(style: Int){
        helper.getMyCorrectReply(latestFid,3,object :UserHelper.GetMyNotifcationReply{
            override fun onSuccess(statusCode: Int, list:  MutableList<BeanNotifactionDetail>?) {
                when(statusCode){
                    -1->{
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(this@ActivityFeedBackReply,ActivityUserLogin::class.java))
                    }
                    200->{
                        when(style){
                            0->{
                                if (list!=null){
                                    notifications = list
                                    mAdapter.setNewInstance(notifications)
                                    // With an empty result, latestFid keeps its old value.
                                    if (list.isNotEmpty()) latestFid =list.get(0).fid
                                    // Because the listener is attached here, taps do nothing until
                                    // the first style-0 load has returned a list.
                                    onItemClick()
                                    findViewById<RecyclerView>(R.id.ry_correct).scrollToPosition(notifications.size-1)
                                }
                            }
                            1->{
                                if (list!=null){
                                    var temp = notifications
                                    // Example: current fids [10, 9] and a result [12, 11] give
                                    // [12, 11, 10, 9], and latestFid becomes 12.
                                    temp.addAll(0,list)
                                    mAdapter.notifyDataSetChanged()
                                    latestFid =temp.get(0).fid
                                }
                            }
                        }
                    }
                }
            }

            override fun onFailure() {
                showToast("网络请求失败，请稍后重试")
                // Inside loadData, only the failure path clears the refresh indicator.
                findViewById<SwipeRefreshLayout>(R.id.wl_correct)?.isRefreshing =false

            }
        })

    }

    //更新数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            100->{
                // The indicator is shown before loading, and latestFid goes to 0 so the request is
                // sent as if there were no earlier entry.
                findViewById<SwipeRefreshLayout>(R.id.wl_correct)!!.isRefreshing =true
                latestFid =0
                loadData(1)
            }
        }
    }


    fun onItemClick(){
        mAdapter.setOnItemClickListener { adapter, view, position ->
            openChat(adapter,view,position)
        }
    }

    /**
     * The indicator is cleared right after the request starts, not when its response arrives.
     */
    private fun refreshData(){
        loadData(1)
        findViewById<SwipeRefreshLayout>(R.id.wl_correct)?.let {
            it.isRefreshing =false
        }
    }

    private fun scheduleRefresh(){
        handler.postDelayed({refreshData()},500)
    }
}
