/*
 * Backs a tabbed pager of fixed ranking pages. A hardcoded title array sets the page count, the
 * tab texts and, through a matching column list built at construction, which fragment each tab
 * gets. getItem reads the column title at the position and picks a fragment by that title string,
 * so titles and branches must match exactly. Callers can read the titles and the column list, and
 * the list they get is the same instance the adapter uses.
 */
package com.solsanix.news.client.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.solsanix.news.client.model.bean.NewsColumn
import com.solsanix.news.client.ui.fragment.top.FragmentBevMileage
import com.solsanix.news.client.ui.fragment.top.FragmentDeskCpu
import com.solsanix.news.client.ui.fragment.top.FragmentDeskGrap
import com.solsanix.news.client.ui.fragment.top.FragmentMobileCpu
import com.solsanix.news.client.ui.fragment.top.FragmentMobileGrap
import com.solsanix.news.client.ui.fragment.top.FragmentPhoneCpu
import com.solsanix.news.client.ui.fragment.top.FragmentPhoneDxo

class AdapterTop(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    /**
     * Order here is tab order; adding a tab needs a new entry here and a matching branch in
     * getItem.
     */
    private val titles = arrayOf("桌面CPU", "手机SOC", "移动CPU", "桌面显卡", "移动显卡", "手机拍照", "手机变焦", "手机视频", "手机影像DxO", "电动汽车续航榜")

    private val columnList: MutableList<NewsColumn> = ArrayList()

    /**
     * Each column gets an id and a status equal to its index plus one, e.g. index 0 ("桌面CPU") has
     * id 1 and status 1.
     */
    init {
        for (i in titles.indices) {
            val column = NewsColumn()
            column.newsColumnId = i + 1
            column.newsColumnTitle = titles[i]
            column.newsColumnStatus = i + 1
            columnList.add(column)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }


    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(i: Int): androidx.fragment.app.Fragment {
        val columnName: String? = columnList[i].newsColumnTitle
        // Lookup is by title text rather than by position: position 8 resolves to "手机影像DxO" and
        // yields FragmentPhoneDxo.newInstance(3, "dxo").
        when (columnName) {
            "电动汽车续航榜" -> {
                return FragmentBevMileage()
            }
            "桌面显卡" -> {
                return FragmentDeskGrap()
            }
            "移动显卡" -> {
                return FragmentMobileGrap()
            }

            "桌面CPU" -> {
                return FragmentDeskCpu()
            }
            "手机SOC" -> {
                return FragmentPhoneCpu()
            }
            "移动CPU" -> {
                return FragmentMobileCpu()
            }

            "手机拍照" -> {
                return FragmentPhoneDxo.newInstance(1, "pz")
            }
            "手机视频" -> {
                return FragmentPhoneDxo.newInstance(2, "video")
            }
            "手机影像DxO" -> {
                return FragmentPhoneDxo.newInstance(3, "dxo")
            }
            "手机变焦" -> {
                return FragmentPhoneDxo.newInstance(4, "zoom")
            }
            else -> return FragmentDeskCpu()
        }
    }

    fun getColumnList(): MutableList<NewsColumn> {
        // Returns the internal list itself, so changes made by a caller affect what getItem
        // returns.
        return columnList
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val sb = SpannableString(getTitles()[position])
        val ts = TypefaceSpan("default")
        // The span covers the whole title, from 0 to its length.
        sb.setSpan(ts, 0, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    fun getTitles(): Array<String> {
        return titles
    }
}
