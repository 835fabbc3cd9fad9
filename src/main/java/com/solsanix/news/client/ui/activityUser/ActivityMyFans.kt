/*
 * Shows a paged list of the users who follow a given user, loaded through UserFansFollowHelper
 * with list kind 1 and a minid cursor. initView sets up the swipe-refresh, the RecyclerView and
 * the adapter, reads userid from the intent and makes the first load (type 0). onResume reloads
 * from the top (type 1), and the scroll listener set in initEvent asks for the next page (type 2).
 * loadFans shares minid and mFansList across these calls: each non-empty page moves minid to the
 * id of its last item, types 0 and 1 replace the list, and type 2 appends to it. Tapping a row
 * opens that user's profile.
 */
package com.solsanix.news.client.ui.activityUser

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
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

class ActivityMyFans : BaseActivity1() {
    private var userId = 0
    private var lastVisiblePosition = 0
    private var layoutManager: LinearLayoutManager? = null
    private var firstVisiblePosition = 0
    private var adapter: AdapterMyFollow? = null
    private var startFrom = 0
    // Paging cursor sent with each request, where 0 asks for the first page. After a non-empty
    // page it holds that page's last id, so a page ending with id 57 makes the next type-2 load
    // send 57.
    internal var minid = 0
    private lateinit var mUserFansFollowHelper: UserFansFollowHelper
    // Starts as the empty ArrayList handed to the adapter in initView, and is replaced by the
    // server list on each type 0 or 1 load.
    lateinit var mFansList: List<UserFans>
    private val handler = Handler()
    // A row whose id is 0 only shows a toast. Any other row opens ActivityPersonInfo with
    // startFrom 1 and the row's uid as user_id.
    private fun bindItemClick(adapter: AdapterMyFollow) {
        adapter.setOnItemClickListener { adapter1, view, i ->
            val item = adapter1.getItem(i) as UserFans?

            item?.let {
                if (it.id==0){
                    showToast("该用户不存在")
                }else {

                    val intent = Intent(this@ActivityMyFans, ActivityPersonInfo::class.java)
                    intent.putExtra("startFrom", 1)
                    intent.putExtra("user_id", it.uid)
                    startActivity(intent)
                }
            }
        }
    }

    // The type decides how a page is placed: 0 is the first load, 1 is a reload from the top, and
    // 2 is the next page. Callers reset minid to 0 before a type-1 load so the server returns the
    // first page.
    private fun loadFans(type:Int){
            mUserFansFollowHelper.getFansUser(1,
                userId,minid,object :UserFansFollowHelper.GetFollowUser{
                    override fun onSuccess(pStatusCode: Int, list: List<UserFans>?) {
                        // The spinner is stopped on every success reply, whatever its status.
                        findViewById<SwipeRefreshLayout>(R.id.mSwiperefresh).isRefreshing=false
                        // Status -1 clears the local login and opens the login screen, leaving the
                        // list as it is.
                        if (pStatusCode==-1){
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录！")
                            startActivity(Intent(this@ActivityMyFans, ActivityUserLogin::class.java))

                        }
                        else{
                           if (list != null && list.isNotEmpty()) {
                               // The cursor for the next page is taken from the last element of
                               // this page.
                               minid=list[list.size-1].id
                               findViewById<LinearLayout>(R.id.emptyView_fans)
                                   .visibility=View.GONE
                               when(type){
                                   0, 1 -> {mFansList=list
                                       adapter?.setNewData(mFansList)}
                                   // Appends to the shared list through a cast, while addData adds
                                   // the same items to the adapter's view.
                                   2 -> {(mFansList as MutableList<UserFans>).addAll(list)
                                       adapter?.addData(list)}
                               }
                           } else {
                               // An empty page while paging (type 2) keeps the current rows and
                               // leaves the empty view hidden.
                               if (type==0||type==1){
                                   findViewById<LinearLayout>(R.id.emptyView_fans)
                                       .visibility = View.VISIBLE
                               }
                           }

                        }

                    }

                    override fun onFailure(pStatusCode: Int) {

                    }
                })

    }
    override fun getLayoutId(): Int = R.layout.activity_my_fans

    override fun initData() {
        UserActionHelper().countUserFooter(this@ActivityMyFans,107)
    }

    override fun initEvent() {
        ic_back.setOnClickListener {
            finish()
        }
        // startFrom 0 picks the title for the user's own fans, and any other value picks the title
        // for another user's fans.
        toolbar_title.text =if (startFrom==0) "我的粉丝"
        else "ta的粉丝"

        mRecycleview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {

                        lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()

                        //item的总数为1时不进行数目统计

                        if (layoutManager!!.itemCount == 1) {

                            return
                        }



                        // Fires when the last position is visible at rest, for example 20 items
                        // with last visible position 19. The next page is loaded 300 ms later.
                        if(lastVisiblePosition+1 == layoutManager!!.itemCount) {

                            Handler().postDelayed({loadFans(2)},300)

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

    override fun initView() {
        super.initView()

        // The helper must exist before loadFans runs at the end of this method.
        mUserFansFollowHelper= UserFansFollowHelper()
        mSwiperefresh?.let {
            it.setColorSchemeColors(resources.getColor(R.color.color_primary_day_blue))
            // Posted so the spinner is turned on after the view is laid out.
            it.post {
                it.isRefreshing = true
            }
            it.setOnRefreshListener {
                // After a 500 ms delay the cursor is reset and the list reloaded from the first
                // page.
                handler.postDelayed(Runnable {
                    minid=0
                    loadFans(1)
                    it.isRefreshing=false
                },500)
            }

        }

        layoutManager = LinearLayoutManager(this)
        mFansList= arrayListOf()
        mRecycleview?.let {
            it.layoutManager = layoutManager
            // Turning off change animations redraws updated rows without a cross-fade.
            val itemAnimator = it.itemAnimator as SimpleItemAnimator
            itemAnimator!!.supportsChangeAnimations = false
            it.addItemDecoration(DividerItemDecoration(this@ActivityMyFans, DividerItemDecoration.VERTICAL))
            adapter= AdapterMyFollow(R.layout.item_my_follow,mFansList)
            it.adapter=adapter
            bindItemClick(adapter!!)
        }
        startFrom=intent.getIntExtra("startfrom",0)
        userId=intent.getIntExtra("userid",0)
        // Extras are read just above, because loadFans sends userId.
        loadFans(0)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending OkGo requests so their callbacks do not reach a destroyed screen.
        OkGo.getInstance().cancelAll()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen restarts from the first page.
        minid=0
        loadFans(1)
    }
}
