/*
 * Shows the signed-in user's contributed articles in a paged list, with pull-to-refresh and
 * load-more on scroll. Every fetch goes through loadContributions, and its type picks the mode: 0
 * loads the first page, 1 reloads page one in place, and 2 appends the page after minid. The list,
 * the adapter and minid are shared by these modes, so _List must stay the adapter's backing list
 * for appends and item clicks to line up. A status of -1 from any fetch logs the user out and
 * opens the login screen, and returning from the new-article screen triggers a reload.
 */
package com.solsanix.news.client.ui.activityUser

import android.content.Intent
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.UserActionHelper
import com.solsanix.news.client.logic.UserHelper
import com.solsanix.news.client.model.bean.MyContributions
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.ui.adapter.AdapterMyContributionsList
import com.solsanix.news.client.ui.contributions.ActivityContributeContent
import com.solsanix.news.client.ui.contributions.ActivityNewArticle
import com.solsanix.news.client.ui.login.ActivityUserLogin

import kotlinx.android.synthetic.main.activity_my_contributions.*

class ActivityMyContributions : BaseActivity1() {
    // Paging cursor: the id of the last item of the most recent non-empty page. Type 2 requests
    // send it, while types 0 and 1 always send 0; for example, a page with ids 57, 42, 30 sets it
    // to 30.
    internal var minid: Int = 0
    private var userHelper = UserHelper()
    internal var handler = Handler()
    private var firstVisiblePosition: Int = 0

    internal lateinit var linearLayoutManager: LinearLayoutManager
    private var lastVisiblePosition: Int = 0

    // Backing list shared with the adapter: refreshes clear and refill it in place and appends add
    // to it, so click positions index into the same data the adapter shows.
    internal var _List: MutableList<MyContributions> = ArrayList()
    internal lateinit var adapter: AdapterMyContributionsList

    override fun getLayoutId(): Int {
        return R.layout.activity_my_contributions
    }

    override fun initData() {
        loadContributions(0)
        UserActionHelper().countUserFooter(this, 110)
    }

