/*
 * Holds one video item's id, titles, counters, cover, author, playback path and liked state as a
 * mutable bean for Gson mapping. One annotation lets the playback path come from either of two
 * JSON keys. Every other field maps to the JSON key with its own name.
 */
package com.solsanix.news.client.model.bean;

import com.google.gson.annotations.SerializedName;

public class VideoBean0 {

    private long article_id;
    private String title;
    private int digg_count;
    private int review_count;
    private int sharecount;
    private String pic_url;
    private String title_long;
    /**
     * When parsing, Gson fills this field from either video_path or article_videourl, and if both
     * keys appear, the one read last wins. When serializing, Gson always writes video_path.
     */
    @SerializedName(value = "video_path",alternate = "article_videourl")
    private String video_path;
    private int author_id;
    private String author;
    /**
     * A Boolean rather than a boolean, so it stays null when the key is absent or never set.
     * getLiked then returns null, and unboxing that result throws a NullPointerException.
     */
    private Boolean isLiked;

    /**
     * Gson can build instances through this constructor. All counters stay 0 and all references
     * stay null until set.
     */
    public VideoBean0(){

    }

    /**
     * Sets only video_path. The counters stay 0 and the other strings stay null.
     */
    public VideoBean0(String video_path){
        this.video_path = video_path;
    }

    public long getArticle_id() {
        return article_id;
    }

    public void setArticle_id(long article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDigg_count() {
        return digg_count;
    }

    public void setDigg_count(int digg_count) {
        this.digg_count = digg_count;
    }

    public int getReview_count() {
        return review_count;
    }

    public void setReview_count(int review_count) {
        this.review_count = review_count;
    }

    public int getSharecount() {
        return sharecount;
    }

    public void setSharecount(int sharecount) {
        this.sharecount = sharecount;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getTitle_long() {
        return title_long;
    }

    public void setTitle_long(String title_long) {
        this.title_long = title_long;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Boolean getLiked() {
        return isLiked;
    }

    public void setLiked(Boolean liked) {
        isLiked = liked;
    }
}
