/*
 * Fills menu rows with one title each.
 */
package com.solsanix.news.client.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.ListMenu

class AdapterMenuList(layoutid: Int, list: List<ListMenu>) : BaseQuickAdapter<ListMenu, BaseViewHolder>(layoutid, list) {
    internal var list: List<ListMenu>


    init {
        this.list = list

    }


    override fun convert(helper: BaseViewHolder, item: ListMenu) {

        // The title is parsed as HTML, so tags and entities in it become styled text instead of
        // raw markup; for example, &amp; displays as &.
        helper.setText(R.id.title, Html.fromHtml(item.getMydrivers_anchor_titles()))
    }
}
