/*
 * Holds one desktop CPU record as an ObjectBox entity: a store key, an int id, text for logo,
 * company, name and longname, and twelve double score fields. Each field has a plain getter and
 * setter. Nothing is derived or checked between fields, so every value is stored and read back
 * exactly as set.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DeskCpu {

    /**
     * Store key. A value of 0 means the object has not been put yet and lets the store assign the
     * next key on insert; a nonzero value targets that existing row.
     */
    @Id
    private long top_id;

    /**
     * Separate from top_id and stored as an ordinary column, so it plays no part in matching rows
     * on put.
     */
    private int id;
    private String logo;
    private String companyname;
    /**
     * name and longname are independent strings; neither is filled from the other.
     */
    private String name;
    private String longname;
    /**
     * Score fields are primitives, so a score that was never set reads 0.0 rather than null, and
     * the getters return each value unrounded.
     */
    private double passmark_singlescore;
    private double passmark_allscore;
    private double cpuz_singlescore;
    private double cpuz_multiscore;
    private double wprime_m32score;
    private double wprime_m1024score;
    private double superpi1m_singlescore;
    /**
     * Set and read like the other scores; nothing in this class computes it from the remaining
     * fields.
     */
    private double zonghechengji;
    private double t3dmark_score;
    private double cinebenchr15_singlescore;
    private double cinebenchr15_multiscore;
    private double fritchess_multiscore;

    public double getCinebenchr15_multiscore() {
        return cinebenchr15_multiscore;
    }

    public double getCinebenchr15_singlescore() {
        return cinebenchr15_singlescore;
    }

    public String getCompanyname() {
        return companyname;
    }

    public double getCpuz_multiscore() {
        return cpuz_multiscore;
    }

    public double getCpuz_singlescore() {
        return cpuz_singlescore;
    }

    public double getFritchess_multiscore() {
        return fritchess_multiscore;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getLongname() {
        return longname;
    }

    public String getName() {
        return name;
    }

    public double getPassmark_allscore() {
        return passmark_allscore;
    }

    public double getPassmark_singlescore() {
        return passmark_singlescore;
    }

    public double getSuperpi1m_singlescore() {
        return superpi1m_singlescore;
    }

    public double getT3dmark_score() {
        return t3dmark_score;
    }

    public long getTop_id() {
        return top_id;
    }

    public double getWprime_m1024score() {
        return wprime_m1024score;
    }

    public double getWprime_m32score() {
        return wprime_m32score;
    }

    public double getZonghechengji() {
        return zonghechengji;
    }

    public void setCinebenchr15_multiscore(double cinebenchr15_multiscore) {
        this.cinebenchr15_multiscore = cinebenchr15_multiscore;
    }

    public void setCinebenchr15_singlescore(double cinebenchr15_singlescore) {
        this.cinebenchr15_singlescore = cinebenchr15_singlescore;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setCpuz_multiscore(double cpuz_multiscore) {
        this.cpuz_multiscore = cpuz_multiscore;
    }

    public void setCpuz_singlescore(double cpuz_singlescore) {
        this.cpuz_singlescore = cpuz_singlescore;
    }

    public void setFritchess_multiscore(double fritchess_multiscore) {
        this.fritchess_multiscore = fritchess_multiscore;
    }

    /**
     * Sets only the int id column; the store key changes only through setTop_id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLongname(String longname) {
        this.longname = longname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassmark_allscore(double passmark_allscore) {
        this.passmark_allscore = passmark_allscore;
    }

    public void setPassmark_singlescore(double passmark_singlescore) {
        this.passmark_singlescore = passmark_singlescore;
    }

    public void setSuperpi1m_singlescore(double superpi1m_singlescore) {
        this.superpi1m_singlescore = superpi1m_singlescore;
    }

    public void setT3dmark_score(double t3dmark_score) {
        this.t3dmark_score = t3dmark_score;
    }

    public void setTop_id(long top_id) {
        this.top_id = top_id;
    }

    public void setWprime_m1024score(double wprime_m1024score) {
        this.wprime_m1024score = wprime_m1024score;
    }

    public void setWprime_m32score(double wprime_m32score) {
        this.wprime_m32score = wprime_m32score;
    }

    public void setZonghechengji(double zonghechengji) {
        this.zonghechengji = zonghechengji;
    }
}
