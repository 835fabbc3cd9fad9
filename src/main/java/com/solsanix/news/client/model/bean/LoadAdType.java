/*
 * Holds a startup ad's link, image and type code and implements Parcelable: writeToParcel writes
 * two strings then an int, and the Parcel constructor reads them back in that same order.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * app开屏广告图
 */
public class LoadAdType implements Parcelable {
    /**
     * link
     * 连接
     */
    String link;
    /**
     * loadimg
     * 图片
     */
    String loadimg;
    /**
     * loadtype
     * 开屏广告类型
     */
    int loadtype;


    /**
     * The only declared constructor, so every instance built by a constructor call starts from a
     * Parcel.
     */
    protected LoadAdType(Parcel in) {
        this.link=in.readString();
        this.loadimg=in.readString();
        this.loadtype=in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.link);
        dest.writeString(this.loadimg);
        dest.writeInt(this.loadtype);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the three fields is a file descriptor.
        return 0;
    }

    public String getLink() {
        return link;
    }

    public String getLoadimg() {
        return loadimg;
    }

    public int getLoadtype() {
        return loadtype;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLoadimg(String loadimg) {
        this.loadimg = loadimg;
    }

    public void setLoadtype(int loadtype) {
        this.loadtype = loadtype;
    }

    /**
     * Android reads this field to rebuild the object; newArray returns an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<LoadAdType> CREATOR = new Parcelable.Creator<LoadAdType>() {
        @Override
        public LoadAdType createFromParcel(Parcel source) {
            return new LoadAdType(source);
        }

        @Override
        public LoadAdType[] newArray(int size) {
            return new LoadAdType[size];
        }
    };
}
