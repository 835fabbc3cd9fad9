/*
 * Supplies a fragment-hosted ViewPager2 with one VideoFragment per string in list, so the page
 * count and each page's argument both come from that list.
 */
package com.solsanix.news.client.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.solsanix.news.client.fragment.VideoFragment

/**
 * home的视频fragment
 */
class HomeViewPagerAdapter(fragment: Fragment, private val list: List<String>) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return VideoFragment.getNewInstance(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
