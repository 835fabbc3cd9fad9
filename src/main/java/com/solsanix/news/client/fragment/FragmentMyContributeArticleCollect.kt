/*
 * Shows the signed-in user's contributed articles in a RecyclerView, with swipe-to-refresh and
 * paged load-more. onCreate reads the "type" argument, onCreateView inflates the layout, and
 * onActivityCreated then runs initView, initData and initEvent in that order. loadData is the
 * single path to the server: type 0 is the first load, 1 a refresh, and 2 the next page. minid
 * acts as the paging cursor, and isLoading keeps load-more requests from overlapping. Tapping a
 * row opens one of two article screens, depending on the row's articleType.
 */
package com.solsanix.news.client.fragment

import android.content.Intent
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solsanix.news.client.ActivitySearchNews
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.AdapterMyCollectArticleContributionsList
import com.solsanix.news.client.contributions.activity.ActivityArticleContentPic
import com.solsanix.news.client.contributions.activity.ActivityArticleContentReview
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserActionHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.main.ActivityMain
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.UserContributeCollect

/**
 * 我的贡献新闻
 */
class FragmentMyContributeArticleCollect : FragmentBase() {
    internal lateinit var mAdapter: AdapterMyCollectArticleContributionsList
    var mPosition = 0
    var mRootView: Void? = null
    /**
     * Types 0 and 1 reset this to 0 before loading. After any 200 response it becomes the id of
     * the last returned item. For example, a page ending with id 41 sets it to 41, and the next
     * load-more passes 41.
     */
    internal var minid = 0 //用于作为加载的条件,从某个ID开始加载
    internal var handler: Handler = Handler()
    private val userHelper: UserHelper = UserHelper()
    private val mUserActionHelper: UserActionHelper = UserActionHelper()
    /**
     * initView gives this same list to the adapter, so item positions from click callbacks index
     * straight into it.
     */
    internal var mList: MutableList<UserContributeCollect> = mutableListOf()

