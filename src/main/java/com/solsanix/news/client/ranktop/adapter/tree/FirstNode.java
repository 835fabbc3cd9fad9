/*
 * A top-level node for the adapter library's expandable tree, pairing a TopCommonBean with its
 * list of child nodes. It starts collapsed; getChildNode returns the stored list itself, or null
 * if none was given, and the setters replace the list or bean without touching the expanded state.
 */
package com.solsanix.news.client.ranktop.adapter.tree;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.solsanix.news.client.model.bean.TopCommonBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FirstNode extends BaseExpandNode {

    private List<BaseNode> childNodes;

    private TopCommonBean mBeanTopCommon;

    public FirstNode(List<BaseNode> list, TopCommonBean beanTopCommon) {
        this.childNodes = list;
        this.mBeanTopCommon = beanTopCommon;
        setExpanded(false);
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNodes;
    }

    public TopCommonBean getmBeanTopCommon() {
        return mBeanTopCommon;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNodes = childNode;
    }

    public void setmBeanTopCommon(TopCommonBean beanTopCommon) {
        mBeanTopCommon = beanTopCommon;
    }
}