    override fun initEvent() {
        new_contribute?.setOnClickListener {
            val intent = Intent(this, ActivityNewArticle::class.java)
            intent.putExtra("flag", 0)
            // Request code 100 is the one onActivityResult checks to reload the list after the
            // new-article screen closes.
            startActivityForResult(intent, 100)
        }
        finish_icon?.setOnClickListener { finish() }


        swiperefresh?.setOnRefreshListener {
            // The reload waits 1000 ms on the activity's handler, and the spinner is cleared right
            // after the reload call is issued, not when its result arrives.
            handler.postDelayed({
                loadContributions(1)
                swiperefresh?.isRefreshing = false
            }, 1000)
        }

        recycleview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int){
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once scrolling stops, so load-more is checked once per scroll gesture
                // rather than on every scroll frame.
                if (newState === RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
                    firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
                    // With a single item the method returns before the load-more check.
                    if (linearLayoutManager.itemCount === 1) {
                        return
                    }
                    // True when the last item is on screen: with 10 items and a last visible index
                    // of 9, 9 + 1 equals 10, so the next page is requested after 300 ms.
                    if (lastVisiblePosition + 1 === linearLayoutManager.itemCount) {
                        Handler().postDelayed({ loadContributions(2) }, 300)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
            }

        })


    }

    override fun initView() {
        super.initView()

        swiperefresh?.run {
            setColorSchemeColors(resources.getColor(R.color.color_primary_day_blue))
            // Posted so the spinner is switched on after the view is laid out; the type 0 load
            // posts the matching reset.
            post { isRefreshing = true }
        }

        linearLayoutManager = LinearLayoutManager(this)
        recycleview?.run {
            layoutManager = linearLayoutManager
            //解决刷新或加载出现界面闪烁
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    // Fetch dispatcher: 0 builds a new adapter from the first page, 1 replaces the current items
    // with page one, and 2 appends the page after minid; any other value does nothing.
    private fun loadContributions(type: Int) {
        when (type) {
            0 -> {
                userHelper.getContributeArticle(UserInfoDBHelper.getUser(), 0, object : UserHelper.GetMyContributions {
                    override fun onSuccess(pStatusCode: Int, list: MutableList<MyContributions>) {
                        // A status of -1 clears the local login, shows an expiry toast, opens the
                        // login screen and leaves the list untouched.
                        if (pStatusCode == -1) {
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录")
                            startActivity(Intent(this@ActivityMyContributions, ActivityUserLogin::class.java))
                            return
                        }
                        if (pStatusCode == 200) {
                            // _List and the adapter get the same list instance, which type 1 later
                            // clears and refills so the adapter sees the new rows.
                            _List = list
                            if (list.isNotEmpty()) minid = list[(list.size) - 1].id
                            adapter = AdapterMyContributionsList(R.layout.list_item_mycontributions, list)
                            recycleview!!.adapter = adapter

                            onItemClick(adapter)

                            emptyView?.visibility = View.GONE
                        } else {
                            // Any status other than 200, like onFailure below, shows the empty
                            // view.
                            emptyView?.visibility = View.VISIBLE
                        }
                    }

                    override fun onFailure() {
                        emptyView?.visibility = View.VISIBLE
                    }
                })

                // Posted right after the request is issued, not from inside the callback.
                swiperefresh?.post { swiperefresh!!.isRefreshing = false }

            }

            1 -> {
                userHelper.getContributeArticle(UserInfoDBHelper.getUser(), 0, object : UserHelper.GetMyContributions {
                    override fun onSuccess(pStatusCode: Int, list: List<MyContributions>?) {
                        if (pStatusCode == -1) {
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录")
                            startActivity(Intent(this@ActivityMyContributions, ActivityUserLogin::class.java))
                            return
                        }
                        // Type 1 checks only that the list is non-null, not the status code, so an
                        // empty list also hides the empty view.
                        if (list != null) {
                            _List.clear()
                            _List.addAll(list)
                            // The adapter is built here only when the first load never built one,
                            // for example after a failed or non-200 first page.
                            if (!this@ActivityMyContributions::adapter.isInitialized) {
                                adapter = AdapterMyContributionsList(R.layout.list_item_mycontributions, _List)
                                recycleview!!.adapter = adapter
                            }
                            adapter.notifyDataSetChanged()
                            if (list.isNotEmpty()) minid = list[list.size - 1].id
                            // Re-registers the click listener on every refresh; the listener reads
                            // _List at click time.
                            onItemClick(adapter)
                            emptyView!!.visibility = View.GONE
                        } else {
                            emptyView!!.visibility = View.VISIBLE
                        }
                    }

                    // A failed refresh leaves the current rows in place.
                    override fun onFailure() {}
                })

                swiperefresh!!.post { swiperefresh!!.isRefreshing = false }


            }

            2 -> userHelper.getContributeArticle(UserInfoDBHelper.getUser(), minid, object : UserHelper.GetMyContributions {
                override fun onSuccess(pStatusCode: Int, list: List<MyContributions>?) {
                    if (pStatusCode == -1) {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(this@ActivityMyContributions, ActivityUserLogin::class.java))
                        return
                    }
                    if (list != null) {
                        // New rows go after the existing ones. minid moves only when the page has
                        // items, so after an empty page the next scroll to the bottom sends the
                        // same cursor again.
                        _List.addAll(list)
                        adapter.notifyDataSetChanged()
                        if (list.isNotEmpty()) minid = list[list.size - 1].id
                    }
                }

                override fun onFailure() {}
            })
        }
    }

    /**
     * 投稿信息列表点击
     */
    fun onItemClick(adapter: AdapterMyContributionsList) {
        adapter.setOnItemClickListener { _, view, i ->
            val intent = Intent(this@ActivityMyContributions, ActivityContributeContent::class.java)
            // The click position indexes _List directly, which relies on _List being the adapter's
            // data.
            intent.putExtra("id", _List[i].id)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads whatever the result code, including when the new-article screen was cancelled;
        // the spinner is turned on here and the type 1 load resets it.
        if (requestCode == 100) {
            swiperefresh!!.isRefreshing = true
            loadContributions(1)
        }
    }
}
