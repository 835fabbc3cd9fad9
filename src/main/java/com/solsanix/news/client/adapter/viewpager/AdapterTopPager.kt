/*
 * Supplies a ViewPager with a fixed list of fragments and optional parallel titles, and builds
 * custom tab views that show a title plus an unread-count badge. getItem and getCount read the
 * fragment list directly, so titles are expected to line up with it by index. setPageTitle edits
 * the shared titles list in place and then calls notifyDataSetChanged so the pager reads
 * getPageTitle again.
 */
package com.solsanix.news.client.adapter.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solsanix.news.client.R

class AdapterTopPager(fm: FragmentManager, fragmentLists: List<Fragment>, titles: MutableList<String>?) : FragmentStatePagerAdapter(fm) {
    private val fragments: List<Fragment>
    private val titles: MutableList<String>?
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Falls back to the superclass title when titles is null or shorter than the fragment
        // list, so a missing title does not throw here.
        return if (titles != null && position < titles.size) titles[position] else super.getPageTitle(position)
    }

    fun getTabItemView(mContext: Context, position: Int, myCount: Int): View? {
        val view = LayoutInflater.from(mContext).inflate(R.layout.tab_layout_item0, null)
        val textview = view.findViewById<View>(R.id.textview) as TextView
        textview.text = titles?.get(position)
        //新增未读书
        val badgeTextView = view.findViewById<View>(R.id.badgeview_target) as TextView
        val rl_badgeview_target = view.findViewById<View>(R.id.rl_badgeview_target) as RelativeLayout
        // A positive count shows the badge container with the number in it, while zero or a
        // negative count hides both the container and the badge text.
        if (myCount > 0) {
            rl_badgeview_target.visibility = View.VISIBLE
            badgeTextView.text = myCount.toString()
        } else {
            rl_badgeview_target.visibility = View.INVISIBLE
            badgeTextView.visibility = View.INVISIBLE
        }
        return view
    }

    fun setPageTitle(position: Int, title: String) {
        if (position >= 0 && position < titles!!.size) {
            titles[position] = title
            notifyDataSetChanged()
        }
    }

    init {
        this.fragments = fragmentLists
        this.titles = titles
    }
}
