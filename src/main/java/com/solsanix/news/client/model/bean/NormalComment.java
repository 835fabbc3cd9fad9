/*
 * Holds one comment's integer Id and its Content text through plain getters and setters, with no
 * validation of either.
 */
package com.solsanix.news.client.model.bean;

public class NormalComment {

    private int Id;
    private String Content;

    public String getContent() {
        return Content;
    }

    public int getId() {
        return Id;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
}
