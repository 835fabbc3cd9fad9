/*
 * Shows the current user's comments on two pages: their own comments and the replies they
 * received. Each page is a FragmentUserCommentsW for the stored user id, with mode 1 or 2. Tab
 * titles carry counts read once from UserInfoDBHelper. The "type" intent extra picks the starting
 * page.
 */
package com.solsanix.news.client.activityUser

import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.viewpager.AdapterTopPager
import com.solsanix.news.client.comment.fragment.FragmentUserCommentsW
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer

class ActivityMyComments : BaseActivity(){
    /**
     * Read from the "type" extra, default 0. Used as the initial page index: 0 opens "my comments"
     * and 1 opens "replies received".
     */
    var type = 0
    private val fragments = ArrayList<androidx.fragment.app.Fragment>()



    override fun initView() {
        type = intent.getIntExtra("type", 0)
        fragments.add(
                FragmentUserCommentsW.newInstance(
                        UserInfoDBHelper.getUser().user_id,
                        1
                )
        )
        fragments.add(
                FragmentUserCommentsW.newInstance(
                        UserInfoDBHelper.getUser().user_id,
                        2
                )
        )
        // Counts are read only when the view is built, so they don't change while the screen is
        // open. For example, a review count of 5 gives "我的评论(5)".
        var  titlss= mutableListOf<String>("我的评论(${UserInfoDBHelper.getUserUserReviewCount()})","收到回复(${UserInfoDBHelper.getUserReplyReviewCount()})")
        val adapter =
                AdapterTopPager(supportFragmentManager, fragments,titlss)
        // The !! makes a layout without this view fail at once with a NullPointerException.
        val viewpager = findViewById<ViewPager>(R.id.viewpager)!!
        viewpager.setPageTransformer(true, AccordionTransformer())
        viewpager.adapter = adapter
        // Set after the adapter so the index refers to real pages. ViewPager clamps a value above
        // 1 to the last page.
        viewpager.currentItem=type

        // Linked after currentItem is set, so the selected tab matches the starting page.
        findViewById<TabLayout>(R.id.tablayout)!!.setupWithViewPager(findViewById(R.id.viewpager))

        findViewById<ImageView>(R.id.ic_back)!!.setOnClickListener {
            finish()
        }

    }

    override fun initData() {
    }

    override fun getLayoutId(): Int = R.layout.activity_my_comments11
}
