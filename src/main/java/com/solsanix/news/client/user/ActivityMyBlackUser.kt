/*
 * Shows a two-tab blacklist screen. Each tab is a FragmentMyBlack created with its own type
 * string, and the fragments are paged by a ViewPager through AdapterTopPager. The TabLayout is
 * bound to that pager.
 */
package com.solsanix.news.client.user

import android.view.View
import androidx.fragment.app.Fragment
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.databinding.ActivityMyBlackBinding
import com.solsanix.news.client.ranktop.adapter.AdapterTopPager

class ActivityMyBlackUser : ActivityBase<ActivityMyBlackBinding>() {
    private lateinit var mAdapterTopPager: AdapterTopPager
    /**
     * The tab order is set by the order of this list: "shielding" first, then "article".
     */
    private val fragments = ArrayList<Fragment>()

    override fun initData() {
        binding.toolbar.centerTitle.visibility = View.VISIBLE
        binding.toolbar.centerTitle.text = "黑名单"
        binding.toolbar.toolbar.elevation = 0f
    }

    override fun initView() {
        super.initView()
        fragments.apply {
            add(FragmentMyBlack.newInstance("shielding"))
            add(FragmentMyBlack.newInstance("article"))

        }
        // These titles are matched by index to the fragments list, so they must keep the same
        // order and count.
        val pagerTitles: MutableList<String> = mutableListOf("拉黑用户", "屏蔽作者")


        mAdapterTopPager = AdapterTopPager(supportFragmentManager,fragments, pagerTitles)
        binding.viewPager.adapter = mAdapterTopPager
        binding.viewPager.currentItem = 0
        // This runs after the adapter is set, so the tabs can read their labels from the pager.
        binding.tablayout.setupWithViewPager(binding.viewPager)
    }

    override fun initBinding(): ActivityMyBlackBinding {
        return ActivityMyBlackBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        binding.toolbar.icBack.setOnClickListener { finish() }
    }

}
