package com.solsanix.news.client.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 排行榜第二列（子栏目）数据的java类
 * itemType 1 是分组标题，0 是可选的条目
 */

public class SnameBean implements MultiItemEntity {

    private int id;
    private String name;
    private String longname = "";
    private String url = "";
    /**
     * The group a popup row belongs to. Not part of the server data.
     */
    private String type;
    private int itemType;

    public SnameBean() {
    }

    public SnameBean(String name, String type, int id, String url, int itemType) {
        this.name = name;
        this.type = type;
        this.id = id;
        this.url = url;
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLongname() {
        return longname;
    }

    public void setLongname(String longname) {
        this.longname = longname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
