/*
 * Data holder for one contributed item. The constructor sets only id, title, Content, pub_time and
 * top_pic; every other field starts at its Java default (false, 0 or null) and changes only
 * through its setter. Most accessors match the field of the same name, but several names differ
 * from their fields, so code must call the accessor names rather than guess them from the fields.
 */
package com.solsanix.news.client.model.bean;

public class UserContributeCollect {


    /**
     * ispass is a boolean, while ispasstwo, isaudit and issecret are ints and IsDel is a String,
     * so each of these is-prefixed fields needs its own kind of comparison.
     */
    private boolean ispass;
    private int id;
    private int userid;
    private String tougaoicons;
    /**
     * YName, Content, IsDel and AddTime begin with a capital letter; their accessors are getYName,
     * getContent, getIsDel and getAddTime.
     */
    private String YName;
    private String title;
    private String Content;
    private String tags;
    private int isaudit;
    private String author;
    private int articleType;
    private String refuesReason;
    private String IsDel;
    private String AddTime;
    private int goodnums;
    private int rcount;
    private int issecret;
    private int hits_count;
    private int article_id;
    private int ispasstwo;
    private String pub_time;
    private String top_pic;


    /**
     * getTime and setTime read and write pub_time, since this class has no field named time.
     */
    public String getTime() {
        return pub_time;
    }

    public void setTime(String pub_time) {
        this.pub_time = pub_time;
    }

    public String getTop_pic() {
        return top_pic;
    }

    public void setTop_pic(String top_pic) {
        this.top_pic = top_pic;
    }

    /**
     * Content is assigned without this. because the field's capital C sets it apart from the
     * parameter content. With no no-argument constructor, code creating an instance must supply
     * these five values.
     */
    public UserContributeCollect(int id, String title, String content, String pub_time, String top_pic) {
        this.id = id;
        this.title = title;
        Content = content;
        this.pub_time = pub_time;
        this.top_pic = top_pic;
    }

    public int getIspasstwo() {
        return ispasstwo;
    }

    public void setIspasstwo(int ispasstwo) {
        this.ispasstwo = ispasstwo;
    }

    public boolean isIspass() {
        return ispass;
    }

    public void setIspass(boolean ispass) {
        this.ispass = ispass;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getTougaoicons() {
        return tougaoicons;
    }

    public void setTougaoicons(String tougaoicons) {
        this.tougaoicons = tougaoicons;
    }

    public String getYName() {
        return YName;
    }

    public void setYName(String YName) {
        this.YName = YName;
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

    public void setContent(String Content) {
        this.Content = Content;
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getRefuesReason() {
        return refuesReason;
    }

    public void setRefuesReason(String refuesReason) {
        this.refuesReason = refuesReason;
    }

    public String getIsDel() {
        return IsDel;
    }

    public void setIsDel(String IsDel) {
        this.IsDel = IsDel;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public int getGoodnums() {
        return goodnums;
    }

    public void setGoodnums(int goodnums) {
        this.goodnums = goodnums;
    }

    public int getRcount() {
        return rcount;
    }

    public void setRcount(int rcount) {
        this.rcount = rcount;
    }

    public int getIssecret() {
        return issecret;
    }

    public void setIssecret(int issecret) {
        this.issecret = issecret;
    }

    public int getHits_count() {
        return hits_count;
    }

    public void setHits_count(int hits_count) {
        this.hits_count = hits_count;
    }

    /**
     * getArticleID and setArticleID reach article_id, so the accessor name does not match the
     * field name.
     */
    public int getArticleID() {
        return article_id;
    }

    public void setArticleID(int article_id) {
        this.article_id = article_id;
    }
}
