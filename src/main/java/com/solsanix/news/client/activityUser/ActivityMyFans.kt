/*
 * Shows a paged list of users who follow a given user, with pull-to-refresh and load-more.
 * initView builds the list and adapter, reads the intent extras and starts the first load.
 * loadData asks UserFansFollowHelper for one page after the minid cursor. Its loadType says how to
 * use the result: 0 for the first load and 1 for a refresh both replace the list, and 2 appends.
 * Status -1 logs the user out, 1 shows the rows, and 0 means no more data. The isLoading flag
 * keeps load-more requests from overlapping.
 */
package com.solsanix.news.client.activityUser

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solsanix.news.client.ActivityPersonInfo
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.my.AdapterMyFollow
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserFansFollowHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.UserFans
import com.lzy.okgo.OkGo

/**
 * description： 我的粉丝
 */
class ActivityMyFans : BaseActivity() {

    private lateinit var mUserFansFollowHelper: UserFansFollowHelper
    /**
     * Filled from the "userid" extra in initView and defaults to 0; every page request passes it.
     */
    private var userId:Int = 0 //用户id
    /**
     * Starts as an empty ArrayList handed to the adapter; later pages go through the adapter, not
     * this field.
     */
    lateinit var mFansList: List<UserFans>

    private var layoutManager: LinearLayoutManager?=null
    private var adapter:AdapterMyFollow?=null

    private val handler= Handler()
    /**
     * Paging cursor: the id of the last row of the newest page. It is sent as 0 for the first page
     * and reset to 0 on refresh.
     */
    internal var minid = 0

    var isLoading = true

    /**@param startFrom 0 from mine 1 from other*/
    private var startFrom:Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_my_fans
    }

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        mUserFansFollowHelper = UserFansFollowHelper()

        findViewById<SwipeRefreshLayout>(R.id.mSwiperefresh)?.let {
            it.setColorSchemeColors(resources.getColor(R.color.color_primary_day_blue))
            // Posted so the spinner is turned on after the view is laid out; the first onSuccess
            // turns it off.
            it.post {
                it.isRefreshing = true
            }
            it.setOnRefreshListener {
                // After 500 ms this resets the cursor and the load gate, then reloads page one.
                // The spinner is hidden as soon as the request is queued, without waiting for the
                // reply.
                handler.postDelayed({
                    minid = 0
                    isLoading = true
                    loadData(1)
                    it.isRefreshing = false
                }, 500)
            }
        }
        layoutManager = LinearLayoutManager(this)

        mFansList = ArrayList()
        findViewById<RecyclerView>(R.id.mRecycleview)?.let {
            it.layoutManager = layoutManager
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            adapter = AdapterMyFollow(R.layout.item_my_follow, mFansList,2)
            it.adapter = adapter
            adapter!!.addChildClickViewIds(R.id.user_avatar)

            // Tapping the avatar opens that user's profile, passing uid under "user_id" with
            // startFrom 1.
            adapter?.setOnItemChildClickListener {_,view,position->
              val fans = adapter?.getItem(position)
                if(view.id == R.id.user_avatar){
                    val intent = Intent(this,ActivityPersonInfo::class.java)
                    intent.putExtra("startFrom",1)
                    intent.putExtra("user_id",fans?.uid)
                    startActivity(intent)
                }
            }

            adapter!!.setOnItemClickListener { _, _, position ->
                val user = adapter?.getItem(position)
                if(user!=null){
                    // A row whose id is 0 is treated as a missing user and only shows a toast.
                    if(user.id!=0){
                        val intent = Intent(this,ActivityPersonInfo::class.java)
                        intent.putExtra("startFrom",1)
                        intent.putExtra("user_id",user.uid)
                        startActivity(intent)
                    }else{
                        showToast("该用户不存在")
                    }
                }
            }
        }
        //初始化startFrom
        userId = intent.getIntExtra("userid",0)
        startFrom = intent.getIntExtra("startfrom",0)
        // Runs after userId is read, because the request uses it.
        loadData(0)
    }

    private fun loadData(loadType:Int){
        mUserFansFollowHelper.getFansUser(1,userId,minid,object : UserFansFollowHelper.GetFollowUser{
            override fun onSuccess(pStatusCode: Int, list:List<UserFans>?) {
                // Clears the spinner for every status code, including -1 and 0.
                findViewById<SwipeRefreshLayout>(R.id.mSwiperefresh).isRefreshing=false
                if (pStatusCode == -1) {
                    // An expired session clears the stored login and opens the login screen; this
                    // screen stays in the back stack.
                    UserInfoDBHelper.logout2()
                    showToast("您的登录已过期，请重新登录！")
                    startActivity(Intent(this@ActivityMyFans, ActivityUserLogin::class.java))
                }else if(pStatusCode == 1){//success
                    list?.let {
                        // The next page starts after the last row of this one. For example, rows
                        // with ids 50, 42 and 37 set minid to 37.
                        minid = it[it.size-1].id
                        findViewById<LinearLayout>(R.id.ll_emptyView).visibility = View.GONE
                        when (loadType) {
                            0 -> adapter?.setNewData(it)
                            1 -> adapter?.setNewData(it)
                            2 -> {
                                adapter?.addData(it)
                                isLoading = true
                            }
                        }
                    }
                    // Finishes the load-more footer after any successful page, even when the
                    // adapter was replaced.
                    adapter?.loadMoreModule?.loadMoreComplete()
                }else if(pStatusCode==0){
                    // Status 0 means nothing more to show. For a first load or a refresh, the
                    // empty view appears. For load-more, the footer is marked as ended, and
                    // isLoading stays false until a refresh resets it.
                    when (loadType) {
                        0 ->{
                            findViewById<LinearLayout>(R.id.ll_emptyView).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_emptyview).setImageResource(R.drawable.no_fans)
                            findViewById<TextView>(R.id.tv_empty).text="确认过眼神，没有关注你的人 ~"
                        }
                        1 -> {
                            findViewById<LinearLayout>(R.id.ll_emptyView).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_emptyview).setImageResource(R.drawable.no_fans)
                            findViewById<TextView>(R.id.tv_empty).text="确认过眼神，没有关注你的人 ~"
                        }
                        else ->{
                            adapter?.loadMoreModule?.loadMoreComplete()
                            adapter?.loadMoreModule?.loadMoreEnd()
                        }
                    }
                }
            }

            override fun onFailure(pStatusCode: Int) {
                // Reopens the gate so the user can retry, and shows the footer's failed state.
                isLoading = true
                adapter?.loadMoreModule?.loadMoreFail()
            }
        })
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            finish()
        }
        // Uses startFrom and the adapter set in initView; if the adapter is still null, no
        // load-more listener is set.
        findViewById<TextView>(R.id.toolbar_title).text= if(startFrom==0) "我的粉丝" else "ta的粉丝"
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // isLoading lets only one load-more run at a time. It goes back to true after a
            // page is appended, after a failed request, or on pull-to-refresh.
            if (isLoading) {
                isLoading = false
                // Waits 300 ms, then appends the next page with loadType 2.
                Handler().postDelayed({
                        loadData(2)
                }, 300)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every pending OkGo request, not only this screen's, so no callback can reach
        // views after the activity is destroyed.
        OkGo.getInstance().cancelAll()
    }

}
