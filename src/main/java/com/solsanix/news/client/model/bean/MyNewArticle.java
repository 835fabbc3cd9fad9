/*
 * Holds one submitted article as mutable fields read and written through plain getters and
 * setters, with no validation or conversion. The only constructor fills id, title, content, time
 * and top_pic. Every other field keeps its Java default (0, false or null) until a setter sets it.
 * An instance is therefore built with those five values first and the rest added afterwards, and
 * there is no no-argument constructor.
 */
package com.solsanix.news.client.model.bean;

/**
 * 我的投稿文章
 */
public class MyNewArticle {
    /**
     * Kept apart from articleID; the constructor sets only this one, so articleID stays 0 unless
     * setArticleID is called.
     */
    private int id;

    private int articleID;
    private int articleType;
    private String title;
    /**
     * Capitalized field name; getContent and setContent read and write it, and the constructor
     * copies its content argument here.
     */
    private String Content;
    private String author;
    private String time;
    private int hits_count;
    private int rcount;
    private String top_pic;
    private int userid;
    private int issecret;
    /**
     * Unlike ispasstwo and isaudit, which are ints, this pass flag is a boolean and so starts as
     * false.
     */
    private boolean ispass;
    private int ispasstwo;
    private int goodnums;
    /**
     * Separate from time, which the constructor sets; this one stays null unless setAddTime is
     * called.
     */
    private String AddTime;
    private String YName;
    private String tags;
    private int isaudit;
    /**
     * Kept as a String rather than a number or boolean, so any check on it works on its text.
     */
    private String IsDel;
    private String refuesReason;
    private String tougaoicons;

    /**
     * Sets only these five fields; the parameter content goes to the field Content, and no
     * argument is checked for null.
     */
    public MyNewArticle(int id, String title, String content, String time, String top_pic) {
        this.id = id;
        this.title = title;
        this.Content = content;
        this.time = time;
        this.top_pic = top_pic;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getArticleID() {
        return articleID;
    }

    public void setArticleID(int articleID) {
        this.articleID = articleID;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHits_count() {
        return hits_count;
    }

    public void setHits_count(int hits_count) {
        this.hits_count = hits_count;
    }

    public int getRcount() {
        return rcount;
    }

    public void setRcount(int rcount) {
        this.rcount = rcount;
    }

    public String getTop_pic() {
        return top_pic;
    }

    public void setTop_pic(String top_pic) {
        this.top_pic = top_pic;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getIssecret() {
        return issecret;
    }

    public void setIssecret(int issecret) {
        this.issecret = issecret;
    }

    public boolean isIspass() {
        return ispass;
    }

    public void setIspass(boolean ispass) {
        this.ispass = ispass;
    }

    public int getIspasstwo() {
        return ispasstwo;
    }

    public void setIspasstwo(int ispasstwo) {
        this.ispasstwo = ispasstwo;
    }

    public int getGoodnums() {
        return goodnums;
    }

    public void setGoodnums(int goodnums) {
        this.goodnums = goodnums;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getYName() {
        return YName;
    }

    public void setYName(String YName) {
        this.YName = YName;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getIsaudit() {
        return isaudit;
    }

    public void setIsaudit(int isaudit) {
        this.isaudit = isaudit;
    }

    public String getIsDel() {
        return IsDel;
    }

    public void setIsDel(String IsDel) {
        this.IsDel = IsDel;
    }

    public String getRefuesReason() {
        return refuesReason;
    }

    public void setRefuesReason(String refuesReason) {
        this.refuesReason = refuesReason;
    }

    public String getTougaoicons() {
        return tougaoicons;
    }

    public void setTougaoicons(String tougaoicons) {
        this.tougaoicons = tougaoicons;
    }
}
