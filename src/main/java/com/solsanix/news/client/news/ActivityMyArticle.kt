/*
 * Hosts three tabbed pages of the current user's own articles, and the Intent extra "from" picks
 * which page opens first. initFragments builds the pages from the stored user's id, and initView
 * hands them to the pager adapter. The tab layout and pager are then linked so the three titles
 * become the tabs.
 */
package com.solsanix.news.client.news

import android.view.View
import androidx.fragment.app.Fragment
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.databinding.ActivityMyArticleBinding
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.fragment.FragmentUserArticle
import com.solsanix.news.client.ranktop.adapter.AdapterTopPager
import com.pelsaria.cutomwiget.pagetransformer.AccordionTransformer

class ActivityMyArticle : ActivityBase<ActivityMyArticleBinding>() {
    private val fragments = ArrayList<Fragment>()
    /**
     * The titles line up by position with the fragment types 0, 1 and 2 built in initFragments, so
     * adding a tab means adding to both lists.
     */
    private val titles = mutableListOf("全部", "文章", "评测")

    private fun initFragments() {
        // The user id is read once and shared by all three pages, so they stay on the same user
        // until the activity is recreated.
        val user_id = UserInfoDBHelper.getUser().user_id
        fragments.add(FragmentUserArticle.newInstance(0, user_id))
        fragments.add(FragmentUserArticle.newInstance(1, user_id))
        fragments.add(FragmentUserArticle.newInstance(2, user_id))
    }

    companion object {
        val REQUESTCODE_ACTIVITY_MYARTICLE = 55
    }

    var from = 0
    override fun initBinding(): ActivityMyArticleBinding {
        return ActivityMyArticleBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
        // The extra is used directly as the pager index; it should be 0 to 2, and 0 is used when
        // the extra is absent.
        from = intent.getIntExtra("from", 0)
        // The fragments must exist before the adapter is built, because the adapter is given this
        // list.
        initFragments()
        val pager = AdapterTopPager(supportFragmentManager, fragments, titles)
        binding.viewpager.run {
            setPageTransformer(true, AccordionTransformer())
            adapter = pager
            currentItem = from
            // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
            // recreate them or reload their data.
            offscreenPageLimit = 3
        }
        binding.tablayout.setupWithViewPager(binding.viewpager)
        binding.finishIcon.setOnClickListener { view -> finishOnClick(view) }
    }

    private fun finishOnClick(view: View) {
        this.finish()
    }
}
