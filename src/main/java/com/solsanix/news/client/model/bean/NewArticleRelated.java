/*
 * Holds one related-article entry as plain fields and lets a multi-type list adapter from the
 * BaseRecyclerViewAdapterHelper library choose its row layout. getItemType returns showtype, so
 * whatever value reaches that field decides the view type for the row. All other members are
 * getters and setters with no checks. There is no declared constructor, so a new instance starts
 * with 0 for ints and null for strings.
 */
package com.solsanix.news.client.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 功能:相关文章
 */

public class NewArticleRelated implements MultiItemEntity{

    private String title;
    private String summary;
    private String source;
    /**
     * Three separate URL strings are kept: the article, its source and its share link, each
     * returned exactly as set with no parsing.
     */
    private String article_url;
    private String source_url;
    private String postdate;
    private String editor;
    private String share_url;
    private int article_id;
    private int article_type;
    /**
     * A second title string kept beside title; neither getter falls back to the other when one is
     * null.
     */
    private String display_title;
    /**
     * Ints rather than booleans; the is_ flags and their matching counts are set independently, so
     * changing is_digg or is_bury does not alter digg_count or bury_count.
     */
    private int is_digg;
    private int digg_count;
    private int is_bury;
    private int bury_count;
    private int review_count;
    private int tag_id;
    private int is_repin;
    private int flag;
    /**
     * A count stored alongside the three pic fields; nothing here ties it to how many of pic1,
     * pic2 and pic3 are non-null.
     */
    private int piccount;
    private String pic1;
    private String pic2;
    private String pic3;
    /**
     * Doubles as the adapter view type through getItemType; for example an entry with showtype 3
     * reports view type 3, and an entry whose showtype was never set reports type 0.
     */
    private int showtype;
    private int ban_review;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getArticle_url() {
        return article_url;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getPostdate() {
        return postdate;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public int getArticle_type() {
        return article_type;
    }

    public void setArticle_type(int article_type) {
        this.article_type = article_type;
    }

    public String getDisplay_title() {
        return display_title;
    }

    public void setDisplay_title(String display_title) {
        this.display_title = display_title;
    }

    public int getIs_digg() {
        return is_digg;
    }

    public void setIs_digg(int is_digg) {
        this.is_digg = is_digg;
    }

    public int getDigg_count() {
        return digg_count;
    }

    public void setDigg_count(int digg_count) {
        this.digg_count = digg_count;
    }

    public int getIs_bury() {
        return is_bury;
    }

    public void setIs_bury(int is_bury) {
        this.is_bury = is_bury;
    }

    public int getBury_count() {
        return bury_count;
    }

    public void setBury_count(int bury_count) {
        this.bury_count = bury_count;
    }

    public int getReview_count() {
        return review_count;
    }

    public void setReview_count(int review_count) {
        this.review_count = review_count;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public int getIs_repin() {
        return is_repin;
    }

    public void setIs_repin(int is_repin) {
        this.is_repin = is_repin;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getPiccount() {
        return piccount;
    }

    public void setPiccount(int piccount) {
        this.piccount = piccount;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public int getBan_review() {
        return ban_review;
    }

    public void setBan_review(int ban_review) {
        this.ban_review = ban_review;
    }

    /**
     * Returns showtype unchanged, so calling setShowtype on an item already in a list changes the
     * view type reported for it.
     */
    @Override
    public int getItemType() {
        return showtype;
    }
}
