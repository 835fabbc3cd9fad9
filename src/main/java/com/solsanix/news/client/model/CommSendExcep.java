/*
 * Holds a comment's text together with its article id and an rid value, and passes them through a
 * Parcel. The fields are written and read in one fixed order: int rid, int article id, String
 * content.
 */
package com.solsanix.news.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommSendExcep implements Parcelable{

	private int commentRid;
	private int commentArticleId;
	private String commentContent;

    public CommSendExcep() {
    }

    public int getCommentArticleId() {
        return commentArticleId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentRid() {
        return commentRid;
    }

    public void setCommentArticleId(int commentArticleId) {
        this.commentArticleId = commentArticleId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentRid(int commentRid) {
        this.commentRid = commentRid;
    }

    /*****************************Parcelable 接口实现************************/
    public CommSendExcep(Parcel in) {
        // This order must match writeToParcel exactly, because Parcel data carries no field names
        // and a mismatch would misassign the values.
        commentRid = in.readInt();
        commentArticleId = in.readInt();
        commentContent = in.readString();
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances, through the Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<CommSendExcep> CREATOR = new Parcelable.Creator<CommSendExcep>() {

        @Override
        public CommSendExcep[] newArray(int size) {
            return new CommSendExcep[size];
        }

        @Override
        public CommSendExcep createFromParcel(Parcel parcel) {
            return new CommSendExcep(parcel);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are ignored because all the fields are primitives or a String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commentRid);
        dest.writeInt(commentArticleId);
        dest.writeString(commentContent);
    }
}
