/*
 * Shows a news article's comments in three pager tabs and keeps each tab's count badge current.
 * initData reads the article from the launching intent and only then builds the pager, the tabs
 * and the count request. Counts reach setTabCount from three sources: the article's own
 * review_count, the view model's count response, and sticky MessageComment events from EventBus.
 * The activity is registered with EventBus in initView and unregistered in onDestroy. On leaving,
 * the possibly updated article is returned to the caller as the activity result.
 */
package com.solsanix.news.client.comment

import android.app.Activity
import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.comment.fragment.FragmentNewsCommentsW
import com.solsanix.news.client.comment.viewmodel.CommentsViewModel
import com.solsanix.news.client.comment.vo.Resource
import com.solsanix.news.client.databinding.ActivityCommentBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.model.bean.MessageComment
import com.solsanix.news.client.model.bean.MyCommentCount
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.ranktop.adapter.AdapterTopPagerComment
import com.pelsaria.cutomwiget.pagetransformer.AccordionTransformer
import com.luck.picture.lib.config.PictureConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs
import kotlin.math.min

class ActivityNewComments : ActivityBase<ActivityCommentBinding>() {

    /**
     * Created on first access and scoped to this activity, so every call to getViewModel returns
     * the same CommentsViewModel.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(CommentsViewModel::class.java)
    }

    private lateinit var fragmentNewsComments1: FragmentNewsCommentsW
    private lateinit var fragmentNewsComments2: FragmentNewsCommentsW
    private lateinit var fragmentNewsComments3: FragmentNewsCommentsW

    private lateinit var adapterTopPager: AdapterTopPagerComment
    private var article: NewsArticle? = null
    private var articleId: Long = 0
    /**
     * Holds the count last shown on the third tab, whether it came from the server or from local
     * increments.
     */
    private var newCommentCount = 0
    /**
     * Kept current by the tab listener in setupViewPager; the fling handler reads it to allow
     * swipe-to-close only on the first tab.
     */
    private var selectedTabPosition = 0

    private var gestureDetector: GestureDetector? = null
    private val fragments = arrayListOf<Fragment>()


    private fun getViewModel(): CommentsViewModel {
        return viewModelLazy.value
    }


    override fun initView() {
        super.initView()
        setupGestureDetector()
        EventBus.getDefault().register(this)
        binding.icBack.setOnClickListener { view -> onBackClick(this, view) }
    }

