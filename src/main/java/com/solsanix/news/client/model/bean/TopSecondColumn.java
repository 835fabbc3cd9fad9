/*
 * Groups a boption string, a sortname, an ischoice string, a specific string and a list of nested
 * BvalueDTO entries, each of which carries its own specific and typeindex strings. The accessors
 * store and return references unchanged, so the list handed to setBvalue is the same one getBvalue
 * returns.
 */
package com.solsanix.news.client.model.bean;

import java.util.List;

/**
 * 行业排名中二级列表的数据类型的 model
 *
 */

public class TopSecondColumn {

    private String boption;
    private String sortname;
    private String ischoice;
    /**
     * The outer specific field and each BvalueDTO's specific field are separate values; setting
     * one never updates the other.
     */
    private String specific;
    private List<BvalueDTO> bvalue;

    public String getBoption() {
        return boption;
    }

    public void setBoption(String boption) {
        this.boption = boption;
    }

    public String getSortname() {
        return sortname;
    }

    public void setSortname(String sortname) {
        this.sortname = sortname;
    }

    public String getIschoice() {
        return ischoice;
    }

    public void setIschoice(String ischoice) {
        this.ischoice = ischoice;
    }

    public String getSpecific() {
        return specific;
    }

    public void setSpecific(String specific) {
        this.specific = specific;
    }

    public List<BvalueDTO> getBvalue() {
        return bvalue;
    }

    public void setBvalue(List<BvalueDTO> bvalue) {
        this.bvalue = bvalue;
    }

    /**
     * Being a static nested class, a BvalueDTO can be created without an enclosing TopSecondColumn
     * instance.
     */
    public static class BvalueDTO {

        private String specific;
        /**
         * typeindex is held as a String, so any numeric use requires the caller to parse it.
         */
        private String typeindex;

        public String getSpecific() {
            return specific;
        }

        public void setSpecific(String specific) {
            this.specific = specific;
        }

        public String getTypeindex() {
            return typeindex;
        }

        public void setTypeindex(String typeindex) {
            this.typeindex = typeindex;
        }
    }
}
