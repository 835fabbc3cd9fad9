/*
 * Holds an int tid and a time string, set only through setters and never validated.
 */
package com.solsanix.news.client.model.bean;

public class Time {

    private int tid;
    private String time;

    public int getTid() {
        return tid;
    }

    public String getTime() {
        return time;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
