/*
 * Shows the user's reading history as three swipeable tabs, each holding a FragmentMyHistoryNews
 * made with category index 0, 1 or 2. All three fragments are handed, together with the titles, to
 * the pager adapter. The TabLayout then takes its tab labels from that adapter.
 */
package com.solsanix.news.client.activityUser

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.viewpager.AdapterTopPager
import com.solsanix.news.client.fragment.FragmentMyHistoryNews
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer

class ActivityMyHistoryNews : BaseActivity() {

    private fun onFinishClick(activity: ActivityMyHistoryNews, view: View) {
        activity.finish()
    }

    /**
     * These titles are paired by index with the fragments added in initView, so both lists must
     * keep the same order and length.
     */
    private val titles = mutableListOf("全部", "资讯", "评测")
    private val fragments = arrayListOf<Fragment>()

    override fun getLayoutId(): Int {
       return R.layout.activity_history_news
    }
    override fun initData() {

    }
    override fun initView() {
        findViewById<ViewPager>(R.id.viewpager).setPageTransformer(true, AccordionTransformer())
        fragments.add(FragmentMyHistoryNews.newInstance(0))
        fragments.add(FragmentMyHistoryNews.newInstance(1))
        fragments.add(FragmentMyHistoryNews.newInstance(2))

        val pagerAdapter = AdapterTopPager(supportFragmentManager, fragments, titles)
        findViewById<ViewPager?>(R.id.viewpager)?.run {
            adapter = pagerAdapter
            currentItem = 0
            // A limit of 3 is more than the two neighbours of any page, so all three fragments
            // stay alive when the user switches tabs.
            offscreenPageLimit = 3
        }
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
        findViewById<ImageView>(R.id.finish_icon).setOnClickListener { view -> onFinishClick(this, view) }

    }

}
