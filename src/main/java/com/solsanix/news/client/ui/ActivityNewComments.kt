/*
 * Shows the comments for one news article in three swipeable pages (latest, hot and the user's
 * own), each a FragmentNewsComments, with a count on each tab label. initData reads the article
 * from the launching intent and builds the pager. The labels start from the article's
 * review_count, and the server's counts replace them when the user is logged in. A MessageComment
 * with code 55 refreshes the other two lists and raises the counts. Pressing back, or flinging
 * left to right while the first tab is selected, returns the article to the caller.
 */
package com.solsanix.news.client.ui

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.CommentsHelper
import com.solsanix.news.client.model.bean.MessageComment
import com.solsanix.news.client.model.bean.MyCommentCount
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.ui.adapter.viewpager.AdapterTopPagerComment
import com.solsanix.news.client.ui.fragment.comment.FragmentNewsComments
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer
import kotlinx.android.synthetic.main.activity_comment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityNewComments : BaseActivity1() {

    private var newsArticle: NewsArticle? = null
    private lateinit var commentsHelper: CommentsHelper
    private var gestureDetector: GestureDetector? = null


    private lateinit var pagerAdapter: AdapterTopPagerComment
    /**
     * Count shown on the third tab; it comes from the server, then goes up by one per code-55
     * event.
     */
    var myNum: Int = 0
    private lateinit var fragmentNewsComments3: FragmentNewsComments
    private lateinit var fragmentNewsComments1: FragmentNewsComments
    private lateinit var fragmentNewsComments2: FragmentNewsComments
    private var articleId: Long = 0
    /**
     * Written by the tab listener and read by the fling handler to decide whether a swipe closes
     * the screen.
     */
    var mSelectPostion = 0

    /**
     * List order fixes the tab positions 0, 1 and 2 that updateTabCount and the event handlers
     * use.
     */
    private val fragments = arrayListOf<Fragment>()

    private fun setupViewPager() {

        // The numbers 1 to 3 passed here are the values onMessageEvent matches against
        // event.order.
        fragmentNewsComments1 = FragmentNewsComments.newInstance(
            newsArticle,
            1
        )
        fragmentNewsComments2 = FragmentNewsComments.newInstance(
            newsArticle,
            2
        )
        fragmentNewsComments3 = FragmentNewsComments.newInstance(
            newsArticle,
            3
        )
        fragments.add(fragmentNewsComments1)
        fragments.add(fragmentNewsComments2)
        fragments.add(fragmentNewsComments3)

        val titles = mutableListOf("最新评论", "热门评论", "我的评论")

        pagerAdapter = AdapterTopPagerComment(this, supportFragmentManager, fragments, titles)

        view_pager.setPageTransformer(true, AccordionTransformer())
        view_pager.adapter = pagerAdapter
        view_pager.currentItem = 0
        // A limit of 3 keeps all three fragments alive, so refreshList can reach lists that are
        // not on screen.
        view_pager.offscreenPageLimit = 3
        tablayout.setupWithViewPager(view_pager)

        newsArticle?.apply {

            // Initial labels come from the article itself, shown until the server answers. The hot
            // tab shows at most 5: a review_count of 12 shows 5, and 3 shows 3.
            updateTabCount(0, newsArticle!!.review_count)
            if (review_count > 5) {
                updateTabCount(1, 5)
            } else {
                updateTabCount(1, review_count)
            } //最多显示5个
        }

        if (UserInfoDBHelper.isLogined()) {
            commentsHelper.getMyCommentsNum(
                articleId,
                UserInfoDBHelper.getUser().user_id, object : CommentsHelper.GetMyComments {
                    override fun onSuccess(pStatusCode: Int, myCommentCount: MyCommentCount) {
                        // Only status 200 replaces the counts. Any other status, or onFailure,
                        // leaves the labels from review_count in place.
                        if (pStatusCode == 200) {
                            myNum = myCommentCount.mycount
                            updateTabCount(0, myCommentCount.newCommentCount)
                            updateTabCount(1, myCommentCount.hotCommentCount)
                            updateTabCount(2, myCommentCount.mycount)

                        }
                    }

                    override fun onFailure(pStatusCode: Int) {

                    }
                }
            )

        } else {
            // A logged-out user has no comments of their own, so the third tab shows 0.
            updateTabCount(2, 0)
        }
        ic_back.setOnClickListener { onBackClicked(it) }
        /**
         * 记录当前选中的 tab 位置
         */
        tablayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {


            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                mSelectPostion = tab.position

            }
        })
    }

    private fun finishWithResult() {
        // The article goes back in the launching intent, so the caller receives any review_count
        // raised by onMessageEvent111.
        val data = intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     *改变 tabLayout 的条目的数量
     */
    private fun updateTabCount(postion: Int, num: Int) {
        // A tab's label is changed by building a new custom view. The old one is first detached
        // from its parent so it leaves the layout.
        val tabAt = tablayout.getTabAt(postion)!!
        val customView = tabAt.customView
        if (customView?.parent != null) {
            (customView.parent as (ViewGroup)).removeView(customView)
        }
        tabAt.customView = pagerAdapter.getTabItemView(postion, num)
        // The rebuilt view starts unselected, so the currently selected tab is marked selected
        // again to keep its highlighted look.
        val tabAtP = tablayout.getTabAt(tablayout.selectedTabPosition)
        tabAtP?.customView?.isSelected = true

    }

    private fun initGestureDetector() {

        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {

                //表示手指从左向右滑动（e1是开始touch的点，e2是最后离开的点）
                if (e1.x < e2.x && Math.abs(e1.x - e2.x) > 200 && Math.abs(e1.y - e2.y) < 150) {

                    // Only the first tab reacts to a right swipe. On the other tabs the swipe is
                    // consumed with no action.
                    when (mSelectPostion) {
                        0 -> {
                            finishWithResult()
                        }
                    }


                    return true
                } else if (e1.x > e2.x && Math.abs(e1.x - e2.x) > 200 && Math.abs(e1.y - e2.y) < 150) {


                    return true
                } else if (e1.y < e2.y) {


                    return true
                } else if (e1.y > e2.y) {


                    return true
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        })
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch reaches the detector before normal dispatch, so a fling is seen even when a
        // child view handles the touch.
        gestureDetector?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comment
    }


    override fun initData() {
        commentsHelper = CommentsHelper()
        if (newsArticle != null) {
            newsArticle = null
        }
        newsArticle = intent.getParcelableExtra<NewsArticle>(ActivityMain.KEY_NEWSARTICLE)

        if (newsArticle != null) {
            articleId = newsArticle!!.article_id
            tv_title.text = newsArticle!!.title_long
            setupViewPager()
        }


    }

    override fun initView() {
        super.initView()
        initGestureDetector()
        EventBus.getDefault().register(this);

    }

    override fun onBackPressed() {
        // The result is set and finish is called before the default back handling runs.
        finishWithResult()
        super.onBackPressed()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView so the bus holds no reference after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With sticky delivery, a MessageComment posted before registration is also handled when the
     * activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageComment) {
        // Only code 55 is handled. The order value picks which two lists to refresh: the two lists
        // other than the one whose number matches order. Any other order refreshes nothing.
        when (event.code) {
            55 -> {

                val order = event.order
                when (order) {
                    1 -> {
                        fragmentNewsComments2.refreshList()
                        fragmentNewsComments3.refreshList()

                    }
                    2 -> {
                        fragmentNewsComments1.refreshList()
                        fragmentNewsComments3.refreshList()

                    }
                    3 -> {
                        fragmentNewsComments1.refreshList()
                        fragmentNewsComments2.refreshList()

                    }
                }

            }
        }

    }

    /**
     * Both subscribers receive every MessageComment, so this one and onMessageEvent run together.
     * It bumps review_count by one, so the article returned by finishWithResult carries the new
     * count. The hot tab stays capped at 5, e.g. 5 -> 6 still shows 5. myNum continues from the
     * last server count.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent111(event: MessageComment) {
        when (event.code) {
            55 -> {

                // Without an article nothing changes, so no counts move.
                if (newsArticle != null) {
                    newsArticle!!.review_count = newsArticle!!.review_count + 1
                    updateTabCount(0, newsArticle!!.review_count)
                    if (newsArticle!!.review_count > 5) {
                        updateTabCount(1, 5)
                    } else {
                        updateTabCount(1, newsArticle!!.review_count)
                    }
                    myNum++
                    updateTabCount(2, myNum)
                }
            }
        }

    }
}
