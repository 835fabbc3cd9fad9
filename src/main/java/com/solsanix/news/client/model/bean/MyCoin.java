/*
 * Plain holder for one coin entry: a goldCoin count, an iD, a time, an icon, a message and a
 * user_state code. Each has a getter and setter with no checks.
 */
package com.solsanix.news.client.model.bean;

public class MyCoin {
    private int goldCoin;
    /**
     * Read and written through getID and setID; like the other int fields, it is 0 until set.
     */
    private int iD;
    private String time;
    private String icon;
    private String msg;
    private int user_state;

    public int getGoldCoin() {
        return this.goldCoin;
    }

    public int getID() {
        return this.iD;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getTime() {
        return this.time;
    }

    public int getUser_state() {
        return this.user_state;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_state(int user_state) {
        this.user_state = user_state;
    }
}
