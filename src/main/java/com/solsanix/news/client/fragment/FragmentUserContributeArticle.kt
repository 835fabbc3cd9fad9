/*
 * Lists one user's picture contributions in a pull-to-refresh RecyclerView that loads more pages
 * as the user scrolls. newInstance puts the type and user id into the arguments and onCreate reads
 * them back. Once the activity exists, initView builds the adapter, initData fetches the first
 * page and initEvent wires up refresh and load-more. Every request goes through loadData, which
 * sends minid to UserHelper as the paging cursor. Its mode is 0 for the first load, 1 for a
 * refresh and 2 for a further page. The callbacks share state through mList, minid and isLoading,
 * and tapping an item opens one of two article screens depending on its type.
 */
package com.solsanix.news.client.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.solsanix.news.client.ActivitySearchNews
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.AdapterUserPicArticle
import com.solsanix.news.client.article.ActivityArticleContent
import com.solsanix.news.client.contributions.activity.ActivityArticleContentPic
import com.solsanix.news.client.contributions.activity.ActivityNewArticlePic
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.main.ActivityMain
import com.solsanix.news.client.model.bean.MyNewArticle
import com.solsanix.news.client.model.bean.NewsArticle

import kotlinx.android.synthetic.main.fragment_my_newartcile_contribute.*

class FragmentUserContributeArticle :FragmentBase() {
    internal lateinit var linearLayoutManager: LinearLayoutManager
    internal lateinit var mAdapter: AdapterUserPicArticle
    var mRootView:Void? = null
    var mPosition = 0
    var user_id = 0
    // Paging cursor. A value of 0 asks for the newest items, and any other value is the id of the
    // last item already shown. It is reset to 0 before every load that starts from the top.
    internal var minid = 0
    internal var handler = android.os.Handler()
    private val userHelper = UserHelper()
    internal var mList: MutableList<MyNewArticle> = ArrayList()
    // True while a new load-more request is allowed to start.
    var isLoading = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    fun initEvent() {
        swiperefresh?.setOnRefreshListener {
            //刷新数据
            handler.postDelayed({
                // Resetting the cursor before loadData(1) makes the refresh start from the newest
                // items instead of after the last one shown.
                minid = 0
                loadData(1)
                isLoading = true
                swiperefresh?.isRefreshing = false

            }, 500)
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // isLoading blocks overlapping page requests. It is cleared when a request starts and
            // set again on a successful or failed page, or a refresh.
            if (isLoading) {
                isLoading = false

                // The 500 ms delay matches the refresh delay. The handler is created on the thread
                // that runs the listener, so the delayed call runs on that same thread.
                Handler().postDelayed({

                    loadData(2)

                }, 500)

            }


        }
    }

    fun initData() {
        minid = 0


        loadData(0)

    }

