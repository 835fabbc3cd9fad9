/*
 * Describes one news column (category), with its id, type, title, logo, sort order, visibility and
 * offline flags. It also holds four timestamps that track when each kind of list load last
 * happened. Columns arrive as a JSON array parsed with Gson, and pass between components as
 * Parcelables. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.solsanix.news.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

/**
 *资讯 分类
 */
public class NewsColumn implements Parcelable{

	/**
	 * Going by their comments, these are the two values for the offline flag; nothing in this
	 * class checks them.
	 */
	public static final int COLUMNORDER_ISNOTOFFLINE = 1; //是否订阅 ：不允许离线载入
	public static final int COLUMNORDER_ISOFFLINE = 0; //是否订阅 ：可以离线载入
	private int newsColumnId;	//id
	private int newsColumnType; // 类型
	private String newsColumnTitle; // 栏目名字
	private String newsColumnLogo; //logo 地址
	private int newsColumnOrderId; //排序id
	/**
	 * Going by their comments, these are the values for newsColumnStatus: 1 shows the column, 0
	 * hides it.
	 */
	public static final int COLUMNORDER_STATE_SHOW = 1; //是否显示 ：显示此条
	public static final int COLUMNORDER_STATE_GONE = 0; //是否显示  隐藏此条
	private int newsColumnStatus; //此列表，显示or隐藏
	private int newsColumnIsOffline; //此列表，是否允许 离线载入
	private String newsColumnSourcesId;
	
	/**
	 * None of the four timestamps is set by a constructor or by Gson unless the JSON has matching
	 * keys. They stay 0 until their setters run, and they are parcelled.
	 */
	private long lastRefreshTime; //上次存储时间（刷新）
	private long lastLoadMoreTime; //上次存储时间（下载更多）
	private long lastTopTime; //上次存储时间（置顶）
	private long lastBottomTime; //上次存储时间（置底）

	
	public NewsColumn() {
		super();
	}
	
	/**
	 * newsColumnSourcesId stays null with this constructor; use the eight-argument form to set it.
	 */
	public NewsColumn(int newsColumnId, int newsColumnType,
			String newsColumnTitle, String newsColumnLogo,
			int newsColumnOrderId, int newsColumnStatus,
			int newsColumnIsOffline) {
		super();
		this.newsColumnId = newsColumnId;
		this.newsColumnType = newsColumnType;
		this.newsColumnTitle = newsColumnTitle;
		this.newsColumnLogo = newsColumnLogo;
		this.newsColumnOrderId = newsColumnOrderId;
		this.newsColumnStatus = newsColumnStatus;
		this.newsColumnIsOffline = newsColumnIsOffline;
	}
	
	public NewsColumn(int newsColumnId, int newsColumnType,
			String newsColumnTitle, String newsColumnLogo,
			int newsColumnOrderId, int newsColumnStatus,
			int newsColumnIsOffline, String newsColumnSourcesId) {
		super();
		this.newsColumnId = newsColumnId;
		this.newsColumnType = newsColumnType;
		this.newsColumnTitle = newsColumnTitle;
		this.newsColumnLogo = newsColumnLogo;
		this.newsColumnOrderId = newsColumnOrderId;
		this.newsColumnStatus = newsColumnStatus;
		this.newsColumnIsOffline = newsColumnIsOffline;
		this.newsColumnSourcesId = newsColumnSourcesId;
	}
	
	public long getLastBottomTime() {
		return lastBottomTime;
	}
	public long getLastLoadMoreTime() {
		return lastLoadMoreTime;
	}
	public long getLastRefreshTime() {
		return lastRefreshTime;
	}

    public long getLastTopTime() {
        return lastTopTime;
    }

    public int getNewsColumnId() {
		return newsColumnId;
	}

	public int getNewsColumnIsOffline() {
		return newsColumnIsOffline;
	}

	public String getNewsColumnLogo() {
		return newsColumnLogo;
	}

	public int getNewsColumnOrderId() {
		return newsColumnOrderId;
	}

	public String getNewsColumnSourcesId() {
		return newsColumnSourcesId;
	}

	public int getNewsColumnStatus() {
		return newsColumnStatus;
	}

	public String getNewsColumnTitle() {
		return newsColumnTitle;
	}

