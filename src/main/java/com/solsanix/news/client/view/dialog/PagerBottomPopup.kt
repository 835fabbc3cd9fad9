/*
 * A bottom popup, taking 85% of the screen height, that shows three comment-list fragments for one
 * article in a ViewPager linked to a TabLayout, each tab carrying a count badge. onCreate builds
 * the fragments, the adapter and the tabs, fills the counts from the article's review_count, then
 * replaces them with server counts when a user is logged in. Later count changes arrive as sticky
 * MessageComment EventBus events on the main thread; the popup registers at the end of onCreate
 * and unregisters in onDestroy. setActivityResultData forwards activity results to every fragment
 * that has been created.
 */
package com.solsanix.news.client.view.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.comment.fragment.FragmentNewsCommentsW
import com.solsanix.news.client.comment.logic.NewCommentHelper
import com.solsanix.news.client.http.CommentsHelper
import com.solsanix.news.client.http.CommentsHelper.GetMyComments
import com.solsanix.news.client.model.bean.MessageComment
import com.solsanix.news.client.model.bean.MyCommentCount
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.ranktop.adapter.AdapterTopPagerComment
import com.solsanix.news.client.view.goodview.GoodView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.wang.avi.AVLoadingIndicatorView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PagerBottomPopup(var mContext: Activity, var mNewsArticle: NewsArticle) :
    BottomPopupView(mContext) {
    /**
     * These three fragment fields stay null until onCreate runs; setActivityResultData skips any
     * that are still null.
     */
    var mLatestCommentsFragment: FragmentNewsCommentsW? = null
    var mHotCommentsFragment: FragmentNewsCommentsW? = null
    var mMyCommentsFragment: FragmentNewsCommentsW? = null
    /**
     * The order of this list fixes the tab positions 0, 1 and 2 that updateTabCount and the event
     * handlers use.
     */
    var mFragmentList: MutableList<Fragment> = ArrayList()
    private lateinit var mCommentsHelper: CommentsHelper
    /**
     * Written only by the tab-selected listener set in onCreate.
     */
    var mSelectPostion = 0
    /**
     * Local "mine" count: set from each successful server response and raised by one for each code
     * 55 event.
     */
    var myNum = 0
    var mNewCommentHelper: NewCommentHelper? = null
    var mRootView: View? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var mContentCommentEditBtn: ImageView? = null
    var replyCount = 0
    var mGoodView: GoodView? = null
    var wordLimitNum = 1000
    var imgUrl = ""
    private lateinit var mAdapterTopPager: AdapterTopPagerComment
    var comments_bottom_bar_fl: RelativeLayout? = null
    var pager: ViewPager? = null
    var ic_finish: RelativeLayout? = null
    var _List: MutableList<String> = ArrayList()
    var tablayout: TabLayout? = null
    private fun dismissOnClick(popup: PagerBottomPopup, view: View) {
        popup.dismiss()
    }

    // 替换指定标签的自定义视图以显示新的数量，并保持当前选中标签的选中状态
    private fun updateTabCount(position: Int, count: Int) {
        // Both `!!` throw if the TabLayout is missing or has no tab at this position, so this must
        // run only after setupWithViewPager has created the tabs.
        val tab = tablayout!!.getTabAt(position)!!
        val oldView = tab.customView
        // The old custom view is detached from its parent before the tab is given a newly built
        // one.
        if (oldView != null) {
            val parent = oldView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(oldView)
            }
        }
        tab.customView = mAdapterTopPager.getTabItemView(position, count)
        // A newly built view is not selected, so the selected tab's view is marked again; updating
        // tab 1 while tab 0 is selected re-marks tab 0.
        val newView = tablayout!!.getTabAt(tablayout!!.selectedTabPosition)?.customView
        newView?.isSelected = true
    }

    override fun getInternalFragmentNames(): List<String> {
        // The names follow the same order as mFragmentList and are handed to the adapter as tab
        // titles.
        val mNames: MutableList<String> = ArrayList<String>()
        mNames.add("最新评论")
        mNames.add("热门评论")
        mNames.add("我的评论")
        return mNames
    }

    var picaim: AVLoadingIndicatorView? = null

    // 获取本地图片的MimeType
    fun getLocalPathMimeType(filePath: String?): String? {
        // This default is kept only if decoding throws; if decoding fails without an exception,
        // outMimeType can be null and is returned instead.
        var mimeType: String? = "image/jpg"
        try {
            val opts_gif = BitmapFactory.Options()
            // With inJustDecodeBounds set, only the header is read and no pixel bitmap is
            // allocated, which is enough to get outMimeType.
            opts_gif.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, opts_gif)
            mimeType = opts_gif.outMimeType
        } catch (e: Exception) {
        }
        return mimeType
    }

    override fun getMaxHeight(): Int {
        // For example, a 2000 px tall screen gives a maximum of 1700 px.
        return (XPopupUtils.getScreenHeight(context) * .85f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.fragment_item_comment_list
    }

    override fun onCreate() {
        super.onCreate()

        pager = findViewById(R.id.pager)
        tablayout = findViewById(R.id.tabLayout)
        ic_finish = findViewById(R.id.ic_finish)
        mCommentsHelper = CommentsHelper()
        mNewCommentHelper = NewCommentHelper(context, mCommentsHelper)
        mGoodView = GoodView(context)
        mCommentsHelper = CommentsHelper()
        // This cast throws if the popup's context is not a FragmentActivity; its
        // supportFragmentManager hosts the pager fragments.
        val activity = context as FragmentActivity
        // The fragments are built in tab order, each with the same article and with 1, 2 or 3 as
        // its second argument.
        mLatestCommentsFragment = FragmentNewsCommentsW.newInstance(mNewsArticle, 1)
        mHotCommentsFragment = FragmentNewsCommentsW.newInstance(mNewsArticle, 2)
        mMyCommentsFragment = FragmentNewsCommentsW.newInstance(mNewsArticle, 3)
        mFragmentList.add(mLatestCommentsFragment!!)
        mFragmentList.add(mHotCommentsFragment!!)
        mFragmentList.add(mMyCommentsFragment!!)
        val names = getInternalFragmentNames()
        mAdapterTopPager = AdapterTopPagerComment(
            mContext,
            activity.supportFragmentManager, mFragmentList, names.toMutableList()
        )
        if (pager != null) {
            pager!!.adapter = mAdapterTopPager
        }
        // setupWithViewPager builds the tabs from the adapter, so it has to run before the first
        // updateTabCount call.
        if (tablayout != null) tablayout!!.setupWithViewPager(
            pager
        )
        if (ic_finish != null) {
            ic_finish!!.setOnClickListener { view -> dismissOnClick(this@PagerBottomPopup, view) }
        }
        // The hot tab is capped at 5: a review_count of 12 shows 12 and 5, while 3 shows 3 and 3.
        updateTabCount(0, mNewsArticle.review_count)
        if (mNewsArticle.review_count > 5) {
            updateTabCount(1, 5)
        } else {
            updateTabCount(1, mNewsArticle.review_count)
        }
        // The server request is asynchronous, so the local counts show until it answers; a failure
        // or a non-200 status leaves them unchanged.
        if (UserInfoDBHelper.isLogined()) {
            mCommentsHelper.getMyCommentsNum(
                mNewsArticle.article_id, UserInfoDBHelper.getUser().user_id,
                object : GetMyComments {
                    override fun onSuccess(statusCode: Int, myCommentCount: MyCommentCount) {
                        if (statusCode == 200) {
                            myNum = myCommentCount.mycount
                            updateTabCount(0, myCommentCount.newCommentCount)
                            updateTabCount(1, myCommentCount.hotCommentCountV2)
                            updateTabCount(2, myCommentCount.mycount)
                        }
                    }

                    override fun onFailure(statusCode: Int) {}
                })
        } else {
            // With no logged-in user, the mine tab shows 0 and no request is made.
            updateTabCount(2, 0)
        }
        // This listener only records the selected position; page switching itself comes from
        // setupWithViewPager.
        if (tablayout != null) tablayout!!.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mSelectPostion = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Registration comes last because EventBus delivers a pending sticky event as soon as the
        // subscriber registers, and the handlers need the tabs and adapter to exist already.
        EventBus.getDefault().register(this)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops events from reaching a destroyed popup.
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: MessageComment) {
        val code = message.code
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent111(message: MessageComment) {
        // 更新文章状态等
        val code = message.code
        // A new comment updates counts locally without a request: total plus one, hot capped at 5,
        // and the mine tab shows myNum, which continues from the last server count.
        if (code == 55) {
            // For example, review_count 5 becomes 6, so tab 0 shows 6, tab 1 stays at 5, and a
            // myNum of 2 shows as 3.
            if (mNewsArticle != null) {
                mNewsArticle.review_count = mNewsArticle.review_count + 1
                updateTabCount(0, mNewsArticle.review_count)
                if (mNewsArticle.review_count > 5) {
                    updateTabCount(1, 5)
                } else {
                    updateTabCount(1, mNewsArticle.review_count)
                }
                updateTabCount(2, ++myNum)
            }
        } else if (code == 66) {
            // This branch asks the server again and replaces all three counts and myNum with the
            // response, dropping any local increments.
            mCommentsHelper.getMyCommentsNum(
                mNewsArticle.article_id, UserInfoDBHelper.getUser().user_id,
                object : GetMyComments {
                    override fun onSuccess(statusCode: Int, myCommentCount: MyCommentCount) {
                        if (statusCode == 200) {
                            myNum = myCommentCount.mycount
                            updateTabCount(0, myCommentCount.newCommentCount)
                            updateTabCount(1, myCommentCount.hotCommentCountV2)
                            updateTabCount(2, myCommentCount.mycount)
                        }
                    }

                    override fun onFailure(statusCode: Int) {}
                })
        }
    }

    override fun onShow() {
        super.onShow()
    }

    /**
     * Each non-null fragment gets the same requestCode, resultCode and data in tab order,
     * whichever one started the request.
     */
    fun setActivityResultData(requestCode: Int, resultCode: Int, data: Intent?) {
        if (mLatestCommentsFragment != null) {
            mLatestCommentsFragment!!.onActivityResult(requestCode, resultCode, data)
        }
        if (mHotCommentsFragment != null) {
            mHotCommentsFragment!!.onActivityResult(requestCode, resultCode, data)
        }
        if (mMyCommentsFragment != null) {
            mMyCommentsFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }
}
