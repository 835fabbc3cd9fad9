/*
 * Carries one comment to send: an article id, an rid, the text and an image string, packed into an
 * Android Parcel to pass between components. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, and CREATOR is the entry point Android uses to rebuild the object.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommSendExcep implements Parcelable {

    private long commentArticleId;
    private long commentRid;
    private String commentContent;
    private String imageUrl;

    /**
     * Reads long, long, string, string in the order writeToParcel writes them; swapping either
     * side alone would put the rid into the article id or mix up the two strings.
     */
    public CommSendExcep(Parcel in) {
        commentArticleId = in.readLong();
        commentRid = in.readLong();
        commentContent = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.commentArticleId);
        parcel.writeLong(this.commentRid);
        parcel.writeString(this.commentContent);
        parcel.writeString(this.imageUrl);
    }

    public static final Creator<CommSendExcep> CREATOR = new Creator<CommSendExcep>() {
        @Override
        public CommSendExcep createFromParcel(Parcel source) {
            return new CommSendExcep(source);
        }

        @Override
        public CommSendExcep[] newArray(int size) {
            return new CommSendExcep[size];
        }
    };

    public long getCommentArticleId() {
        return commentArticleId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public long getCommentRid() {
        return commentRid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCommentArticleId(long commentArticleId) {
        this.commentArticleId = commentArticleId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentRid(long commentRid) {
        this.commentRid = commentRid;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Leaves both ids at 0 and both strings null.
     */
    public CommSendExcep() {
    }
}