    fun initView() {
        swiperefresh?.run {
            setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
            // post waits until the view is attached before showing the spinner. loadData posts the
            // matching call that hides it.
            post { isRefreshing = true }
        }
        linearLayoutManager = LinearLayoutManager(activity)
        recycleview?.let {
            it.layoutManager = linearLayoutManager
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // 初始化并设置Adapter
        mAdapter = AdapterUserPicArticle(R.layout.list_item_mynewarticle, mList)
        recycleview!!.adapter = mAdapter
        onItemClick(mAdapter)


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request code 100 reloads the list from the top, whatever resultCode is.
        if (requestCode == 100) {
            swiperefresh!!.isRefreshing = true
            minid = 0
            loadData(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mPosition = requireArguments().getInt("type")
            user_id = requireArguments().getInt("user_id")

        } else
        {
            mPosition = 0
            user_id = 0
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view is stored with super because this class declares its own mRootView property
        // with a different type.
        super.mRootView = inflater.inflate(R.layout.fragment_my_newartcile_contribute, container,false)
        return super.mRootView

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun loadData(mode: Int) {
        userHelper.getUserContributePic(user_id,minid, object : UserHelper.GetMyNewsContributions {
            override fun onSuccess(pStatusCode: Int, list: MutableList<MyNewArticle>) {
                // A status of -1 logs the user out locally and opens the login screen. It returns
                // before the mode switch, so the list is left unchanged.
                if (pStatusCode == -1) {
                    UserInfoDBHelper.logout2()
                    showToast("您的登录已过期，请重新登录")
                    startActivity(Intent(activity, ActivityUserLogin::class.java))
                    return
                }
                when (mode) {
                    0, 1 -> {
                        if (pStatusCode == 200) {
                            mList.clear();

                            // mList now refers to the received list, which is given to the
                            // adapter. Later pages are appended to this same mList.
                            mList = list
                            // The last item's id becomes the cursor. For example, a page ending
                            // with id 4180 sets minid to 4180 for the next page request.
                            minid = list[list.size - 1].id.toInt()
                            mAdapter.setNewInstance(mList)
                            emptyView?.visibility = View.GONE
                        } else {
                            // Any status other than 200 on a first load or refresh shows the empty
                            // view. The owner of the list gets a link to create a picture post,
                            // and anyone else sees a plain message.
                            emptyView?.visibility = View.VISIBLE
                            if (UserInfoDBHelper.getUser().user_id == user_id) {
                                emptyView_tv.text = Html.fromHtml("展示你文韬武略的时候到了!" + "<font color='#02C18D'>" + "立即前往>></font>")
                                emptyView.setOnClickListener {
                                    val intent = Intent(activity, ActivityNewArticlePic::class.java)
                                    intent.putExtra("title", "发图赏")
                                    intent.putExtra("type", 1)

                                    startActivity(intent)
                                }
                            } else {
                                emptyView_tv.text = "这里空空的，ta还没有写过图赏哦 ~"
                            }


                        }
                    }
                    // Paging mode. A 200 appends the items, re-enables loading and moves the
                    // cursor forward. Any other status marks the list as finished and leaves
                    // isLoading false, so no further page is requested.
                    2 -> {
                        if (pStatusCode == 200) {

                            mList.addAll(list)
                            mAdapter.notifyDataSetChanged()
                            isLoading = true
                            minid = list[list.size - 1].id.toInt()
                            mAdapter.loadMoreModule.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreModule.loadMoreComplete();
                            mAdapter.loadMoreModule.loadMoreEnd();
                        }
                    }
                }
            }

            override fun onFailure() {

                // On failure, a first load or refresh shows the empty view. A page failure
                // re-enables loading and marks the load-more footer as failed.
                if (mode == 1 || mode == 0) {
                    emptyView?.visibility = View.VISIBLE
                } else {
                    isLoading = true
                    mAdapter.loadMoreModule.loadMoreFail()

                }

            }
        })
        // This is posted when the request is issued, outside the callback, so hiding the spinner
        // does not wait for onSuccess or onFailure.
        swiperefresh?.post(Runnable { swiperefresh.isRefreshing = false })
    }

    fun onItemClick(adapter1: AdapterUserPicArticle) {
        adapter1.setOnItemClickListener({ _, _, position ->
            if (mList[position].articleType == 1) {
                val article = mList[position]
                val intent = Intent(activity, ActivityArticleContentPic::class.java)
                val newsArticle = NewsArticle()
                newsArticle.title = article.title
                newsArticle.author = article.author
                newsArticle.userid = article.userid
                newsArticle.article_id = article.articleID
                newsArticle.translate_time = article.addTime
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                startActivity(intent)
            } else {
                val article = NewsArticle()
                article.article_id = mList[position].articleID
                article.author = mList[position].author
                article.userid = mList[position].userid
                val intent = Intent(activity, ActivityArticleContent::class.java)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
                intent.putExtra("from", 1)
                startActivityForResult(intent, ActivitySearchNews.REQUESTCODE_ACTIVITY_SEARCHNEWS)
            }
        })
    }
    companion object {

        /**
         * type is read back into mPosition, and user_id selects whose contributions are listed and
         * whether the owner's empty-state link appears.
         */
        fun newInstance(type: Int,user_id: Int): FragmentUserContributeArticle {
            val fragment = FragmentUserContributeArticle()
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("user_id", user_id)
            fragment.arguments = args
            return fragment
        }
    }

}
