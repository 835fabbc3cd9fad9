/*
 * Defines a leaf node of the tree that holds one BeanTopCommon1. It reports no children, so there
 * is nothing under it to expand.
 */
package com.solsanix.news.client.top.adapter.tree;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.solsanix.news.client.model.bean.BeanTopCommon1;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SecondNode extends BaseExpandNode {

    private BeanTopCommon1 beanTopCommon;


    public SecondNode(BeanTopCommon1 common) {
        this.beanTopCommon = common;
        // The node is marked collapsed even though it has no children to show.
        setExpanded(false);
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returning null means the node has no child nodes.
        return null;
    }

    public BeanTopCommon1 getmBeanTopCommon() {
        return beanTopCommon;
    }

    public void setmBeanTopCommon(BeanTopCommon1 common) {
        this.beanTopCommon = common;
    }


}
