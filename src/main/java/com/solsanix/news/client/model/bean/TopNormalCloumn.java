/*
 * Holds two option strings, a key string and a list of ColumnValue entries, each behind a getter
 * and setter that store and return the value unchanged.
 */
package com.solsanix.news.client.model.bean;

import java.util.List;

/**
 * 通用的表头的model
 *
 */

public class TopNormalCloumn {


    /**
     * boption and boption0 are independent fields; setting one leaves the other untouched, and
     * both stay null until set.
     */
    private String boption;
    private String boption0;
    private String key;
    private List<ColumnValue> bvalue;

    public String getBoption() {
        return boption;
    }

    public void setBoption(String boption) {
        this.boption = boption;
    }

    public String getBoption0() {
        return boption0;
    }

    public void setBoption0(String boption0) {
        this.boption0 = boption0;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<ColumnValue> getBvalue() {
        return bvalue;
    }

    public void setBvalue(List<ColumnValue> bvalue) {
        this.bvalue = bvalue;
    }

  }
