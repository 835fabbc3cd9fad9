/*
 * Holds one ranked entry of a desktop CPU list as plain fields with one getter and one setter
 * each. It carries ranking and score numbers, display strings for logo, colours and company, and a
 * time kept as an unparsed string. No method validates or derives anything; each accessor reads or
 * writes exactly one field.
 */
package com.solsanix.news.client.model.bean;

public class DeskCpuBean {
    private int id;
    private int ranking;
    private int score;
    private String logo;
    private String color;
    /**
     * Capitalised unlike its sibling fields, yet the accessors below still pair with it as
     * getProductName and setProductName.
     */
    private String ProductName;
    private String companyname;
    private String rankinglogo;
    private String nightcolor;
    private int companyid;
    /**
     * Kept as a double while ranking and score are ints, so fractional values survive here.
     */
    private double bfb;
    private String time;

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
        return ProductName;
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

    public String getTime() {
        return time;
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
        // Assigned without this. because the parameter differs from the field only in the case of
        // its first letter.
        ProductName = productName;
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

    public void setTime(String time) {
        this.time = time;
    }
}
