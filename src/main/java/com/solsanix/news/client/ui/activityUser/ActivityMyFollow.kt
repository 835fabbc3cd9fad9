/*
 * Shows a paged list of the users a given user follows, loaded through UserFansFollowHelper with
 * list kind 2 and a minid cursor. initData builds the helper, refresh control, RecyclerView and
 * adapter, reads userid and startfrom, makes the first load (type 0) and reports code 108.
 * initEvent sets the title and the scroll listener that fetches the next page (type 2), and
 * onResume reloads from the top (type 1). Unlike the fans screen, loadFollows shows data only for
 * status 1, treats other statuses except -1 as empty, and stops the spinner on failure.
 */
package com.solsanix.news.client.ui.activityUser

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.UserActionHelper
import com.solsanix.news.client.logic.UserFansFollowHelper
import com.solsanix.news.client.model.bean.UserFans
import com.solsanix.news.client.ui.ActivityPersonInfo
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.ui.adapter.my.AdapterMyFollow
import com.solsanix.news.client.ui.login.ActivityUserLogin
import com.lzy.okgo.OkGo
import kotlinx.android.synthetic.main.activity_my_fans.*

class ActivityMyFollow : BaseActivity1() {
    private var layoutManager: LinearLayoutManager? = null
    internal var startfrom = 0
    internal var userid = 0
    private var adapter: AdapterMyFollow? = null
    // Paging cursor, where 0 asks for the first page. After a page arrives it holds the id of that
    // page's last item.
    internal var minid = 0
    private var lastVisiblePosition = 0
    private lateinit var mUserFansFollowHelper: UserFansFollowHelper
    // Backing list shared with the adapter. It is replaced on type 0 or 1 loads and appended to on
    // type 2 loads.
    lateinit var mList: List<UserFans>
    // Type 0 is the first load, 1 is a reload from the top, and 2 is the next page. Only type 2
    // appends.
    private fun loadFollows(type:Int){
            mUserFansFollowHelper.getFansUser(2,userid,minid,object :UserFansFollowHelper.GetFollowUser{
                override fun onSuccess(pStatusCode: Int, list: List<UserFans>?) {
                    mSwiperefresh.isRefreshing=false
                    // Status -1 clears the local login and opens the login screen.
                    if (pStatusCode==-1){
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(this@ActivityMyFollow,ActivityUserLogin::class.java))
                    }
                    else if (pStatusCode==1){
                        list?.let {
                            findViewById<LinearLayout>(R.id.emptyView_order).visibility = View.GONE
                            // A status-1 list is read from its last element, so it is expected to
                            // hold at least one item.
                            minid=it[it.size-1].id
                            when(type){
                                0,1 -> {mList=it
                                    adapter?.setNewData(mList)
                                }
                                2 -> {(mList as MutableList<UserFans>).addAll(it)
                                    adapter?.addData(it)}
                            }
                        }
                    }
                    else{
                        // Any status other than 1 or -1 shows the empty view, but only on a first
                        // load or a reload.
                        if (type==0||type==1){
                            findViewById<LinearLayout>(R.id.emptyView_order).visibility = View.VISIBLE
                        }
                    }
                }

                override fun onFailure(pStatusCode: Int) {
                    mSwiperefresh.isRefreshing=false
                    // The empty view appears only when nothing is listed yet, so a failed reload
                    // keeps the old rows on screen.
                    if ((type==0||type==1)&&mList.isEmpty()){
                        findViewById<LinearLayout>(R.id.emptyView_order).visibility = View.VISIBLE
                    }

                }
            })
    }
    fun onItemClick(adapter: AdapterMyFollow){
        // A row whose id is 0 only shows a toast. Other rows open ActivityPersonInfo with
        // startFrom 1 and the row's uid.
        adapter.setOnItemClickListener { adapter, _, i ->
            val item = adapter.getItem(i) as UserFans?

            item?.let {
                if (it.id==0){
                    showToast("该用户不存在")
                }else {

                    val intent = Intent(this@ActivityMyFollow, ActivityPersonInfo::class.java)
                    intent.putExtra("startFrom", 1)
                    intent.putExtra("user_id", it.uid)
                    startActivity(intent)
                }
            }

        }
    }
    override fun initData() {
        mUserFansFollowHelper= UserFansFollowHelper()
        mSwiperefresh?.let {
            it.setColorSchemeColors(it.resources.getColor(R.color.color_primary_day_blue))
            it.post {
                findViewById<SwipeRefreshLayout>(R.id.mSwiperefresh).isRefreshing = true
            }
            it.setOnRefreshListener {
                // After 500 ms the spinner is stopped, the cursor reset, and the list reloaded
                // from the first page.
                it.handler.postDelayed(Runnable {
                    mSwiperefresh.isRefreshing=false
                    minid=0
                    loadFollows(1)
                },500)
            }

        }
        layoutManager=LinearLayoutManager(this)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        mList= arrayListOf()
        mRecycleview?.let {
            it.layoutManager=layoutManager
            val itemAnimator = it.itemAnimator as SimpleItemAnimator
            // Turning off change animations redraws updated rows without a cross-fade.
            itemAnimator!!.supportsChangeAnimations = false
            adapter= AdapterMyFollow(R.layout.item_my_follow,mList)
            it.adapter=adapter
            onItemClick(adapter!!)
        }
        // userid must be set before loadFollows runs, because it is sent with the request.
        userid=intent.getIntExtra("userid",0)
        startfrom=intent.getIntExtra("startfrom",0)
        loadFollows(0)
        UserActionHelper().countUserFooter(this@ActivityMyFollow, 108)
    }

    override fun initEvent() {
        ic_back.setOnClickListener {
            finish()
        }
        // startfrom 0 picks the title for the user's own follows, and any other value picks the
        // title for another user's follows.
        toolbar_title.text =if (startfrom==0) "我的关注"
        else "ta的关注"

        mRecycleview.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {

                        lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()

                        //item的总数为1时不进行数目统计

                        if (layoutManager!!.itemCount == 1) {

                            return
                        }



                        // Fires when the last position is visible at rest, for example 15 items
                        // with last visible position 14. The next page is requested 300 ms later.
                        if(lastVisiblePosition+1 == layoutManager!!.itemCount) {

                            Handler().postDelayed({
                                loadFollows(2)
                            },300)


                        }

                    }

                    else -> {

                    }

                }

            }



            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                super.onScrolled(recyclerView, dx, dy)

                lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()

                firstVisiblePosition=layoutManager!!.findFirstVisibleItemPosition()


            }

        })
    }
    private var firstVisiblePosition = 0
    override fun initView() {
        super.initView()
    }

    // Reuses the fans layout, so the empty view used here is emptyView_order from that layout.
    override fun getLayoutId(): Int = R.layout.activity_my_fans

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending OkGo requests so their callbacks do not reach a destroyed screen.
        OkGo.getInstance().cancelAll()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen resets the cursor and reloads the first page.
        minid=0
        loadFollows(1)

    }

}
