/*
 * Binds the second-level child rows (view type 2) of the same node list. It casts each node to
 * SecondNode and writes only the bean's name and score, with no logo, rank or click handling.
 */
package com.solsanix.news.client.top.adapter.tree

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R

class SecondProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.item_phone_photo_second
    override val itemViewType: Int
        get() = 2

    override fun convert(
        holder: BaseViewHolder,
        data: BaseNode
    ) {
        val secondNode = data as SecondNode
        val beanTopCommon = secondNode.getmBeanTopCommon()
        holder.setText(R.id.phone_name, beanTopCommon.name)
        holder.setText(R.id.top_score, beanTopCommon.score.toString() + "")
    }

}
