/*
 * Shows the current user's articles in three tabs, each backed by a FragmentUserArticle in a
 * ViewPager. initView fills the fragment list first, then builds the pager adapter from the
 * fragments and tabTitles, and then links the TabLayout so the tab labels come from that adapter.
 */
package com.solsanix.news.client.ui.activityUser

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.ui.adapter.viewpager.AdapterTopPager
import com.solsanix.news.client.ui.fragment.FragmentUserArticle
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer

class ActivityMyArticle : BaseActivity1() {

    companion object {
        val REQUESTCODE_ACTIVITY_MYARTICLE = 55
    }

    /**
     * Matched by index to fragments: the title at position i labels the fragment built with
     * newInstance(i, ...).
     */
    private val tabTitles = mutableListOf("全部", "资讯", "评测")
    private val fragments = ArrayList<Fragment>()
    override fun initData() {
    }

    override fun initView() {
        // The fragments must be added before the adapter is built, because the adapter receives
        // this list.
        addFragments()
        //创建Viewpager适配器
        val adapterTopPager = AdapterTopPager(supportFragmentManager, fragments, tabTitles)
        val viewPager: ViewPager = findViewById(R.id.viewpager)
        //使用翻页动画
        viewPager.setPageTransformer(true, AccordionTransformer())
        viewPager.adapter = adapterTopPager
        viewPager.currentItem = 0
        // With 3 pages and a limit of 3, every page stays in memory, so switching tabs does not
        // recreate fragments.
        viewPager.offscreenPageLimit = tabTitles.size
        //设置TableLayout 与 Viewpager关联
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(viewPager)

        findViewById<ImageView>(R.id.finish_icon).setOnClickListener { onBackClick() }
    }

    private fun onBackClick() {
        finish()
    }

    private fun addFragments() {
        //ID uid
        val userId: Int = UserInfoDBHelper.getUser().user_id
        fragments.add(FragmentUserArticle.newInstance(0, userId))
        fragments.add(FragmentUserArticle.newInstance(1, userId))
        fragments.add(FragmentUserArticle.newInstance(2, userId))

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_article
    }

}
