/*
 * Wraps a list of NewsArticle records so the whole list can travel through a Parcel as one object.
 * The list goes out as a Parcelable array and comes back as a fixed-size list.
 */
package com.solsanix.news.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class NewsArticleJsonData implements Parcelable{
	private List<NewsArticle> news;

    /*******************************以下为封装类********************************************/

    public NewsArticleJsonData() {
		super();
	}

	public List<NewsArticle> getNews() {
		return news;
	}

	/**
	 * A list must be set before parcelling, because writeToParcel calls news.size().
	 */
	public void setNews(List<NewsArticle> news) {
		this.news = news;
	}

	/*******************************以下是 Parcelable 接口的实现方法*************************************/

    public NewsArticleJsonData(Parcel in) {
        // The NewsArticle class loader lets the framework resolve the element class when it
        // rebuilds each entry.
        Parcelable[] parcelables = in.readParcelableArray(NewsArticle.class.getClassLoader());
        // The copy into NewsArticle[] throws ArrayStoreException on an entry of another type.
        // Arrays.asList makes the list fixed-size, so add or remove throws
        // UnsupportedOperationException.
        news = Arrays.asList(Arrays.asList(parcelables).toArray(new NewsArticle[parcelables.length]));
    }

    public static final Creator<NewsArticleJsonData> CREATOR = new Creator<NewsArticleJsonData>() {

        @Override
        public NewsArticleJsonData[] newArray(int size) {
            return new NewsArticleJsonData[size];
        }

        @Override
        public NewsArticleJsonData createFromParcel(Parcel parcel) {
            return new NewsArticleJsonData(parcel);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableArray(news.toArray(new NewsArticle[news.size()]),
                flags);
    }

}
