/*
 * Holds one entry of a ranking list: product and company names and ids, logo and rankinglogo
 * strings, color and nightcolor strings, score, ranking, time, a value string, the double bfb and
 * a nested list of BeanTopCommon1 items. Gson fills the product name from several possible keys.
 * All other fields pass through plain accessors unchanged.
 */
package com.solsanix.news.client.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeanTopCommon {

    private String color;
    private int id;
    private String logo;
    private int score;
    /**
     * Gson accepts any of the four keys when reading, so {"name":"X"} and {"ProductName":"X"} both
     * set productName to "X"; if one object holds several of them, the one processed last wins.
     * When writing, Gson always emits the key "productName".
     */
    @SerializedName(value = "productName", alternate = {"ProductName", "name", "product"})
    private String productName;
    private int companyid;
    private String companyname;
    private int ranking;
    private String time;
    private String nightcolor;

    private String value;
    /**
     * A double that reads 0.0 when the value was never set.
     */
    private double bfb;
    /**
     * Null until set; getSubitem returns the stored list itself, so changes made through it change
     * this object.
     */
    private List<BeanTopCommon1> subitem;

    private String rankinglogo;

    public double getBfb() {
        return bfb;
    }

    public String getColor() {
        return color;
    }

    public int getCompanyid() {
        return companyid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getNightcolor() {
        return nightcolor;
    }

    public String getProductName() {
        return productName;
    }

    public int getRanking() {
        return ranking;
    }

    public String getRankinglogo() {
        return rankinglogo;
    }

    public int getScore() {
        return score;
    }

    public List<BeanTopCommon1> getSubitem() {
        return subitem;
    }

    public String getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }

    public void setBfb(double bfb) {
        this.bfb = bfb;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNightcolor(String nightcolor) {
        this.nightcolor = nightcolor;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setRankinglogo(String rankinglogo) {
        this.rankinglogo = rankinglogo;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSubitem(List<BeanTopCommon1> subitem) {
        this.subitem = subitem;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
