/*
 * Holds the body text of one article with its source, source link and post date, stored as an
 * ObjectBox entity and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move the eight fields in one fixed order, and CREATOR rebuilds instances
 * through that constructor. The content getter cleans entity text on the way out, while the setter
 * stores the text unchanged.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Description：文章内容
 */
@Entity
public class ArticleContent implements Parcelable{
    /**
     * Store key; with ObjectBox a value of 0 marks an object not yet put, and the box gives it an
     * id when it is saved.
     */
    @Id
    private long auto_id;
    private int article_tid;
    private int article_id;
    private String article_content;
    private long content_create_time;
    private String source;
    private String sourceurl;
    private String postdate;

    public ArticleContent() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(auto_id);
        dest.writeInt(article_tid);
        dest.writeInt(article_id);
        dest.writeString(article_content);
        dest.writeLong(content_create_time);
        dest.writeString(source);
        dest.writeString(sourceurl);
        dest.writeString(postdate);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field has to go in the
     * same place in both, or every later value is read from the wrong slot.
     */
    public ArticleContent(Parcel in) {
        auto_id = in.readLong();
        article_tid = in.readInt();
        article_id = in.readInt();
        article_content = in.readString();
        content_create_time = in.readLong();
        source = in.readString();
        sourceurl = in.readString();
        postdate = in.readString();
    }

    public static final Parcelable.Creator<ArticleContent> CREATOR = new Parcelable.Creator<ArticleContent>() {
        @Override
        public ArticleContent createFromParcel(Parcel in) {
            return new ArticleContent(in);
        }

        @Override
        public ArticleContent[] newArray(int size) {
            return new ArticleContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns "" for null or empty content, so callers never get null. "&quot;" is replaced before
     * "&quot" because the other order would turn "&quot;" into a quote followed by a stray
     * semicolon. For example, "&quot;ok&quot;" becomes "\"ok\"". The stored field stays as it was.
     */
    public String getArticle_content() {
        if (!TextUtils.isEmpty(article_content)) {
            // The conversion runs again on every call. For example, "wait&hellip;&hellip;" becomes
            // "wait……".
            return article_content.replace("&quot;", "\"").replace("&quot", "\"").replace("setimageswwg", "'").replace("setimageswwg", "'")
                    .replace("&hellip;&hellip;", "……");
        }
        return "";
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

    public String getPostdate() {
        return postdate;
    }

    public String getSource() {
        return source;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    /**
     * Stores the raw text; the replacements happen only when getArticle_content reads it.
     */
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
