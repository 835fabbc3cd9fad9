/*
 * Supplies the pages of a ViewPager for one column of mTopColumnList, chosen by type. Each entry
 * in that column's sname becomes one page. An entry with a non-empty url opens FragmentTopWebview,
 * and any other entry opens FragmentNormalTop built from its id, name and longname. setType
 * switches to another column and tells the pager that its data has changed. Page titles come from
 * the entry names.
 */
package com.solsanix.news.client.ranktop.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.model.bean.TopCloumn
import com.solsanix.news.client.ranktop.FragmentNormalTop
import com.solsanix.news.client.ranktop.FragmentTopWebview

class AdapterNormalTop(
    private val mTopColumnList: List<TopCloumn>,
    pType: Int,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm) {
    /**
     * Index into mTopColumnList. getCount, getItem and getPageTitle all read through it, so it
     * must stay within that list's range.
     */
    private var type: Int


    init {
        type = pType
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }


    override fun getItem(position: Int): Fragment {
        var mBase: FragmentBase?
        if (mTopColumnList[type].sname[position].url != "") {
            val url = mTopColumnList[type].sname[position].url
            return FragmentTopWebview.newInstance(url)
        } else {
            val id = mTopColumnList[type].sname[position].id
            val name = mTopColumnList[type].sname[position].name
            val longname = mTopColumnList[type].sname[position].longname
            mBase = FragmentNormalTop.newInstance(
                id,
                name,
                longname
            )
            return mBase
        }


    }

    override fun getPageTitle(position: Int): CharSequence {
        mTopColumnList.isEmpty()
        var typeSPannableString: SpannableString? = null
        // The whole title carries a "default" TypefaceSpan from its first character to its last.
        typeSPannableString = SpannableString(mTopColumnList[type].sname[position].name)
        val typefaceSpan = TypefaceSpan("default")

        typeSPannableString.setSpan(
            typefaceSpan,
            0,
            typeSPannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return typeSPannableString

    }


    /**
     * notifyDataSetChanged makes the pager read getCount and the titles again for the new column.
     */
    fun setType(type: Int) {
        this.type = type
        notifyDataSetChanged()
    }


    override fun getCount(): Int {
        // The number of pages equals the number of entries in the selected column.
        return mTopColumnList[type].sname.size
    }
}
