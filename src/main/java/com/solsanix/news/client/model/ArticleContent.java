/*
 * Holds one article body record (ids, content text and creation time) and carries it between
 * Android components through a Parcel. Setters store the text as given, and getArticle_content
 * turns escaped markers into display characters on every read. writeToParcel and the Parcel
 * constructor must use the same order: long, int, int, String, long.
 */
package com.solsanix.news.client.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ArticleContent implements Parcelable{

    private long auto_id;

    private int article_tid;

    private int article_id;

    private String article_content;

    private long content_create_time;

    public ArticleContent() {
    }

    /**
     * Never returns null: null or empty content gives "". Otherwise the replacements run in order,
     * e.g. "a&quotb" becomes a"b and "&hellip;&hellip;" becomes "……". The stored field itself is
     * left unchanged.
     */
    public String getArticle_content() {
        String result = "";
        if(!TextUtils.isEmpty(article_content)) {
            // "&quot;" must be replaced before the bare "&quot" form, otherwise "&quot;" would
            // become a quote followed by a stray ";".
            result = article_content.replace("&quot;", "\"").replace("&quot", "\"");
            result = result.replace("setimageswwg", "'");
            result = result.replace("setimageswwg", "'");
            // Only pairs are matched, so a single "&hellip;" stays in the text as it is.
            result = result.replace("&hellip;&hellip;", "……");
        }
        return result;
    }

    public int getArticle_id() {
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

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    public void setArticle_id(int article_id) {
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

    /**************************以下为 Parcelable 接口实现 ***********************************/

    public ArticleContent(Parcel in) {
        // Reads must match writeToParcel field by field; swapping the two int reads would silently
        // exchange article_tid and article_id.
        auto_id = in.readLong();
        article_tid = in.readInt();
        article_id = in.readInt();
        article_content = in.readString();
        content_create_time = in.readLong();
    }

    /**
     * Android uses this static field to rebuild instances after transport, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<ArticleContent> CREATOR = new Creator<ArticleContent>() {

        @Override
        public ArticleContent[] newArray(int size) {
            return new ArticleContent[size];
        }

        @Override
        public ArticleContent createFromParcel(Parcel parcel) {
            return new ArticleContent(parcel);
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the record holds no file descriptors, only primitives and a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(auto_id);
        dest.writeInt(article_tid);
        dest.writeInt(article_id);
        dest.writeString(article_content);
        dest.writeLong(content_create_time);
    }
}
