/*
 * Lists activity notifications in a swipe-to-refresh view and opens the related article when an
 * entry is tapped. All loading runs through loadData. initData issues a style-0 request that
 * replaces the list, while pull-to-refresh (after a 500 ms delay) and a result with request code
 * 100 issue style-1 requests that prepend entries. Each successful load stores the fid of the
 * first entry in latestFid, which is sent with the next request together with the fixed value 4.
 * The adapter is created in initEvent over the notifications list, and the click listener is set
 * only after a style-0 load returns a list.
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
import com.solsanix.news.client.adapter.my.AdapterMyAction
import com.solsanix.news.client.article.ActivityArticleContentLive
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.main.ActivityMain
import com.solsanix.news.client.model.bean.BeanNotifactionDetail
import com.solsanix.news.client.model.bean.NewsArticle

class ActivityMyAction : BaseActivity() {

    /**
     * Shared with mAdapter; openArticle looks up taps in this list by position, so it must stay in
     * the same order as the adapter's items.
     */
    private var notifications: MutableList<BeanNotifactionDetail> =arrayListOf()

    internal var id =0 //通知的id

    private var layoutManager: LinearLayoutManager? = null

    internal lateinit var helper: UserHelper

    internal lateinit var mAdapter: AdapterMyAction

    /**
     * Uses the looper of the thread that constructs the activity; it only delays the
     * pull-to-refresh load.
     */
    private val handler = Handler()

    /**
     * Passed as the first request argument; it is 0 before any non-empty result and after
     * onActivityResult resets it.
     */
    private var latestFid : Int=0  //第一条信息的fid

    override fun getLayoutId(): Int {
        return R.layout.activity_my_correct_reply
    }

    override fun initData() {
       helper = UserHelper()
        loadData(0)
    }

    /**
     * Builds a NewsArticle that holds only the tapped entry's tid as article_id and passes it to
     * ActivityArticleContentLive under ActivityMain.KEY_NEWSARTICLE. The position indexes
     * notifications, not the adapter.
     */
    private fun openArticle(adapter: BaseQuickAdapter<*, *>, view: View, i: Int){
        val bean =NewsArticle()
        bean.article_id = notifications.get(i).tid
        var intent  = Intent(this, ActivityArticleContentLive::class.java).apply {
            putExtra(ActivityMain.KEY_NEWSARTICLE,bean)
        }
        startActivity(intent)
    }

    private fun finishOnClick(view: View){
        finish()
    }

    /**
     * type 4 here matches the second argument this screen sends in loadData.
     */
    private fun openSettings(view: View){
        var intent =Intent(this,ActivityMyInfromSetting::class.java).apply {
            putExtra("type",4)
        }
        startActivity(intent)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.user_my_setting).setOnClickListener(::openSettings)
        findViewById<ImageView>(R.id.ic_back)?.setOnClickListener(::finishOnClick)
        // loadData's callback uses mAdapter, so it must be assigned before the first response is
        // handled.
        mAdapter = AdapterMyAction(R.layout.item_my_aition_list, notifications)
        findViewById<RecyclerView>(R.id.ry_correct).adapter =mAdapter
        findViewById<SwipeRefreshLayout>(R.id.wl_correct)?.setOnRefreshListener { scheduleRefresh() }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.toolbar_title).setText("活动通知")
        findViewById<SwipeRefreshLayout>(R.id.wl_correct)?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.ry_correct)?.apply {
            layoutManager = this@ActivityMyAction.layoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations=false
        }
    }

    /**
     * Status -1 clears the login and opens the login screen, and 200 applies the list according to
     * style. Other statuses and styles leave the screen unchanged, and a null list is skipped in
     * both styles.
     */
    private fun loadData(style: Int){
        helper.getMyCorrectReply(latestFid,4,object :UserHelper.GetMyNotifcationReply{
            override fun onSuccess(statusCode: Int, list:  MutableList<BeanNotifactionDetail>?) {
                when(statusCode){
                    -1->{
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(this@ActivityMyAction,ActivityUserLogin::class.java))
                    }
                    200->{
                        when(style){
                            0->{
                                if (list!=null){
                                    notifications = list
                                    mAdapter.setNewInstance(notifications)
                                    // An empty first result leaves latestFid at its previous
                                    // value.
                                    if (list.isNotEmpty()) latestFid =list.get(0).fid
                                    // Until this runs, tapping an entry opens nothing.
                                    onItemClick()
                                }
                            }
                            1->{
                                if (list!=null){
                                    var temp = notifications
                                    // Example: the list holds fids [7, 6] and the response brings
                                    // [9, 8], so the list becomes [9, 8, 7, 6] and latestFid
                                    // becomes 9.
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
                // Clears the refresh indicator before showing the failure message.
                findViewById<SwipeRefreshLayout>(R.id.wl_correct)?.isRefreshing =false
                showToast("加载失败，请稍后重试")
            }
        })

    }

    //更新数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            100->{
                // Turns the indicator on and sends the next request with latestFid 0, as for an
                // empty list.
                findViewById<SwipeRefreshLayout>(R.id.wl_correct)!!.isRefreshing =true
                latestFid =0
                loadData(1)
            }
        }
    }


    fun onItemClick(){
        mAdapter.setOnItemClickListener { adapter, view, position ->
            openArticle(adapter,view,position)
        }
    }

    /**
     * The indicator is switched off as soon as the request is sent, without waiting for its
     * callback.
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
