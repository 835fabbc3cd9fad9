/*
 * Shows the current user's comments in a two-tab pager. Both tabs are FragmentUserCommentsW
 * instances for the same user id, one built with mode 1 and the other with mode 2. The tab titles
 * carry counts read from UserInfoDBHelper. The "type" intent extra chooses which tab opens first.
 */
package com.solsanix.news.client.comment

import android.view.View

import androidx.fragment.app.Fragment

import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.comment.fragment.FragmentUserCommentsW
import com.solsanix.news.client.databinding.ActivityMyComments11Binding
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.ranktop.adapter.AdapterTopPager
import com.pelsaria.cutomwiget.pagetransformer.AccordionTransformer

class ActivityMyComments:ActivityBase<ActivityMyComments11Binding>() {

    /**
     * Index of the tab that opens first, taken from the "type" intent extra; it defaults to 0 when
     * the extra is absent.
     */
    var type = 0
    /**
     * Page order here must match the order of the titles in the list below, because both are
     * handed to the same pager adapter by position.
     */
    private val fragments = ArrayList<Fragment>()

    override fun initBinding(): ActivityMyComments11Binding {
        return ActivityMyComments11Binding.inflate(layoutInflater)
    }

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        // Page 0 is built with mode 1 and page 1 with mode 2; the user id is read again from
        // UserInfoDBHelper for each page.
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
        // The counts are read once when the view is set up, so the titles do not change while this
        // screen is open.
        val list: MutableList<String> = mutableListOf(
            "我的评论(" + UserInfoDBHelper.getUserUserReviewCount() + ")",
            "收到回复(" + UserInfoDBHelper.getUserReplyReviewCount() + ")"
        )
        val pager = AdapterTopPager(supportFragmentManager, fragments, list)
        val viewPager = binding.viewpager
        viewPager.setPageTransformer(true, AccordionTransformer())
        viewPager.adapter = pager
        // This runs after the adapter is set, so ViewPager limits the index to the existing pages;
        // a type of 5, for example, lands on page 1.
        viewPager.currentItem = type
        binding.tablayout.setupWithViewPager(binding.viewpager)
        binding.icBack.setOnClickListener { view: View? ->
            onBackClick(this, view)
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
    private fun onBackClick(activity: ActivityMyComments, view: View?) {
        activity.finish()
    }
}
