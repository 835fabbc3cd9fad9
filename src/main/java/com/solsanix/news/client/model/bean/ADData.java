/*
 * Holds the daily entry advertisement: how a tap opens it, the target link, the image link and a
 * gray flag. It moves between Android components through Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order: int, string, string, int.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 每日进入的广告页的数据模型
 */
public class ADData implements Parcelable {
    int loadtype;   //点击广告后打开的类型
    String link;   //广告打开的链接
    String loadimg;   //广告图片链接
    int isgray;  //是否是变灰处理

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later value.
     */
    protected ADData(Parcel in) {
        loadtype = in.readInt();
        link = in.readString();
        loadimg = in.readString();
        isgray = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loadtype);
        dest.writeString(link);
        dest.writeString(loadimg);
        dest.writeInt(isgray);
    }

    /**
     * Leaves isgray at its default of 0. Callers set it separately through setIsgray when it is
     * needed.
     */
    public ADData(int loadtype, String link, String loadimg) {
        this.loadtype = loadtype;
        this.link = link;
        this.loadimg = loadimg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ADData> CREATOR = new Creator<ADData>() {
        @Override
        public ADData createFromParcel(Parcel in) {
            return new ADData(in);
        }

        @Override
        public ADData[] newArray(int size) {
            return new ADData[size];
        }
    };

    public int getIsgray() {
        return isgray;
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


    public void setIsgray(int isgray) {
        this.isgray = isgray;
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
}
