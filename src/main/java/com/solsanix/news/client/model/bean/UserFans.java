/*
 * UserFans is a plain data holder for one entry in a list of followers. It has two int ids, an
 * avatar URL, a follow time, a username and a level, each with a getter and setter. The fields
 * have package access, so code in the same package can also set them directly.
 */
package com.solsanix.news.client.model.bean;

public class UserFans {

    int uid;
    int id;
    String user_AvatarURL;
    /**
     * The follow time is kept as a String and is never parsed, so any formatting is left to
     * whoever reads it.
     */
    String followtime;
    String username;
    String user_level;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_AvatarURL() {
        return user_AvatarURL;
    }

    public void setUser_AvatarURL(String user_AvatarURL) {
        this.user_AvatarURL = user_AvatarURL;
    }

    public String getFollowtime() {
        return followtime;
    }

    public void setFollowtime(String followtime) {
        this.followtime = followtime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }
}
