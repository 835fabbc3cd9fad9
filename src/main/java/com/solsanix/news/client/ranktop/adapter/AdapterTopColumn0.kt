/*
 * Shows each TopNormalCloumn's boption0 text in one text view, and writes the same text to the
 * error log under the tag mCloumnList on every bind.
 */
package com.solsanix.news.client.ranktop.adapter

import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.TopNormalCloumn

class AdapterTopColumn0(layoutResId: Int, data: MutableList<TopNormalCloumn>?) : BaseQuickAdapter<TopNormalCloumn, BaseViewHolder>(layoutResId, data),
        LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: TopNormalCloumn) {
        Log.e("mCloumnList",item!!.boption0)
        helper.setText(R.id.options_select,item!!.boption0)
    }
}
