/*
 * Shows an article's comments in a bottom popup with three ViewPager tabs: latest, hot and mine,
 * built as FragmentNewsCommentsW with types 1, 2 and 3. Each tab's label also shows a count.
 * onCreate wires the pager to the tab layout and sets starting counts from the article's
 * review_count, then, for a logged-in user, fetches real counts on a main-thread coroutine scope.
 * Sticky EventBus MessageComment events with code 55 or 65 run the same fetch. onCreate registers
 * with EventBus and onDestroy unregisters and cancels the scope. The host activity must pass
 * activity results to setActivityResultData so the tab fragments receive them.
 */
package com.solsanix.news.client.comment

import android.app.Activity
import android.content.Intent
import android.util.Log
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
import com.solsanix.news.client.comment.repository.CommentsRepository
import com.solsanix.news.client.model.bean.MessageComment
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.ranktop.adapter.AdapterTopPagerComment
import com.solsanix.news.client.util.SPUtils
import com.pelsaria.cutomwiget.goodview.GoodView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentCommentBottomPopup : BottomPopupView {
    var mContext: Activity
    var mNewsArticle: NewsArticle
    private lateinit var mAdapterTopPager: AdapterTopPagerComment
    var mRootView: View? = null
    var mFragmentList: MutableList<Fragment?>
    var comments_bottom_bar_fl: RelativeLayout? = null
    var mSelectPostion = 0
    var pager: ViewPager? = null
    var mGoodView: GoodView? = null
    var mNewCommentHelper: NewCommentHelper? = null
    var mContentCommentEditBtn: ImageView? = null
    var linearLayoutManager: LinearLayoutManager? = null
    private var latestCommentsFragment: FragmentNewsCommentsW? = null
    private var hotCommentsFragment: FragmentNewsCommentsW? = null
    private var myCommentsFragment: FragmentNewsCommentsW? = null
    var ic_finish: RelativeLayout? = null
    var imgUrl = ""
    var myNum: Int
    /**
     * Coroutine scope for count fetches; onCreate replaces it because onDestroy cancels it, and a
     * cancelled scope starts no new coroutines.
     */
    private var mScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * 更新tab
     */
    private fun updateTabCount(postion: Int, num: Int) {
        // Positions must be 0 to 2 and tabs must already exist from setupWithViewPager, or the !!
        // calls throw. The current custom view is detached from its parent first, because Android
        // refuses to add a view that still has a parent.
        val tab = tablayout!!.getTabAt(postion)
        var del = tab!!.customView
        if (del != null) {
            var parent = del.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(del)
            }
        }
        // The new view starts unselected, so the next statement restores the selected look on
        // whichever tab is currently chosen.
        tab.customView = mAdapterTopPager.getTabItemView(postion, num) //必须放在移除后
        //重新选中
        tablayout!!.getTabAt(tablayout!!.selectedTabPosition)?.customView?.isSelected = true
    }

    var tablayout: TabLayout? = null

    private var _List: List<String> = ArrayList()

    /**
     * Same three titles, in the same order as the fragments added in onCreate.
     */
    override fun getInternalFragmentNames(): List<String> {
        val list: MutableList<String> = java.util.ArrayList()
        list.add("最新评论")
        list.add("热门评论")
        list.add("我的评论")
        return list
    }


    /**
     * Keeps the activity and article; the fragment list stays empty until onCreate fills it.
     */
    constructor(mContext: Activity, mNewsArticle: NewsArticle) : super(mContext) {
        this.mContext = mContext
        this.mNewsArticle = mNewsArticle
        mFragmentList = ArrayList()
        imgUrl = ""
        this._List = ArrayList()
        myNum = 0
    }

    override fun onCreate() {
        super.onCreate()
        mScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        // Because the subscriber is sticky, registering delivers any MessageComment already
        // posted. Its fetch is dispatched to the main thread, so it runs after onCreate has
        // assigned the views.
        EventBus.getDefault().register(this)
        pager = findViewById(R.id.view_pager)
        tablayout = findViewById(R.id.tablayout)
        ic_finish = findViewById(R.id.ic_finish)
        mNewCommentHelper = NewCommentHelper(context)
        //小赞
        mGoodView = GoodView(context)

        //topPager
        latestCommentsFragment = FragmentNewsCommentsW.newInstance(mNewsArticle, 1)
        hotCommentsFragment = FragmentNewsCommentsW.newInstance(mNewsArticle, 2)
        myCommentsFragment = FragmentNewsCommentsW.newInstance(mNewsArticle, 3)
        mFragmentList.add(latestCommentsFragment)
        mFragmentList.add(hotCommentsFragment)
        mFragmentList.add(myCommentsFragment)
        val titles: MutableList<String> = ArrayList()
        titles.add("最新评论")
        titles.add("热门评论")
        titles.add("我的评论")
        // The adapter uses the activity's support fragment manager, so the popup's context must be
        // a FragmentActivity or this cast throws.
        mAdapterTopPager = AdapterTopPagerComment(mContext,
            (context as FragmentActivity).supportFragmentManager,
            mFragmentList as List<Fragment>, titles)
        pager?.adapter = mAdapterTopPager
        tablayout?.setupWithViewPager(pager)
        ic_finish?.setOnClickListener{v ->
            dismiss()
        }

        //刷新数据
        updateTabCount(0, mNewsArticle.review_count)
        if (mNewsArticle.review_count > 5) {
            updateTabCount(1, 5)
        } else {
            updateTabCount(1, mNewsArticle.review_count)
        }
        // A logged-out user sees 0 under mine. Otherwise server counts overwrite all three tabs,
        // and any failure is swallowed, so the starting counts stay.
        if(!UserInfoDBHelper.isLogined()){
            updateTabCount(2, 0)
        }else{
            mScope.launch {
               try {
                    var  re=  CommentsRepository.getMyCommentsNum(mNewsArticle.article_id, UserInfoDBHelper.getUser().user_id)
                   // Caches the latest-comment count under "review_count" plus the article id, so
                   // article 42 uses the key review_count42.
                   SPUtils.put(mContext, "review_count${mNewsArticle.article_id}",re.newCommentCount )
                    updateTabCount(0, re.newCommentCount)
                    updateTabCount(1, re.hotCommentCountV2)
                    updateTabCount(2, re.mycount)
               }catch (e: Exception){

               }
            }
        }

        tablayout?.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mSelectPostion = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops pending fetches from updating tab views after the popup is
        // dismissed.
        EventBus.getDefault().unregister(this)
        mScope.cancel()
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: MessageComment) {
        Log.e("onMessageEventdialog", "code==" + message.code)
        // Code 55 refetches the counts and also updates the cached review count. Code 65 refetches
        // without touching the cache, and every other code is ignored.
        if (message.code == 55) {
            mScope.launch {
                try {
                    var  re=  CommentsRepository.getMyCommentsNum(mNewsArticle.article_id, UserInfoDBHelper.getUser().user_id)
                    updateTabCount(0, re.newCommentCount)
                    updateTabCount(1, re.hotCommentCountV2)
                    updateTabCount(2, re.mycount)
                    SPUtils.put(mContext, "review_count${mNewsArticle.article_id}",re.newCommentCount )
                }catch (e: Exception){
                }
            }
        } else if (message.code == 65) {
            mScope.launch {
                try {
                    var  re=  CommentsRepository.getMyCommentsNum(mNewsArticle.article_id, UserInfoDBHelper.getUser().user_id)
                    updateTabCount(0, re.newCommentCount)
                    updateTabCount(1, re.hotCommentCountV2)
                    updateTabCount(2, re.mycount)
                }catch (e: Exception){
                }
            }
        }
    }

    /**
     * Each fragment that exists receives the result; before onCreate all three are null, so
     * nothing is forwarded.
     */
    fun setActivityResultData(requestCode: Int, resultCode: Int, data: Intent?) {
        if (latestCommentsFragment != null) {
            latestCommentsFragment!!.onActivityResult(requestCode, resultCode, data)
        }
        if (hotCommentsFragment != null) {
            hotCommentsFragment!!.onActivityResult(requestCode, resultCode, data)
        }
        if (myCommentsFragment != null) {
            myCommentsFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun get_List(): List<String> {
        return _List
    }

    fun set_List(_List: List<String>) {
        this._List = _List
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at 85% of screen height, so a 2000 px screen gives 1700 px.
        return (XPopupUtils.getScreenHeight(context) * .85f).toInt()
    }

    override fun getImplLayoutId(): Int {
        // This layout must contain view_pager, tablayout and ic_finish, which onCreate looks up by
        // id.
        return R.layout.fragment_item_comment_list
    }

}
