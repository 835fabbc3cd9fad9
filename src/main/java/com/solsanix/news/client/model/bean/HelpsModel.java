/*
 * Holds one help entry as two strings and two flags; the four-argument constructor sets them all
 * at once, and the setters let the expanded flag be toggled later.
 */
package com.solsanix.news.client.model.bean;

/**
 * 帮助需要的数据
 */
public class HelpsModel {
    /**
     * 标题
     */
    private String title;
    /**
     * 回答的内容
     */
    private String answer;
    /**
     * 是否需要点击跳转
     */
    private boolean isjumpto;
    /**
     * 答案是否展开
     */
    private boolean isExpand;

    public HelpsModel() {
    }

    /**
     * Argument order is title, answer, jump flag, expanded flag; swapping the two booleans
     * compiles without error.
     */
    public HelpsModel(String title, String answer, boolean isjumpto, boolean isExpand) {
        this.title = title;
        this.answer = answer;
        this.isjumpto = isjumpto;
        this.isExpand = isExpand;
    }

    public String getAnswer() {
        return answer;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isIsjumpto() {
        return isjumpto;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * The accessors are named isExpand and setExpand, so the setter drops the is prefix the field
     * carries.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setIsjumpto(boolean isjumpto) {
        this.isjumpto = isjumpto;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
