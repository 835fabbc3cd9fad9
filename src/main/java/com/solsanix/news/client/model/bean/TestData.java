package com.solsanix.news.client.model.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity: 标题、标签、图片和链接
 */
@Entity
public class TestData {
    @Id
    private long id;
    private String title;
    private String tag;
    private String pic;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
