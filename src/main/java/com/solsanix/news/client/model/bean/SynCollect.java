/*
 * Holds an id, a title and an add_or_del int, set by the full constructor or by setters after the
 * empty one.
 */
package com.solsanix.news.client.model.bean;

public class SynCollect {

    private int id;
    private String title;
    private int add_or_del;

    /**
     * add_or_del is not checked, so any int is stored.
     */
    public SynCollect(int id, String title, int add_or_del) {
        this.id = id;
        this.title = title;
        this.add_or_del = add_or_del;
    }

    public SynCollect() {
    }

    public int getAdd_or_del() {
        return add_or_del;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setAdd_or_del(int add_or_del) {
        this.add_or_del = add_or_del;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
