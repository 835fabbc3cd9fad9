/*
 * Name and score of one sub-item. With no setters, the fields are filled only by field access, and
 * the score stays 0 if it is never filled.
 */
package com.solsanix.news.client.model.bean;

/**
 * 排行榜条目下的子项：名称和分数
 */
public class BeanTopCommon1 {
    private String name;
    private int score;

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }
}
