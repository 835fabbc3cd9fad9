/*
 * Leaf node holding one BeanTopCommon1 for a child row under a ranking entry. Its bean can be
 * swapped through the setter.
 */
package com.solsanix.news.client.ranktop.adapter.tree

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.solsanix.news.client.model.bean.BeanTopCommon1

/**
 * 二级展开条目实体类
 */
class SecondNode(mBeanTopCommon: BeanTopCommon1) : BaseExpandNode() {
    private var beanTopCommon: BeanTopCommon1 = mBeanTopCommon

    init {
        // Starts collapsed.
        isExpanded = false
    }

    fun setmBeanTopCommon(mBeanTopCommon: BeanTopCommon1) {
        beanTopCommon = mBeanTopCommon
    }

    /**
     * Returning null means the node has no children, so expanding it shows nothing more.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null

    fun getmBeanTopCommon(): BeanTopCommon1 {
        return beanTopCommon
    }
}
