package com.solsanix.news.client.model.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity: an article id shown in a list and the time it was shown. The article id is
 * the store key (assignable), so one row is kept per article.
 */
@Entity
public class ExposeNews {
    @Id(assignable = true)
    long id;

    long time;

    public ExposeNews() {
    }

    public ExposeNews(long id, long time) {
        this.id = id;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }
}
