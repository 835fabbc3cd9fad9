/*
 * Holds one parsed JSON response carrying an article: a top-level status code and message plus a
 * nested data object with the article's text, titles, links, counters and flag values. Both
 * classes are plain holders shaped for Gson, which binds JSON keys to field names and fills fields
 * by reflection, so the field names and the single @SerializedName act as the wire format. Callers
 * parse a response into ArticleContentDataJson, then reach the article through getData(); nothing
 * here validates or transforms values.
 */
package com.solsanix.news.client.model;

import com.google.gson.annotations.SerializedName;

public class ArticleContentDataJson {

    /**
     * Stays 0 when the JSON has no code key, because Gson leaves absent primitives at their Java
     * default; callers cannot tell a missing code from a literal 0.
     */
    private int code;
    /**
     * Null when the response lacks a data object or sends it as JSON null, so callers of getData()
     * must check before reading article fields; unlike its siblings it has package access, so
     * classes in this package can assign it without the setter.
     */
    DataDTO data;
    private String msg;

    public int getCode() {
        return code;
    }

    /**
     * Returns the held nested instance itself, so edits made through its setters are visible
     * through this envelope.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Declared static so Gson can create it without an enclosing ArticleContentDataJson instance;
     * its field names copy the JSON keys directly, and only usersubmiss carries an explicit
     * mapping.
     */
    public static class DataDTO {

        /**
         * Every int field here goes through Gson's int handling, so a JSON number outside int
         * range or with a fraction fails the whole parse instead of being truncated.
         */
        private int article_id;
        private String display_title;
        private String title;
        private String title_long;
        private String fabuhui_start;
        private String share_url;
        private String count_url;
        private String article_url;
        private int pub_time;
        /**
         * Kept as the raw string from the response; no parsing or trimming happens in this class.
         */
        private String content;
        private String source;
        private String editor;
        private String dutyeditor;
        private String source_url;
        private String author;
        private int review_count;
        private int sharecount;
        private int ban_review;
        private int flag;
        private int tag_id;
        private int collectcount;
        private int isoriginal;
        private int ispass;
        /**
         * The response key is capitalized, so this annotation binds it to the lowercase field;
         * without it Gson would look for a key named usersubmiss and leave this field null.
         */
        @SerializedName("Usersubmiss")
        private String usersubmiss;
        private int userid;
        private int digg_count;
        private String logo;
        private String mydrivers_anchor_ids;
        private String mydrivers_anchor_titles;
        /**
         * The is_ fields, isdel and similar markers are raw ints rather than booleans, so any
         * yes/no meaning is applied by the caller, and a missing key reads as 0.
         */
        private int isdel;
        private int is_bury;
        private int bury_count;
        private int is_repin;
        private int is_digg;

        /**
         * Getters return stored values with no defaults substituted: a missing String key gives
         * null and a missing int key gives 0.
         */
        public int getArticle_id() {
            return article_id;
        }

        public String getArticle_url() {
            return article_url;
        }

        public String getAuthor() {
            return author;
        }

        public int getBan_review() {
            return ban_review;
        }

        public int getBury_count() {
            return bury_count;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public String getContent() {
            return content;
        }

        public String getCount_url() {
            return count_url;
        }

        public int getDigg_count() {
            return digg_count;
        }

        public String getDisplay_title() {
            return display_title;
        }

        public String getDutyeditor() {
            return dutyeditor;
        }

        public String getEditor() {
            return editor;
        }

        public String getFabuhui_start() {
            return fabuhui_start;
        }

        public int getFlag() {
            return flag;
        }

        public int getIs_bury() {
            return is_bury;
        }

        public int getIs_digg() {
            return is_digg;
        }

        public int getIs_repin() {
            return is_repin;
        }

        public int getIsdel() {
            return isdel;
        }

        public int getIsoriginal() {
            return isoriginal;
        }

        public int getIspass() {
            return ispass;
        }

        public String getLogo() {
            return logo;
        }

        public String getMydrivers_anchor_ids() {
            return mydrivers_anchor_ids;
        }

        public String getMydrivers_anchor_titles() {
            return mydrivers_anchor_titles;
        }

        public int getPub_time() {
            return pub_time;
        }

        public int getReview_count() {
            return review_count;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getSharecount() {
            return sharecount;
        }

        public String getSource() {
            return source;
        }

        public String getSource_url() {
            return source_url;
        }

        public int getTag_id() {
            return tag_id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_long() {
            return title_long;
        }

        public int getUserid() {
            return userid;
        }

        public String getUsersubmiss() {
            return usersubmiss;
        }

        /**
         * Setters overwrite one field with no checks; Gson parsing does not call them, so they
         * only matter when building or editing an instance in code.
         */
        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        public void setArticle_url(String article_url) {
            this.article_url = article_url;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBan_review(int ban_review) {
            this.ban_review = ban_review;
        }

        public void setBury_count(int bury_count) {
            this.bury_count = bury_count;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCount_url(String count_url) {
            this.count_url = count_url;
        }

        public void setDigg_count(int digg_count) {
            this.digg_count = digg_count;
        }

        public void setDisplay_title(String display_title) {
            this.display_title = display_title;
        }

        public void setDutyeditor(String dutyeditor) {
            this.dutyeditor = dutyeditor;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public void setFabuhui_start(String fabuhui_start) {
            this.fabuhui_start = fabuhui_start;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setIs_bury(int is_bury) {
            this.is_bury = is_bury;
        }

        public void setIs_digg(int is_digg) {
            this.is_digg = is_digg;
        }

        public void setIs_repin(int is_repin) {
            this.is_repin = is_repin;
        }

        public void setIsdel(int isdel) {
            this.isdel = isdel;
        }

        public void setIsoriginal(int isoriginal) {
            this.isoriginal = isoriginal;
        }

        public void setIspass(int ispass) {
            this.ispass = ispass;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMydrivers_anchor_ids(String mydrivers_anchor_ids) {
            this.mydrivers_anchor_ids = mydrivers_anchor_ids;
        }

        public void setMydrivers_anchor_titles(String mydrivers_anchor_titles) {
            this.mydrivers_anchor_titles = mydrivers_anchor_titles;
        }

        public void setPub_time(int pub_time) {
            this.pub_time = pub_time;
        }

        public void setReview_count(int review_count) {
            this.review_count = review_count;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSource_url(String source_url) {
            this.source_url = source_url;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_long(String title_long) {
            this.title_long = title_long;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        /**
         * Sets the field Gson fills from the capitalized key; serializing this object with Gson
         * writes it back under that same capitalized key.
         */
        public void setUsersubmiss(String usersubmiss) {
            this.usersubmiss = usersubmiss;
        }
    }
}
