/*
 * Holds one user's level data as plain fields with a getter and setter for each, with no checks,
 * conversion or derived values; a new instance holds zeros and nulls until its setters are called.
 */
package com.solsanix.news.client.model.bean;

/**
 * 我的等级业务数据
 */
public class MyLevelNum {

    private int id;
    /**
     * Levels and ranking are kept as strings, while the xperience values are ints.
     */
    private String currentlevel;
    private String ranking;
    private int xperience;
    private int currentxperience;
    /**
     * Stored as given: nothing here computes it from currentxperience and nextxperience, so code
     * that changes one of those must set this one too.
     */
    private int differencexperience;
    private String nextlevel;
    private int nextxperience;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCurrentlevel() {
        return currentlevel;
    }

    public void setCurrentlevel(String currentlevel) {
        this.currentlevel = currentlevel;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public int getXperience() {
        return xperience;
    }

    public void setXperience(int xperience) {
        this.xperience = xperience;
    }

    public int getCurrentxperience() {
        return currentxperience;
    }

    public void setCurrentxperience(int currentxperience) {
        this.currentxperience = currentxperience;
    }

    public int getDifferencexperience() {
        return differencexperience;
    }

    public void setDifferencexperience(int differencexperience) {
        this.differencexperience = differencexperience;
    }

    public String getNextlevel() {
        return nextlevel;
    }

    public void setNextlevel(String nextlevel) {
        this.nextlevel = nextlevel;
    }

    public int getNextxperience() {
        return nextxperience;
    }

    public void setNextxperience(int nextxperience) {
        this.nextxperience = nextxperience;
    }
}