	public int getNewsColumnType() {
		return newsColumnType;
	}

	public void setLastBottomTime(long lastBottomTime) {
		this.lastBottomTime = lastBottomTime;
	}

	public void setLastLoadMoreTime(long lastLoadMoreTime) {
		this.lastLoadMoreTime = lastLoadMoreTime;
	}

	public void setLastRefreshTime(long lastRefreshTime) {
		this.lastRefreshTime = lastRefreshTime;
	}

    public void setLastTopTime(long lastTopTime) {
        this.lastTopTime = lastTopTime;
    }

    public void setNewsColumnId(int newsColumnId) {
		this.newsColumnId = newsColumnId;
	}

	public void setNewsColumnIsOffline(int newsColumnIsOffline) {
		this.newsColumnIsOffline = newsColumnIsOffline;
	}

	public void setNewsColumnLogo(String newsColumnLogo) {
		this.newsColumnLogo = newsColumnLogo;
	}

	public void setNewsColumnOrderId(int newsColumnOrderId) {
		this.newsColumnOrderId = newsColumnOrderId;
	}

	public void setNewsColumnSourcesId(String newsColumnSourcesId) {
		this.newsColumnSourcesId = newsColumnSourcesId;
	}

	public void setNewsColumnStatus(int newsColumnStatus) {
		this.newsColumnStatus = newsColumnStatus;
	}

	public void setNewsColumnTitle(String newsColumnTitle) {
		this.newsColumnTitle = newsColumnTitle;
	}

	public void setNewsColumnType(int newsColumnType) {
		this.newsColumnType = newsColumnType;
	}

    /**
     * Gson fills each object by reflection, using the field names as JSON keys, for example
     * "newsColumnTitle"; static constants are skipped. Malformed JSON returns null, and Gson also
     * returns null for a null or empty input string, so callers must check for null.
     */
    public static List<NewsColumn> parseColumnOrderFromJSON(String json) {
        List<NewsColumn> newsColumnList = null;
        try {
            // The anonymous TypeToken subclass keeps the generic type LinkedList<NewsColumn>,
            // which erasure would otherwise lose. Without it Gson would build plain maps instead
            // of NewsColumn objects.
            Type type = new TypeToken<LinkedList<NewsColumn>>() {}.getType();
            newsColumnList = (LinkedList<NewsColumn>) new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            newsColumnList = null;
        }
        return newsColumnList;
    }

    /**********************************以下为 Parcelable 接口实现方法***************************************/

    public NewsColumn(Parcel in) {
        // The order is int, int, String, String, int, int, int, String, then four longs. It must
        // match writeToParcel, or for example the title and logo strings would swap.
        newsColumnId = in.readInt();
        newsColumnType = in.readInt();
        newsColumnTitle = in.readString();
        newsColumnLogo = in.readString();
        newsColumnOrderId = in.readInt();
        newsColumnStatus = in.readInt();
        newsColumnIsOffline = in.readInt();
        newsColumnSourcesId = in.readString();
        lastRefreshTime = in.readLong();
        lastLoadMoreTime = in.readLong();
        lastTopTime = in.readLong();
        lastBottomTime = in.readLong();
    }

    /**
     * Android needs this public static CREATOR to rebuild NewsColumn objects and typed arrays.
     */
    public static final Parcelable.Creator<NewsColumn> CREATOR = new Parcelable.Creator<NewsColumn>() {
        @Override
        public NewsColumn[] newArray(int size) {return new NewsColumn[size];
        }

        @Override
        public NewsColumn createFromParcel(Parcel parcel) {
            return new NewsColumn(parcel);
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only primitives and Strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the class must be added here and in the Parcel constructor, at the
        // same position.
        dest.writeInt(newsColumnId);
        dest.writeInt(newsColumnType);
        dest.writeString(newsColumnTitle);
        dest.writeString(newsColumnLogo);
        dest.writeInt(newsColumnOrderId);
        dest.writeInt(newsColumnStatus);
        dest.writeInt(newsColumnIsOffline);
        dest.writeString(newsColumnSourcesId);
        dest.writeLong(lastRefreshTime);
        dest.writeLong(lastLoadMoreTime);
        dest.writeLong(lastTopTime);
        dest.writeLong(lastBottomTime);
    }
}
