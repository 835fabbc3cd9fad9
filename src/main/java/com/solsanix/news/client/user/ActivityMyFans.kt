/*
 * Shows a user's fans in a paged RecyclerView, with pull-to-refresh and load-more. initView builds
 * the list, reads the userid and startfrom extras, and makes the first request. Every load goes
 * through loadData, which sends minid to UserFansFollowHelper.getFansUser as a paging cursor. The
 * type argument decides whether the result replaces the list (0 or 1) or is appended to it (2).
 * The isLoading flag stops load-more requests from overlapping.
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
import com.lzy.okgo.OkGo

/**
 * 我的粉丝界面
 */
class ActivityMyFans : ActivityBase<ActivityMyFansBinding>() {

    /**
     * Comes from the "userid" extra and falls back to 0 when the extra is missing.
     */
    private var userId: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    private var startFrom: Int = 0
    private var adapter: AdapterMyFollow? = null
    /**
     * Holds the id of the last item in the most recent non-empty page. For example, if a page ends
     * with id 57, the next load-more sends minid 57. A refresh resets it to 0.
     */
    internal var minid = 0//列表最后一个id
    private lateinit var mUserFansFollowHelper: UserFansFollowHelper
    lateinit var mFansList: MutableList<UserFans>
    private val handler = Handler()
    /**
     * When true, a load-more may start. The load-more listener sets it to false before it sends a
     * request.
     */
    var isLoading = true

    /**
     * Both listeners open ActivityPersonInfo with startFrom 1 and the item's uid. Only a row click
     * checks that id is not 0 and shows a toast otherwise.
     */
    private fun setupAdapterListeners(follow: AdapterMyFollow) {
        // The avatar view must be registered here, or the child-click listener below never fires
        // for it.
        follow.addChildClickViewIds(R.id.user_icon)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val userFans: UserFans? = adapter.getItem(position) as UserFans?
            when (view.id) {
                R.id.user_icon -> {
                    val intent = Intent(this, ActivityPersonInfo::class.java)
                    intent.putExtra("startFrom", 1)
                    intent.putExtra("user_id", userFans?.uid)
                    startActivity(intent)
                }
            }
        }
        follow.setOnItemClickListener { adapter, view, position ->
            val userFans = adapter.getItem(position) as UserFans?
            if (userFans != null) {
                if (userFans.id != 0) {
                    val intent = Intent(this, ActivityPersonInfo::class.java)
                    intent.putExtra("startFrom", 1)
                    intent.putExtra("user_id", userFans.uid)
                    startActivity(intent)
                } else {
                    showToast("该用户不存在")
                }
            }
        }
    }

    override fun initEvent() {
        binding.toolbar.icBack.setOnClickListener { finish() }
        // The title depends on the value of startFrom at the time this runs.
        binding.toolbar.toolbarTitle.text = if (startFrom == 0) "我的粉丝" else "ta的粉丝"
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // Gate against repeated load-more triggers; it is reopened after an appended page, a
            // failed request or a refresh.
            if (isLoading) {
                isLoading = false
                Handler().postDelayed({ loadData(2) }, 300)
            }
        }
    }

    override fun initView() {
        super.initView()
        mUserFansFollowHelper = UserFansFollowHelper()
        binding.mSwiperefresh?.let { swipeRefresh ->
            swipeRefresh.setColorSchemeColors(resources.getColor(R.color.color_primary_day_blue))
            // The spinner is turned on through post, and the first load's onSuccess turns it off.
            swipeRefresh.post { swipeRefresh.isRefreshing = true }
            swipeRefresh.setOnRefreshListener {
                // After a 500 ms delay, the refresh resets the cursor and reopens the load-more
                // gate, then reloads the first page as type 1.
                handler.postDelayed({
                    minid = 0
                    isLoading = true
                    loadData(1)
                    swipeRefresh.isRefreshing = false
                }, 500)
            }
        }
        layoutManager = LinearLayoutManager(this)
        mFansList = ArrayList()
        binding.mRecycleview?.let { recyclerView ->
            recyclerView.layoutManager = layoutManager
            (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            adapter =
                AdapterMyFollow(R.layout.item_my_follow, mFansList, 2)
            recyclerView.adapter = adapter
            // It is called with the same instance that is stored in the adapter field, which the
            // child-click listener uses.
            setupAdapterListeners(adapter!!)
        }

        val intent = intent
        userId = intent.getIntExtra("userid", 0)
        startFrom = intent.getIntExtra("startfrom", 0)

        // The first request is sent with minid 0.
        loadData(0)
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending OkGo requests are cancelled when the screen is destroyed.
        OkGo.getInstance().cancelAll()
    }

    override fun initBinding(): ActivityMyFansBinding {
        return ActivityMyFansBinding.inflate(layoutInflater)
    }

    /**
     * type 0 is the first load, 1 is a refresh and 2 is a load-more.
     */
    private fun loadData(type: Int) {
        mUserFansFollowHelper.getFansUser(
            1,
            userId,
            minid,
            object : UserFansFollowHelper.GetFollowUser {
                override fun onSuccess(pStatusCode: Int, e: MutableList<UserFans>?) {
                    binding.mSwiperefresh.isRefreshing = false
                    // Status -1 means the login has expired. The code clears the stored login,
                    // opens the login screen and skips the list handling.
                    if (pStatusCode == -1) {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录！")
                        startActivity(
                            Intent(this@ActivityMyFans, ActivityUserLogin::class.java)
                        )
                        return
                    }

                    when (pStatusCode) {
                        1 -> {
                            if (e != null) {
                                // The cursor moves to the last item of the page just received.
                                minid = e[e.size - 1].id
                                binding.llEmptyView.visibility = View.GONE
                                if (type == 0 || type == 1) {
                                    adapter?.setNewData(e)
                                } else if (type == 2) {
                                    adapter?.addData(e)
                                    // The gate reopens only after a page has been appended.
                                    isLoading = true
                                }
                            }

                            adapter?.loadMoreModule?.loadMoreComplete()
                        }

                        // Status 0 means there is no data. On a first load or refresh, the empty
                        // view is shown. On a load-more, the footer is ended and isLoading stays
                        // false, so later triggers are ignored until a refresh.
                        0
                        -> if (type == 0 || type == 1) {
                            binding.llEmptyView.visibility = View.VISIBLE
                            binding.ivEmptyview.setImageResource(R.drawable.no_fans)
                            binding.tvEmpty.text = "确认过眼神，没有关注你的人 ~"
                        } else {
                            adapter?.loadMoreModule?.loadMoreComplete()
                            adapter?.loadMoreModule?.loadMoreEnd()
                        }
                    }
                }

                override fun onFailure(pStatusCode: Int) {
                    // The gate reopens and the footer is marked failed, so the next load-more
                    // trigger can request the same page again.
                    isLoading = true
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            })
    }

}
