/*
 * Lists, page by page, the users that one user follows, in a pull-to-refresh RecyclerView, and
 * lets the viewer unfollow a user or open their profile. initData reads userid and startfrom from
 * the intent and starts the first load. Pull-to-refresh calls loadData with type 1 and the
 * adapter's load-more hook calls it with type 2. A shared cursor, minid, is sent with every
 * request and reset to 0 on refresh. The isLoading flag keeps a second load-more from starting
 * while one is pending.
 */
package com.solsanix.news.client.user

import android.content.Intent
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityMyFansBinding
import com.solsanix.news.client.http.UserFansFollowHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.UserFans
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.user.adapter.AdapterMyFollow
import com.solsanix.news.client.view.dialog.CustomPopupGift
import com.lxj.xpopup.XPopup
import com.lzy.okgo.OkGo

class ActivityMyFollow : ActivityBase<ActivityMyFansBinding>() {

    private var mAdapter: AdapterMyFollow? = null
    internal var userid: Int = 0//用户的id
    internal var startfrom: Int = 0//判断是"我关注的人"还是"他关注的人".如果是1就是他关注的人，
    /**
     * Paging cursor: the id of the last row of the latest page, with 0 meaning the first page.
     */
    internal var minid: Int  = 0
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var mUserFansFollowHelper: UserFansFollowHelper
    /**
     * Backing rows: replaced by a new list on the first load and on refresh, and extended on
     * load-more, so the adapter is given the new instance each time it is replaced.
     */
    lateinit var mList: MutableList<UserFans>
    /**
     * True when a load-more may start; set false as one starts, and true again when a page is
     * appended, a request fails or a refresh begins.
     */
    var isLoading = true
    override fun initBinding(): ActivityMyFansBinding {
        return ActivityMyFansBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mUserFansFollowHelper = UserFansFollowHelper()

        binding.mSwiperefresh?.apply {
            setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
            // Posted so the spinner shows once the view is laid out, covering the first load
            // started at the end of initData.
            post { binding.mSwiperefresh.isRefreshing = true }
            setOnRefreshListener {
                // After 500 ms the spinner stops, the flag is re-armed and the cursor is reset, so
                // the type 1 load replaces the list from the first page.
                this.handler.postDelayed({
                    binding.mSwiperefresh.isRefreshing = false
                    isLoading = true
                    minid = 0
                    loadData(1)
                }, 500)
            }
        }
        layoutManager = LinearLayoutManager(this@ActivityMyFollow)
        layoutManager?.apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mList = ArrayList()
        binding.mRecycleview?.apply {
            layoutManager = this@ActivityMyFollow.layoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false//防止刷新闪烁
            mAdapter = AdapterMyFollow(R.layout.item_my_follow, mList, 1)

            adapter = mAdapter

            onItemClick()
        }
        val intent = intent
        // These intent values must be set before any load runs, since initEvent uses startfrom for
        // the title and the click handlers branch on it.
        userid = intent.getIntExtra("userid", 0)
        startfrom = intent.getIntExtra("startfrom", 0)
        // Type 0 is the first load; it and type 1 both replace the list rather than append to it.
        loadData(0)
    }

