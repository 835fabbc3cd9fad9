/*
 * Pages through a fixed list of fragments and takes each page's title from a parallel list at the
 * same index. A position past the end of that list, or a null list, falls back to the superclass
 * title. setPageTitle replaces one entry and calls notifyDataSetChanged.
 */
package com.solsanix.news.client.ui.adapter.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * 带标题的Fragment分页Adapter
 */
class AdapterTopPager(fm: FragmentManager, fragmentLists: List<Fragment>, titles: MutableList<String>?) : FragmentStatePagerAdapter(fm) {

    private val fragments: List<Fragment> = fragmentLists
    private val titles: MutableList<String>? = titles

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }


    override fun getPageTitle(position: Int): CharSequence? {
        return if (titles!=null && position < titles.size) titles[position] else super.getPageTitle(position)
    }

    fun setPageTitle(position: Int, title: String) {
        if (position < 0 || position >= titles!!.size) return
        titles[position] = title
        notifyDataSetChanged()
    }
}