    // A right swipe on the first tab closes the screen
    private fun setupGestureDetector() {
        gestureDetector = GestureDetector(this,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Example: a drag from (100, 400) to (350, 450) moves 250 px right and 50 px
                    // down, which passes both limits, so the fling is consumed. It closes the
                    // screen only when the first tab is selected.
                    val flingMinDistance = 200
                    return if (e1.x < e2.x
                        && abs(e1.x - e2.x) > flingMinDistance
                        && abs(e1.y - e2.y) < 150
                    ) {
                        if (selectedTabPosition == 0) {
                            backIntentResult()
                        }
                        true
                    } else {
                        super.onFling(e1, e2, velocityX, velocityY)
                    }
                }
            }
        )
    }

    private fun setupViewPager() {
        // Each fragment gets the same article plus a distinct index (1 to 3), one per tab.
        fragmentNewsComments1 =
            FragmentNewsCommentsW.newInstance(article, 1)
        fragmentNewsComments2 =
            FragmentNewsCommentsW.newInstance(article, 2)
        fragmentNewsComments3 =
            FragmentNewsCommentsW.newInstance(article, 3)

        fragments.add(fragmentNewsComments1)
        fragments.add(fragmentNewsComments2)
        fragments.add(fragmentNewsComments3)

        val titleList = listOf("最新评论", "热门评论", "我的评论") as MutableList<String>
        adapterTopPager = AdapterTopPagerComment(this, supportFragmentManager, fragments, titleList)
        binding.viewPager.setPageTransformer(true, AccordionTransformer())
        binding.viewPager.adapter = adapterTopPager
        binding.viewPager.currentItem = 0
        // A limit of 3 keeps all three fragments alive, so results forwarded in onActivityResult
        // always find a created fragment.
        binding.viewPager.offscreenPageLimit = 3
        binding.tablayout.setupWithViewPager(binding.viewPager)

        // These are provisional counts taken from the article itself. With review_count 12, the
        // first tab shows 12 and the second shows 5.
        article?.let {
            setTabCount(0, it.review_count)
            setTabCount(1, min(it.review_count, 5))
        }

        // A signed-in user gets all three counts from the view model and the observer overwrites
        // the provisional ones. Otherwise the third tab shows 0.
        if (UserInfoDBHelper.isLogined()) {
            getViewModel().getMyCommentsNum(articleId, UserInfoDBHelper.getUser().user_id)
            getViewModel().myCommentsCount.observe(this) { resource ->
                updateCommentCounts(this, resource)
            }
        } else {
            setTabCount(2, 0)
        }

        binding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun updateCommentCounts(activity: ActivityNewComments, resource: Resource<*>) {
        if (resource is Resource.Success) {
            // The cast assumes that a successful count response always carries a MyCommentCount.
            // Loading and error resources leave the badges unchanged.
            val myCommentCount = resource.data as MyCommentCount
            activity.newCommentCount = myCommentCount.mycount
            activity.setTabCount(0, myCommentCount.newCommentCount)
            activity.setTabCount(1, myCommentCount.hotCommentCountV2)
            activity.setTabCount(2, myCommentCount.mycount)
        }
    }

    private fun reloadCommentCounts(activity: ActivityNewComments, resource: Resource<*>) {
        if (resource is Resource.Success) {
            val myCommentCount = resource.data as MyCommentCount
            activity.newCommentCount = myCommentCount.mycount
            activity.setTabCount(0, myCommentCount.newCommentCount)
            activity.setTabCount(1, myCommentCount.hotCommentCountV2)
            activity.setTabCount(2, myCommentCount.mycount)
        }
    }

    private fun onBackClick(activity: ActivityNewComments, view: View) {
        activity.finish()
    }

    private fun setTabCount(position: Int, num: Int) {
        // Positions outside the tab range are ignored.
        val tab = binding.tablayout.getTabAt(position) ?: return

        // Detaches the old custom view from its parent before replacing it, so the tab can take a
        // new view.
        if (tab.customView?.parent != null) {
            (tab.customView?.parent as ViewGroup).removeView(tab.customView)
        }

        val view = adapterTopPager.getTabItemView(position, num)
        tab.customView = view
        // A newly created tab view starts unselected, so the selected tab's view is marked again
        // to keep its highlighted look.
        binding.tablayout.getTabAt(binding.tablayout.selectedTabPosition)?.customView?.isSelected = true
    }

    private fun backIntentResult() {
        // Returns the article in the launching intent, including any review_count raised by code
        // 55, so the caller can refresh its copy.
        setResult(Activity.RESULT_OK, intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article))
        finish()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Every touch reaches the gesture detector before the views beneath it, so a swipe is seen
        // even when a child view consumes it. The detector's result is ignored, so normal dispatch
        // always continues.
        gestureDetector?.onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun initData() {
        val newsArticle =
            intent.getParcelableExtra<NewsArticle>(ActivityMain.KEY_NEWSARTICLE)
        this.article = newsArticle
        // Without an article, no pager or tabs are built and the screen stays empty.
        if (this.article == null) return

        article?.let {
            articleId = it.article_id
            setupViewPager()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return

        // Only image-picker results are forwarded, and all three fragments receive them. A result
        // with no data intent is dropped first.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            fragmentNewsComments1.onActivityResult(requestCode, resultCode, data)
            fragmentNewsComments2.onActivityResult(requestCode, resultCode, data)
            fragmentNewsComments3.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        backIntentResult()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky events are delivered on the main thread. A sticky event posted before registration is
     * also delivered as soon as initView registers the activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageComment: MessageComment) {
        val code = messageComment.code
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent111(messageComment: MessageComment) {
        // Events that arrive before initData has set an article are ignored.
        article ?: return

        val code = messageComment.code
        when (code) {
            // Code 55 raises the counts locally without a server call; the third tab continues
            // from the last server count.
            55 -> {
                // Tabs 0 and 1 both show the raised review_count, while tab 2 is increased on its
                // own.
                article!!.review_count += 1
                setTabCount(0, article!!.review_count)
                setTabCount(1, article!!.review_count)
                setTabCount(2, ++newCommentCount)
            }
            66 -> {
                // Requests fresh counts for the signed-in user and adds an observer that writes
                // the response to all three tabs.
                getViewModel().getMyCommentsNum(articleId, UserInfoDBHelper.getUser().user_id)
                kotlin.run {
                    val activity = this
                    getViewModel().myCommentsCount.observe(this) { resource ->
                        reloadCommentCounts(activity, resource)
                    }
                }
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        val user = UserInfoDBHelper.getUser()
        // Fetches verification status only while either stored flag is 0. On success, both flags
        // are saved back to the local user record; failures are silently ignored.
        if (user.isavatarOrnickname == 0 || user.updateProfile == 0) {
            UserHelper().getUseVerifyInfo(object : UserHelper.GetUserVerifyStaus {
                override fun onSuccess(pStatusCode: Int, userverify: Int, isNameHead: Int) {
                    user.updateProfile = userverify
                    user.isavatarOrnickname = isNameHead

                    UserInfoDBHelper.saveLoginUser(user)
                }

                override fun onFailure() {}
            })
        }
    }

    override fun initBinding(): ActivityCommentBinding {
        // ActivityBase uses this binding as the activity's layout, and all view access goes
        // through it.
        return ActivityCommentBinding.inflate(layoutInflater)
    }
}
