/*
 * Carries a list of NewsArticle objects as the payload of a NewsArticleJson. It is parceled as an
 * array and rebuilt into a list.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class NewsArticleJsonData implements Parcelable {

    private List<NewsArticle> news;

    /**
     * The Parcelable array is copied into a NewsArticle[] before it is wrapped. The resulting list
     * comes from Arrays.asList, so it is fixed-size: add and remove throw
     * UnsupportedOperationException.
     */
    public NewsArticleJsonData(Parcel in) {
        Parcelable[] temp = in.readParcelableArray(NewsArticle.class.getClassLoader());
        this.news = Arrays.asList(Arrays.asList(temp).toArray(new NewsArticle[temp.length]));
    }

    public static final Creator<NewsArticleJsonData> CREATOR = new Creator<NewsArticleJsonData>() {
        @Override
        public NewsArticleJsonData createFromParcel(Parcel in) {
            return new NewsArticleJsonData(in);
        }

        @Override
        public NewsArticleJsonData[] newArray(int size) {
            return new NewsArticleJsonData[size];
        }
    };

    public NewsArticleJsonData() {
    }

    public int describeContents() {
        return 0;
    }

    public List<NewsArticle> getNews() {
        return news;
    }

    public void setNews(List<NewsArticle> news) {
        this.news = news;
    }

    public void writeToParcel(Parcel dest, int i) {
        // news must be set before parceling. An empty list writes a zero-length array, which reads
        // back as an empty list.
        dest.writeParcelableArray(news.toArray(new NewsArticle[news.size()]), i);

    }
}
