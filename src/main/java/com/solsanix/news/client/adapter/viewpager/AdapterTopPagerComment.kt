/*
 * Follows the same pager pattern as the top pager: fragments and parallel titles matched by index,
 * a tab view with a title and a badge, and in-place title edits followed by notifyDataSetChanged.
 * The context is taken at construction, so getTabItemView needs only a position and a count. It
 * inflates a different tab layout that has no separate badge container.
 */
package com.solsanix.news.client.adapter.viewpager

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
    private val titles: MutableList<String>?
    private var context: Context
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (titles != null && position < titles.size) titles[position] else super.getPageTitle(position)
    }

    fun getTabItemView(position: Int, myCount: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.tab_layout_item, null)
        val textview = view.findViewById<View>(R.id.textview) as TextView
        textview.text = titles?.get(position)
        //新增未读书
        val badgeTextView = view.findViewById<View>(R.id.badgeview_target) as TextView
        // For a positive count only the text is set, and the badge keeps the visibility its layout
        // gives it; otherwise the badge text alone is made invisible.
        if (myCount > 0) {
            badgeTextView.text = myCount.toString()
        } else {
            badgeTextView.visibility = View.INVISIBLE
        }
        return view
    }

    fun setPageTitle(position: Int, title: String) {
        // A null titles list is checked here, so the call is simply ignored when there are no
        // titles.
        if (titles != null && position >= 0 && position < titles.size) {
            titles[position] = title
            notifyDataSetChanged()
        }
    }

    init {
        this.context = pContext
        this.fragments = fragmentLists
        this.titles = titles
    }
}
