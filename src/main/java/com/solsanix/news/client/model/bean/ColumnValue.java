/*
 * Holds one block entry as four strings with plain accessors; nothing is parsed, trimmed or
 * checked on the way in or out.
 */
package com.solsanix.news.client.model.bean;

/**
 * <p>
 * 专块实体类
 * </p>
 *
 */
public class ColumnValue {

    //  专块名称
    private String sortname;
    //专块id
    private String typeindex;
    //专块下的公司id
    private String compamyID;
    //专块
    private String  specific;


    /**
     * The field and both accessors keep the spelling compamyID as it stands.
     */
    public String  getCompamyID() {
        return compamyID;
    }

    public String getSortname() {
        return sortname;
    }

    public String  getSpecific() {
        return specific;
    }

    /**
     * Ids here are Strings, so compare them with equals; == only matches the same object.
     */
    public String getTypeindex() {
        return typeindex;
    }

    public void setCompamyID(String compamyID) {
        this.compamyID = compamyID;
    }

    public void setSortname(String sortname) {
        this.sortname = sortname;
    }

    public void setSpecific(String  specific) {
        this.specific = specific;
    }

    public void setTypeindex(String typeindex) {
        this.typeindex = typeindex;
    }
}
