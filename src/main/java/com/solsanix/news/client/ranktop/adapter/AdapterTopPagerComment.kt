/*
 * Plays the same fragment-pager role as AdapterTopPager, but keeps a context so tab views can be
 * built without one being passed in. Constructor values are stored in fields in init. getPageTitle
 * and getTabItemView read titles, and setPageTitle replaces one entry and then notifies the pager.
 */
package com.solsanix.news.client.ranktop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solsanix.news.client.R

class AdapterTopPagerComment(pContext: Context, fm: FragmentManager, fragmentLists: List<Fragment>, titles: MutableList<String>?) : FragmentStatePagerAdapter(fm) {

    private val fragments: List<Fragment>
    private var titles: MutableList<String>? = null
    private val context: Context

    init {
        this.context = pContext
        this.fragments = fragmentLists
        this.titles = titles
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if (titles != null && position < titles!!.size) {
            return titles!![position]
        }
        return super.getPageTitle(position)
    }

    /**
     * A count of zero or less hides the badge as INVISIBLE, so the tab keeps its width.
     */
    fun getTabItemView(position: Int, myCount: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.tab_layout_item, null)
        (view.findViewById<View>(R.id.textview) as TextView).text = titles?.get(position)
        val textView = view.findViewById(R.id.badgeview_target) as TextView

        if (myCount > 0) {
            textView.text = myCount.toString()
        } else {
            textView.visibility = View.INVISIBLE
        }
        return view
    }

    /**
     * Ignores position and titles. The label is the count followed by a fixed suffix, so 12 gives
     * "12" plus the suffix.
     */
    fun getVideoTabItemView(position: Int, myCount: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.tab_layout_item, null)
        (view.findViewById<View>(R.id.textview) as TextView).text = "" + myCount + "条评论"
        val textView = view.findViewById(R.id.badgeview_target) as TextView
        return view
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Leaves everything unchanged when titles is null or the position is outside 0 until size.
     */
    fun setPageTitle(position: Int, title: String) {
        if (titles == null || position < 0 || position >= titles!!.size) {
            return
        }
        titles!![position] = title
        notifyDataSetChanged()
    }

}
