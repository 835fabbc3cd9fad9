/*
 * Supplies the fragments of a column-tabbed ViewPager from a list of NewsColumn entries, choosing
 * the fragment type by column title. getCount and getPageTitle read the same list. getFragment
 * reads back pages the state adapter has already created by reflecting on its private cache.
 * Because getItemPosition always returns POSITION_NONE, notifyDataSetChanged makes the pager
 * discard every page and request it again through getItem.
 */
package com.solsanix.news.client.news.adapter

import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.app.StartupTrace
import com.solsanix.news.client.comment.fragment.FragmentTopHotComments
import com.solsanix.news.client.model.bean.NewsColumn
import com.solsanix.news.client.news.fragment.FragmentMainNewsList
import com.solsanix.news.client.news.fragment.FragmentNewsLive
import com.solsanix.news.client.news.fragment.FragmentQucikNews
import com.solsanix.news.client.news.fragment.FragmentTopHotNews

/**
 * Holds the column list as passed in; a null list yields zero pages.
 */
class AdapterNewsMainPager( fm: FragmentManager, mTid: Int,columnOrders :List<NewsColumn>?) : FragmentStatePagerAdapter(fm) {


    private val columns :List<NewsColumn>? =columnOrders
    private val tid: Int = mTid

    // Reads the fragment cached by FragmentStatePagerAdapter via reflection
    fun getFragment(pPosition: Int): Fragment? {
        // Returns the cached fragment for a position. It returns null when the position is
        // negative, not yet created or already destroyed, or beyond the cache, and also when the
        // reflective lookup throws, since every exception is swallowed.
        if (pPosition < 0) {
            return null
        }
        var fragment: Fragment? = null
        try {
            val mFragmentsField = FragmentStatePagerAdapter::class.java.getDeclaredField("mFragments")
            mFragmentsField.setAccessible(true)
            val cache = mFragmentsField.get(this)
            // Both a SparseArray form and a List form of the cache are handled. SparseArray.get
            // returns null for a missing key, so an absent page yields null.
            if (cache is SparseArray<*>) {
                val fragments = cache as SparseArray<Fragment>?
                val temp = fragments!!.get(pPosition)
                if (temp is Fragment) {
                    fragment = temp
                }
            } else if (cache is List<*>) {
                val fragments = cache as List<Fragment>?
                if (pPosition < fragments!!.size) {
                    val temp = fragments[pPosition]
                    if (temp is Fragment) {
                        fragment = temp
                    }
                }
            }
        } catch (e: Exception) { }
        return fragment
    }



    /**
     * Picks the fragment by title. The four fixed titles map to their own fragments, and any other
     * or null title gets a news list built from the position, column type and column id. A
     * non-null columns list is required here; that holds whenever the pager asks for a page,
     * because getCount returns 0 otherwise.
     */
    override fun getItem(position: Int): Fragment {
        var fragment: FragmentBase
        val column = columns!!.get(position)
        // Creation is timed between StartupTrace.begin and end, with the position, title and ids
        // in the label.
        val traceStart = StartupTrace.begin("AdapterNewsMainPager.getItem " +
                "position=" + position + " title=" + column.newsColumnTitle
                + " cid=" + column.newsColumnId + " tid=" + column.newsColumnType)
        Log.e("columnOrder==", column.newsColumnTitle + "cid===" + column.newsColumnId + "==tid==" + column.newsColumnType)

        if (null != column.newsColumnTitle) {
            when (column.newsColumnTitle) {
                "快报" -> {
                    fragment = FragmentQucikNews.newInstance()
                }
                "发布会" -> {
                    fragment = FragmentNewsLive.newInstance()
                }
                "热评" -> {
                    fragment = FragmentTopHotComments.newInstance()
                }
                "热文" -> {
                    fragment = FragmentTopHotNews.newInstance()
                }
                else -> {
                    fragment = FragmentMainNewsList.newInstance(position, 0, column.newsColumnType, column.newsColumnId, 0, false,column.newsColumnType)
                }

            }
        } else {
            fragment = FragmentMainNewsList.newInstance(position, 0, column.newsColumnType, column.newsColumnId, 0, false,column.newsColumnType)
        }
        StartupTrace.end("AdapterNewsMainPager.getItem " +
                "position=" + position +
                " fragment=" + fragment.javaClass.simpleName, traceStart)
        return fragment
    }

    override fun getCount(): Int {
        var count :Int=0
        if(columns!=null){
             count =  columns.size
        }else{
             count =   0
        }
        return count
    }

    /**
     * A null or empty title becomes an empty tab label.
     */
    override fun getPageTitle(position: Int): CharSequence? {

        var title = columns!!.get(position).newsColumnTitle
        if (TextUtils.isEmpty(title)) {
            title = ""
        }
        return title
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE for every page makes the pager destroy all pages after
        // notifyDataSetChanged and rebuild them through getItem.
        return PagerAdapter.POSITION_NONE;

    }

}
