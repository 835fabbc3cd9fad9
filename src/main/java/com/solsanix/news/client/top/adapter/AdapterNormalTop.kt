/*
 * Supplies the pages of one ranking column group to a ViewPager. type picks an entry of
 * columnList, and each page is one of that entry's sname items. getItem, getCount and getPageTitle
 * all read the same sname list, so every position the pager asks for stays inside it. Each getItem
 * call builds a new fragment, because the state pager adapter may destroy pages and ask for them
 * again.
 */
package com.solsanix.news.client.top.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solsanix.news.client.fragment.FragmentTopWebview
import com.solsanix.news.client.model.bean.TopCloumn
import com.solsanix.news.client.top.FragmentBevMileage
import com.solsanix.news.client.top.FragmentDeskCpu
import com.solsanix.news.client.top.FragmentDeskGrap
import com.solsanix.news.client.top.FragmentMobileCpu
import com.solsanix.news.client.top.FragmentMobileGrap
import com.solsanix.news.client.top.FragmentNormalTop
import com.solsanix.news.client.top.FragmentPhoneCpu
import com.solsanix.news.client.top.FragmentPhoneDxo

/**
 * 排行榜栏目 ViewPager 适配器
 */
class AdapterNormalTop(private val columnList: List<TopCloumn>, private val type: Int, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        // A non-empty url takes priority over the name, so such an item always opens as a web page
        // whatever it is called.
        return if (columnList[type].sname[position].url != "") {
            val url = columnList[type].sname[position].url
            FragmentTopWebview.newInstance(url)
        } else {
            // Otherwise the name is matched exactly against fixed column names. For example, 手机拍照
            // yields FragmentPhoneDxo.newInstance(1, "pz"). Any other name falls through to a
            // generic FragmentNormalTop built from the item's id and name.
            when (columnList[type].sname[position].name) {
                "手机SOC" -> {
                    FragmentPhoneCpu()
                }
                "移动CPU" -> {
                    FragmentMobileCpu()
                }
                "桌面CPU" -> {
                    FragmentDeskCpu()
                }
                "桌面显卡" -> {
                    FragmentDeskGrap()
                }
                "手机影像DXO" -> {
                    FragmentPhoneDxo.newInstance(3, "dxo")
                }
                "手机拍照" -> {
                    FragmentPhoneDxo.newInstance(1, "pz")
                }
                "手机变焦" -> {
                    FragmentPhoneDxo.newInstance(4, "zoom")
                }
                "手机视频" -> {
                    FragmentPhoneDxo.newInstance(2, "video")
                }
                "移动显卡" -> {
                    FragmentMobileGrap()
                }
                "电动车续航榜" -> {
                    FragmentBevMileage()
                }
                else -> {
                    FragmentNormalTop.newInstance(
                        columnList[type].sname[position].id,
                        columnList[type].sname[position].name
                    )
                    FragmentNormalTop.newInstance(
                        columnList[type].sname[position].id,
                        columnList[type].sname[position].name
                    )
                }
            }
        }
    }

    override fun getCount(): Int {
        return columnList[type].sname.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The span covers the whole title, from 0 to its length, and requests the default font
        // family.
        val string = SpannableString(columnList[type].sname[position].name)
        val typefaceSpan = TypefaceSpan("default")
        string.setSpan(
            typefaceSpan, 0, string.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return string
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }
}
