/*
 * Data object for a news item that Android can pass between components as a Parcelable.
 * writeToParcel writes the eleven fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR connects that constructor to the platform. Any field that is
 * added or moved must change both methods together, or values shift into the wrong fields.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RollingTopNews implements Parcelable {

    /**
     * id and reviewcount travel with writeInt; every other field is a string sent with
     * writeString, which also carries null.
     */
    private int id;
    private String title;
    private String desc;
    private String editor;
    private int reviewcount;
    private String icon;
    private String postdate;
    private String content;
    private String isdel;
    private String ispass;
    private String title_long;


    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setReviewcount(int reviewcount) {
        this.reviewcount = reviewcount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public void setIspass(String ispass) {
        this.ispass = ispass;
    }

    public void setTitle_long(String title_long) {
        this.title_long = title_long;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getEditor() {
        return editor;
    }

    public int getReviewcount() {
        return reviewcount;
    }

    public String getIcon() {
        return icon;
    }

    public String getPostdate() {
        return postdate;
    }

    public String getContent() {
        return content;
    }

    public String getIsdel() {
        return isdel;
    }

    public String getIspass() {
        return ispass;
    }

    public String getTitle_long() {
        return title_long;
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: id, title, desc, editor, reviewcount, icon, postdate,
        // content, isdel, ispass, title_long.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.editor);
        dest.writeInt(this.reviewcount);
        dest.writeString(this.icon);
        dest.writeString(this.postdate);
        dest.writeString(this.content);
        dest.writeString(this.isdel);
        dest.writeString(this.ispass);
        dest.writeString(this.title_long);
    }

    /**
     * Kept beside the Parcel constructor so an empty object can be built and filled through
     * setters.
     */
    public RollingTopNews() {
    }

    /**
     * Reads must mirror writeToParcel exactly; reading reviewcount before editor, for example,
     * would take a string slot as an int.
     */
    public RollingTopNews(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.desc = in.readString();
        this.editor = in.readString();
        this.reviewcount = in.readInt();
        this.icon = in.readString();
        this.postdate = in.readString();
        this.content = in.readString();
        this.isdel = in.readString();
        this.ispass = in.readString();
        this.title_long = in.readString();
    }

    public static final Parcelable.Creator<RollingTopNews> CREATOR = new Parcelable.Creator<RollingTopNews>() {
        @Override
        public RollingTopNews createFromParcel(Parcel source) {
            return new RollingTopNews(source);
        }

        @Override
        public RollingTopNews[] newArray(int size) {
            // Only allocates the array; every entry starts as null.
            return new RollingTopNews[size];
        }
    };
}
