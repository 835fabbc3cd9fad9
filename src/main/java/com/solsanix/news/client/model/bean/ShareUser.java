package com.solsanix.news.client.model.bean;

/**
 * 交给文章页网页的分享头像或图片地址
 */
public class ShareUser {
    private String url;

    public ShareUser(String url) {
        this.url = url;
    }
}
