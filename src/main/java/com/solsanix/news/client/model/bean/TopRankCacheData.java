/*
 * ObjectBox entity that stores one cached record as flat columns: numeric ids, several descriptive
 * strings, two list payloads held as strings, and a long cacheTime value. Because the lists are
 * String fields, code that writes a record must turn them into text first, and code that reads one
 * must parse them back. All accessors are plain field reads and writes.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class TopRankCacheData {
    /**
     * With assignable = true, ObjectBox keeps the id the code sets rather than always assigning a
     * new one, so putting a record with an existing id replaces the stored object; an id of 0
     * still asks ObjectBox for a new id.
     */
    @Id(assignable = true)
    private long id;

    private int cid;
    private String sortname;
    private String option;
    private String time;
    private String strtime;

    private String datafrom;
    private String topUrl;
    private String desc;
    private String unit;

    /**
     * dataList and columnList are plain Strings, so ObjectBox stores them as text columns with no
     * relation to other entities.
     */
    private String dataList;
    private String columnList;
    private long cacheTime;

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getDataList() {
        return dataList;
    }

    public void setDataList(String dataList) {
        this.dataList = dataList;
    }

    public String getColumnList() {
        return columnList;
    }

    public void setColumnList(String columnList) {
        this.columnList = columnList;
    }

    public String getSortname() {
        return sortname;
    }

    public void setSortname(String sortname) {
        this.sortname = sortname;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStrtime() {
        return strtime;
    }

    public void setStrtime(String strtime) {
        this.strtime = strtime;
    }

    public String getDatafrom() {
        return datafrom;
    }

    public void setDatafrom(String datafrom) {
        this.datafrom = datafrom;
    }

    public String getTopUrl() {
        return topUrl;
    }

    public void setTopUrl(String topUrl) {
        this.topUrl = topUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
