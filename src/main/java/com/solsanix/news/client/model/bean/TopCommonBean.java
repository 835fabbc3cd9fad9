/*
 * Plain data holder for one entry: int id, ranking, score and companyid, one double field, string
 * fields such as name, time, color, nightcolor and logo, and a nested list of BeanTopCommon1
 * items. Each accessor reads or writes a single field with no checks or conversion, so values come
 * back exactly as they were set. Numeric fields read as zero and string and list fields as null
 * until something populates them.
 */
package com.solsanix.news.client.model.bean;

import java.util.List;

/**
 *  我们需要数据 公共的 bean1
 *
 */
public class TopCommonBean {

    private int id;
    private String name;
    private int ranking;
    private int score;
    /**
     * bfb is the only double among the numeric fields, so it alone can hold a fractional value,
     * for example 12.5 rather than 12.
     */
    private double bfb;
    private String time;
    private String color;
    private String logo;
    private String rankinglogo;
    private String companyname;
    private int companyid;

    /**
     * nightcolor is stored apart from color, and neither setter touches the other field.
     */
    private String nightcolor;


    /**
     * getSubitem returns this same list reference, so a caller that changes the returned list
     * changes what this object holds.
     */
    private  List<BeanTopCommon1> subitem;

    public List<BeanTopCommon1> getSubitem() {
        return subitem;
    }

    public void setSubitem(List<BeanTopCommon1> subitem) {
        this.subitem = subitem;
    }

    public String getNightcolor() {
        return nightcolor;
    }

    public void setNightcolor(String nightcolor) {
        this.nightcolor = nightcolor;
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

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public double getBfb() {
        return bfb;
    }

    public void setBfb(double bfb) {
        this.bfb = bfb;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRankinglogo() {
        return rankinglogo;
    }

    public void setRankinglogo(String rankinglogo) {
        this.rankinglogo = rankinglogo;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public int getCompanyid() {
        return companyid;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }
}
