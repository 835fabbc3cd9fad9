/*
 * Supplies one fragment per NewsColumn to a ViewPager and titles each tab from its column. Three
 * exact column titles get dedicated hot-comment, hot-news and live fragments. Every other column
 * gets a FragmentMainNewsList built from its id and type. getItemPosition returns POSITION_NONE,
 * so each data-set change recreates the pages. getFragment reads the base adapter's private
 * mFragments list by reflection.
 */
package com.solsanix.news.client.ui.adapter

import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.solsanix.news.client.model.bean.NewsColumn
import com.solsanix.news.client.ui.fragment.FragmentMainNewsList
import com.solsanix.news.client.ui.fragment.FragmentNewsLive
import com.solsanix.news.client.ui.fragment.FragmentTopHotNews
import com.solsanix.news.client.ui.fragment.comment.FragmentTopHotComments

class AdapterNewsMainPager(fm: FragmentManager, private val mTid: Int, columnOrders: List<NewsColumn>?) : FragmentStatePagerAdapter(fm) {

    private val columns: List<NewsColumn>? = columnOrders

    /**
     * 重写这个方法，将设置每个Tab的标题
     */
    override fun getPageTitle(position: Int): CharSequence? {
        // A null or empty title becomes an empty string.
        return if (TextUtils.isEmpty(columns!![position].newsColumnTitle)) "" else columns!![position].newsColumnTitle
    }

    override fun getCount(): Int {
        return if (columns == null) 0 else columns!!.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    fun getFragment(pPosition: Int): Fragment? {
        var fragment: Fragment? = null
        try {
            val localField = FragmentStatePagerAdapter::class.java.getDeclaredField("mFragments")
            localField.isAccessible = true
            val list = localField.get(this) as ArrayList<Fragment>
            // Positions outside the list return null. Any reflection failure is printed and also
            // yields null.
            if (list.size > pPosition && pPosition >= 0) {
                fragment = list[pPosition]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return fragment
    }

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        val column = columns!![position]
        when (column.newsColumnTitle) {
            //热评 
            "热评" -> return FragmentTopHotComments.newInstance()
            //热文 
            "热文" -> return FragmentTopHotNews.newInstance()
            //发布会 
            "发布会" -> return FragmentNewsLive.newInstance()
        }
        // Position is passed as the fragment's first argument. The literals 0, 0 and false are the
        // same for every regular column.
        return FragmentMainNewsList.newInstance(
                position,
                0,
                mTid,
                column.newsColumnId,
                0,
                false,
                column.newsColumnType//栏目类型
        )
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

}
