/*
 * Shows a paged list of one user's picture articles, with pull-to-refresh and load-more, and opens
 * each item in a detail screen. onCreate reads the user id from the arguments that newInstance
 * writes. initView builds the list and adapter over mList, initEvent wires refresh and load-more,
 * and initData issues the first request. Every request goes through loadData, which passes the
 * cursor minid to UserHelper and, in its callback, either replaces the list (load types 0 and 1)
 * or appends to it (type 2). A refresh resets minid to 0 and isLoading to true before reloading.
 */
package com.solsanix.news.client.contributions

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
import com.solsanix.news.client.contributions.activity.ActivityNewArticlePic
import com.solsanix.news.client.databinding.FragmentMyNewartcileContributeBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.MyNewArticle
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivityArticleContent
import com.solsanix.news.client.news.ActivitySearchNews
import com.solsanix.news.client.news.adapter.AdapterUserPicArticle

class FragmentUserContributeArticle : FragmentBase0<FragmentMyNewartcileContributeBinding>() {
    /**
     * Set from the "type" argument in onCreate; 0 when the fragment has no arguments.
     */
    var mPosition: Int = 0
    internal lateinit var mAdapter: AdapterUserPicArticle
    internal lateinit var linearLayoutManager: LinearLayoutManager
    internal var handler = Handler()
    /**
     * Starts true so the first load-more request is allowed.
     */
    var isLoading = true
    private val userHelper = UserHelper()
    /**
     * The adapter's backing list: loadData replaces it on a first load or refresh and appends to
     * it on later pages.
     */
    internal var mList: MutableList<MyNewArticle> = arrayListOf()
    /**
     * Whose contributions are listed; it is compared with the logged-in user's id to choose the
     * empty-view text.
     */
    var user_id: Int = 0
    /**
     * Paging cursor: the id of the last loaded item, sent as the start point of the next request,
     * with 0 asking for the first page. For example, if a page ends with id 57, the next load-more
     * passes 57.
     */
    internal var minid = 0

