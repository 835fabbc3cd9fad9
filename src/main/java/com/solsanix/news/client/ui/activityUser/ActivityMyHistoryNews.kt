/*
 * Lists the user's news history in three tabs, 全部, 资讯 and 评测, each a FragmentMyHistoryNews created
 * with its tab index. The pages share one pager adapter with an accordion page transformer, and
 * the back icon closes the screen.
 */
package com.solsanix.news.client.ui.activityUser

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.ui.adapter.viewpager.AdapterTopPager
import com.solsanix.news.client.ui.fragment.FragmentMyHistoryNews
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer

/**
 * 历史新闻
 */
class ActivityMyHistoryNews : BaseActivity1() {

    /**
     * Titles are matched to fragments by position, so this list and the fragments added in
     * initView must keep the same order and length.
     */
    private val titles = mutableListOf("全部", "资讯", "评测")
    private val fragments = ArrayList<Fragment>()

    override fun getLayoutId() = R.layout.activity_history_news

    override fun initData() {

    }

    override fun initView() {
        val viewpager = findViewById<ViewPager>(R.id.viewpager)
        viewpager.setPageTransformer(true, AccordionTransformer())
        fragments.add(FragmentMyHistoryNews.newInstance(0))
        fragments.add(FragmentMyHistoryNews.newInstance(1))
        fragments.add(FragmentMyHistoryNews.newInstance(2))
        val pager = AdapterTopPager(supportFragmentManager, fragments, titles)
        viewpager?.apply {
            adapter = pager
            currentItem = 0
            // With three pages, a limit of 3 keeps every page's fragment alive, so switching tabs
            // does not rebuild them.
            offscreenPageLimit = 3
        }
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
        findViewById<ImageView>(R.id.finish_icon).setOnClickListener { finish() }

    }

}