    override fun initEvent() {
        binding.toolbar.icBack.setOnClickListener { finish() }
        // Only startfrom 1 gives the "ta" title; 0 and every other value give "我的关注".
        binding.toolbar.toolbarTitle.text = if (startfrom == 1) "ta的关注" else "我的关注"
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            if (isLoading) {
                isLoading = false
                // Runs only when no load-more is pending; after 300 ms it fetches the page that
                // follows minid.
                Handler().postDelayed({ loadData(2) }, 300)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every pending OkGo request, not only the ones this screen started.
        OkGo.getInstance().cancelAll()
    }

    private fun onItemClick() {
        // Child clicks are reported only for the view ids registered here.
        mAdapter?.addChildClickViewIds(R.id.follow_ta, R.id.user_icon)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.follow_ta) {
                unfollow(position)
            }
            if (view.id == R.id.user_icon) {
                // startfrom 2 and 3 open the gift popup for the tapped user with different mode
                // values; any other value opens the profile, just as a row click does.
                when (startfrom) {
                    2 -> {
                        XPopup.Builder(this@ActivityMyFollow).hasShadowBg(true).isLightStatusBar(true)
                                .asCustom(CustomPopupGift(this@ActivityMyFollow, 4, mList[position].uid, mList[position].username, 0,
                                        object : CustomPopupGift.onBtnClickListener {
                                            override fun onExit() {}

                                            override fun onSure() {}

                                        }
                                )).show()
                    }
                    3 -> {
                        XPopup.Builder(this@ActivityMyFollow).hasShadowBg(true).isLightStatusBar(true)
                                .asCustom(CustomPopupGift(this@ActivityMyFollow, 5, mList[position].uid, mList[position].username, 0,
                                        object : CustomPopupGift.onBtnClickListener {
                                            override fun onExit() {}

                                            override fun onSure() {}

                                        }
                                )).show()
                    }
                    else -> {
                        val personIntent = Intent(this@ActivityMyFollow, ActivityPersonInfo::class.java)
                        personIntent.putExtra("startFrom", 1)
                        personIntent.putExtra("user_id", mList[position].uid)
                        startActivity(personIntent)
                    }
                }
            }

        }

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val personIntent = Intent(this@ActivityMyFollow, ActivityPersonInfo::class.java)
            personIntent.putExtra("startFrom", 1)
            personIntent.putExtra("user_id", mList[position].uid)
            startActivity(personIntent)
        }

    }

    private fun unfollow(position: Int) {
        // The row object is captured now so that the callback can find it again by identity.
        val target = mList[position]
        mUserFansFollowHelper.followUser(5, mList[position].uid, mList[position].username, object : UserFansFollowHelper.FollowUser {
            override fun onSuccess(pStatusCode: Int) {
                // Only status 1 counts as success; any other code leaves the row in place.
                if (pStatusCode == 1) {
                    showToast("取消成功了")
                    // The row is looked up again, since the list may have shifted since the click.
                    val index = mList.indexOfFirst { it === target }
                    if (index >= 0) {
                        mList.removeAt(index)
                        mAdapter?.notifyItemRangeRemoved(index, 1)
                    }
                }
            }

            override fun onFailure(pStatusCode: Int) {

            }
        })
    }

    private fun loadData(loadType: Int) {
        mUserFansFollowHelper.getFansUser(2, userid, minid, object : UserFansFollowHelper.GetFollowUser {
            override fun onSuccess(pStatusCode: Int, list: List<UserFans>?) {
                binding.mSwiperefresh?.isRefreshing = false
                // Status -1 forces a re-login, 1 delivers a page, and any other code means there
                // are no more rows.
                when (pStatusCode) {
                    -1 -> {
                        // An expired session clears the local login and opens the login screen;
                        // this activity stays open underneath.
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(this@ActivityMyFollow, ActivityUserLogin::class.java))
                    }
                    1 -> {
                        list?.apply {
                            binding.llEmptyView.visibility = View.GONE
                            // For example, a page ending with id 87 sets minid to 87, which the
                            // next load-more sends.
                            minid = list[list.size - 1].id
                            when (loadType) {
                                0, 1 -> {
                                    // The old list is emptied, then mList points at a copy of the
                                    // response and the adapter takes that new instance.
                                    mList.clear()
                                    mList = list.toMutableList()
                                    mAdapter?.setNewInstance(mList)
                                }
                                2 -> {
                                    // Re-arms load-more only after rows are appended.
                                    isLoading = true
                                    mList.addAll(list)
                                    mAdapter?.notifyDataSetChanged()
                                }
                            }
                            mAdapter?.loadMoreModule?.loadMoreComplete()
                        }
                    }
                    else -> {
                        when (loadType) {
                            0, 1 -> {
                                // The empty view is shown only for the first load or a refresh; on
                                // a load-more the rows already shown stay.
                                binding.llEmptyView.visibility = View.VISIBLE
                                binding.ivEmptyview.setImageResource(R.drawable.no_follow)
                                binding.tvEmpty.text = "只看不关注，失联不远处！"
                            }
                        }
                        mAdapter?.loadMoreModule?.loadMoreEnd(true)
                        binding.mSwiperefresh.isRefreshing = false
                        // The posted reset runs after anything already queued, such as the post
                        // made in initData, so the spinner is not left spinning.
                        binding.mSwiperefresh?.post { binding.mSwiperefresh.isRefreshing = false }
                    }
                }
            }

            override fun onFailure(pStatusCode: Int) {
                binding.mSwiperefresh.isRefreshing = false
                // Re-arming lets the user retry by scrolling again, and loadMoreFail lets the
                // adapter show its failure state.
                isLoading = true
                mAdapter?.loadMoreModule?.loadMoreFail()
            }

        })
    }

    override fun onResume() {
        super.onResume()
    }

}
