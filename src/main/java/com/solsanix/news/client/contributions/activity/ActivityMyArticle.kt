/*
 * Shows the user's contributed articles in three tabs, each backed by a
 * FragmentMyContributeArticle inside a ViewPager with an accordion page transition. initView
 * builds the fragments, attaches the adapter and links the tab bar to the pager.
 */
package com.solsanix.news.client.contributions.activity

import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.contributions.fragment.FragmentMyContributeArticle
import com.solsanix.news.client.databinding.ActivityMyArticleBinding
import com.solsanix.news.client.ranktop.adapter.AdapterTopPager
import com.pelsaria.cutomwiget.pagetransformer.AccordionTransformer

/***
 * 我的投稿
 */
class ActivityMyArticle : ActivityBase<ActivityMyArticleBinding>() {

    /**
     * Matched to fragments by index: the first tab gets newInstance(0), the second 2 and the third
     * 1, so reordering either list changes which content each tab shows.
     */
    private val titles = mutableListOf("全部", "评测", "图赏")
    private val fragments = ArrayList<FragmentMyContributeArticle>()

    private fun initFragments() {
        fragments.add(FragmentMyContributeArticle.newInstance(0))
        fragments.add(FragmentMyContributeArticle.newInstance(2))
        fragments.add(FragmentMyContributeArticle.newInstance(1))
    }

    override fun initData() {

    }

    override fun initView() {
        initFragments()

        val adapterTopPager = AdapterTopPager(supportFragmentManager, fragments, titles)

        binding.viewpager.setPageTransformer(true, AccordionTransformer())
        binding.viewpager.adapter = adapterTopPager
        binding.viewpager.setCurrentItem(0)
        // With three pages, a limit of 3 keeps every fragment loaded, so switching tabs does not
        // rebuild them.
        binding.viewpager.setOffscreenPageLimit(3)
        // Called after the adapter is set, so the tab bar links to a pager that already has its
        // pages.
        binding.tablayout.setupWithViewPager(binding.viewpager)
        //返回
        binding.finishIcon.setOnClickListener {
            finish()
        }
    }

    override fun initBinding(): ActivityMyArticleBinding {
        return ActivityMyArticleBinding.inflate(layoutInflater)
    }


}
