/*
 * Shows the signed-in user's contributed articles as a paged list with pull-to-refresh and
 * load-more, and opens a detail or preview screen when an item is tapped. The type passed to
 * newInstance becomes mPosition and is sent with every request, along with minid. minid is the id
 * of the last item received and acts as the paging cursor; it is reset to 0 before a first load or
 * a refresh. loadData sends the request, and its callback either replaces the list (first load,
 * refresh) or appends to it (load more), then updates the adapter's load-more state. mAdapter is
 * lateinit and created in initView, so initEvent and every load callback need initView to have run
 * first.
 */
package com.solsanix.news.client.contributions.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.contributions.activity.ActivityArticleContentPic
import com.solsanix.news.client.contributions.activity.ActivityArticleContentPre
import com.solsanix.news.client.contributions.activity.ActivityArticleContentPrePic
import com.solsanix.news.client.contributions.activity.ActivityArticleContentReview
import com.solsanix.news.client.contributions.adapter.AdapterMyNewsArticleContributionsList
import com.solsanix.news.client.databinding.FragmentMyNewartcileContributeBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.MyNewArticle
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivitySearchNews
import java.util.ArrayList

class FragmentMyContributeArticle : FragmentBase0<FragmentMyNewartcileContributeBinding>() {

    var mPosition = 0
    /**
     * Paging cursor: after a successful page it holds the id of that page's last item, so a page
     * ending in ids 50, 48, 45 leaves it at 45. An empty page leaves it unchanged.
     */
    internal var minid = 0
    /**
     * Runs the delayed reload for pull-to-refresh.
     */
    internal var handler = Handler()
    internal lateinit var linearLayoutManager: LinearLayoutManager
    internal lateinit var mAdapter: AdapterMyNewsArticleContributionsList
    private val userHelper: UserHelper = UserHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Reads the key that newInstance writes; a fragment built without arguments lists type
            // 0.
            mPosition = requireArguments().getInt("type")
        } else {
            mPosition = 0
        }
    }

    /**
     * The adapter shows this same list object, so any change to it must be followed by an adapter
     * notification. A first load or refresh replaces the object and hands the new one to the
     * adapter.
     */
    internal var mList: MutableList<MyNewArticle> = ArrayList<MyNewArticle>()
    /**
     * True means a load-more request may start; the load-more listener clears it while a page is
     * pending.
     */
    var isLoading : Boolean = true
    /**
     * 加载数据方法
     * @param pState 0为首次加载，1为下拉刷新，2为加载更多
     */
    private fun loadData(pState: Int) {
        userHelper.getMyContributeNewArticle(
            mPosition,
            minid,
            object : UserHelper.GetMyNewsContributions{
                override fun onFailure() {
                    // Posted so the spinner is stopped on the view's own queue.
                    binding.swiperefresh?.post { binding.swiperefresh.isRefreshing = false }
                    // For a first load or refresh, a failure shows the empty view over whatever
                    // items are already loaded.
                    if (pState == 1 || pState == 0) {
                        binding.emptyView?.visibility = View.VISIBLE
                    } else {
                        // Lets the next load-more trigger start a request again, and puts the
                        // adapter into its failed load-more state.
                        isLoading = true
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                }

                override fun onSuccess(
                    pStatusCode: Int,
                    pLists: MutableList<MyNewArticle>
                ) {
                    binding.swiperefresh?.post { binding.swiperefresh.isRefreshing = false }
                    // The callback treats status -1 as an expired login: it clears the stored
                    // user, shows a toast and opens the login screen, and the list is left
                    // untouched.
                    if (pStatusCode == -1) {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(requireActivity(), ActivityUserLogin::class.java))
                    } else {
                        if (pState == 0 || pState == 1) {
                            if (pStatusCode == 200) {
                                // Empties the list object the adapter currently holds before the
                                // field is pointed at the new page.
                                mList.clear()
                                mList = pLists
                                if (pLists.isNotEmpty()) minid = pLists[pLists.size - 1].id

                                mAdapter.setNewInstance(mList)
                                // Registers the tap handler again each time the list is replaced.
                                onItemClick(mAdapter)
                                binding.emptyView?.visibility = View.GONE
                            } else {
                                // A non-200 first load or refresh shows the empty view but keeps
                                // the old items.
                                binding.emptyView?.visibility = View.VISIBLE
                            }
                        } else if (pState == 2) {
                            if (pStatusCode == 200) {
                                // Appends to the list the adapter already holds, so a full
                                // notification is enough to show the new rows.
                                mList.addAll(pLists)
                                mAdapter.notifyDataSetChanged()
                                isLoading = true

                                if (pLists.isNotEmpty()) minid = pLists[pLists.size - 1].id
                                mAdapter.loadMoreModule.loadMoreComplete()
                            } else {
                                // A non-200 page is treated as the end of the data. isLoading
                                // stays false, so no further page is requested until a refresh
                                // sets it back to true.
                                mAdapter.loadMoreModule.loadMoreComplete()
                                mAdapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                    }
                }
            }
        )
    }

    override fun initData() {
        minid = 0
        loadData(0)
    }

    override fun initEvent() {
        binding.swiperefresh?.setOnRefreshListener {
            // Reloads from cursor 0 after a 500 ms delay and re-enables load-more. The spinner is
            // cleared right away, before the request returns.
            handler.postDelayed(
                {
                    minid = 0
                    loadData(1)
                    isLoading = true
                    binding.swiperefresh?.isRefreshing = false
                }, 500)
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // isLoading is cleared here and set back to true after a page succeeds or fails (line
            // 91) or a pull-to-refresh (line 118). Load-more triggers that arrive during the 500
            // ms delay or while the request runs therefore start no second request.
            if (isLoading) {
                isLoading = false
                // The 500 ms delay happens before the request starts; the isLoading check blocks
                // extra triggers during both the delay and the request.
                Handler().postDelayed({ loadData(2) }, 500)
            }
        }
    }

    override fun initView() {
        binding.swiperefresh.run {
            setColorSchemeColors(
                resources.getColor(R.color.color_primary_day_yellow)
            )
            // Posted so the spinner appears once the layout has run, covering the first load that
            // initData starts.
            post { isRefreshing = true }
        }

        linearLayoutManager = LinearLayoutManager(requireActivity())
        binding.recycleview.layoutManager = linearLayoutManager
        //屏蔽掉点击之后闪烁
        (binding.recycleview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // Created around mList, which is still empty here; the first successful load swaps in its
        // own list.
        mAdapter = AdapterMyNewsArticleContributionsList(R.layout.list_item_mynewarticle, mList)

        binding.recycleview.adapter = mAdapter
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyNewartcileContributeBinding {
        // The view is not attached to the container here; the fragment system adds it.
        return FragmentMyNewartcileContributeBinding.inflate(inflater, container, false)
    }

    fun onItemClick(adapter: AdapterMyNewsArticleContributionsList) {
        adapter.setOnItemClickListener { baseAdapter, v, pPosition ->
            if (mList[pPosition].ispasstwo == 1) {
                if (mList[pPosition].articleType == 1) {
                    val article: MyNewArticle = mList[pPosition]
                    val intent: Intent =
                        Intent(requireActivity(), ActivityArticleContentPic::class.java)
                    val info: NewsArticle = NewsArticle()
                    info.setTitle(article.title)
                    info.setAuthor(article.author)
                    info.setUserid(article.userid)
                    info.setArticle_id(article.articleID.toLong())
                    info.setTranslate_time(article.addTime)
                    intent.putExtra(ActivityMain.Companion.KEY_NEWSARTICLE, info)
                    startActivity(intent)
                } else {
                    val newsArticle: NewsArticle = NewsArticle()
                    newsArticle.setArticle_id(mList[pPosition].articleID.toLong())
                    newsArticle.setAuthor(mList[pPosition].author)
                    newsArticle.setUserid(mList[pPosition].userid)

                    val intent: Intent =
                        Intent(requireActivity(), ActivityArticleContentReview::class.java)

                    intent.putExtra(ActivityMain.Companion.KEY_NEWSARTICLE, newsArticle)
                    intent.putExtra("from", 1)
                    // Only this screen is started for a result. onActivityResult reloads only for
                    // request code 100, so whether returning from here refreshes the list depends
                    // on that constant's value.
                    startActivityForResult(
                        intent,
                        ActivitySearchNews.Companion.REQUESTCODE_ACTIVITY_SEARCHNEWS
                    )
                }
            } else {
                if (mList[pPosition].articleType == 1) {
                    val article: MyNewArticle = mList[pPosition]
                    val intent: Intent = Intent(
                        requireActivity(),
                        ActivityArticleContentPrePic::class.java
                    )
                    val info: NewsArticle = NewsArticle()
                    info.setTitle(article.title)
                    info.setArticle_id(article.id.toLong())
                    info.setTranslate_time(article.addTime)
                    intent.putExtra(ActivityMain.Companion.KEY_NEWSARTICLE, info)
                    startActivity(intent)
                } else {
                    val intent: Intent =
                        Intent(requireActivity(), ActivityArticleContentPre::class.java)
                    val info: NewsArticle = NewsArticle()
                    info.setTitle(mList[pPosition].title)
                    info.setArticle_id(mList[pPosition].id.toLong())
                    info.setTranslate_time(mList[pPosition].addTime)
                    intent.putExtra(ActivityMain.Companion.KEY_NEWSARTICLE, info)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Shows the spinner and reloads from the first page, replacing the current list.
        if (requestCode == 100) {
            binding.swiperefresh?.isRefreshing = true
            minid = 0
            loadData(1)
        }
    }

    companion object {
        /**
         * Stores the type under the key that onCreate reads back into mPosition.
         */
        fun newInstance(type: Int): FragmentMyContributeArticle {
            val fragment: FragmentMyContributeArticle =
                FragmentMyContributeArticle()
            val args: Bundle = Bundle()
            args.putInt("type", type)
            fragment.setArguments(args)
            return fragment
        }
    }
}
