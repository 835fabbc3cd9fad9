/*
 * Shows each history search string as the text of tv_search in its row.
 */
package com.solsanix.news.client.news.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R

/**
 * 历史搜索 tag
 */
class AdapterSearchKeyList(layoutId: Int, datas: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, datas){

    override fun convert(helper: BaseViewHolder, item: String) {
        // The row shows the plain string with no formatting.
        helper?.setText(R.id.tv_search,item)
    }

}
