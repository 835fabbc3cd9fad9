/*
 * Shows the signed-in user's contributed articles as a paged list, with pull-to-refresh and
 * load-more. initView builds the adapter over mList, initData fetches the first page, and
 * initEvent wires the refresh and load-more listeners, which both go through loadData. loadData
 * sends minid as the paging cursor and, on each successful page, sets it to the id of the last
 * item returned. A status of -1 logs the user out and opens the login screen. Tapping an item
 * opens either the picture viewer or the review screen, depending on the item's article type.
 */
package com.solsanix.news.client.news.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.contributions.activity.ActivityArticleContentPic
import com.solsanix.news.client.contributions.activity.ActivityArticleContentReview
import com.solsanix.news.client.databinding.FragmentMyNewartcileContributeBinding
import com.solsanix.news.client.http.UserActionHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.UserContributeCollect
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivitySearchNews
import com.solsanix.news.client.news.adapter.AdapterMyCollectArticleContributionsList

class FragmentMyContributeArticleCollect : FragmentBase0<FragmentMyNewartcileContributeBinding>() {
    internal lateinit var linearLayoutManager: LinearLayoutManager
    internal lateinit var mAdapter: AdapterMyCollectArticleContributionsList
    /**
     * Copied from the "type" argument that newInstance stores, and 0 when the fragment has no
     * arguments.
     */
    var mPosition = 0
    /**
     * Paging cursor: 0 asks for the first page, and any other value is the id of the last item
     * already shown. For example, if a page ends with id 41, the next load-more sends 41.
     */
    internal var minid = 0
    internal var handler: Handler = Handler()
    private val mUserActionHelper: UserActionHelper = UserActionHelper()
    internal var mList: MutableList<UserContributeCollect> = ArrayList()
    var isLoading = true
    var mTitle = ""
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mPosition = requireArguments().getInt("type")
        } else {
            mPosition = 0
        }
    }

    /**
     * Resets the cursor so the first request starts from the top, in mode 0.
     */
    override fun initData() {
        minid = 0
        loadData(0)
    }

    override fun initEvent() {
        // The 500 ms delay runs before the reload. Resetting minid makes mode 1 replace the list
        // instead of appending to it.
        binding.swiperefresh?.setOnRefreshListener {
            handler.postDelayed({
                minid = 0
                loadData(1)
                isLoading = true
                binding.swiperefresh?.setRefreshing(false)
            }, 500)
        }
        // mAdapter is lateinit, so initView must have run before this line.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // isLoading blocks a second load-more while one is still pending. It becomes true
            // again after a successful or failed page or a pull-down refresh.
            if (isLoading) {
                isLoading = false
                Handler()
                    .postDelayed({ loadData(2) }, 500)
            }
        }
    }


    override fun initView() {
        val mretuner = binding.swiperefresh
        mretuner.setColorSchemeColors(mretuner.resources.getColor(R.color.color_primary_day_yellow))
        // Posted so the spinner starts after the layout has attached the view.
        mretuner.post { mretuner.setRefreshing(true) }
        // Turning off change animations stops rows from cross-fading when notifyDataSetChanged
        // redraws them after a page is appended.
        linearLayoutManager = LinearLayoutManager(requireActivity())
        binding.recycleview.layoutManager = linearLayoutManager
        (binding.recycleview.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations =
            false
        // mList and the adapter's data must stay the same list, because the click handler looks
        // items up by position in mList.
        mAdapter = AdapterMyCollectArticleContributionsList(R.layout.list_item_mycollect_newarticle, mList)
        binding.recycleview.adapter = mAdapter
        onItemClick(mAdapter)
    }

    /**
     * mode 0 is the first load, 1 is a pull-down or result refresh, and 2 is load-more. The mode
     * picks between replacing and appending, and decides how an error is shown.
     */
    private fun loadData(mode: Int) {
        mUserActionHelper.getMyContributeNewArticle(
            minid,
            object : UserActionHelper.GetTyCollectHistory {
                override fun onSuccess(
                    pStatusCode: Int,
                    pList: List<UserContributeCollect>?
                ) {
                    // -1 stops all list handling here, so neither the empty view nor the load-more
                    // state is touched.
                    if (pStatusCode == -1) {
                        //登录已过期，退出登录
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(
                            Intent(
                                requireActivity(),
                                ActivityUserLogin::class.java
                            )
                        )
                        return
                    }
                    if (pList != null) {
                        when (mode) {
                            // A first load or refresh replaces the whole list on 200. Any other
                            // status shows the empty view and leaves the old rows in place.
                            0, 1 -> if (pStatusCode == 200) {
                                mList.clear()
                                // mList now points at the returned list, and setNewInstance hands
                                // that same list to the adapter. This keeps click positions
                                // aligned with the rows on screen.
                                mList = pList as MutableList<UserContributeCollect>
                                minid = pList[pList.size - 1].id
                                mAdapter.setNewInstance(mList)
                                binding?.emptyView2?.visibility = View.GONE
                            } else {
                                binding?.emptyView2?.visibility = View.VISIBLE
                            }
                            // Load-more appends on 200, moves the cursor to the new last id and
                            // re-arms isLoading. Any other status ends paging, and no further
                            // load-more fires.
                            2 -> if (pStatusCode == 200) {
                                mList.addAll(pList)
                                mAdapter.notifyDataSetChanged()
                                isLoading = true
                                minid = pList[pList.size - 1].id
                                mAdapter.loadMoreModule.loadMoreComplete()
                            } else {
                                mAdapter.loadMoreModule.loadMoreComplete()
                                mAdapter.loadMoreModule.loadMoreEnd()
                            }
                            else -> {}
                        }
                    }
                    // A null list ends paging in every mode, including modes 0 and 1.
                    if (pList == null) {
                        mAdapter.loadMoreModule.loadMoreComplete()
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                }

                // A failed first load or refresh shows the empty view. A failed load-more re-arms
                // isLoading and marks the footer as failed, so scrolling can try again.
                override fun onFailure(pStatusCode: Int) {
                    if (mode == 1 || mode == 0) {
                        binding?.emptyView2?.visibility = View.VISIBLE
                    } else {
                        isLoading = true
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                }
            })
        binding?.swiperefresh?.post { binding.swiperefresh.setRefreshing(false) }
    }


    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyNewartcileContributeBinding {
        return FragmentMyNewartcileContributeBinding.inflate(inflater, container, false)
    }
    fun RefreshSearchData(title: String) {}

    fun onItemClick(adapter: AdapterMyCollectArticleContributionsList) {
        // A type of 1 opens the picture viewer. Every other type opens the review screen, which is
        // started for a result.
        adapter.setOnItemClickListener{ _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            if (mList[position].articleType != 1) { //其他
                val newsArticle = NewsArticle()
                newsArticle.article_id = mList[position].articleID.toLong()
                newsArticle.author = mList[position].author
                newsArticle.userid = mList[position].userid
                val intent =
                    Intent(requireActivity(), ActivityArticleContentReview::class.java)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                intent.putExtra("from", 1)
                // This request code comes back into onActivityResult when the review screen
                // closes.
                startActivityForResult(
                    intent,
                    ActivitySearchNews.REQUESTCODE_ACTIVITY_SEARCHNEWS
                )
            } else {        //图片
                val newArticleCollect = mList[position]
                val newsArticle = NewsArticle()
                newsArticle.title = newArticleCollect.title
                newsArticle.author = newArticleCollect.author
                newsArticle.userid = newArticleCollect.userid
                newsArticle.article_id = newArticleCollect.articleID.toLong()
                newsArticle.translate_time = newArticleCollect.addTime
                val intent =
                    Intent(requireActivity(), ActivityArticleContentPic::class.java)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                startActivity(intent)
            }

        }
    }

  

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 triggers a reload. It shows the spinner and refetches from the
        // first page in mode 1.
        if (requestCode == 100) {
            binding.swiperefresh?.setRefreshing(true)
            minid = 0
            loadData(1)
        }
    }

    companion object {
        /**
         * Stores type in the arguments so onCreate can read it back as mPosition.
         */
        fun newInstance(type: Int): FragmentMyContributeArticleCollect {
            val fragment = FragmentMyContributeArticleCollect()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
