/*
 * Shows a user's egg/flower history as a paged list with pull-to-refresh and load-more. onCreate
 * reads userid from the arguments set by newInstance, and onActivityCreated builds the list in
 * initView() and then requests the first page. loadData(0) replaces the adapter data and
 * loadData(1) appends to it; both call UserHelper.getUserflowerInfo with type 2, userid and the
 * paging cursor minid. Each non-null page moves minid to the id of its last item, and
 * pull-to-refresh resets it to 0. A null page means there is no more data: the first page shows an
 * empty placeholder, and a later page calls loadMoreEnd.
 */
package com.solsanix.news.client.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.solsanix.news.client.R
import com.solsanix.news.client.logic.UserHelper
import com.solsanix.news.client.model.bean.EggFlowerHistory
import com.solsanix.news.client.ui.adapter.AdapterFlowerHistory
import com.lzy.okgo.OkGo

class FragmentEggHistory : FragmentBase() {

    private var layoutManager: LinearLayoutManager? = null
    private var adapter: AdapterFlowerHistory? = null
    /**
     * Paging cursor sent with each request. A value of 0 asks for the first page.
     */
    internal var minid: Int = 0
    var userid: Int = 0
    private var canLoadMore=true
    val list= mutableListOf<EggFlowerHistory>()
    private val userHelper = UserHelper()

    private fun loadData(loadType:Int){
        userHelper.getUserflowerInfo(2,userid,minid,object:UserHelper.GetUserFlowerInfo{
            override fun onSuccess(stauscode: Int, list: MutableList<EggFlowerHistory>?) {
                if (stauscode == 200) {
                    if(list!=null){
                        // If a page has items with ids 50 down to 41, minid becomes 41 and the
                        // next load-more request continues from there.
                        minid=list[list.size-1].id
                        when(loadType){
                            0->{
                                view?.findViewById<LinearLayout>(R.id.hsitory_no_egg)?.visibility=View.GONE
                                adapter?.setNewData(list)
                            }
                            1->{
                                canLoadMore=true
                                adapter?.addData(list)
                                adapter?.loadMoreModule?.loadMoreComplete()
                            }
                        }
                    }else{
                        when(loadType){
                            0->{
                                adapter?.setNewData(mutableListOf())
                                view?.findViewById<LinearLayout>(R.id.hsitory_no_egg)?.visibility=View.VISIBLE
                            }
                            else->{
                                adapter?.loadMoreModule?.loadMoreEnd()
                            }
                        }

                    }
                }

                // Stops the spinner after every onSuccess, including a non-200 status. onFailure
                // stops it too.
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing=false

            }

            // Only a load-more failure is reported to the adapter. A failed first page or refresh
            // keeps whatever the list already shows.
            override fun onFailure() {
                if (loadType == 1) {
                    adapter?.loadMoreModule?.loadMoreFail()
                }
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing=false
            }

        })

    }


    private fun startRefreshing(history: FragmentEggHistory){
        history.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing=true
    }
    private fun scheduleLoadMore(history: FragmentEggHistory) {
        if (history.canLoadMore) {
            // Waits 300 ms on the calling thread's looper, then requests the next page with
            // loadData(1).
            Handler().postDelayed({ loadMoreData(history) }, 300)
        }
    }

    private fun loadMoreData(history: FragmentEggHistory) {
        history.loadData(1)
    }
    private fun reloadData(history: FragmentEggHistory) {
        // Resetting minid to 0 makes loadData(0) fetch the first page again and replace the list
        // instead of appending to it.
        history.minid=0
        history.canLoadMore = true
        history.loadData(0)
    }

    /**
     * Uses requireView(), so it must run after the view is created, which is the case when called
     * from onActivityCreated.
     */
    fun initView() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_blue))
        layoutManager = LinearLayoutManager(activity)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.ry_eggFlowerHistory).layoutManager = layoutManager
        (requireView().findViewById<RecyclerView>(R.id.ry_eggFlowerHistory).itemAnimator!! as SimpleItemAnimator).supportsChangeAnimations = false
        requireView().findViewById<RecyclerView>(R.id.ry_eggFlowerHistory).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        val history = this
        // Turning on the refresh indicator is posted until after the RecyclerView is laid out.
        // loadData turns it off when the first page responds.
        requireView().findViewById<RecyclerView>(R.id.ry_eggFlowerHistory).post {
           startRefreshing(history)
        }
        adapter=AdapterFlowerHistory(false,R.layout.item_egg,list)
        requireView().findViewById<RecyclerView>(R.id.ry_eggFlowerHistory).adapter=adapter
        // The adapter's load-more trigger goes through scheduleLoadMore, which does nothing while
        // canLoadMore is false.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            scheduleLoadMore(history)
        }
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
           reloadData(history)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        loadData(0)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing userid key reads as 0.
            userid = it.getInt("userid")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_normal_history, container, false)
        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelAll acts on the shared OkGo instance, so it cancels all of that instance's pending
        // requests, not only the ones this fragment started.
        OkGo.getInstance().cancelAll()
    }

    companion object {
        val TAG = FragmentEggHistory::class.java.simpleName
        /**
         * Passing userid through the arguments Bundle lets onCreate read it back, including after
         * the fragment is recreated.
         */
        fun newInstance(userid: Int): FragmentEggHistory {
            val fragment = FragmentEggHistory()
            val bundle=Bundle()
            bundle.putInt("userid",userid)
            fragment.arguments=bundle
            return fragment
        }
    }

}
