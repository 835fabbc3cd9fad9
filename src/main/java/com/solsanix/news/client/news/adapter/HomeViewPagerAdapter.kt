/*
 * Supplies one VideoFragment per URL to a ViewPager2, and the page count reads the shared list's
 * current size, so entries appended by its owner become pages once notified.
 */
package com.solsanix.news.client.news.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solsanix.news.client.news.fragment.video.VideoFragment

class HomeViewPagerAdapter(fragment: Fragment, private val videoUrls: MutableList<String>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = videoUrls.size

    override fun createFragment(position: Int): Fragment {
        return VideoFragment.getNewInstance(videoUrls[position])
    }
}
