/*
 * Backs the activity's ViewPager2 with exactly one page, a new HomeFragment, so the position
 * argument is never used.
 */
package com.solsanix.news.client.news.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solsanix.news.client.news.fragment.video.HomeFragment

class MainViewPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment {
        return HomeFragment.getNewInstance()
    }
}
