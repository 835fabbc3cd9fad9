/*
 * Mutable holder that pairs a selection flag with a name string and a list of SnameBean entries,
 * with each getter returning the stored field as is.
 */
package com.solsanix.news.client.model.bean;

import java.util.List;

/**
 *      第一列数据的java类
 *
 */

public class TopCloumn {

    /**
     * Under JavaBeans naming, isCheck() and setCheck() describe a property called check; the field
     * starts as false.
     */
    private boolean isCheck;


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private String bname;
    private List<SnameBean> sname;

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public List<SnameBean> getSname() {
        return sname;
    }

    public void setSname(List<SnameBean> sname) {
        this.sname = sname;
    }


}
