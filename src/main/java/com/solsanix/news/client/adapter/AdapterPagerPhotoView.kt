/*
 * Pages through a list of image URLs, creating a FragmentPhotoView for each one. Assigning
 * itemList stores a copy of the given list, or an empty list for null, and then calls
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, every page is rebuilt after
 * such a change.
 */
package com.solsanix.news.client.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.solsanix.news.client.fragment.FragmentPhotoView
import java.util.ArrayList

class AdapterPagerPhotoView(pFragmentManager: FragmentManager, pImageUrlList: List<String>) :
    FragmentStatePagerAdapter(pFragmentManager) {
    var itemList: List<String>? = null
        set(value) {
            // Because the list is copied, later edits to the caller's list have no effect until
            // itemList is assigned again.
            field = if (value == null) {
                ArrayList()
            } else {
                ArrayList(value)
            }
            notifyDataSetChanged()
        }

    init {
        itemList = pImageUrlList
    }

    override fun getCount(): Int {
        return itemList!!.size
    }

    override fun getItem(pPosition: Int): Fragment {
        return FragmentPhotoView.newInstance(itemList!![pPosition])
    }

    override fun getPageTitle(pPosition: Int): CharSequence {
        // Titles count from 1: position 0 gives "1".
        return (pPosition + 1).toString()
    }

    override fun getItemPosition(pObject: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
