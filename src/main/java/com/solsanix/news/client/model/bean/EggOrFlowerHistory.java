/*
 * Holds one entry of a received-history list and implements Parcelable so it can be passed between
 * Android components in a Parcel. writeToParcel writes four strings then four ints, the Parcel
 * constructor reads them back in the same order, and CREATOR calls that constructor when Android
 * rebuilds the object. The public no-argument constructor leaves every field null or 0 for code
 * that fills it through setters.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 领取历史列表
 */
public class EggOrFlowerHistory implements Parcelable {
    private String title;
    private String time;
    private String date;
    private String tousername;
    private int score;
    private int typeid;
    private int article_id;
    private int id;
    public EggOrFlowerHistory() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the format: the constructor reads positionally, so swapping two writes,
        // such as score and typeid, would silently swap their values on the reading side.
        dest.writeString(this.title);
        dest.writeString(this.time);
        dest.writeString(this.date);
        dest.writeString(this.tousername);
        dest.writeInt(this.score);
        dest.writeInt(this.typeid);
        dest.writeInt(this.article_id);
        dest.writeInt(this.id);
    }

    protected EggOrFlowerHistory(Parcel in) {
        this.title = in.readString();
        this.time = in.readString();
        this.date = in.readString();
        this.tousername = in.readString();
        this.score = in.readInt();
        this.typeid = in.readInt();
        this.article_id = in.readInt();
        this.id = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public int getArticle_id() {
        return article_id;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTousername() {
        return tousername;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    /**
     * Android looks up this static field by name to unparcel; newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Parcelable.Creator<EggOrFlowerHistory> CREATOR = new Parcelable.Creator<EggOrFlowerHistory>() {
        @Override
        public EggOrFlowerHistory createFromParcel(Parcel source) {
            return new EggOrFlowerHistory(source);
        }

        @Override
        public EggOrFlowerHistory[] newArray(int size) {
            return new EggOrFlowerHistory[size];
        }
    };
}
