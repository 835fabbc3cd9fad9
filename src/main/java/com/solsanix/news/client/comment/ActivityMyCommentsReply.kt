/*
 * Shows the user's reply comments in a three-tab pager. Each tab is a FragmentUserReplyCommentsW
 * for the same user id, built with mode 0, 2 and 1 in that order. The tabs are titled 最新, 最热 and
 * 未回复 (latest, hottest, unanswered). The "type" intent extra chooses which tab opens first.
 */
package com.solsanix.news.client.comment

import android.view.View

import androidx.fragment.app.Fragment

import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.comment.fragment.FragmentUserReplyCommentsW
import com.solsanix.news.client.databinding.ActivityMyCommentsReplyBinding
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.ranktop.adapter.AdapterTopPager
import com.pelsaria.cutomwiget.pagetransformer.AccordionTransformer

class ActivityMyCommentsReply : ActivityBase<ActivityMyCommentsReplyBinding>() {
    /**
     * Index of the tab that opens first, taken from the "type" intent extra; it defaults to 0.
     */
    var type = 0
    /**
     * Pages are matched to titles by position, so page order must follow the title list.
     */
    private val fragments = ArrayList<Fragment>()

    override fun initBinding(): ActivityMyCommentsReplyBinding {
        return ActivityMyCommentsReplyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        // The modes do not follow the tab order: tab 0 uses mode 0, tab 1 uses mode 2 and tab 2
        // uses mode 1. Reordering the pages means reordering the titles as well.
        fragments.add(
            FragmentUserReplyCommentsW.newInstance(
                UserInfoDBHelper.getUser().user_id,
                0
            )
        )
        fragments.add(
            FragmentUserReplyCommentsW.newInstance(
                UserInfoDBHelper.getUser().user_id,
                2
            )
        )
        fragments.add(
            FragmentUserReplyCommentsW.newInstance(
                UserInfoDBHelper.getUser().user_id,
                1
            )
        )
        // The titles pair with the pages by index: 最新 with mode 0, 最热 with mode 2 and 未回复 with
        // mode 1.
        val list: MutableList<String> = mutableListOf("最新", "最热", "未回复")
        val pager = AdapterTopPager(supportFragmentManager, fragments, list)
        val viewPager = binding.viewpager
        viewPager.setPageTransformer(true, AccordionTransformer())
        viewPager.adapter = pager
        // This is set after the adapter, so ViewPager limits the index to pages 0 through 2.
        viewPager.currentItem = type
        // Linking the tab layout after the adapter is set lets the tab strip follow the pager's
        // pages.
        binding.tablayout.setupWithViewPager(binding.viewpager)
        binding.icBack.setOnClickListener { view: View? ->
            onBackClick(
                this,
                view
            )
        }

    }

    /**
     * Empty, because all setup happens in initView.
     */
    override fun initData() {

    }

    /**
     * The view argument is ignored; the method only finishes the activity.
     */
    private fun onBackClick(activity: ActivityMyCommentsReply, view: View?) {
        activity.finish()
    }
}
