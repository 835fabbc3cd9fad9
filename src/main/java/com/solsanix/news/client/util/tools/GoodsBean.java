/*
 * Mutable data holder for one goods entry: six fields, each read and written through a plain
 * getter and setter with no validation or defaults.
 */
package com.solsanix.news.client.util.tools;

public class GoodsBean {

    private String image;
    private String alias;
    private String mid;
    /**
     * Boxed Integer, so it stays null until set; unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer entityId;
    private String title;
    private String imageSrc;

    public String getAlias() {
        return alias;
    }

    public Integer getEntityId() {
        return entityId;
    }

    public String getImage() {
        return image;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getMid() {
        return mid;
    }

    public String getTitle() {
        return title;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
