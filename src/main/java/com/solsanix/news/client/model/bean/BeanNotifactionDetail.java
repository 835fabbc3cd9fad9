/*
 * Holds the detail of one notification, with the same field names and types as
 * BeanMyGiftNotification: text, title, picture, times, two int ids, a count and an add time.
 * Values pass through the accessors unchanged, ints starting at 0 and strings at null.
 */
package com.solsanix.news.client.model.bean;

public class BeanNotifactionDetail {
    private String content;
    private String lastcontent;
    private String pic;
    private int rednumbers;
    private String times;
    private String title;
    private int tid;
    private int fid;
    private String AddTime;

    public String getAddTime() {
        return AddTime;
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
        this.AddTime = AddTime;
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
