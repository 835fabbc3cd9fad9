/*
 * Defines the top-level node of an expandable tree list. It holds a list of child nodes and a
 * TopCommonBean, and it starts collapsed.
 */
package com.solsanix.news.client.top.adapter.tree;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.solsanix.news.client.model.bean.TopCommonBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FirstNode
        extends BaseExpandNode {
    private List<BaseNode> childNode;
    private TopCommonBean beanTopCommon;

    public FirstNode(List<BaseNode> childNode, TopCommonBean bean) {
        this.childNode = childNode;
        this.beanTopCommon = bean;
        // Because the node starts collapsed, its children stay hidden until something expands it.
        setExpanded(false);
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returns the list given to the constructor or to setChildNode as it is, so it is null if
        // null was passed.
        return childNode;
    }

    public TopCommonBean getmBeanTopCommon() {
        return beanTopCommon;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public void setmBeanTopCommon(TopCommonBean bean) {
        this.beanTopCommon = bean;
    }
}
