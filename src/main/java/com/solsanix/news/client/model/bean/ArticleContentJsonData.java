/*
 * Holds the inner data field of the article-content response, which is a list of
 * ArticleContentData. It is carried through Parcel as an array of parcelables.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/**
 * 请求文章详情时网络返回的json格式    这个是里层的 data  字段中的内容
 */


public class ArticleContentJsonData implements Parcelable {

    private List<ArticleContentData> news;

    public List<ArticleContentData> getNews() {
        return news;
    }

    public void setNews(List<ArticleContentData> news) {
        this.news = news;
    }

    public ArticleContentJsonData(Parcel in) {
        Parcelable[] parcelables = in.readParcelableArray(ArticleContentData.class.getClassLoader());
        // readParcelableArray returns Parcelable[], so the elements are copied into a typed
        // ArticleContentData array. Arrays.asList then wraps that array as a fixed-size list, so
        // add or remove on news throws.
        news = Arrays.asList(Arrays.asList(parcelables).toArray(new ArticleContentData[parcelables.length]));
    }

    public ArticleContentJsonData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // news must be set before writing. The list goes out as an array so the Parcel constructor
        // can read it back with readParcelableArray.
        dest.writeParcelableArray(news.toArray(new ArticleContentData[news.size()]), flags);
    }

    public static final Parcelable.Creator<ArticleContentJsonData> CREATOR = new Parcelable.Creator<ArticleContentJsonData>() {
        @Override
        public ArticleContentJsonData createFromParcel(Parcel in) {
            return new ArticleContentJsonData(in);
        }

        @Override
        public ArticleContentJsonData[] newArray(int size) {
            return new ArticleContentJsonData[size];
        }
    };

}
