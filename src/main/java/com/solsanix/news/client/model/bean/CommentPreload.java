/*
 * Holds one comment record: auto id, cid, article id, raw content and creation time, and passes
 * through Android Parcels. The stored content stays raw everywhere except getComments_content,
 * which returns an unescaped copy for display.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CommentPreload implements Parcelable {

    private long auto_id;
    private int comment_cid;
    private long article_id;
    private String comments_content;
    private long create_time;

    /**
     * Returns "" for null or empty content, so callers never get null. Otherwise it replaces
     * escapes: for example, "&quotok&quot" gives "\"ok\"", and "a&hellip;&hellip;b" gives "a……b".
     * The setter and the parcel keep the raw text.
     */
    public String getComments_content() {
        // Each replace runs on the result of the one before, and "&quot;" comes before "&quot" so
        // no stray semicolon is left: "&quot;a" gives a quote followed by a, while the reverse
        // order would leave a quote, a semicolon and a. The setimageswwg token becomes an
        // apostrophe.
        if (!TextUtils.isEmpty(comments_content)) {
            return comments_content.replace("&quot;", "\"").replace("&quot", "\"")
                    .replace("setimageswwg", "'")
                    .replace("setimageswwg", "'")
                    .replace("&hellip;&hellip;", "……");

        }

        return "";

    }


    public static final Creator<CommentPreload> CREATOR = new Creator<CommentPreload>() {
        @Override
        public CommentPreload createFromParcel(Parcel source) {
            return new CommentPreload(source);
        }

        @Override
        public CommentPreload[] newArray(int size) {
            return new CommentPreload[size];
        }
    };

    /**
     * Reads long, int, long, string, long, matching writeToParcel step for step; the int for
     * comment_cid sits between the two longs, so changing the order on one side alone corrupts
     * every later field.
     */
    public CommentPreload(Parcel in) {
        auto_id = in.readLong();
        comment_cid = in.readInt();
        article_id = in.readLong();
        comments_content = in.readString();
        create_time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.auto_id);
        parcel.writeInt(this.comment_cid);
        parcel.writeLong(this.article_id);
        // Writes the raw content, not the unescaped form, so a round trip keeps the escapes.
        parcel.writeString(this.comments_content);
        parcel.writeLong(this.create_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getArticle_id() {
        return article_id;
    }

    public long getAuto_id() {
        return auto_id;
    }

    public int getComment_cid() {
        return comment_cid;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setArticle_id(long article_id) {
        this.article_id = article_id;
    }

    public void setAuto_id(long auto_id) {
        this.auto_id = auto_id;
    }

    public void setComment_cid(int comment_cid) {
        this.comment_cid = comment_cid;
    }

    public void setComments_content(String comments_content) {
        this.comments_content = comments_content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * Leaves ids and time at 0 and content null, which getComments_content reports as "".
     */
    public CommentPreload() {
    }
}
