/*
 * Pairs two strings, anchor ids and anchor titles, stored as given with no splitting and no check
 * that they correspond.
 */
package com.solsanix.news.client.model.bean;

public class ListMenu {

    private String mydrivers_anchor_ids;
    private String mydrivers_anchor_titles;

    public ListMenu(){

    }

    /**
     * Takes ids first, then titles; both are String, so a swapped call still compiles.
     */
    public ListMenu(String mydrivers_anchor_ids, String mydrivers_anchor_titles) {
        this.mydrivers_anchor_ids = mydrivers_anchor_ids;
        this.mydrivers_anchor_titles = mydrivers_anchor_titles;
    }

    public String getMydrivers_anchor_ids() {
        return mydrivers_anchor_ids;
    }

    public String getMydrivers_anchor_titles() {
        return mydrivers_anchor_titles;
    }

    public void setMydrivers_anchor_ids(String mydrivers_anchor_ids) {
        this.mydrivers_anchor_ids = mydrivers_anchor_ids;
    }

    public void setMydrivers_anchor_titles(String mydrivers_anchor_titles) {
        this.mydrivers_anchor_titles = mydrivers_anchor_titles;
    }
}
