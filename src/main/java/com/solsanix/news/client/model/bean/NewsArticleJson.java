/*
 * Holds a response envelope made of a status code, a message and a NewsArticleJsonData payload. It
 * can be passed between Android components as a Parcelable.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsArticleJson implements Parcelable {

    private int code;

    private String msg;

    private NewsArticleJsonData data;

    /**
     * Fields are read in the same order writeToParcel writes them: int, string, then parcelable.
     * Changing either side alone corrupts the data. The payload's class loader is needed to
     * rebuild data.
     */
    protected NewsArticleJson(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        data = in.readParcelable(NewsArticleJsonData.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<NewsArticleJson> CREATOR = new Creator<NewsArticleJson>() {
        @Override
        public NewsArticleJson createFromParcel(Parcel in) {
            return new NewsArticleJson(in);
        }

        @Override
        public NewsArticleJson[] newArray(int size) {
            return new NewsArticleJson[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeParcelable(data,flags);
    }

    /**
     * Leaves code at 0 and msg and data null until the setters fill them.
     */
    public NewsArticleJson() {
    }

    public int getCode() {
        return code;
    }

    public NewsArticleJsonData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(NewsArticleJsonData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


}
