/*
 * A first-level expandable tree node that carries a TopCommonBean and a list of child nodes,
 * starting collapsed. getChildNode hands back the stored list itself, so the tree sees later edits
 * to that list, or a list swapped in through setChildNode.
 */
package com.solsanix.news.client.ui.adapter.handwaretop.tree;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.solsanix.news.client.model.bean.TopCommonBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FirstNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private TopCommonBean mBeanTopCommon;

    public FirstNode(List<BaseNode> childNode, TopCommonBean topCommon) {
        this.childNode = childNode;
        mBeanTopCommon = topCommon;
        setExpanded(false);


    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public TopCommonBean getmBeanTopCommon() {
        return mBeanTopCommon;
    }


    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public void setmBeanTopCommon(TopCommonBean mBeanTopCommon) {
        this.mBeanTopCommon = mBeanTopCommon;
    }
}
