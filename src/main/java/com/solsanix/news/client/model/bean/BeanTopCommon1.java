package com.solsanix.news.client.model.bean;

/**
 * 排行榜条目下展开的子条目
 */

public class BeanTopCommon1 {
    private String name;
    private int score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
