/*
 * Plain holder of one user's summary: avatar, nickname and username strings plus fans, experience,
 * isdel, userid and goldcoin ints. Each accessor reads or writes a single field with no
 * validation, so negative or out-of-range numbers are stored as given.
 */
package com.solsanix.news.client.model.bean;

public class UserBrief {

    /**
     * The string fields stay null until set, so callers should check avatar, nickname and username
     * before using them.
     */
    private String avatar;
    private int fans;
    private String nickname;
    private int experience;
    /**
     * isdel is an int, not a boolean, so callers compare its numeric value themselves; like the
     * other int fields it reads as 0 until set.
     */
    private int isdel;
    private int userid;
    private int goldcoin;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getIsdel() {
        return isdel;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getGoldcoin() {
        return goldcoin;
    }

    public void setGoldcoin(int goldcoin) {
        this.goldcoin = goldcoin;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