    override fun initView() {
        binding.swiperefresh?.run {
            //设置指示器的颜色
            setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
            // Posted to the view's queue; loadData later posts isRefreshing = false, so the
            // spinner shows only until the first request is issued.
            post { isRefreshing = true }
            //第一次进入刷新
        }

        linearLayoutManager = LinearLayoutManager(requireActivity())
        binding.recycleview?.run {
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        //设置adapter
        mAdapter = AdapterUserPicArticle(R.layout.list_item_mynewarticle, mList)
        binding.recycleview?.adapter = mAdapter
        onItemClick(mAdapter)
    }


    fun onItemClick(adapter: AdapterUserPicArticle) {
        // Articles of type 1 open the picture detail screen; every other type opens the text
        // article screen and waits for a result.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (mList[position].articleType == 1) {
                val newsArticle = mList[position]
                val intent = Intent(requireActivity(), ActivityArticleContentPic::class.java)
                // Carries only what this screen passes on: title, author, user id, article id and
                // add time.
                val article = NewsArticle()
                article.title = newsArticle.title
                article.author = newsArticle.author
                article.userid = newsArticle.userid
                article.article_id = newsArticle.articleID.toLong()
                article.setTranslate_time(newsArticle.addTime)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
                startActivity(intent)

            } else {
                val newsArticle = NewsArticle()
                newsArticle.article_id = (mList[position].articleID.toLong())
                newsArticle.author = (mList[position].author)
                newsArticle.userid = (mList[position].userid)
                val intent = Intent(requireActivity(), ActivityArticleContent::class.java)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                intent.putExtra("from", 1)
                // onActivityResult reloads from the first page only when the returned request code
                // is 100.
                startActivityForResult(
                    intent,
                    ActivitySearchNews.REQUESTCODE_ACTIVITY_SEARCHNEWS
                )
            }

        }
    }


    /**
     * mAdapter must already be set by initView, or the lateinit access here throws.
     */
    override fun initEvent() {
        binding.swiperefresh?.setOnRefreshListener {
            // After 500 ms, resets the cursor and the load-more flag and reloads as a refresh
            // (type 1).
            handler.postDelayed({
                minid = 0
                loadData(1)
                isLoading = true
                binding.swiperefresh?.isRefreshing = false
            }, 500)
        }

        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The flag blocks overlapping page requests. Only a successful or failed page or a
            // pull-to-refresh sets it back to true, so after a final page no further
            // page loads until a refresh.
            if (isLoading) {
                isLoading = false
                Handler().postDelayed({
                    loadData(2)
                }, 500)
            }
        }
    }

    /**
     * loadType 0 is the first load, 1 a refresh and 2 the next page. Only 0 and 1 replace the list
     * and touch the empty view; only 2 drives the load-more footer.
     */
    private fun loadData(loadType: Int) {
        userHelper.getUserContributePic(user_id,minid,
            object : UserHelper.GetMyNewsContributions {
                override fun onSuccess(pStatusCode: Int, list: MutableList<MyNewArticle>) {
                    // Status -1 logs out and opens the login screen, returning before any list or
                    // flag update, so after a page request isLoading stays false.
                    if (pStatusCode == -1) {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录")
                        startActivity(Intent(requireActivity(), ActivityUserLogin::class.java))
                        return
                    }

                    if (loadType == 0 || loadType == 1) {
                        if (pStatusCode == 200) {
                            // The old list is emptied before the reference is swapped.
                            // setNewInstance then hands the new list to the adapter; the page
                            // branch appends to mList and only calls notifyDataSetChanged, so it
                            // relies on both sharing that list.
                            mList.clear()
                            mList = list
                            // The cursor becomes the id of the last item on this page.
                            minid = mList[mList.size - 1].id
                            mAdapter.setNewInstance(mList)
                            binding.emptyView?.visibility = View.GONE
                        } else {
                            // Any non-200 status on a first load or refresh is shown as an empty
                            // list.
                            binding.emptyView?.visibility = View.VISIBLE
                            // On the user's own profile, the text invites a post, and tapping the
                            // empty view opens the picture-post screen with type 1. Any other
                            // profile gets only a notice.
                            if (UserInfoDBHelper.getUser().user_id == user_id) {
                                binding.emptyViewTv.text ="展示你文韬武略的时候到了!"
                                binding.emptyView?.setOnClickListener {
                                    val intent = Intent(requireActivity(), ActivityNewArticlePic::class.java)
                                    intent.putExtra("title","发图赏")
                                    intent.putExtra("type",1)
                                    startActivity(intent)
                                }

                            } else {
                                binding.emptyViewTv.text = "这里空空的，ta还没有写过图赏哦 ~"

                            }

                        }
                    } else if (loadType == 2) {
                        if (pStatusCode == 200) {
                            mList.addAll(list)
                            mAdapter.notifyDataSetChanged()
                            isLoading = true
                            minid = list[list.size - 1].id
                            mAdapter.loadMoreModule.loadMoreComplete()
                        } else {
                            // A non-200 status on a page request is taken as the end of the list;
                            // loadMoreEnd stops the footer from asking again.
                            mAdapter.loadMoreModule.loadMoreComplete()

                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }


                override fun onFailure() {
                    if (loadType == 1 || loadType == 0)
                        binding.emptyView?.visibility = View.VISIBLE
                    else {
                        // A failed page restores the flag, and loadMoreFail leaves the footer in
                        // its failed state.
                        isLoading = true
                        mAdapter.loadMoreModule.loadMoreFail()
                    }

                }
            })
        // Queued when the request is issued, not from the callbacks, so the spinner is cleared
        // whatever the outcome.
        binding.swiperefresh?.post {
            binding.swiperefresh.isRefreshing = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            // Shows the spinner and reloads from the first page.
            binding.swiperefresh?.isRefreshing = true
            minid = 0
            loadData(1)
        }
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyNewartcileContributeBinding {
        return FragmentMyNewartcileContributeBinding.inflate(inflater, container, false)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys match those written by newInstance; without arguments, both values default to
        // 0.
        if (arguments != null) {
            mPosition = requireArguments().getInt("type")
            user_id = requireArguments().getInt("user_id")
        } else {
            mPosition = 0
            user_id = 0
        }
    }
    override fun initData() {
        minid = 0
        // First load, type 0, from the start of the list.
        loadData(0)
    }

    companion object {
        /**
         * Stores type and user_id as arguments, which survive fragment re-creation and are read
         * back in onCreate.
         */
        fun newInstance(type: Int, user_id: Int): FragmentUserContributeArticle {
            val fragment = FragmentUserContributeArticle()
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("user_id", user_id)
            fragment.arguments = args
            return fragment
        }
    }


}
