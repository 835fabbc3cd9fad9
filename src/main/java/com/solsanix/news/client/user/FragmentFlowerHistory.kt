/*
 * Shows a paged, pull-to-refresh list of flower history records for one user, fetched through
 * UserHelper. The ids passed to newInstance are read back in onCreate. initView builds the adapter
 * over mList and wires the refresh and load-more listeners. loadData sends minid, the id of the
 * last record received, as a paging cursor; loadType 0 replaces the list and 1 appends to it, and
 * every callback clears the refresh spinner.
 */
package com.solsanix.news.client.user

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.FragmentMyGiftBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.model.bean.EggFlowerHistory
import com.solsanix.news.client.user.adapter.AdapterFlowerHistory
import com.lzy.okgo.OkGo

class FragmentFlowerHistory : FragmentBase0<FragmentMyGiftBinding>() {
    private var linearLayoutManager: LinearLayoutManager? = null
    private var mAdapterFlowerHistory: AdapterFlowerHistory? = null
    var mTypeid = 0
    var mUserid = 0
    /**
     * Paging cursor sent with each request; it is reset to 0 for a fresh first page and advanced
     * after every non-null page.
     */
    internal var minid = 0
    val mList: MutableList<EggFlowerHistory> = ArrayList()
    /**
     * Load-more only requests a page while this is true; it is set true on refresh and after each
     * appended page.
     */
    private var isLoading = true
    private val mUserHelper = UserHelper()
    override fun initData() {
        super.initData()
        loadData(0)
    }

    override fun initView() {
        super.initView()
        binding.swipeRefreshLayout.setColorSchemeColors(
                resources.getColor(R.color.color_primary_day_yellow))
        linearLayoutManager = LinearLayoutManager(requireActivity())
        linearLayoutManager!!.orientation = RecyclerView.VERTICAL
        run {
            // A typeid of 1 passes true as the adapter's first argument; any other value,
            // including 0 when no arguments were given, passes false.
            mAdapterFlowerHistory = when (mTypeid) {
                1 -> {
                    AdapterFlowerHistory(true, R.layout.item_flower, mList)
                }
                else -> {
                    AdapterFlowerHistory(false, R.layout.item_flower, mList)
                }
            }
        }
        binding.ryEggFlowerHistory.layoutManager = linearLayoutManager
        // Posting defers the spinner until the view is attached; loadData callbacks turn it off
        // again.
        binding.ryEggFlowerHistory.post { binding.swipeRefreshLayout.isRefreshing = true }
        val animator = binding.ryEggFlowerHistory.itemAnimator as SimpleItemAnimator
        // Stops the default cross-fade when an existing row is changed.
        animator.supportsChangeAnimations = false
        binding.ryEggFlowerHistory.adapter = mAdapterFlowerHistory
        mAdapterFlowerHistory?.loadMoreModule?.setOnLoadMoreListener {
            if (isLoading) {
                // Waits 300 ms, then requests the next page with loadType 1, which appends rather
                // than replaces.
                Handler().postDelayed({ loadData(1) }, 300)
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Resetting the cursor first makes loadData(0) fetch the first page again, and that
            // page replaces the current list.
            minid = 0
            isLoading = true
            loadData(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val requireArguments = requireArguments()
            // getInt yields 0 for a missing key.
            mUserid = requireArguments.getInt("userid")
            mTypeid = requireArguments.getInt("typeid")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels every request on the shared OkGo instance, not only this fragment's.
        OkGo.getInstance().cancelAll()
    }

    private fun loadData(loadType: Int) {
        mUserHelper.getUserflowerInfo(mTypeid, mUserid, minid,
                object : UserHelper.GetUserFlowerInfo {
                    override fun onSuccess(stauscode: Int, list: MutableList<EggFlowerHistory>?) {
                        if (stauscode == 200) {
                            if (list != null) {
                                // The last record's id becomes the cursor; if a page ends with id
                                // 41, the next request sends 41.
                                minid = list[list.size - 1].id
                                when (loadType) {
                                    0 -> {
                                        if (mAdapterFlowerHistory != null) {
                                            mAdapterFlowerHistory!!.setNewInstance(list)
                                        }
                                    }
                                    1 -> {
                                        isLoading = true
                                        if (mAdapterFlowerHistory != null) {
                                            mAdapterFlowerHistory!!.addData(list)
                                        }
                                        // Lets the load-more module fire again on the next scroll
                                        // to the end.
                                        mAdapterFlowerHistory?.loadMoreModule?.loadMoreComplete()
                                    }
                                }
                                binding.llEmptyView.visibility = View.GONE
                            } else {
                                // A null list on the first page clears the adapter and shows the
                                // empty view; on a later page it marks the end of data.
                                if (loadType == 0) {
                                    mAdapterFlowerHistory?.setNewInstance(null)
                                    binding.llEmptyView.visibility = View.VISIBLE
                                } else {
                                    mAdapterFlowerHistory?.loadMoreModule?.loadMoreEnd()
                                }
                            }
                        }
                        // This runs on every success callback, even with a non-200 status;
                        // onFailure clears the indicator as well.
                        binding.swipeRefreshLayout.isRefreshing = false
                    }

                    override fun onFailure() {
                        if (loadType == 1) {
                            // A failed page load puts load-more into its failed state; a failed
                            // refresh keeps the rows already shown.
                            mAdapterFlowerHistory?.loadMoreModule?.loadMoreFail()
                        }
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                })
    }

    companion object {
        /**
         * Storing the ids in the arguments bundle lets them survive fragment recreation, because
         * onCreate reads them back from there.
         */
        fun newInstance(userid: Int, typeid: Int): FragmentFlowerHistory {
            val fragment = FragmentFlowerHistory()
            val args = Bundle()
            args.putInt("userid", userid)
            args.putInt("typeid", typeid)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyGiftBinding {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return FragmentMyGiftBinding.inflate(inflater, container, false)
    }
}
