package com.solsanix.news.client.model.bean;

/**
 * 产品评分的一项：分项名称和分数
 */

public class ScoreItem {
    private String classname;
    private double score;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
