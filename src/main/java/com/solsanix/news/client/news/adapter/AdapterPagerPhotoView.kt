/*
 * Pages one FragmentPhotoView per image URL, titles pages from 1, and rebuilds every page whenever
 * the list is replaced.
 */
package com.solsanix.news.client.news.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.solsanix.news.client.ui.fragment.FragmentPhotoView

class AdapterPagerPhotoView(pFragmentManager: FragmentManager, pImageUrlList: List<String>) : FragmentStatePagerAdapter(pFragmentManager) {

    private var imageUrls: List<String>? = null

    init {
        setItemList(pImageUrlList)
    }

    fun setItemList(pImageUrlList: List<String>?) {
        // Copies the list so later changes to the caller's list don't alter the pages; a null list
        // becomes empty, so the count is 0.
        this.imageUrls = if (pImageUrlList == null) ArrayList() else ArrayList(pImageUrlList)
        notifyDataSetChanged()
    }

    override fun getItem(pPosition: Int): Fragment {
        val url = imageUrls!![pPosition]
        return FragmentPhotoView.newInstance(url)
    }

    override fun getCount(): Int {
        return imageUrls!!.size
    }

    fun getItemList(): List<String>? {
        return imageUrls
    }

    override fun getPageTitle(pPosition: Int): CharSequence? {
        // Titles start at 1; for example, position 0 shows "1".
        return (pPosition + 1).toString()
    }

    override fun getItemPosition(pObject: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

}
