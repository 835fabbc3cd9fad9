/*
 * Carries five text values, count, news, picture, pingce and video, each with a plain getter and
 * setter.
 */
package com.solsanix.news.client.model.bean;

public class Dataitem {
    /**
     * Kept as a String like the other four fields; nothing here parses it, so a caller that needs
     * a number must convert it and handle null or non-numeric text.
     */
    private String count;

    private String news;

    private String picture;

    private String pingce;

    private String video;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPingce() {
        return pingce;
    }

    public void setPingce(String pingce) {
        this.pingce = pingce;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
