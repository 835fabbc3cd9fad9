/*
 * Plain holder for one contribution entry, with an id, title, time, staus code, error_msg text and
 * top_pic. It provides getters, setters and two constructors.
 */
package com.solsanix.news.client.model.bean;

public class MyContributions {
    private String error_msg;
    private int id;
    private int staus;
    private String time;
    private String title;
    private String top_pic;

    /**
     * Leaves every field at its default, 0 for the ints and null for the Strings, for callers that
     * fill it through setters.
     */
    public MyContributions() {
    }

    /**
     * The arguments run id, title, time, staus, error_msg, top_pic, which differs from the field
     * order, so positional calls must follow this list.
     */
    public MyContributions(int id, String title, String time, int staus, String error_msg ,String top_pic) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.staus = staus;
        this.error_msg = error_msg;
        this.top_pic = top_pic;
    }

    public String getError_msg() {
        return this.error_msg;
    }

    public int getId() {
        return this.id;
    }

    public int getStaus() {
        return this.staus;
    }

    public String getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTop_pic() {
        return this.top_pic;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStaus(int staus) {
        this.staus = staus;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop_pic(String top_pic) {
        this.top_pic = top_pic;
    }
}
