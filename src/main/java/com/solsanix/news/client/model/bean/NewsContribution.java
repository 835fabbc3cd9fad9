package com.solsanix.news.client.model.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity: 投稿草稿（标题、头图、正文、标签）
 */
@Entity
public class NewsContribution {
    @Id
    private long id;
    private String title;
    private String top_pic;
    private String content;
    private String tagstr;
    private String tagstrname;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTop_pic() {
        return top_pic;
    }

    public void setTop_pic(String top_pic) {
        this.top_pic = top_pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTagstr() {
        return tagstr;
    }

    public void setTagstr(String tagstr) {
        this.tagstr = tagstr;
    }

    public String getTagstrname() {
        return tagstrname;
    }

    public void setTagstrname(String tagstrname) {
        this.tagstrname = tagstrname;
    }
}
