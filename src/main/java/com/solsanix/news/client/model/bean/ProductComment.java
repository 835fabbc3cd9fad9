/*
 * Holds one product comment as a mutable bean whose private fields are each reached only through a
 * getter and setter that store or return the value unchanged, with no validation, defaults or
 * derived values. It declares no constructor, so the implicit no-arg one leaves the int fields at
 * 0, istop false and every String and Object field null until a setter fills them one by one.
 */
package com.solsanix.news.client.model.bean;

public class ProductComment {

    private int userid;
    private String username;
    private String userlevel;
    private String model;
    /**
     * postdate stays a raw String; nothing here parses or checks its format, so sorting or date
     * arithmetic must parse it first.
     */
    private String postdate;
    /**
     * child and piclist are typed as Object, so they hold whatever was assigned, possibly null;
     * callers must check the runtime type before casting.
     */
    private Object child;
    private String ipadd;
    private String ipaddcity;
    private String content;
    /**
     * The revert-prefixed ids and names are stored apart from id, userid, username and ausername,
     * and no setter keeps any of them in step with another.
     */
    private int revertid;
    private int titleid;
    private int revertuserid;
    private String revertausername;
    private String revertusername;
    /**
     * support and oppose start at 0 and their setters accept any int, including negatives, with no
     * range check.
     */
    private int support;
    private int oppose;
    private String ausername;
    private int id;
    private boolean istop;
    /**
     * Untyped like child, so a list here is not promised by the declared type.
     */
    private Object piclist;
    private String bwimg;
    /**
     * advantage, disadvantage and overallEvaluation match the three text fields of
     * ProductData.commentData, but nothing here converts one type into the other.
     */
    private String advantage;
    private String disadvantage;
    private String overallEvaluation;
    private String cfrom;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPostdate() {
        return postdate;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public Object getChild() {
        return child;
    }

    public void setChild(Object child) {
        this.child = child;
    }

    public String getIpadd() {
        return ipadd;
    }

    public void setIpadd(String ipadd) {
        this.ipadd = ipadd;
    }

    public String getIpaddcity() {
        return ipaddcity;
    }

    public void setIpaddcity(String ipaddcity) {
        this.ipaddcity = ipaddcity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRevertid() {
        return revertid;
    }

    public void setRevertid(int revertid) {
        this.revertid = revertid;
    }

    public int getTitleid() {
        return titleid;
    }

    public void setTitleid(int titleid) {
        this.titleid = titleid;
    }

    public int getRevertuserid() {
        return revertuserid;
    }

    public void setRevertuserid(int revertuserid) {
        this.revertuserid = revertuserid;
    }

    public String getRevertausername() {
        return revertausername;
    }

    public void setRevertausername(String revertausername) {
        this.revertausername = revertausername;
    }

    public String getRevertusername() {
        return revertusername;
    }

    public void setRevertusername(String revertusername) {
        this.revertusername = revertusername;
    }

    public int getSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public int getOppose() {
        return oppose;
    }

    public void setOppose(int oppose) {
        this.oppose = oppose;
    }

    public String getAusername() {
        return ausername;
    }

    public void setAusername(String ausername) {
        this.ausername = ausername;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The getter adds the is prefix to the field istop, so bean-style introspection reports the
     * property as istop.
     */
    public boolean isIstop() {
        return istop;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    public Object getPiclist() {
        return piclist;
    }

    public void setPiclist(Object piclist) {
        this.piclist = piclist;
    }

    public String getBwimg() {
        return bwimg;
    }

    public void setBwimg(String bwimg) {
        this.bwimg = bwimg;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getDisadvantage() {
        return disadvantage;
    }

    public void setDisadvantage(String disadvantage) {
        this.disadvantage = disadvantage;
    }

    public String getOverallEvaluation() {
        return overallEvaluation;
    }

    public void setOverallEvaluation(String overallEvaluation) {
        this.overallEvaluation = overallEvaluation;
    }

    public String getCfrom() {
        return cfrom;
    }

    public void setCfrom(String cfrom) {
        this.cfrom = cfrom;
    }
}
