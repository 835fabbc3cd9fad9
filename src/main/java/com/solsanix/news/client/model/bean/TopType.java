package com.solsanix.news.client.model.bean;

/**
 * 排行榜筛选项（型号、选项、核心、品牌）：ID 和名称
 */
public class TopType {

    private int ID;
    private String name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return name;
    }
}
