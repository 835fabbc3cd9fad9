/*
 * Binds SecondNode rows with the item_phone_photo_second layout, showing only the name and score.
 */
package com.solsanix.news.client.ranktop.adapter.tree

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R


class SecondProvider : BaseNodeProvider() {

    /**
     * Must equal the value AdapterMobileCpu.getItemType returns for SecondNode.
     */
    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.item_phone_photo_second

    override fun convert(holder: BaseViewHolder, data: BaseNode) {
        // The cast fails if any other node type reaches this provider, so the item types must stay
        // aligned.
        val entity = data as SecondNode
        val topCommonBean = entity.getmBeanTopCommon()
        holder.setText(R.id.phone_name, topCommonBean.name)
        holder.setText(R.id.top_score, topCommonBean.score.toString())
    }
}
