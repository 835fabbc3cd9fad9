/*
 * Shows the current user's own comments and the replies they received as two swipeable tabs. Both
 * fragments are built from the user id returned by UserInfoDBHelper. The tab titles embed counts
 * that are read once in initView, so they stay the same while the activity is open.
 */
package com.solsanix.news.client.ui.activityUser

import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.UserActionHelper
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.ui.adapter.viewpager.AdapterTopPager
import com.solsanix.news.client.ui.fragment.comment.FragmentUserComments
import com.solsanix.news.client.ui.fragment.comment.FragmentUserCommentsReply
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer

/**
 * 我的评论
 */
class ActivityMyComments : BaseActivity1() {
    private val fragments = ArrayList<Fragment>()
    override fun getLayoutId(): Int {
        return R.layout.activity_my_comments11
    }

    override fun initData() {
        UserActionHelper().countUserFooter(this, 109L)
    }

    override fun initView() {

        // getUser() is called once for each fragment, so both calls must return the same user for
        // the two tabs to match.
        fragments.add(FragmentUserComments.newInstance(UserInfoDBHelper.getUser().user_id))
        fragments.add(FragmentUserCommentsReply.newInstance(UserInfoDBHelper.getUser().user_id))
        // With a review count of 5 and a reply count of 2, the titles read "我的评论(5)" and
        // "收到回复(2)". Their order must match the order of the fragments above.
        val mTabTitles = mutableListOf<String>(
            "我的评论(${UserInfoDBHelper.getUserUserReviewCount()})",
            "收到回复(${UserInfoDBHelper.getUserReplyReviewCount()})"
        )
        val adapterPager = AdapterTopPager(
            supportFragmentManager,
            fragments,
            mTabTitles
        )
        // offscreenPageLimit is not set, so the pager's default applies; with only two pages, both
        // stay retained.
        findViewById<ViewPager>(R.id.viewpager).apply {
            setPageTransformer(true, AccordionTransformer())
            adapter = adapterPager
            currentItem = 0
        }
        findViewById<TabLayout>(R.id.tablayout).apply {
            // The tabs take their labels from the adapter's titles through this pager binding.
            setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
        }
        findViewById<ImageView>(R.id.ic_back).apply {
            setOnClickListener {
                finish()
            }
        }

    }

}
