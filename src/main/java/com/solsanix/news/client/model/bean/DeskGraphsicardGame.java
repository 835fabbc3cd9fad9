/*
 * Pairs a game name string with an int id, with one getter and setter per field and no other
 * logic.
 */
package com.solsanix.news.client.model.bean;

public class DeskGraphsicardGame {
    /**
     * gamename : 尘埃3(Dirt 3) 1920x1080 高质量 无MSAA/自定义滤镜
     * id : 2
     */

    private String gamename;
    private int id;

    public String getGamename() {
        return gamename;
    }

    public int getId() {
        return id;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setId(int id) {
        this.id = id;
    }
}
