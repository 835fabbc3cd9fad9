/*
 * Shows the user's own article contributions in a paged list with pull-to-refresh and load-more,
 * fetched through UserHelper. Every fetch goes through loadData, which sends minid as the paging
 * cursor. An initial load or a refresh resets minid to 0 and replaces the list. Each successful
 * page sets minid to the id of the last row received. The isLoading flag keeps load-more to one
 * pending request, a status of -1 logs the user out and opens the login screen, and tapping a row
 * opens a detail screen chosen by the row's ispasstwo and articleType.
 */
package com.solsanix.news.client.contributions.activity

import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.R
import com.solsanix.news.client.contributions.adapter.AdapterMyNewsArticleContributionsList
import com.solsanix.news.client.databinding.ActivityMyNewartcileContributeBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.MyNewArticle
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivityArticleContent
import com.solsanix.news.client.news.ActivitySearchNews

/**
 * 我的投稿界面
 */
class ActivityMyContributeArticle : ActivityBase<ActivityMyNewartcileContributeBinding>() {
    /**
     * Paging cursor: 0 requests the first page, and after a successful page it holds that page's
     * last id.
     */
    internal var minid: Int = 0  //列表最小id
    internal lateinit var linearLayoutManager: LinearLayoutManager
    internal lateinit var mAdapter: AdapterMyNewsArticleContributionsList
    private val userHelper = UserHelper()
    internal var mList: MutableList<MyNewArticle> = ArrayList()
    internal var handler: Handler = Handler()
    /**
     * True means no load-more request is scheduled; the load-more listener clears it and
     * loadData's callbacks or a refresh set it again.
     */
    var isLoading: Boolean = true

    override fun initBinding(): ActivityMyNewartcileContributeBinding {
        return ActivityMyNewartcileContributeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        minid = 0
        loadData(0)
    }

