/*
 * Pages through fragments and looks up titles the same way as a plain titled pager. getTabItemView
 * adds a custom tab view that shows the title and a count badge, and the stored context is used
 * only for that inflation.
 */
package com.solsanix.news.client.ui.adapter.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.solsanix.news.client.R

/**
 * 带计数Tab视图的Fragment分页Adapter
 */
class AdapterTopPagerComment(pContext: Context, fm: FragmentManager, fragmentLists: List<Fragment>, titles: MutableList<String>?) : FragmentStatePagerAdapter(fm) {

    private val fragments: List<Fragment> = fragmentLists
    private val titles: MutableList<String>? = titles
    private var context: Context = pContext

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }


    override fun getPageTitle(position: Int): CharSequence? {
        return if (titles != null && position < titles.size) titles[position] else super.getPageTitle(position)
    }


    /**
     * Inflates a new view on each call without attaching it to a parent. position must lie within
     * titles whenever titles is non-null. myCount is shown as plain digits, so 12 displays as
     * "12".
     */
    fun getTabItemView(position: Int,myCount:Int): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.tab_layout_item, null)
        val textView = view.findViewById<View>(R.id.textview) as TextView
        textView.text = titles?.get(position)
        var badgeView :TextView = view.findViewById(R.id.badgeview_target)
        badgeView.text=myCount.toString()
        return view
    }

    fun setPageTitle(position: Int, title: String) {
        // A null list or an out-of-range position makes this a no-op. Otherwise the title is
        // replaced and the adapter's observers are notified.
        if (titles == null || position < 0 || position >= titles.size) return
        titles[position] = title
        notifyDataSetChanged()
    }

}
