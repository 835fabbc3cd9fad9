/*
 * Holds one message or notice with its content, a type code, a red count, a sender level, an id
 * named tid and three separate time strings, all stored as given with no conversion between them.
 */
package com.solsanix.news.client.model.bean;

/**
 * 发送消息或者通知需要的JavaBean
 */
public class InfoModel {
    /**
     * content
     * 内容
     */
    private String content;

    /**
     * times, add_time and addtime are independent fields; setting one leaves the other two
     * untouched.
     */
    private String times;
    private String add_time;
    private String addtime;
    /**
     * type
     * 发送内容是通知还是消息，或者是推送
     */
    private int type;
    private int rednumbers;
    /**
     * 发布用户等级
     */
    private String sender_user_level;

    public String getAdd_time() {
        return add_time;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    /**
     * A reply without the red-count field leaves it at 0.
     */
    public int getRednumbers() {
        return rednumbers;
    }

    public String getSender_user_level() {
        return sender_user_level;
    }

    /**
     * TID
     * 主贴的ID
     */
    private int tid;

    /**
     * Boxes the int field, so it never returns null; an unset tid reads as 0.
     */
    public Integer getTid() {
        return tid;
    }

    public String getTimes() {
        return times;
    }

    public int getType() {
        return type;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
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

    public void setSender_user_level(String sender_user_level) {
        this.sender_user_level = sender_user_level;
    }

    /**
     * Unboxes into the int field, so passing null throws a NullPointerException.
     */
    public void setTid(Integer tid) {
        this.tid = tid;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setType(int type) {
        this.type = type;
    }
}
