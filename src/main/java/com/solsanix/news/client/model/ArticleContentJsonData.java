/*
 * Wraps a list of ArticleContent records so the whole list can pass through a Parcel as one
 * object. The list is written as a Parcelable array and read back into a fixed-size list.
 */
package com.solsanix.news.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class ArticleContentJsonData implements Parcelable{
	private List<ArticleContent> news;

    /*******************************以下为封装类********************************************/

    public ArticleContentJsonData() {
		super();
	}

	public List<ArticleContent> getNews() {
		return news;
	}

	/**
	 * writeToParcel calls news.size(), so a list must be set before this object is parcelled.
	 */
	public void setNews(List<ArticleContent> news) {
		this.news = news;
	}

	/*******************************以下是 Parcelable 接口的实现方法*************************************/

    public ArticleContentJsonData(Parcel in) {
        // The ArticleContent class loader lets the framework find the element type when it
        // rebuilds each entry.
        Parcelable[] parcelables = in.readParcelableArray(ArticleContent.class.getClassLoader());
        // Copying into an ArticleContent[] throws ArrayStoreException if an entry has another
        // type. The result is fixed-size, so add or remove on it throws
        // UnsupportedOperationException.
        news = Arrays.asList(Arrays.asList(parcelables).toArray(new ArticleContent[parcelables.length]));
    }

    public static final Parcelable.Creator<ArticleContentJsonData> CREATOR = new Parcelable.Creator<ArticleContentJsonData>() {

        @Override
        public ArticleContentJsonData[] newArray(int size) {
            return new ArticleContentJsonData[size];
        }

        @Override
        public ArticleContentJsonData createFromParcel(Parcel parcel) {
            return new ArticleContentJsonData(parcel);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableArray(news.toArray(new ArticleContent[news.size()]), flags);
    }

}
