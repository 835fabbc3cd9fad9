/*
 * Holds one comment record (ids, text and creation time) for an article and passes it through a
 * Parcel. The text is stored raw and cleaned on each read, using the same marker replacements as
 * ArticleContent. writeToParcel and the Parcel constructor share one order: long, int, int,
 * String, long.
 */
package com.solsanix.news.client.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 *  评论
 *
 */
public class CommentPreload implements Parcelable{

	private long auto_id;
	private int comment_cid;
	private int article_id;
	private String comments_content;
	private long create_time;

    /*****************************构造函数*********************************/
    public CommentPreload() {
    }

    public int getArticle_id() {
        return article_id;
    }

    public long getAuto_id() {
        return auto_id;
    }

    public int getComment_cid() {
        return comment_cid;
    }

    /**
     * Never returns null: null or empty text gives "". Otherwise the same marker replacements as
     * ArticleContent run in order, e.g. "x&hellip;&hellip;" becomes "x……". The stored field is
     * left unchanged.
     */
    public String getComments_content() {
        String result = "";
        if(!TextUtils.isEmpty(comments_content)) {
            // The "&quot;" form is replaced first so that its semicolon does not remain after the
            // bare "&quot" replacement.
            result = comments_content.replace("&quot;", "\"").replace("&quot", "\"");
            result = result.replace("setimageswwg", "'");
            result = result.replace("setimageswwg", "'");
            // Only the doubled marker is converted, so "a&hellip;b" is returned unchanged.
            result = result.replace("&hellip;&hellip;", "……");
        }
        return result;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setArticle_id(int article_id) {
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

    /*****************************Parcelable 接口实现************************/
    public CommentPreload(Parcel in) {
        // This order must match writeToParcel; comment_cid and article_id are both ints, so a swap
        // would not fail but would mix up the ids.
        auto_id = in.readLong();
        comment_cid = in.readInt();
        article_id = in.readInt();
        comments_content = in.readString();
        create_time = in.readLong();
    }

    /**
     * The public static CREATOR is how Android rebuilds a CommentPreload from a Parcel and sizes
     * typed arrays.
     */
    public static final Parcelable.Creator<CommentPreload> CREATOR = new Parcelable.Creator<CommentPreload>() {

        @Override
        public CommentPreload[] newArray(int size) {
            return new CommentPreload[size];
        }

        @Override
        public CommentPreload createFromParcel(Parcel parcel) {
            return new CommentPreload(parcel);
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order requires the same change in the Parcel constructor.
        dest.writeLong(auto_id);
        dest.writeInt(comment_cid);
        dest.writeInt(article_id);
        dest.writeString(comments_content);
        dest.writeLong(create_time);
    }

}
