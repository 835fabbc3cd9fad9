/*
 * ObjectBox entity for one benchmark record holding a singlescore and a doublescore, each with a
 * link string, plus a name, logo, company name, who added it and when, the mobile type, name and
 * company, and a source URL. All fields are private behind getters and setters that
 * Mobilecpu_geekbenchCursor calls during a put. The id is assignable and is overwritten with the
 * key the store returns.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Mobilecpu_geekbench {

    /**
     * Kept as a no-argument constructor so ObjectBox can instantiate the class when it reads rows.
     */
    public Mobilecpu_geekbench() {
    }

    /**
     * An id of 0 before a put asks the store for a new key; a nonzero id is used as the key as
     * given.
     */
    @Id(assignable = true)
    private long id ;
    private String name;
    /**
     * Both scores are ints sent through the cursor's long slots; ints cannot be null, so a score
     * the caller never sets is stored as 0.
     */
    private int singlescore;
    private  String singleScoreLink;
    private  int doublescore;
    private  String doubleScoreLink;
    private  String logo;
    private  String companyname;
    private  String addUser;
    private  String addtime;
    private  String mobiletype;
    private  String mobilename;
    private  String mobilecompany;
    private  String sourceurl;

    public String getAddUser() {
        return addUser;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getDoubleScoreLink() {
        return doubleScoreLink;
    }

    public int getDoublescore() {
        return doublescore;
    }

    public long getId() {
        return id;
    }

    public String getLogo() {
        return logo;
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

    public String getSingleScoreLink() {
        return singleScoreLink;
    }

    public int getSinglescore() {
        return singlescore;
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

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setDoubleScoreLink(String doubleScoreLink) {
        this.doubleScoreLink = doubleScoreLink;
    }

    public void setDoublescore(int doublescore) {
        this.doublescore = doublescore;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public void setSingleScoreLink(String singleScoreLink) {
        this.singleScoreLink = singleScoreLink;
    }

    public void setSinglescore(int singlescore) {
        this.singlescore = singlescore;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }
}
