/*
 * Binds each Tag to a row showing its cName. The add_new_tag view shows only when isCreate() is
 * true. Both branches set it, so recycled rows stay correct.
 */
package com.solsanix.news.client.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.Tag

class AdapterTag(layoutResId: Int, data: MutableList<Tag>) :
    BaseQuickAdapter<Tag, BaseViewHolder>(
        layoutResId,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: Tag) {
        helper.setText(R.id.tv_tag, item.cName)
        if (item.isCreate()) {
            helper.setVisible(R.id.add_new_tag, true)
        } else {
            helper.setVisible(R.id.add_new_tag, false)
        }
    }
}
