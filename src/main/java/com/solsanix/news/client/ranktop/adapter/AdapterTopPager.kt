/*
 * Wraps a fixed list of fragments as pager pages, and supplies tab titles and custom tab views
 * from an optional, mutable title list. getCount and getItem index straight into the fragment
 * list. getPageTitle and the two tab-view builders read the same titles list that setPageTitle
 * edits in place. The two lists are expected to line up by position.
 */
package com.solsanix.news.client.ranktop.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solsanix.news.client.R

class AdapterTopPager(fm : FragmentManager , private val fragmentLists : List<Fragment>  , private  val titles: MutableList<String>?) : FragmentStatePagerAdapter( fm) {


    /**
     * Falls back to the superclass title when titles is null or the position is past its end.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        if (titles != null && position < titles.size) {
            return titles[position]
        }
        return super.getPageTitle(position)
    }

    /**
     * Inflates with no parent. A positive myCount shows the badge container with the number, e.g.
     * 3 shows "3". Zero or less hides both the container and the number as INVISIBLE, so they keep
     * their space.
     */
    fun getTabItemView(mContext : Context, position: Int, myCount: Int): View? {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.tab_layout_item0, null)
        (view.findViewById<View>(R.id.textview) as TextView).setText(titles?.get(position))
        val textView = view.findViewById<View>(R.id.badgeview_target) as TextView
        val relativeLayout = view.findViewById<View>(R.id.rl_badgeview_target) as RelativeLayout
        if (myCount > 0) {
            relativeLayout.visibility = View.VISIBLE
            textView.text = myCount.toString()
        } else {
            relativeLayout.visibility = View.INVISIBLE
            textView.visibility = View.INVISIBLE
        }
        return view
    }

    /**
     * Unlike getTabItemView, a count of zero or less removes the badge from layout with GONE.
     */
    fun getTabItemViewSearch(mContext : Context, position: Int, myCount: Int): View? {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.tab_layout_item_search, null)
        (view.findViewById<View>(R.id.textview) as TextView).setText(titles?.get(position))
        val textView = view.findViewById<View>(R.id.badgeview_target) as TextView
        if (myCount > 0) {
            textView.text = myCount.toString()
        } else {
            textView.visibility = View.GONE
        }
        return view
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Pages are never destroyed here; the fragments stay alive.
    }

    override fun getCount(): Int {
        return fragmentLists.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentLists[position]
    }

    /**
     * Out-of-range positions are ignored. A valid change calls notifyDataSetChanged so the pager
     * re-reads its titles.
     */
    fun setPageTitle(position: Int, title: String) {
        if (position >= 0 && position < titles!!.size) {
            titles[position] = title
            Log.e("titlestitles", title)
            notifyDataSetChanged()
        }
    }

}
