/*
 * Holds one article record as mutable fields: its text body, numeric id and user id, author,
 * source details, post date, several counters and two tag strings. Each field is reached only
 * through its own getter and setter, which store and return values unchanged with no checks or
 * conversion. Every field starts at null or 0 until a setter runs.
 */
package com.solsanix.news.client.model.bean;

public class ArticlePicContent {

    private String article_content;
    /**
     * An int that reads 0 until set, so a 0 here cannot be told apart from a record whose id was
     * never filled.
     */
    private int article_id;
    private String author;
    /**
     * collectcount, goodnums, recount and sharecount are plain ints with no range check, so
     * negative or overflowing values pass through the setters as given.
     */
    private int collectcount;
    private int goodnums;
    /**
     * The date stays a String; nothing here parses it or checks its format.
     */
    private String postdate;
    private int recount;
    private int sharecount;
    private String source;
    private String sourceurl;
    private String tushangurl;
    private int userid;
    /**
     * TagIDs and tagsname are separate strings; nothing in this class splits them or keeps the two
     * in step.
     */
    private String TagIDs;
    private String tagsname;

    public String getArticle_content() {
        return article_content;
    }

    public int getArticle_id() {
        return article_id;
    }

    public String getAuthor() {
        return author;
    }

    public int getCollectcount() {
        return collectcount;
    }

    public int getGoodnums() {
        return goodnums;
    }

    public String getPostdate() {
        return postdate;
    }

    public int getRecount() {
        return recount;
    }

    public int getSharecount() {
        return sharecount;
    }

    public String getSource() {
        return source;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public String getTagIDs() {
        return TagIDs;
    }

    public String getTagsname() {
        return tagsname;
    }

    public String getTushangurl() {
        return tushangurl;
    }

    public int getUserid() {
        return userid;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCollectcount(int collectcount) {
        this.collectcount = collectcount;
    }

    public void setGoodnums(int goodnums) {
        this.goodnums = goodnums;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public void setRecount(int recount) {
        this.recount = recount;
    }

    public void setSharecount(int sharecount) {
        this.sharecount = sharecount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }

    public void setTagIDs(String TagIDs) {
        this.TagIDs = TagIDs;
    }

    public void setTagsname(String tagsname) {
        this.tagsname = tagsname;
    }

    public void setTushangurl(String tushangurl) {
        this.tushangurl = tushangurl;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
