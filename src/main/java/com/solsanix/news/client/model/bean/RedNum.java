/*
 * Holds seven counts as strings, all set by the constructor and each replaceable through its own
 * setter. Nothing is parsed or checked, so values stay as given, null included.
 */
package com.solsanix.news.client.model.bean;

public class RedNum {

    private String allnum;
    private String zixun;
    private String pingce;
    private String picture;
    private String video;
    private String fabuhui;
    private String tiyan;


    /**
     * Arguments are stored in the order allnum, zixun, pingce, picture, video, fabuhui, tiyan; all
     * seven share one type, so swapping two still compiles.
     */
    public RedNum(String allnum, String zixun, String pingce, String picture, String video, String fabuhui, String tiyan) {
        this.allnum = allnum;
        this.zixun = zixun;
        this.pingce = pingce;
        this.picture = picture;
        this.video = video;
        this.fabuhui = fabuhui;
        this.tiyan = tiyan;
    }

    /**
     * Getters and setters only read and write the field, and none converts the string to a number.
     */
    public String getAllnum() {
        return allnum;
    }

    public String getFabuhui() {
        return fabuhui;
    }

    public String getPicture() {
        return picture;
    }

    public String getPingce() {
        return pingce;
    }

    public String getTiyan() {
        return tiyan;
    }

    public String getVideo() {
        return video;
    }

    public String getZixun() {
        return zixun;
    }

    public void setAllnum(String allnum) {
        this.allnum = allnum;
    }

    public void setFabuhui(String fabuhui) {
        this.fabuhui = fabuhui;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPingce(String pingce) {
        this.pingce = pingce;
    }

    public void setTiyan(String tiyan) {
        this.tiyan = tiyan;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setZixun(String zixun) {
        this.zixun = zixun;
    }
}
