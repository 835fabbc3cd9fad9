/*
 * Holds the body of one article with its source, source link, post date and creation time. It is
 * an ObjectBox entity keyed by article_id and also a Parcelable for passing between components.
 * The Parcel constructor and writeToParcel must agree on field order. getArticle_content cleans
 * escaped entities when the text is read, not when it is set.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 文章详情的数据模型
 */


@Entity
public class ArticleContentData implements Parcelable {
    @Id(assignable = true)
    private long article_id;
    private long auto_id;
    private int article_tid;
    private long content_create_time;
    private String article_content;
    private String source;
    private String sourceurl;
    private String postdate;


    /**
     * The order matches writeToParcel: auto_id, article_tid, article_id, article_content,
     * content_create_time, then the three strings.
     */
    public ArticleContentData(Parcel in) {
        auto_id = in.readLong();
        article_tid = in.readInt();
        article_id = in.readLong();
        article_content = in.readString();
        content_create_time = in.readLong();
        source = in.readString();
        sourceurl = in.readString();
        postdate = in.readString();
    }

    public String getArticle_content() {
        // Null or empty content comes back as an empty string, so this getter never returns null.
        // "&quot;" is replaced before the bare "&quot". In the other order, "&quot;" would leave a
        // stray ";" behind.
        if (!TextUtils.isEmpty(article_content)) {
            // For example, "a&hellip;&hellip;b" becomes "a……b".
            return article_content.replace("&quot;", "\"").replace("&quot", "\"").replace("setimageswwg", "'").replace("setimageswwg", "'")
                    .replace("&hellip;&hellip;", "……");
        } else {
            return "";
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(auto_id);
        dest.writeInt(article_tid);
        dest.writeLong(article_id);
        // Writes the raw article_content, not the cleaned text, so the receiver gets the escaped
        // form until it calls getArticle_content.
        dest.writeString(article_content);
        dest.writeLong(content_create_time);
        dest.writeString(source);
        dest.writeString(sourceurl);
        dest.writeString(postdate);
    }

    /**
     * Lets ObjectBox and setter-based code create an empty instance and fill it field by field.
     */
    public ArticleContentData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleContentData> CREATOR = new Creator<ArticleContentData>() {
        @Override
        public ArticleContentData createFromParcel(Parcel in) {
            return new ArticleContentData(in);
        }

        @Override
        public ArticleContentData[] newArray(int size) {
            return new ArticleContentData[size];
        }
    };

    public long getArticle_id() {
        return article_id;
    }

    public int getArticle_tid() {
        return article_tid;
    }

    public long getAuto_id() {
        return auto_id;
    }

    public long getContent_create_time() {
        return content_create_time;
    }

    public String getPostdate() {
        return postdate;
    }

    public String getSource() {
        return source;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    public void setArticle_id(long article_id) {
        this.article_id = article_id;
    }

    public void setArticle_tid(int article_tid) {
        this.article_tid = article_tid;
    }

    public void setAuto_id(long auto_id) {
        this.auto_id = auto_id;
    }

    public void setContent_create_time(long content_create_time) {
        this.content_create_time = content_create_time;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }
}
