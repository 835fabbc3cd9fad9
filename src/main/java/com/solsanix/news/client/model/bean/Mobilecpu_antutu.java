/*
 * ObjectBox entity for one benchmark record: a name and logo, an allscore plus t3d, cpu, ux and
 * ram scores, each paired with a link string, and text fields for who added it and when, the
 * mobile type, name and company, a company name and a source URL. Every field is private and
 * reached through getters and setters, which Mobilecpu_antutuCursor calls when it writes a row.
 * The id is assignable, so a caller may set it before a put, and the cursor writes the key the
 * store settles on back through setId.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Mobilecpu_antutu {
    /**
     * ObjectBox needs a no-argument constructor to create instances when it loads rows, so keep it
     * if other constructors are added.
     */
    public Mobilecpu_antutu() {
    }

    /**
     * With assignable set, a nonzero id given before a put is used as the key; an id of 0 lets the
     * store assign a new key, which put then copies back into this field.
     */
    @Id(assignable = true)
    private long id ;
    private  String name;
    private  String logo;
    /**
     * The score fields are plain ints with nonzero property IDs in the cursor, so they are never
     * skipped: an unset score is stored as 0, unlike a null string.
     */
    private  int allscore;
    private  String  allScoreLink;
    private  int t3dscore;
    /**
     * Its capitalised name matches the property name "T3DScoreLink" declared in Mobilecpu_antutu_;
     * keep the two in step when renaming.
     */
    private  String T3DScoreLink;
    private int cpuscore;
    private  String cpuScoreLink;
    private  int uxscore;
    private String uxScoreLink;
    private int ramscore;
    private  String ramScoreLink;
    private  String addUser;
    private String addtime;
    private  String  mobiletype;
    private String mobilename;
    private String companyname;
    private  String mobilecompany;
    private  String sourceurl;

    public String getAddUser() {
        return addUser;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getAllScoreLink() {
        return allScoreLink;
    }

    public int getAllscore() {
        return allscore;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getCpuScoreLink() {
        return cpuScoreLink;
    }

    public int getCpuscore() {
        return cpuscore;
    }

    public long getId() { return id; }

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

    public String getRamScoreLink() {
        return ramScoreLink;
    }

    public int getRamscore() {
        return ramscore;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public String getT3DScoreLink() {
        return T3DScoreLink;
    }

    public int getT3dscore() {
        return t3dscore;
    }

    public String getUxScoreLink() {
        return uxScoreLink;
    }

    public int getUxscore() {
        return uxscore;
    }

    public void setAddUser(String addUser) {
        this.addUser = addUser;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAllScoreLink(String allScoreLink) {
        this.allScoreLink = allScoreLink;
    }

    public void setAllscore(int allscore) {
        this.allscore = allscore;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setCpuScoreLink(String cpuScoreLink) {
        this.cpuScoreLink = cpuScoreLink;
    }

    public void setCpuscore(int cpuscore) {
        this.cpuscore = cpuscore;
    }

    public void setId(long id) {
        this.id= id;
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

    public void setRamScoreLink(String ramScoreLink) {
        this.ramScoreLink = ramScoreLink;
    }

    public void setRamscore(int ramscore) {
        this.ramscore = ramscore;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so this plain
     * assignment already targets the field without needing this.
     */
    public void setT3DScoreLink(String t3DScoreLink) {
        T3DScoreLink = t3DScoreLink;
    }

    public void setT3dscore(int t3dscore) {
        this.t3dscore = t3dscore;
    }

    public void setUxScoreLink(String uxScoreLink) {
        this.uxScoreLink = uxScoreLink;
    }

    public void setUxscore(int uxscore) {
        this.uxscore = uxscore;
    }
}
