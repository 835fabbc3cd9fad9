/*
 * Value holder whose constructor takes all eight string fields in the fixed order sortname,
 * options, ptime, year, month, day, quarter, companyid, and stores each one as given. Setters can
 * replace any field later, and getters return the stored strings without conversion.
 */
package com.solsanix.news.client.model.bean;

public class TypeTopPic {
    private String sortname;
    private String options;
    private String ptime;
    private String year;
    private String month;
    private String day;
    private String quarter;
    /**
     * companyid is a String here, whereas TopCommonBean stores its companyid as an int, so moving
     * a value between them requires a conversion.
     */
    private String companyid;

    /**
     * Argument order matters because every parameter is a String: swapping month and day still
     * compiles but stores each value in the other's field. With no no-argument constructor, code
     * creating an instance must supply all eight values.
     */
    public TypeTopPic(String sortname, String options, String ptime, String year, String month, String day, String quarter, String companyid) {
        this.sortname = sortname;
        this.options = options;
        this.ptime = ptime;
        this.year = year;
        this.month = month;
        this.day = day;
        this.quarter = quarter;
        this.companyid = companyid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getPtime() {
        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getSortname() {
        return sortname;
    }

    public void setSortname(String sortname) {
        this.sortname = sortname;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }


}
