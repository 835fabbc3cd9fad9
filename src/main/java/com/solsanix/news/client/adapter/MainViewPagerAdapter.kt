/*
 * Gives an activity-hosted ViewPager2 exactly one page, built by HomeFragment.getNewInstance
 * whenever the pager asks createFragment for it.
 */
package com.solsanix.news.client.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.solsanix.news.client.fragment.HomeFragment

class MainViewPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return HomeFragment.getNewInstance()
    }

    override fun getItemCount(): Int {
        return 1
    }
}
