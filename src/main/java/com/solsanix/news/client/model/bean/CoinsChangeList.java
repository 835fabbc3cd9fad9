/*
 * Holds one entry of a coin change list: a title, detail text, an image string, a type code, a
 * count, a price, three order ids and a Column1 string. Ints start at 0 and strings at null;
 * nothing here computes totals or checks ranges.
 */
package com.solsanix.news.client.model.bean;

public class CoinsChangeList {

    /**
     * The capitalised name is kept as written by getColumn1 and setColumn1, and Gson's default
     * field-name mapping would use the key "Column1" exactly.
     */
    private String Column1;
    private String detail;
    private String img;
    /**
     * A raw int type code; this class defines no values for it.
     */
    private int ntype;
    private int num;
    private int order_bid;
    private int order_cid;
    private int order_id;
    private int price;
    private String title;

    public String getColumn1() {
        return Column1;
    }

    public String getDetail() {
        return detail;
    }

    public String getImg() {
        return img;
    }

    public int getNtype() {
        return ntype;
    }

    public int getNum() {
        return num;
    }

    public int getOrder_bid() {
        return order_bid;
    }

    public int getOrder_cid() {
        return order_cid;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setColumn1(String Column1) {
        this.Column1 = Column1;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNtype(int ntype) {
        this.ntype = ntype;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrder_bid(int order_bid) {
        this.order_bid = order_bid;
    }

    public void setOrder_cid(int order_cid) {
        this.order_cid = order_cid;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
