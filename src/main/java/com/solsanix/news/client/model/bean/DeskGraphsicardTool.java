package com.solsanix.news.client.model.bean;

/**
 * 桌面显卡排行的筛选项（测试工具）
 */
public class DeskGraphsicardTool {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
