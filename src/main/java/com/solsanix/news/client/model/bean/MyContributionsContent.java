package com.solsanix.news.client.model.bean;

/**
 * 我的投稿详情
 */
public class MyContributionsContent {
    private int id;
    private String title;
    private String time;
    private String content;
    private String tags;
    private String tushangurl;
    private String tougaoicons;
    private int userid;
    private String YName;

    public MyContributionsContent(int id, String title, String time, String content) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTushangurl() {
        return tushangurl;
    }

    public void setTushangurl(String tushangurl) {
        this.tushangurl = tushangurl;
    }

    public String getTougaoicons() {
        return tougaoicons;
    }

    public void setTougaoicons(String tougaoicons) {
        this.tougaoicons = tougaoicons;
    }

    public int getUserid() {
        return userid;
    }

    public String getYName() {
        return YName;
    }
}
