/*
 * Returned data for a posted comment; it holds only an int type, which is 0 until set.
 */
package com.solsanix.news.client.model.bean;

/**
 * 发表评论的返回数据
 */

public class CommentBack {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
