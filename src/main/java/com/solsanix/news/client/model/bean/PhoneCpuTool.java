package com.solsanix.news.client.model.bean;

/**
 * 手机处理器排行的筛选项（跑分工具）
 */
public class PhoneCpuTool {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
