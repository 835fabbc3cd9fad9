/*
 * Wraps a NewsArticle for a multi-type list adapter, adding an item type, a flag for showing a
 * label and a spell string.
 */
package com.solsanix.news.client.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DataBean implements MultiItemEntity {

    private NewsArticle article;
    /**
     * The constructor does not set it, so it reads 0 until setItemType is called, and the adapter
     * picks the row layout from this value.
     */
    private int itemType;
    private boolean isShowLable;//是否显示标
    private String spell;


    public DataBean(NewsArticle article, boolean isShowLable, String spell) {
        this.article = article;
        this.isShowLable = isShowLable;
        this.spell = spell;
    }

    public NewsArticle getArticle() {
        return article;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getSpell() {
        return spell;
    }

    public boolean isShowLable() {
        return isShowLable;
    }

    public void setArticle(NewsArticle article) {
        this.article = article;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setShowLable(boolean showLable) {
        isShowLable = showLable;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }
}
