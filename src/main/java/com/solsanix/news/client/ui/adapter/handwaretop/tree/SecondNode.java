/*
 * A leaf node of the same tree that carries a BeanTopCommon1 and starts collapsed. getChildNode
 * always returns null, so there is nothing beneath it to expand.
 */
package com.solsanix.news.client.ui.adapter.handwaretop.tree;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.solsanix.news.client.model.bean.BeanTopCommon1;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SecondNode extends BaseExpandNode {
    private BeanTopCommon1 mBeanTopCommon;

    public SecondNode(BeanTopCommon1 topCommon) {
        this.mBeanTopCommon = topCommon;
        setExpanded(false);

    }

    public BeanTopCommon1 getmBeanTopCommon() {
        return mBeanTopCommon;
    }

    public void setmBeanTopCommon(BeanTopCommon1 mBeanTopCommon) {
        this.mBeanTopCommon = mBeanTopCommon;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // The node has no children.
        return null;
    }


}
