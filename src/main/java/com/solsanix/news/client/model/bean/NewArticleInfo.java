package com.solsanix.news.client.model.bean;

import java.util.List;

/**
 * 相关新闻，按接口的 {code,msg,data} 格式交给网页
 */

public class NewArticleInfo {
    private int code;
    private String msg;
    private List<NewsArticle> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<NewsArticle> getData() {
        return data;
    }

    public void setData(List<NewsArticle> data) {
        this.data = data;
    }
}
