/*
 * Holds one benchmark record that ObjectBox stores as the Mobilecpu_gfxbench entity. It has four
 * double scores, each paired with a link string, plus name, logo, company, who added it and when,
 * the device's type, name and maker, and a source URL. Each field has a plain getter and setter
 * with no checks. Mobilecpu_gfxbenchCursor reads the fields through the getters on put and writes
 * the stored id back through setId.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Mobilecpu_gfxbench {
    /**
     * assignable lets callers choose the id themselves. With the default 0 the store assigns a new
     * id, and put writes the chosen id back here.
     */
    @Id(assignable = true)
    private long id;
    private String  name;
    private String  logo;
    private String  companyname;
    /**
     * The scores are primitive doubles, so an unset score is 0.0 and is still stored. The String
     * fields, by contrast, are left out of a put when they are null.
     */
    private double  saichescore;
    private String  saiCheScoreLink;
    private double  manhadun31score;
    private String  manHaDun31ScoreLink;
    private double  manhadun30score;
    private String  manHaDun30ScoreLink;
    private double  bawanglongscore;
    private String  baWangLongScoreLink;
    private String  addUser;
    /**
     * The time is kept as a String, so this class applies no format, parsing or ordering to it.
     */
    private String addtime;
    private String mobiletype;
    private String mobilename;
    private String mobilecompany;
    private String sourceurl;

    public String getAddUser() {
        return addUser;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getBaWangLongScoreLink() {
        return baWangLongScoreLink;
    }

    public double getBawanglongscore() {
        return bawanglongscore;
    }

    public String getCompanyname() {
        return companyname;
    }

    public long getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getManHaDun30ScoreLink() {
        return manHaDun30ScoreLink;
    }

    public String getManHaDun31ScoreLink() {
        return manHaDun31ScoreLink;
    }

    public double getManhadun30score() {
        return manhadun30score;
    }

    public double getManhadun31score() {
        return manhadun31score;
    }

    public String getMobilecompany() {
        return mobilecompany;
    }

    public String getMobilename() {
        return mobilename;
    }

    public String getMobiletype() {
        return mobiletype;
    }

    public String getName() {
        return name;
    }

    public String getSaiCheScoreLink() {
        return saiCheScoreLink;
    }

    public double getSaichescore() {
        return saichescore;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public void setAddUser(String addUser) {
        this.addUser = addUser;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setBaWangLongScoreLink(String baWangLongScoreLink) {
        this.baWangLongScoreLink = baWangLongScoreLink;
    }

    public void setBawanglongscore(double bawanglongscore) {
        this.bawanglongscore = bawanglongscore;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    /**
     * Called by the cursor after each put with the id the store used, so a newly stored object
     * learns its id without a reload.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setManHaDun30ScoreLink(String manHaDun30ScoreLink) {
        this.manHaDun30ScoreLink = manHaDun30ScoreLink;
    }

    public void setManHaDun31ScoreLink(String manHaDun31ScoreLink) {
        this.manHaDun31ScoreLink = manHaDun31ScoreLink;
    }

    public void setManhadun30score(double manhadun30score) {
        this.manhadun30score = manhadun30score;
    }

    public void setManhadun31score(double manhadun31score) {
        this.manhadun31score = manhadun31score;
    }

    public void setMobilecompany(String mobilecompany) {
        this.mobilecompany = mobilecompany;
    }

    public void setMobilename(String mobilename) {
        this.mobilename = mobilename;
    }

    public void setMobiletype(String mobiletype) {
        this.mobiletype = mobiletype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSaiCheScoreLink(String saiCheScoreLink) {
        this.saiCheScoreLink = saiCheScoreLink;
    }

    public void setSaichescore(double saichescore) {
        this.saichescore = saichescore;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }
}
