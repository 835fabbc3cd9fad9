/*
 * Holds one graphics-card game test result as an ObjectBox entity: a store key, a separate int id,
 * text fields for logo, company, product and test platform, three int codes each paired with a
 * display name, and a double total score. ComputerGraphicscardGameCursor reads every field through
 * the getters when it writes a row. After the write it calls setTop_id with the key the store
 * returned, and ComputerGraphicscardGame_ describes the same fields as Properties for queries.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ComputerGraphicscardGame {

    /**
     * Store key. Left at 0, a put inserts a new row and the key the store assigns is written back
     * here; a nonzero value makes the put target the row with that key.
     */
    @Id
    private long top_id;

    /**
     * Kept as an ordinary int column, separate from top_id, so two objects with the same id are
     * stored as two rows.
     */
    private int id;
    private String logo;
    private String companyname;
    private String proname;

    /**
     * Int code stored beside gameTestItemsName; the two are set independently and nothing here
     * keeps them in step, and the same holds for resolution, drawmass and edition with their
     * names.
     */
    private int gametestitems;

    private String gameTestItemsName;

    private int resolution;//分辨率
    private String resolutionName;//分辨率

    /** 画质*/
    private int drawmass;
    private String drawmassName;

    /** 版本*/
    private int edition;
    private String editionName;

    private String testplatform;

    /**
     * Primitive double, so an object whose score was never set is stored with 0.0.
     */
    private double totalscore;

    public String getCompanyname() {
        return companyname;
    }

    public int getDrawmass() {
        return drawmass;
    }

    public String getDrawmassName() {
        return drawmassName;
    }

    public int getEdition() {
        return edition;
    }

    public String getEditionName() {
        return editionName;
    }

    public String getGameTestItemsName() {
        return gameTestItemsName;
    }

    public int getGametestitems() {
        return gametestitems;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getProname() {
        return proname;
    }

    public int getResolution() {
        return resolution;
    }

    public String getResolutionName() {
        return resolutionName;
    }

    public String getTestplatform() {
        return testplatform;
    }

    public long getTop_id() {
        return top_id;
    }

    public double getTotalscore() {
        return totalscore;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setDrawmass(int drawmass) {
        this.drawmass = drawmass;
    }

    public void setDrawmassName(String drawmassName) {
        this.drawmassName = drawmassName;
    }

    public void setEdition(int edition) {
        this.edition = edition;
    }

    public void setEditionName(String editionName) {
        this.editionName = editionName;
    }

    public void setGameTestItemsName(String gameTestItemsName) {
        this.gameTestItemsName = gameTestItemsName;
    }

    public void setGametestitems(int gametestitems) {
        this.gametestitems = gametestitems;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setResolutionName(String resolutionName) {
        this.resolutionName = resolutionName;
    }

    public void setTestplatform(String testplatform) {
        this.testplatform = testplatform;
    }

    public void setTop_id(long top_id) {
        this.top_id = top_id;
    }

    public void setTotalscore(double totalscore) {
        this.totalscore = totalscore;
    }
}
