/*
 * Holds one news channel: its id, type, title, logo, sort position, display status, offline flag,
 * source id and four timestamps. Instances pass between Android components as a Parcelable, where
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and a whole
 * channel list can be rebuilt from JSON with Gson through parseColumnOrderFromJSON. The getters
 * and setters only read and write the fields.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

/**
 * 新闻的频道的实体类
 *
 */
public class NewsColumn implements Parcelable {

    //频道的 offline 状态说明
    public static final int COLUMNORDER_ISOFFLINE = 0;//离线的
    public static final int COLUMNORDER_ISNOTOFFLINE = 1;//不是离线的

    //频道的排列状态
    public static final int COLUMNORDER_STATE_GONE = 0;
    public static final int COLUMNORDER_STATE_SHOW = 1;


    private int newsColumnId;//频道id
    private String newsColumnTitle;//频道标题
    private String newsColumnLogo;//频道logo

    private int newsColumnOrderId;//频道的排序id
    private int newsColumnStatus;//频道的排列状态 1.已经排列在我的频道 0 未排列

    private int newsColumnType;//频道的类型

    /**
     * These four long values travel through the parcel, but only the Parcel constructor and the
     * setters assign them; with the other constructors they start at 0.
     */
    private long lastRefreshTime;//最后一次刷新时间
    private long lastLoadMoreTime;//最后一次加载更多时间
    private long lastTopTime;//最后一个置顶新闻时间
    private long lastBottomTime;//最后一个滑底消息事件


    private int newsColumnIsOffline;//是否含有离线频道

    /**
     * Assigned only by the eight-argument constructor, the Parcel constructor and the setter; the
     * seven-argument constructor leaves it null, which Parcel.writeString and readString carry
     * through as null.
     */
    private String newsColumnSourcesId;//来源

    /**
     * 返回 NewsColumn 的创建者
     */
    public static final Creator<NewsColumn> CREATOR = new Creator<NewsColumn>() {
        @Override
        public NewsColumn createFromParcel(Parcel source) {
            return new NewsColumn(source);
        }

        @Override
        public NewsColumn[] newArray(int size) {
            return new NewsColumn[size];
        }
    };

    /**
     * 从Parcel中数据对NewsColumn类进行赋值
     *
     * @param source
     */
    public NewsColumn(Parcel source) {
        // Reads in exactly the order writeToParcel writes: id, type, title, logo, order id,
        // status, offline flag, source id, then the four long times. Parcel data has no field
        // names, so moving or adding a read here without the same change in writeToParcel shifts
        // every later value into the wrong field.
        newsColumnId = source.readInt();
        newsColumnType = source.readInt();
        newsColumnTitle = source.readString();
        newsColumnLogo = source.readString();
        newsColumnOrderId = source.readInt();
        newsColumnStatus = source.readInt();
        newsColumnIsOffline = source.readInt();

        newsColumnSourcesId = source.readString();

        lastRefreshTime = source.readLong();
        lastLoadMoreTime = source.readLong();
        lastTopTime = source.readLong();
        lastBottomTime = source.readLong();
    }

    /**
     * 解析json频道顺序
     */
    public static List<NewsColumn> parseColumnOrderFromJSON(String columnOrder) {
        List<NewsColumn> list = null;
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // NewsColumn objects rather than maps.
            Type listType = new TypeToken<LinkedList<NewsColumn>>() {
            }.getType();
            list = new Gson().fromJson(columnOrder, listType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Flattens the object in to a parcel.
     *
     * @param dest  The parcel in to which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout read back by the Parcel constructor; both must change together.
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

    /**
     * Describes the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return Integer
     */
    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * NewsColumn的构造函数，各字段的含义请参照成员变理的说明
     */
    public NewsColumn(int newsColumnId,
                      int newsColumnType,
                      String newsColumnTitle,
                      String newsColumnLogo,
                      int newsColumnOrderId,
                      int newsColumnStatus,
                      int newsColumnIsOffline) {
        // Leaves newsColumnSourcesId null and all four times at 0.
        super();
        this.newsColumnId = newsColumnId;
        this.newsColumnType = newsColumnType;
        this.newsColumnTitle = newsColumnTitle;
        this.newsColumnLogo = newsColumnLogo;


        this.newsColumnOrderId = newsColumnOrderId;

        this.newsColumnStatus = newsColumnStatus;

        this.newsColumnIsOffline = newsColumnIsOffline;

    }

    /**
     * NewsColumn的构造函数，各字段的含义请参照成员变理的说明
     */
    public NewsColumn(int newsColumnId,
                      int newsColumnType,
                      String newsColumnTitle,
                      String newsColumnLogo,
                      int newsColumnOrderId,
                      int newsColumnStatus,
                      int newsColumnIsOffline
            ,
                      String newsColumnSourcesId
    ) {
        // Same as the seven-argument constructor plus the source id; the four times still start at
        // 0.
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

    /**
     * 构造函数
     */
    public NewsColumn() {
        // Gson uses this no-argument constructor when parsing, so fields absent from the JSON keep
        // these defaults: 0 for numbers and times, null for strings.
        super();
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
}
