/*
 * Shows a paged list of the users that one user follows, with pull-to-refresh, load-more and
 * per-row actions. initData builds the list and adapter, reads the intent extras and starts the
 * first load with mode 0. A swipe reset loads mode 1 and a load-more request loads mode 2, all
 * through loadData, which sends minid as a paging cursor. Load-more is gated by isLoading, so only
 * one next-page request runs at a time. Row buttons either cancel the follow, open a gift popup or
 * open the profile screen, chosen by startfrom.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solsanix.news.client.ActivityPersonInfo
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.my.AdapterMyFollow
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserFansFollowHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.UserFans
import com.solsanix.news.client.view.dialog.CustomPopupGift
import com.lxj.xpopup.XPopup
import com.lzy.okgo.OkGo

class ActivityMyFollow : BaseActivity() {
    private var adapter: AdapterMyFollow? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * userid comes from the "userid" extra and is the account whose follow list is fetched;
     * startfrom picks the toolbar title and what follow_btn does.
     */
    internal var userid = 0
    internal var startfrom = 0
    /**
     * minid is the paging cursor. Each successful page sets it to the id of that page's last row,
     * and refreshFromTop sets it back to 0 so the next request starts from the top.
     */
    internal var minid = 0
    private lateinit var mUserFansFollowHelper: UserFansFollowHelper
    /**
     * mList is assigned in initData before the adapter is built. On mode 0 or 1 loads it is
     * replaced by the returned list, which is then handed to the adapter.
     */
    lateinit var mList: MutableList<UserFans>
    /**
     * isLoading starts true, so the first load-more event can fire.
     */
    var isLoading = true

    /**
     * The row captured at click time is removed wherever it now sits, and only when the server
     * returns status 1.
     */
    private fun cancelFollow(position: Int) {
        val target = mList[position]
        mUserFansFollowHelper.followUser(
            5,
            mList[position].uid,
            mList[position].username,
            object : UserFansFollowHelper.FollowUser {
                override fun onSuccess(pStatusCode: Int) {
                    if (pStatusCode == 1) {
                        showToast("取消成功了")
                        // Matching by identity (===) rather than equality keeps a row that merely
                        // looks the same, for example after a refresh, from being removed instead.
                        val index = mList.indexOfFirst { it === target }
                        if (index >= 0) {
                            mList.removeAt(index)
                            // Only the removed row is animated. initData turns off change
                            // animations, not removal animations.
                            adapter?.notifyItemRangeRemoved(index, 1)
                        }
                    }
                }

                override fun onFailure(pStatusCode: Int) {

                }
            })
    }

    private fun onSwipeRefresh(refreshLayout: SwipeRefreshLayout, follow: ActivityMyFollow) {
        // refreshFromTop runs 500 ms after the swipe, on the refresh layout's handler.
        refreshLayout.handler.postDelayed({ refreshFromTop(follow) }, 500)
    }


    private fun openPersonInfo(
        follow: ActivityMyFollow,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        val intent = Intent(follow, ActivityPersonInfo::class.java)
        intent.putExtra("startFrom", 1)
        intent.putExtra("user_id", follow.mList[i].uid)
        follow.startActivity(intent)
    }

    private fun onItemChildClick(follow: ActivityMyFollow, adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        if (view.id == R.id.cancel_follow_btn) {
            follow.cancelFollow(i)
        }
        if (view.id == R.id.follow_btn) {
            // startfrom 2 and 3 open the same gift popup with a different second argument, 4 or 5.
            // Any other value opens the profile screen with the same extras as openPersonInfo.
            if (follow.startfrom == 2) {
                XPopup.Builder(follow)
                    .hasShadowBg(true)
                    .isLightStatusBar(true)
                    .asCustom(CustomPopupGift(follow, 4, follow.mList[i].uid, follow.mList[i].username, 0))
                    .show()
            } else if (follow.startfrom == 3) {
                XPopup.Builder(follow)
                    .hasShadowBg(true)
                    .isLightStatusBar(true)
                    .asCustom(CustomPopupGift(follow, 5, follow.mList[i].uid, follow.mList[i].username, 0))
                    .show()
            } else {
                val intent = Intent(follow, ActivityPersonInfo::class.java)
                intent.putExtra("startFrom", 1)
                intent.putExtra("user_id", follow.mList[i].uid)
                follow.startActivity(intent)
            }
        }
    }


    private fun showRefreshing(follow: ActivityMyFollow) {
        follow.findViewById<SwipeRefreshLayout>(R.id.mSwiperefresh).isRefreshing = true
    }

    private fun refreshFromTop(follow: ActivityMyFollow) {
        // The spinner is hidden at once; loadData hides it again when the reply arrives.
        follow.findViewById<SwipeRefreshLayout>(R.id.mSwiperefresh).isRefreshing = false
        follow.isLoading = true
        // Setting isLoading back to true allows paging again after a refresh, even if an earlier
        // load-more ended or is still pending.
        follow.minid = 0
        follow.loadData(1)
    }


    /**
     * isLoading gates paging. It is cleared before the delayed request and set again when a page
     * loads with mode 2 or a request fails.
     */
    private fun onLoadMore(follow: ActivityMyFollow) {
        if (follow.isLoading) {
            follow.isLoading = false
            Handler().postDelayed({ loadNextPage(follow) }, 300)
        }
    }

    private fun loadNextPage(follow: ActivityMyFollow) {
        follow.loadData(2)
    }

    /**
     * mode 0 is the first load and mode 1 a refresh; both replace the list. mode 2 appends the
     * next page.
     */
    private fun loadData(mode: Int) {
        mUserFansFollowHelper.getFansUser(2, userid, minid,
            object : UserFansFollowHelper.GetFollowUser {
                override fun onSuccess(pStatusCode: Int, data: MutableList<UserFans?>?) {
                    val follow = this@ActivityMyFollow
                    follow.findViewById<SwipeRefreshLayout>(R.id.mSwiperefresh).isRefreshing = false
                    // Status -1 clears the stored login through logout2 and opens the login
                    // screen. The list is left as it is.
                    if (pStatusCode == -1) {
                        UserInfoDBHelper.logout2()
                        follow.showToast("您的登录已过期，请重新登录")
                        follow.startActivity(Intent(follow, ActivityUserLogin::class.java))
                    } else if (pStatusCode == 1) {
                        if (data != null) {
                            follow.findViewById<LinearLayout>(R.id.ll_emptyView).visibility = View.GONE
                            // For example, a page with ids 40, 35 and 30 sets minid to 30 for the
                            // next request.
                            follow.minid = data[data.size - 1]?.id!!
                            if (mode == 0 || mode == 1) {
                                follow.mList.clear()
                                // The returned list becomes mList and the adapter's data, so later
                                // removeAt and addAll calls on mList change what the adapter
                                // shows.
                                follow.mList = data as MutableList<UserFans>
                                follow.adapter?.setNewInstance(follow.mList)
                            } else if (mode == 2) {
                                follow.isLoading = true
                                // Rows are appended and the whole list is redrawn.
                                follow.mList.addAll(data as Collection<UserFans>)
                                follow.adapter?.notifyDataSetChanged()
                            }
                            // loadMoreComplete lets the adapter ask for the next page when the
                            // user reaches the bottom again.
                            follow.adapter?.loadMoreModule?.loadMoreComplete()
                        }
                    } else {
                        // Any status other than 1 or -1 shows the empty placeholder only on first
                        // load or refresh. In mode 2 the rows already loaded stay.
                        if (mode == 0 || mode == 1) {
                            follow.findViewById<LinearLayout>(R.id.ll_emptyView).visibility = View.VISIBLE
                            follow.findViewById<ImageView>(R.id.iv_emptyview)
                                .setImageResource(R.drawable.no_follow)
                            follow.findViewById<TextView>(R.id.tv_empty).text = "只看不关注，失联不远处！"
                        }
                        // loadMoreEnd(true) stops further load-more events and hides the footer.
                        follow.adapter?.loadMoreModule?.loadMoreEnd(true)
                        follow.findViewById<SwipeRefreshLayout>(R.id.mSwiperefresh).isRefreshing = false
                        follow.findViewById<SwipeRefreshLayout>(R.id.mSwiperefresh)
                            ?.post(Runnable { hideRefreshing(follow) })
                    }
                }

                // On failure, isLoading is set back to true and the footer is marked failed, so
                // paging can be tried again.
                override fun onFailure(pStatusCode: Int) {
                    val follow = this@ActivityMyFollow
                    hideRefreshing(follow)
                    follow.isLoading = true
                    follow.adapter?.loadMoreModule?.loadMoreFail()
                }

                private fun hideRefreshing(follow: ActivityMyFollow) {
                    follow.findViewById<SwipeRefreshLayout>(R.id.mSwiperefresh).isRefreshing = false
                }
            })
    }

    private fun onItemClick() {
        // Child clicks are reported only for ids registered here, so the two buttons must be
        // listed before the listener is set.
        adapter?.addChildClickViewIds(R.id.cancel_follow_btn, R.id.follow_btn)
        adapter?.setOnItemChildClickListener { adapter, view, i -> onItemChildClick(this@ActivityMyFollow, adapter, view, i) }
        adapter?.setOnItemClickListener { adapter, view, i -> openPersonInfo(this@ActivityMyFollow, adapter, view, i) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_fans
    }

    override fun initData() {
        mUserFansFollowHelper = UserFansFollowHelper()
        val mSwipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.mSwiperefresh)
        mSwipeRefreshLayout?.run {
            setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
            // Posting sets the spinner once the layout has been attached.
            post { showRefreshing(this@ActivityMyFollow) }
            setOnRefreshListener { onSwipeRefresh(this@run, this@ActivityMyFollow) }
        }
        layoutManager = LinearLayoutManager(this)
        layoutManager?.orientation = LinearLayoutManager.VERTICAL
        // The empty list exists before the adapter is built, so the adapter and mList start on the
        // same list.
        mList = ArrayList<UserFans?>() as MutableList<UserFans>
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecycleview)
        mRecyclerView?.run {
            layoutManager = this@ActivityMyFollow.layoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            adapter = AdapterMyFollow(R.layout.item_my_follow, mList, 1)
            // The activity field is set from the new adapter before onItemClick, which registers
            // listeners through that field.
            this@ActivityMyFollow.adapter =  adapter as AdapterMyFollow?
            onItemClick()
        }
        // The extras are read before loadData(0), which sends userid.
        val i = intent
        userid = i.getIntExtra("userid", 0)
        startfrom = i.getIntExtra("startfrom", 0)
        loadData(0)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { v ->  onBackClick(this, v)}
        // startfrom 1 gives the other-user title; every other value gives the own-list title.
        findViewById<TextView>(R.id.toolbar_title).text =
            if (startfrom == 1) "ta的关注" else "我的关注"
        // The listener is attached to the adapter built in initData. If adapter is null, no
        // listener is set.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            onLoadMore(this)
        }
    }

    private fun onBackClick(follow: ActivityMyFollow, v: View) {
        follow.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelAll cancels every pending OkGo request, not only this screen's, so callbacks no
        // longer reach this activity's views.
        OkGo.getInstance().cancelAll()
    }

    override fun onResume() {
        super.onResume()
    }
}
