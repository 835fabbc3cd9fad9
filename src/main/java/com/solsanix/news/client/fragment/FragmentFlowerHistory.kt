/*
 * Shows a paged list of EggFlowerHistory records for one user and type, fetched through
 * UserHelper. newInstance stores userid and typeid as arguments, and onCreate reads them back.
 * onActivityCreated builds the list in initView and then issues the first loadData(0). Paging runs
 * on the minid cursor: each non-empty response moves it to the last record's id. Pull-to-refresh
 * resets it and replaces the list, and reaching the end of the list appends the next page through
 * the adapter's load-more module, gated by isLoading.
 */
package com.solsanix.news.client.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.AdapterFlowerHistory
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.model.bean.EggFlowerHistory
import com.lzy.okgo.OkGo
import java.util.ArrayList

class FragmentFlowerHistory : FragmentBase() {
    private var mAdapterFlowerHistory: AdapterFlowerHistory? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    val mList: MutableList<EggFlowerHistory> = ArrayList()
    private var isLoading = true
    private val mUserHelper = UserHelper()
    var mUserid = 0

    var mTypeid = 0
    /**
     * Paging cursor sent with each request. It starts at 0, refresh resets it to 0, and otherwise
     * it holds the id of the last record received.
     */
    internal var minid = 0

    companion object {
        fun newInstance(userid: Int, typeid: Int): FragmentFlowerHistory {
            val fragment = FragmentFlowerHistory()
            val bundle = Bundle()
            bundle.putInt("userid", userid)
            bundle.putInt("typeid", typeid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Keys missing from the bundle read as 0, as does everything when there are no arguments.
        if (bundle != null) {
            mUserid = bundle.getInt("userid")
            mTypeid = bundle.getInt("typeid")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(R.layout.fragment_my_gift, container, false)
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // initView must run first, because loadData's callbacks use the adapter it creates and the
        // views found through requireView.
        initView()
        loadData(0)
    }

    /**
     * 加载数据 来自于服务器
     *
     * @param loadType 刷新 加载更多
     */
    private fun loadData(loadType: Int) {

        // loadType 0 replaces the adapter's data and 1 appends to it; minid goes out as the cursor
        // in both cases.
        mUserHelper.getUserflowerInfo(
            mTypeid, mUserid, minid,
            object : UserHelper.GetUserFlowerInfo {
                override fun onSuccess(statuscode: Int, list: List<EggFlowerHistory>?) {
                    // A non-200 code changes neither the data nor minid; only the spinner is
                    // cleared below.
                    if (statuscode == 200) {
                        if (list != null && list.isNotEmpty()) {
                            // Example: a page with ids 50, 42, 37 sets minid to 37, so the next
                            // loadData(1) sends 37.
                            minid = list[list.size - 1].id
                            when (loadType) {
                                0 -> {
                                    mAdapterFlowerHistory?.setNewInstance(list)
                                }
                                1 -> {
                                    isLoading = true
                                    mAdapterFlowerHistory?.addData(list)
                                    mAdapterFlowerHistory?.loadMoreModule?.loadMoreComplete()
                                }
                            }
                            view?.findViewById<LinearLayout>(R.id.ll_empty_view)?.visibility = View.GONE
                        } else {
                            // An empty first page shows the empty view, while an empty later page
                            // marks the end of data in the load-more module.
                            if (loadType == 0) {

                                view?.findViewById<LinearLayout>(R.id.ll_empty_view)?.visibility = View.VISIBLE

                            } else {
                                mAdapterFlowerHistory?.loadMoreModule?.loadMoreEnd()
                            }

                        }

                    }
                    // Cleared for every onSuccess, including non-200 codes; onFailure clears the
                    // indicator as well.
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                        false
                }

                override fun onFailure() {
                    // A failed refresh keeps the current list; a failed load-more puts the module
                    // into its failed state.
                    if (loadType == 1) {
                        mAdapterFlowerHistory?.loadMoreModule?.loadMoreFail()
                    }
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                        false
                }
            })


    }

    fun initView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.let{
            it.setColorSchemeColors(
                resources.getColor(
                    com.solsanix.news.client.R.color.color_primary_day_yellow
                )
            )
        }
        linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager!!.orientation = LinearLayoutManager.VERTICAL
        // The two types differ only in the boolean, which is true when mTypeid is 1. The adapter
        // is built over mList.
        mAdapterFlowerHistory =
            if (mTypeid == 1) AdapterFlowerHistory(true, R.layout.item_flower, mList) else AdapterFlowerHistory(
                false,
                R.layout.item_flower,
                mList
            )

        // The SimpleItemAnimator cast assumes the RecyclerView keeps its default animator; turning
        // change animations off stops updated rows from flashing.
        requireView().findViewById<RecyclerView>(R.id.ry_eggFlowerHistory)?.run {
            layoutManager = linearLayoutManager
            // The spinner is switched on from a posted runnable after the view is attached, so it
            // shows during the first load started in onActivityCreated.
            post {
                //手动刷新
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                    true
            }

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mAdapterFlowerHistory
        }

        mAdapterFlowerHistory?.loadMoreModule?.setOnLoadMoreListener {
            if (isLoading) {
                // Requests the next page 300 ms later, through a Handler on the calling thread's
                // looper, only while isLoading is true.
                Handler().postDelayed({ loadData(1) }, 300)
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            // Resetting minid and calling loadData(0) restarts paging from the first request and
            // replaces the whole list.
            minid = 0
            isLoading = true
            loadData(0)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels every request queued or running on OkGo's shared client, including any pending
        // getUserflowerInfo call.
        OkGo.getInstance().cancelAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
