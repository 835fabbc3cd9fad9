/*
 * Holds one comment on a news item: its text, author, support and oppose counts, a reply author
 * and reply text, and the two boolean flags isVote and isOppote. It is an ObjectBox entity whose
 * id is set by the code, and a Parcelable whose writeToParcel and private Parcel constructor move
 * the fields in one shared order that differs from the declaration order. The support and oppose
 * getters clamp negative counts to zero and write the clamped value back into the field.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class   NewsComment implements Parcelable {

    private int titleid;
    private int userid;
    private int support;
    private int oppose;
    private String ipadd;
    private int rcount;
    private boolean isVote;
    private boolean isOppote;
    private String simtitle;

    private String content;
    private String postdate;
    private String username;
    private String city;
    private String model;
    private String aUserName;
    private String revertcontent;
    private String userlevel;
    private String bwimg;
    /**
     * With assignable = true, ObjectBox keeps the id given through setId rather than picking its
     * own, so putting two comments with the same id writes to one record.
     */
    @Id(assignable = true)
    private long id;

    /**
     * isVote and isOppote are written as bytes, so an instance rebuilt from a Parcel keeps them as
     * the database does. Each write must match the reads in the Parcel
     * constructor one for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(simtitle);
        dest.writeInt(titleid);
        dest.writeLong(id);
        dest.writeString(content);
        dest.writeInt(userid);
        dest.writeString(username);
        dest.writeInt(support);
        dest.writeInt(oppose);
        dest.writeString(postdate);
        dest.writeString(ipadd);
        dest.writeString(city);
        dest.writeString(model);
        dest.writeInt(rcount);
        dest.writeString(aUserName);
        dest.writeString(revertcontent);
        dest.writeString(userlevel);
        dest.writeString(bwimg);
        dest.writeByte((byte) (isVote ? 1 : 0));
        dest.writeByte((byte) (isOppote ? 1 : 0));
    }

    /**
     * Private, so instances come from a Parcel only through CREATOR. The reads mirror
     * writeToParcel one for one, starting with simtitle, then titleid, then id. The last two bytes
     * become the flags, and any nonzero byte reads as true.
     */
    private NewsComment(Parcel in) {
        simtitle = in.readString();
        titleid = in.readInt();
        id = in.readLong();
        content = in.readString();
        userid = in.readInt();
        username = in.readString();
        support = in.readInt();
        oppose = in.readInt();
        postdate = in.readString();
        ipadd = in.readString();
        city = in.readString();
        model = in.readString();
        rcount = in.readInt();
        aUserName = in.readString();
        revertcontent = in.readString();
        userlevel = in.readString();
        bwimg = in.readString();
        isVote = in.readByte() != 0;
        isOppote = in.readByte() != 0;

    }

    /**
     * Android finds this field by its name to rebuild NewsComment from a Parcel, and uses newArray
     * to size typed arrays.
     */
    public static final Parcelable.Creator<NewsComment> CREATOR = new Parcelable.Creator<NewsComment>() {
        @Override
        public NewsComment createFromParcel(Parcel in) {
            return new NewsComment(in);
        }

        @Override
        public NewsComment[] newArray(int size) {
            return new NewsComment[size];
        }
    };

    public NewsComment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAUserName() {
        return aUserName;
    }

    public String getBwimg() {
        return bwimg;
    }

    public String getCity() {
        return city;
    }

    /**
     * Static accessor that returns the same CREATOR instance as the field.
     */
    public static Creator<NewsComment> getCREATOR() {
        return CREATOR;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getIpadd() {
        return ipadd;
    }

    public String getModel() {
        return model;
    }

    /**
     * A getter with a side effect: a negative count, for example -3 from setOppose or from a
     * Parcel, is replaced by 0 in the field as well as in the return value. Later reads and a
     * later writeToParcel therefore see 0.
     */
    public int getOppose() {
        if (oppose < 0) {
            oppose = 0;
        }
        return oppose;
    }

    public String getPostdate() {
        return postdate;
    }

    public int getRcount() {
        return rcount;
    }

    public String getRevertcontent() {
        return revertcontent;
    }

    public String getSimtitle() {
        return simtitle;
    }

    /**
     * Same clamp as getOppose: a support of -1 becomes 0 and stays 0 in the field. setSupport
     * itself accepts negatives, so the clamp happens only when this getter runs.
     */
    public int getSupport() {
        if (support < 0) {
            support = 0;
        }
        return support;
    }

    public int getTitleid() {
        return titleid;
    }

    public int getUserid() {
        return userid;
    }

    public String getUserlevel() {
        return userlevel;
    }


    public String getUsername() {
        return username;
    }

    public boolean isOppote() {
        return isOppote;
    }

    public boolean isVote() {
        return isVote;
    }

    public void setAUserName(String aUserName) {
        this.aUserName = aUserName;
    }

    public void setBwimg(String bwimg) {
        this.bwimg = bwimg;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIpadd(String ipadd) {
        this.ipadd = ipadd;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * No clamp here; getOppose corrects a negative value the next time it is read.
     */
    public void setOppose(int oppose) {
        this.oppose = oppose;
    }

    public void setOppote(boolean oppote) {
        isOppote = oppote;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public void setRcount(int rcount) {
        this.rcount = rcount;
    }

    public void setRevertcontent(String revertcontent) {
        this.revertcontent = revertcontent;
    }

    public void setSimtitle(String simtitle) {
        this.simtitle = simtitle;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public void setTitleid(int titleid) {
        this.titleid = titleid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVote(boolean vote) {
        isVote = vote;
    }

}
