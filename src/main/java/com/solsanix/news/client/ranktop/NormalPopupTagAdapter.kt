/*
 * Supplies the TagFlowLayout of a ranking popup filter column with one TextView per ColumnValue,
 * inflated from R.layout.tv and labelled with getSpecific.
 */
package com.solsanix.news.client.ranktop

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.ColumnValue
import com.solsanix.news.client.view.flowlayout.FlowLayout
import com.solsanix.news.client.view.flowlayout.TagAdapter
import com.solsanix.news.client.view.flowlayout.TagFlowLayout

/**
 * Tags of one filter column in the popup: each shows the value's specific text.
 */
class NormalPopupTagAdapter(list: List<ColumnValue>, val fragment: FragmentNormalTop, val flowLayout: TagFlowLayout) : TagAdapter<ColumnValue>(list) {

    override fun getView(parent: FlowLayout, position: Int, t: ColumnValue): View {
        // Passing flowLayout as parent with attach false gives the view matching layout params
        // without adding it yet.
        val tv = LayoutInflater.from(fragment.activity).inflate(R.layout.tv, flowLayout, false) as TextView
        tv.text = t.getSpecific()
        return tv
    }
}