    /**
     * When true, a load-more may start. The load-more listener sets it to false, and a refresh or
     * a finished or failed page-2 load sets it back to true.
     */
    var isLoading = true
    internal lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Types 0 and 1 replace the whole list, while type 2 appends to it. On failure, types 0 and 1
     * show the empty view and type 2 marks the footer as failed.
     */
    private fun loadData(type: Int) {
        mUserActionHelper.getMyContributeNewArticle(minid,
            object : UserActionHelper.GetTyCollectHistory {
                override fun onFailure(pStatusCode: Int) {
                    if (type == 1 || type == 0) {
                        view?.findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.VISIBLE
                    } else {
                        isLoading = true
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                }

                override fun onSuccess(
                    pStatusCode: Int,
                    contributeCollectArticles: List<UserContributeCollect>?
                ) {
                    // A status of -1 means the session has expired. The user is logged out locally
                    // and sent to the login screen, and the list is left untouched.
                    if (pStatusCode == -1) {
                        //清空数据库
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        this@FragmentMyContributeArticleCollect.startActivity(
                            Intent(
                                activity,
                                ActivityUserLogin::class.java
                            )
                        )
                        return
                    }
                    if (contributeCollectArticles != null) {
                        when (type) {
                            0,
                            1 -> {
                                if (pStatusCode == 200) {
                                    mList.clear()
                                    // The response list becomes the backing list and is handed to
                                    // the adapter through setNewInstance, so mList and the
                                    // adapter's data stay the same object.
                                    mList = contributeCollectArticles as MutableList<UserContributeCollect>
                                    //每次加载都反回最后一个ID，方便下次做加载条件
                                    minid = contributeCollectArticles[contributeCollectArticles.size - 1].id
                                    mAdapter.setNewInstance(mList)
                                    view?.findViewById<LinearLayout>(R.id.emptyView)
                                        ?.visibility = View.GONE
                                } else {
                                    view?.findViewById<LinearLayout>(R.id.emptyView)
                                        ?.visibility = View.VISIBLE
                                }
                            }

                            // A non-200 status here is taken as "no more pages", so the footer is
                            // switched to its end state and does not ask again.
                            2 -> {
                                if (pStatusCode == 200) {
                                    mList.addAll(contributeCollectArticles)
                                    mAdapter.notifyDataSetChanged()
                                    isLoading = true
                                    minid = contributeCollectArticles[contributeCollectArticles.size - 1].id
                                    mAdapter.loadMoreModule.loadMoreComplete()
                                } else {
                                    //最后一页
                                    mAdapter.loadMoreModule.loadMoreComplete()
                                    mAdapter.loadMoreModule.loadMoreEnd()
                                }
                            }
                        }
                    }
                    // This runs only when the response carries no list, so the load-more footer
                    // ends in its finished state.
                    if (contributeCollectArticles == null) {
                        mAdapter.loadMoreModule.loadMoreComplete()
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
            })
        // This is posted right after getMyContributeNewArticle returns, whichever callback later
        // runs, so the refresh spinner is stopped when the request is issued.
        requireView().findViewById<SwipeRefreshLayout?>(R.id.swiperefresh)
            ?.post { requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
                .isRefreshing = false }
    }

    /**
     * This does the first load with the cursor reset, so the server returns the first page.
     */
    fun initData() {
        minid = 0
        loadData(0)
    }

    fun initEvent() {
        // The refresh runs after a 500 ms delay. It resets the cursor, reloads as type 1 and
        // re-enables load-more, which may have been left disabled by an earlier page-2 request.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.setOnRefreshListener {
            handler.postDelayed(Runnable {
                minid = 0
                loadData(1)
                isLoading = true
                requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
                    ?.isRefreshing = false
            }, 500)
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The flag stops overlapping load-more requests. It is set back to true by a 200
            // page-2 response, a failed load-more request or a refresh.
            if (isLoading) {
                isLoading = false
                // The delay is 500 ms. Page 2 is requested from the current minid.
                Handler().postDelayed({ loadData(2) }, 500)
            }
        }
    }

    /**
     * This must run before initData and initEvent, because it creates the lateinit mAdapter that
     * both of them use. The spinner is also shown here until the first load clears it.
     */
    fun initView() {
        val refresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        refresh?.setColorSchemeColors(refresh.resources.getColor(R.color.color_primary_day_yellow))
        refresh?.post { refresh.isRefreshing = true }
        linearLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycleview)
            ?.let {
                it.layoutManager = linearLayoutManager
                //修改动画闪烁问题
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        // The adapter is built over mList, so list changes followed by a notify call are what the
        // RecyclerView shows.
        mAdapter =
            AdapterMyCollectArticleContributionsList(R.layout.list_item_mycollect_newarticle, mList)
        requireView().findViewById<RecyclerView>(R.id.recycleview)
            .adapter = mAdapter
        onItemClick(mAdapter)
    }

    /**
     * The order matters: a view and an adapter must exist before the first load and before the
     * listeners are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With request code 100, the list is reloaded from the first page, with the spinner shown.
        if (requestCode == 100) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
                .isRefreshing = true
            minid = 0
            loadData(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This reads the "type" value that newInstance stores, and falls back to 0 when there are
        // no arguments.
        if (arguments != null) {
            mPosition = requireArguments().getInt("type")
        } else {
            mPosition = 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is stored in FragmentBase's mRootView and that same view is returned, so
        // requireView() finds swiperefresh and recycleview in later callbacks.
        super.mRootView = inflater.inflate(
            R.layout.fragment_my_newartcile_contribute,
            container,
            false
        )
        return super.mRootView
    }

    fun onItemClick(adapter: AdapterMyCollectArticleContributionsList) {
        adapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (mList[position].articleType == 1) {
                val collect = mList[position]
                val intent = Intent(activity, ActivityArticleContentPic::class.java)
                val article = NewsArticle()
                article.title = collect.title
                article.author = collect.author
                article.userid = collect.userid
                article.article_id = collect.articleID
                article.translate_time = collect.addTime
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
                startActivity(intent)
            } else {
                val article = NewsArticle()
                article.article_id = mList[position].articleID
                article.author = mList[position].author
                article.userid = mList[position].userid
                val intent: Intent = Intent(activity, ActivityArticleContentReview::class.java)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
                intent.putExtra("from", 1)
                startActivityForResult(intent, ActivitySearchNews.REQUESTCODE_ACTIVITY_SEARCHNEWS)
            }
        }
    }

    companion object {
        /**
         * The type is stored under "type", the key onCreate reads back into mPosition.
         */
        fun newInstance(type: Int): FragmentMyContributeArticleCollect {
            val fragment = FragmentMyContributeArticleCollect()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
