/*
 * Models the response that returns a single article: a code, a message and one NewsArticle as
 * data. It is a Parcelable that writes code, msg, then the article, and its Parcel constructor
 * reads them back in that same order.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 返回单篇文章时的json格式
 */


public class ArticleInfoJson implements Parcelable {
    private int code;
    private String msg;
    private NewsArticle data;

    public ArticleInfoJson(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // NewsArticle's class loader lets Android find that class when unparcelling. A null data
        // survives the round trip as null.
        data = in.readParcelable(NewsArticle.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleInfoJson> CREATOR = new Creator<ArticleInfoJson>() {
        @Override
        public ArticleInfoJson createFromParcel(Parcel in) {
            return new ArticleInfoJson(in);
        }

        @Override
        public ArticleInfoJson[] newArray(int size) {
            return new ArticleInfoJson[size];
        }
    };

    public ArticleInfoJson() {
    }

    public int getCode() {
        return code;
    }

    public NewsArticle getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(NewsArticle data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
