/*
 * Holds a message and a list of new comments. It has setters and no getters, so the fields can be
 * read only by field access.
 */
package com.solsanix.news.client.model;

import com.solsanix.news.client.model.bean.NewComment;

import java.util.List;

/**
 * 交给文章页网页的新评论：{"msg":...,"data":[评论]}
 */
public class NewCommentInfo {
    private String msg;
    private List<NewComment> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<NewComment> data) {
        this.data = data;
    }
}
