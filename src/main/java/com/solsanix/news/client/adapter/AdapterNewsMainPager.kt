/*
 * Supplies one page fragment per NewsColumn to a FragmentStatePagerAdapter-based pager. getItem
 * returns a dedicated fragment for three column titles and otherwise builds a FragmentMainNewsList
 * from the column's type and id. getPageTitle reads the same list for tab labels. Returning
 * POSITION_NONE from getItemPosition makes the pager recreate every page on notifyDataSetChanged.
 * getFragment reads the base class's fragment list to fetch an existing page by position.
 */
package com.solsanix.news.client.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solsanix.news.client.comment.fragment.FragmentTopHotComments
import com.solsanix.news.client.fragment.FragmentMainNewsList
import com.solsanix.news.client.fragment.FragmentNewsLive
import com.solsanix.news.client.fragment.FragmentTopHotNews
import com.solsanix.news.client.model.bean.NewsColumn

class AdapterNewsMainPager(
    fm: FragmentManager,
    private val mTid: Int,
    private val columnOrders: List<NewsColumn>?
) : FragmentStatePagerAdapter(fm) {
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return columnOrders?.size ?: 0
    }

    fun getFragment(pPosition: Int): Fragment? {
        val fragment: Fragment? = null
        // The method returns null when the field lookup or the cast throws, or when pPosition
        // falls outside the cached list.
        try {
            // Reads the adapter's private fragment cache via reflection
            @SuppressLint("SoonBlockedPrivateApi") val declaredField =
                FragmentStatePagerAdapter::class.java.getDeclaredField("mFragments")
            declaredField.isAccessible = true
            val o = declaredField[this]
            val list = o as ArrayList<Fragment>
            if (list.size > pPosition && pPosition >= 0) {
                return list[pPosition]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        // columnOrders must be non-null here. getCount reports 0 for a null list, so the pager
        // asks for no items in that case.
        val newsColumn = columnOrders!![position]
        val newsColumnTitle = newsColumn.newsColumnTitle
        if (newsColumnTitle != null) {
            when (newsColumnTitle) {
                "热文" -> {
                    return FragmentTopHotNews.newInstance()
                }

                "发布会" -> {
                    return FragmentNewsLive.newInstance()
                }

                "热评" -> {
                    return FragmentTopHotComments.newInstance()
                }
            }
        }
        // Any other title, including a null one, gets a news-list fragment. newsColumnType is
        // passed as both the third and the last argument.
        return FragmentMainNewsList.newInstance(
            position, 0, newsColumn.newsColumnType, newsColumn.newsColumnId,
            0, false, newsColumn.newsColumnType
        )
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val newsColumnTitle = columnOrders!![position].newsColumnTitle
        // A null or empty title becomes an empty tab label.
        return if (TextUtils.isEmpty(newsColumnTitle)) "" else newsColumnTitle
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
