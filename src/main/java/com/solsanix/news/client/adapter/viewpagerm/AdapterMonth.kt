/*
 * Binds each month entry's name into the tv_select_model text view of the given row layout, and
 * BaseQuickAdapter manages the list and the view holders.
 */
package com.solsanix.news.client.adapter.viewpagerm

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.BenaMonth

class AdapterMonth( layoutid:Int,list: MutableList<BenaMonth>) : BaseQuickAdapter<BenaMonth, BaseViewHolder>(layoutid,list){

    internal var list: List<BenaMonth> = list

    override fun convert(helper: BaseViewHolder, item: BenaMonth) {
        helper.setText(R.id.tv_select_model, item.name)
    }
}
