package com.solsanix.news.client.model.bean;

/**
 * 文章页商品条：图片、标题、标签
 */
public class GoodJuan {
    private String pic;
    private String title;
    private String tag;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }
}
