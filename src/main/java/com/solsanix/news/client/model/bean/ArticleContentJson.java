/*
 * Models the response to an article-content request: a code, a message and a data wrapper that
 * holds the article list. It can also pass through Parcel, which writes code, msg, then the nested
 * data object.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求文章详情时网络返回的json格式
 */


public class ArticleContentJson implements Parcelable {

    protected ArticleContentJson(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // The nested class's loader is passed so Android can find ArticleContentJsonData when it
        // rebuilds data. A null data written by writeParcelable reads back as null.
        data = in.readParcelable(ArticleContentJsonData.class.getClassLoader());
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

    public static final Creator<ArticleContentJson> CREATOR = new Creator<ArticleContentJson>() {
        @Override
        public ArticleContentJson createFromParcel(Parcel in) {
            return new ArticleContentJson(in);
        }

        @Override
        public ArticleContentJson[] newArray(int size) {
            return new ArticleContentJson[size];
        }
    };

    private int code;
    private String msg;
    private ArticleContentJsonData data;

    /**
     * Used when the object is filled in through its setters instead of from a Parcel.
     */
    public ArticleContentJson() {
    }

    public int getCode() {
        return code;
    }

    public ArticleContentJsonData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArticleContentJsonData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
