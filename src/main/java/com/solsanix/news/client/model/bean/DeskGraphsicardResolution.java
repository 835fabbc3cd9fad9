/*
 * Resolution filter option for the desktop graphics card ranking. It has getters and no setters,
 * so its fields are filled only by field access.
 */
package com.solsanix.news.client.model.bean;

/**
 * 桌面显卡排行的分辨率筛选项
 */
public class DeskGraphsicardResolution {
    private String power;
    private String gamename;
    private int id;

    public String getPower() {
        return power;
    }

    public String getGamename() {
        return gamename;
    }

    public int getId() {
        return id;
    }
}
