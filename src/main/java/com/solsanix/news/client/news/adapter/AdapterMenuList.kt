/*
 * Shows each ListMenu entry's mydrivers_anchor_titles in a list row after parsing it as HTML.
 */
package com.solsanix.news.client.news.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.ListMenu

class AdapterMenuList(layoutid: Int, list: MutableList<ListMenu>) :
    BaseQuickAdapter<ListMenu, BaseViewHolder>(layoutid, list) {
    /**
     * Holds the same list reference that was passed to the constructor.
     */
    internal var list: List<ListMenu>

    init {
        this.list = list
    }

    override fun convert(helper: BaseViewHolder, item: ListMenu) {
        // Html.fromHtml parses the markup, so tags become styling instead of literal text.
        val content  = Html.fromHtml(item.mydrivers_anchor_titles)
        helper.setText(R.id.tv_title, content)
    }
}
