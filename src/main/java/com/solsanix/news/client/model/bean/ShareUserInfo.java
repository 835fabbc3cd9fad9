package com.solsanix.news.client.model.bean;

import java.util.List;

/**
 * 交给文章页网页的分享信息：{"code":1,"msg":"","data":[...]}
 */
public class ShareUserInfo {
    private int code;
    private String msg;
    private List<ShareUser> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<ShareUser> data) {
        this.data = data;
    }
}