    /**
     * mAdapter is created in initView, so initView must have run before this listener setup
     * touches mAdapter.loadMoreModule.
     */
    override fun initEvent() {
        binding.finishIcon?.setOnClickListener {
            finish()
        }
        binding.swiperefresh?.setOnRefreshListener {
            // After a 500 ms delay this reloads the first page as a refresh (type 1) and re-arms
            // isLoading, so load-more works again even after it ended or failed. The spinner is
            // hidden here without waiting for the response, and the callbacks hide it again.
            handler.postDelayed(Runnable {
                minid = 0
                loadData(1)
                isLoading = true
                binding.swiperefresh?.setRefreshing(false)
            }, 500)

        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The load-more listener can fire several times at the bottom; only the first call
            // schedules a request until a successful page, a failed load or a refresh sets the flag back to true.
            if (isLoading) {
                isLoading = false
                Handler().postDelayed({
                    loadData(2)
                }, 500)
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.swiperefresh?.setColorSchemeColors(binding.swiperefresh.resources.getColor(R.color.color_primary_day_blue))
        // Posting defers showing the spinner until the view has been laid out, so it appears
        // during the initial load.
        binding.swiperefresh?.post {
            binding.swiperefresh.setRefreshing(true)
        }
        linearLayoutManager = LinearLayoutManager(this)
        // Turning off change animations keeps rebound rows from cross-fading.
        binding.recycleview?.let {
            it.layoutManager = linearLayoutManager
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // The adapter starts on the same list object as mList, so later appends to mList show up
        // after notifyDataSetChanged.
        mAdapter = AdapterMyNewsArticleContributionsList(R.layout.list_item_mynewarticle, mList)
        binding.recycleview.adapter = mAdapter
        onItemClick(mAdapter)
    }

    /**
     * 复写onActivityResult监听
     */

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with request code 100 reloads the first page as a refresh, whatever
        // resultCode holds.
        if (requestCode == 100) {
            binding.swiperefresh.setRefreshing(true)
            minid = 0
            loadData(1)
        }
    }


    /**
     * 加载数据
     * @param type 0初始化加载 1下拉刷新 2加载更多
     */
    private fun loadData(type: Int) {
        // minid is read when the request is built, so the cursor that goes out is the one set
        // before this call.
        userHelper.getMyContributeNewArticle(0, minid, object : UserHelper.GetMyNewsContributions {
            override fun onFailure() {
                binding.swiperefresh?.post { binding.swiperefresh.setRefreshing(false) }
                // When an initial load or refresh fails, only the empty view is shown and the
                // current rows stay. When a load-more fails, isLoading is re-armed and the footer
                // is marked failed so that load-more can fire again.
                if (type == 1 || type == 0) {
                    binding.emptyView?.visibility = View.VISIBLE
                } else {
                    isLoading = true
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }

            override fun onSuccess(pStatusCode: Int, list: MutableList<MyNewArticle>) {
                binding.swiperefresh?.post { binding.swiperefresh.setRefreshing(false) }

                // A status of -1 ends the session and returns before the type is handled.
                if (pStatusCode == -1) {
                    UserInfoDBHelper.logout2()
                    showToast("您的登录已过期，请重新登录")
                    val intent = Intent(this@ActivityMyContributeArticle, ActivityUserLogin::class.java)
                    startActivity(intent)
                    return
                }
                when (type) {
                    0, 1 -> {
                        if (pStatusCode == 200) {
                            mList.clear()
                            // mList is swapped for the received list, and setNewInstance hands
                            // that same object to the adapter, so both keep pointing at one list
                            // for later addAll calls.
                            mList = list
                            // Example: if a page's ids run 58 down to 41, minid becomes 41 and the
                            // next load-more sends 41.
                            minid = mList[mList.size - 1].id //获取最后一条数据的id为分页条件
                            mAdapter.setNewInstance(mList)
                            binding.emptyView?.visibility = View.GONE
                        } else {
                            binding.emptyView?.visibility = View.VISIBLE
                        }
                    }
                    2 -> {
                        if (pStatusCode == 200) {
                            mList.addAll(list)
                            mAdapter.notifyDataSetChanged()
                            isLoading = true
                            // Moves the cursor to the last row of the page just appended.
                            minid = list[list.size - 1].id
                            //因为多次回调，为了避免多次滑动到底部加载多次。
                            mAdapter.loadMoreModule.loadMoreComplete()
                        } else {
                            //回调后返回没有数据就显示没有更多了
                            mAdapter.loadMoreModule.loadMoreComplete()
                            // Any non-200 status on load-more shows the end footer. isLoading
                            // stays false, so paging stays closed until a refresh re-arms it.
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            }
        })
    }

    /**
     * 监听点击item事件
     */
    fun onItemClick(adapter: AdapterMyNewsArticleContributionsList) {
        // When ispasstwo is 1, the screens are given articleID. Otherwise the pending-review
        // screens get the row's own id as article_id.
        adapter.setOnItemClickListener { _, _, position ->
            if (mList[position].ispasstwo == 1) {
                if (mList[position].articleType == 1) {
                    //查看图文
                    val article = mList[position]
                    // The picture screen also receives title, author, userid and addTime, and it
                    // is started without expecting a result.
                    val intent = Intent(this, ActivityArticleContentPic::class.java)
                    val newsArticle = NewsArticle()
                    newsArticle.title = article.title
                    newsArticle.author = article.author
                    newsArticle.userid = article.userid
                    newsArticle.article_id = article.articleID.toLong()
                    newsArticle.translate_time = article.addTime
                    intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                    startActivity(intent)
                } else {
                    //查看正常文章跳转
                    val article = NewsArticle()
                    article.article_id = mList[position].articleID.toLong()
                    article.author = mList[position].author
                    article.userid = mList[position].userid
                    val intent = Intent(this@ActivityMyContributeArticle, ActivityArticleContent::class.java)
                    intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
                    intent.putExtra("from", 1)
                    // This is the only branch started for a result, and it also passes the extra
                    // "from" = 1.
                    startActivityForResult(intent, ActivitySearchNews.REQUESTCODE_ACTIVITY_SEARCHNEWS)
                }
            } else {
                //查看待审核的内容
                if (mList[position].articleType == 1) {
                    //查看非正常文章跳转
                    val article = mList[position]
                    val intent = Intent(this, ActivityArticleContentPrePic::class.java)
                    val newsArticle = NewsArticle()
                    newsArticle.title = article.title
                    // Pending rows use id here, not articleID.
                    newsArticle.article_id = article.id.toLong()
                    newsArticle.translate_time = article.addTime
                    intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                    startActivity(intent)
                } else {
                    //查看非正常文章跳转
                    val intent = Intent(this@ActivityMyContributeArticle, ActivityArticleContentPre::class.java)
                    val article = NewsArticle()
                    article.title = mList[position].title
                    article.article_id = mList[position].id.toLong()
                    article.translate_time = mList[position].addTime
                    intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
                    startActivity(intent)
                }
            }
        }
    }
}
