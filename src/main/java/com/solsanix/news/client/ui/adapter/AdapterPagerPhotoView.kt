/*
 * Pages through a list of image URLs, building one photo fragment per URL on demand. The list is
 * replaced through setItemList, which also runs at construction, and every replacement makes the
 * pager rebuild all pages.
 */
package com.solsanix.news.client.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.solsanix.news.client.ui.fragment.FragmentPhotoView

class AdapterPagerPhotoView(pFragmentManager: FragmentManager, pImageUrlList: List<String>) : FragmentStatePagerAdapter(pFragmentManager) {

    private var itemList: List<String>? = null

    init {
        setItemList(pImageUrlList)
    }

    override fun getCount(): Int {
        return itemList!!.size
    }

    override fun getItem(position: Int): Fragment {
        return FragmentPhotoView.newInstance(itemList!![position])
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are one-based, so position 0 shows "1".
        return (position + 1).toString()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so a
        // new list replaces the old fragments instead of leaving them in place.
        return POSITION_NONE
    }

    fun setItemList(pImageUrlList: List<String>?) {
        // A null list becomes empty and any other list is copied, so later changes to the caller's
        // list do not alter the pages.
        this.itemList = if (pImageUrlList == null) ArrayList() else ArrayList(pImageUrlList)
        notifyDataSetChanged()
    }

    fun getItemList(): List<String>? {
        return itemList
    }
}
