/*
 * Shows the user's history in three tabbed pages of FragmentMyHistoryNews, with types 0, 1 and 2.
 * initView builds the fragments and wraps them with the titles in the pager adapter. It opens on
 * the first tab and links the tab layout to the pager.
 */
package com.solsanix.news.client.news

import android.view.View
import androidx.fragment.app.Fragment
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.databinding.ActivityHistoryNewsBinding
import com.solsanix.news.client.news.fragment.FragmentMyHistoryNews
import com.solsanix.news.client.ranktop.adapter.AdapterTopPager
import com.pelsaria.cutomwiget.pagetransformer.AccordionTransformer

class ActivityMyHistoryNews : ActivityBase<ActivityHistoryNewsBinding>() {
    private val fragments = ArrayList<Fragment>()
    /**
     * Each title pairs by index with the fragment type added in initView.
     */
    private val titles = mutableListOf("全部", "资讯", "评测")

    override fun initBinding(): ActivityHistoryNewsBinding {
        return ActivityHistoryNewsBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
        binding.viewpager.run {
            setPageTransformer(true, AccordionTransformer())
        }
        // Fragments are added in type order, so tab position i shows type i.
        fragments.add(FragmentMyHistoryNews.newInstance(0))
        fragments.add(FragmentMyHistoryNews.newInstance(1))
        fragments.add(FragmentMyHistoryNews.newInstance(2))
        val adapter = AdapterTopPager(supportFragmentManager, fragments, titles)
        binding.viewpager?.run {
            setAdapter(adapter)
            // The screen always opens on the first tab, unlike the article screen, which reads a
            // starting tab from its Intent.
            setCurrentItem(0)
            setOffscreenPageLimit(3)
        }
        // This is linked after the adapter is set, so the tabs are built from the adapter's pages
        // and titles.
        binding.tablayout.setupWithViewPager(binding.viewpager)
        binding.finishIcon.setOnClickListener { view -> finishOnClick(view) }
    }

    private fun finishOnClick(view: View) {
        finish()
    }
}
