/*
 * Carries one live-event item between Android components as a Parcelable. The only constructor
 * rebuilds every field from a Parcel, writeToParcel writes them out again, and CREATOR connects
 * the two for the framework. The getters and setters read or replace single fields with no checks.
 * The Parcel format is positional, so the read sequence in the constructor and the write sequence
 * in writeToParcel must stay identical, type for type.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsLive implements Parcelable {
    private int Appshowtype;
    private String author;
    private String editor;
    private String fabuhui_start;
    private int id;
    private int isliveyuyue;
    private String title;
    private String pic;
    private int M_fabuhui_state;
    private String fabuhui_start_format;
    private long fabuhui_start_ts;
    private String pic1;
    private int pv;
    private int reviewcount;
    private int playbackurlready;


    /**
     * Reads in exactly the write order: five ints, six strings, one int, one string, one long and
     * a final int. Reading a string where an int was written would shift every later field.
     */
    protected NewsLive(Parcel in) {
        id = in.readInt();
        pv = in.readInt();
        reviewcount = in.readInt();
        M_fabuhui_state = in.readInt();
        Appshowtype = in.readInt();
        title = in.readString();
        author = in.readString();
        editor = in.readString();
        pic1 = in.readString();
        fabuhui_start = in.readString();
        pic = in.readString();
        isliveyuyue = in.readInt();
        fabuhui_start_format = in.readString();
        // Read with readLong to match writeLong. A readInt here would consume only part of the
        // value and misalign the final int.
        fabuhui_start_ts = in.readLong();
        playbackurlready = in.readInt();
    }

    /**
     * Lets the framework rebuild a NewsLive, or a typed array of them, when it unparcels one.
     */
    public static final Creator<NewsLive> CREATOR = new Creator<NewsLive>() {
        @Override
        public NewsLive createFromParcel(Parcel in) {
            return new NewsLive(in);
        }

        // Returns an array of nulls of the requested size, which the framework then fills.
        @Override
        public NewsLive[] newArray(int size) {
            return new NewsLive[size];
        }
    };

    public int getAppshowtype() {
        return Appshowtype;
    }

    public String getAuthor() {
        return author;
    }

    public String getEditor() {
        return editor;
    }

    public String getFabuhui_start() {
        return fabuhui_start;
    }

    public int getId() {
        return id;
    }

    public int getIsliveyuyue() {
        return isliveyuyue;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public int getM_fabuhui_state() {
        return M_fabuhui_state;
    }

    public String getFabuhui_start_format() {
        return fabuhui_start_format;
    }

    public long getFabuhui_start_ts() {
        return fabuhui_start_ts;
    }

    public String getPic1() {
        return pic1;
    }

    public int getPv() {
        return pv;
    }

    public int getReviewcount() {
        return reviewcount;
    }

    public int getPlaybackurlready() {
        return playbackurlready;
    }

    public void setAppshowtype(int appshowtype) {
        Appshowtype = appshowtype;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setFabuhui_start(String fabuhui_start) {
        this.fabuhui_start = fabuhui_start;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsliveyuyue(int isliveyuyue) {
        this.isliveyuyue = isliveyuyue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setM_fabuhui_state(int m_fabuhui_state) {
        M_fabuhui_state = m_fabuhui_state;
    }

    public void setFabuhui_start_format(String fabuhui_start_format) {
        this.fabuhui_start_format = fabuhui_start_format;
    }

    public void setFabuhui_start_ts(long fabuhui_start_ts) {
        this.fabuhui_start_ts = fabuhui_start_ts;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public void setReviewcount(int reviewcount) {
        this.reviewcount = reviewcount;
    }

    public void setPlaybackurlready(int playbackurlready) {
        this.playbackurlready = playbackurlready;
    }

    /**
     * Zero because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Null strings survive the round trip because writeString and
     * readString carry null. Any field added to the class must be written here and read in the
     * constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(pv);
        parcel.writeInt(reviewcount);
        parcel.writeInt(M_fabuhui_state);
        parcel.writeInt(Appshowtype);
        parcel.writeString(title);
        parcel.writeString(author);
        parcel.writeString(editor);
        parcel.writeString(pic1);
        parcel.writeString(fabuhui_start);
        parcel.writeString(pic);
        parcel.writeInt(isliveyuyue);
        parcel.writeString(fabuhui_start_format);
        parcel.writeLong(fabuhui_start_ts);
        parcel.writeInt(playbackurlready);
    }
}
