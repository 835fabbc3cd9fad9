/*
 * Stores one ObjectBox row: a company name, short and long names, a logo, an int ID and a double
 * ZongHeChengJi value. It is a plain holder with getters and setters and no logic of its own.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class AllscoreDeskCpu {
    /**
     * 需要用 @Id 注解来标记 id 字段
     */
    @Id
    private long top_id;

    private String CompanyName;
    /**
     * ID comes with the data and is not the database key, so nothing here stops two stored rows
     * from sharing it.
     */
    private int ID;
    private String Logo;
    private String LongName;
    private String Name;
    private double ZongHeChengJi;

    public String getCompanyName() {
        return CompanyName;
    }

    public int getID() {
        return ID;
    }

    public String getLogo() {
        return Logo;
    }

    public String getLongName() {
        return LongName;
    }

    public String getName() {
        return Name;
    }

    public long getTop_id() {
        return top_id;
    }

    public double getZongHeChengJi() {
        return ZongHeChengJi;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public void setLongName(String LongName) {
        this.LongName = LongName;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setTop_id(long top_id) {
        this.top_id = top_id;
    }

    public void setZongHeChengJi(double ZongHeChengJi) {
        this.ZongHeChengJi = ZongHeChengJi;
    }
}
