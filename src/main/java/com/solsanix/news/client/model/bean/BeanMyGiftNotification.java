/*
 * Holds one notification entry: title, text and picture strings, display times, an add time, two
 * int ids and the rednumbers count. All values are stored and returned unchanged through plain
 * accessors, with ints starting at 0 and strings at null.
 */
package com.solsanix.news.client.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 礼品通知
 */
public class BeanMyGiftNotification {

    private String content;
    private String lastcontent;
    private String pic;
    private int rednumbers;
    private String times;
    private String title;
    private int tid;
    private int fid;
    /**
     * Gson reads and writes the JSON key "AddTime" into this lower-case field, so the Java name
     * can change without changing the key; without the annotation Gson would expect "addTime"
     * instead.
     */
    @SerializedName("AddTime")
    private String addTime;

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public int getFid() {
        return fid;
    }

    public String getLastcontent() {
        return lastcontent;
    }

    public String getPic() {
        return pic;
    }

    public int getRednumbers() {
        return rednumbers;
    }

    public int getTid() {
        return tid;
    }

    public String getTimes() {
        return times;
    }

    public String getTitle() {
        return title;
    }

    public void setAddTime(String AddTime) {
        this.addTime = AddTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setLastcontent(String lastcontent) {
        this.lastcontent = lastcontent;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRednumbers(int rednumbers) {
        this.rednumbers = rednumbers;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
