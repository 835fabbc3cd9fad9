/*
 * A plain mutable holder for one post's ids, text, adder, time, homepage and two int flags, with a
 * getter and setter for each field and no other logic.
 */
package com.solsanix.news.client.model.bean;

/**
 * 直播帖子实体类
 */

public class ZhiboContent {
    private int ID ;
    private int ContentID;
    private String Content;
    private String Adder;
    /**
     * Kept as the raw String and never parsed here, so its format is whatever the caller supplies.
     */
    private String AddTime;
    private String Homepage;
    private int IsPass;
    private int IsShowUser;


    public int getID() {
        return ID;
    }

    /**
     * Unlike the other setters here, this parameter shares the field's name, so the this prefix is
     * required; without it the parameter would be assigned to itself.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public int getContentID() {
        return ContentID;
    }

    public void setContentID(int contentID) {
        ContentID = contentID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAdder() {
        return Adder;
    }

    public void setAdder(String adder) {
        Adder = adder;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getHomepage() {
        return Homepage;
    }

    public void setHomepage(String homepage) {
        Homepage = homepage;
    }

    public int getIsPass() {
        return IsPass;
    }

    public void setIsPass(int isPass) {
        IsPass = isPass;
    }

    public int getIsShowUser() {
        return IsShowUser;
    }

    public void setIsShowUser(int isShowUser) {
        IsShowUser = isShowUser;
    }
}
