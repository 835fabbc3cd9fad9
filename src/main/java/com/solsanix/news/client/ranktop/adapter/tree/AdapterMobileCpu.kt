/*
 * Tree adapter for a ranked list whose top rows expand to show child rows. Each node type is drawn
 * by its registered provider.
 */
package com.solsanix.news.client.ranktop.adapter.tree

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class AdapterMobileCpu : BaseNodeAdapter() {

    companion object {
        const val EXPAND_COLLAPSE_PAYLOAD = 110
    }

    init {
        addNodeProvider(FirstProvider())
        addNodeProvider(SecondProvider())
    }

    /**
     * Returns 1 or 2 to match the itemViewType of FirstProvider and SecondProvider. Any other node
     * gets -1, for which no provider is registered.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when {
            node is FirstNode -> 1
            node is SecondNode -> 2
            else -> -1
        }
    }
}
