package com.solsanix.news.client.model.bean;

/**
 * 收到的鲜花或鸡蛋记录：送出的用户和时间
 */
public class EggFlowerHistory {
    private int id;
    private int userID;
    private String userName;
    private String addTime;

    public int getId() {
        return id;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getAddTime() {
        return addTime;
    }
}
