/*
 * Wraps a NewComment for a multi-type list adapter, together with its item type and a spell
 * string.
 */
package com.solsanix.news.client.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DataBeanHotComment implements MultiItemEntity {

    private NewComment comment;
    private int itemType;
    private String spell;


    /**
     * Takes the item type up front, unlike DataBean and DataLiveBean, whose type stays 0 until it
     * is set.
     */
    public DataBeanHotComment(NewComment comment, int itemType, String spell) {
        this.comment = comment;
        this.itemType = itemType;
        this.spell = spell;
    }

    public NewComment getComment() {
        return comment;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getSpell() {
        return spell;
    }


    public void setComment(NewComment comment) {
        this.comment = comment;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }
}
