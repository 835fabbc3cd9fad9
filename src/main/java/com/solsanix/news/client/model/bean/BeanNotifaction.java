/*
 * Holds one message notice with its add time, display times, text, a type code and two int values.
 * Strings start null and ints start at 0, and the accessors do no checks or conversion.
 */
package com.solsanix.news.client.model.bean;

/**
 * 消息通知
 */

public class BeanNotifaction {

    private String addtime;
    private String content;
    private int rednumbers;
    private int tid;
    private String times;
    /**
     * The type is a raw int with no values defined in this class; an unset type reads 0.
     */
    private int type;

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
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

    public int getType() {
        return type;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRednumbers(int rednumbers) {
        this.rednumbers = rednumbers;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setType(int type) {
        this.type = type;
    }
}
