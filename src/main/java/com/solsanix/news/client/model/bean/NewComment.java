/*
 * Holds one article comment, plus fields about the comment it answers, in a form that ObjectBox
 * can store, Gson can fill, a multi-type list adapter can lay out, and Android can pass as a
 * Parcelable or Serializable. ObjectBox persists the fields of this entity except the transient
 * reply list. getItemType returns itemType, so the adapter picks a row layout per comment.
 * writeToParcel and the Parcel constructor move the same 35 values in one fixed order; piclist and
 * reply are left out, so a comment rebuilt from a parcel has both null.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.io.Serializable;
import java.util.List;

/**
 * 文章评论实体
 */
@Entity
public class NewComment implements Serializable, MultiItemEntity,Parcelable {

    /**
     * The id is supplied by the app rather than generated by ObjectBox, so a stored comment keeps
     * the id it was given; it is a long while the other id-like fields are ints.
     */
    @Id(assignable = true)
    private long id;
    private int       titleid;
    private int       revertid;
    private int       userid;
    private int       support;
    private int       oppose;
    private int       floor;
    private String    content;
    private String    postdate;
    /**
     * Address and city are plain strings with no format check.
     */
    private String    ipadd;
    private String    ipaddcity;
    private String    cfrom;
    private String    city;
    private String    model;
    private int       istop;
    private int       ispass;
    /**
     * 回复列表
     */
    @Transient
    private List<ReplyBean> reply;
    /**
     * replycount and rcount are separate counters; nothing here keeps either equal to the size of
     * the reply list.
     */
    private int       replycount;
    private int       login_user_id;

    /**
     * 回复评论数
     */
    private int       rcount;
    /**
     * 回复内容
     */
    private String    revertcontent;

    /**
     * 回复用户id
     */
    private int       ruserid;
    private String    rpostdate;
    private String    ripadd;


    /**
     * Gson fills this from either the key ausername or aUserName, and writes it back as ausername.
     */
    @SerializedName(alternate = "aUserName", value = "ausername")
    private String     ausername;


    /**
     * getPiclist hands back this stored array itself, so changes made through the returned array
     * show up in the comment.
     */
    private String[] piclist;
    private String   username;
    private String   rcontent;
    private String   rusername;
    private String   rausername;
    private String   userlevel;
    private boolean       isVote;
    private boolean       isOppote;
    /**
     * itemType is the adapter view type returned by getItemType; type is a separate int that
     * getItemType ignores.
     */
    private int            itemType;
    private int            type;

    private String bwimg;
    private String simtitle;

    /**
     * Builds an otherwise empty comment with only its view type set, so getItemType returns the
     * given value and every other field is 0, false or null.
     */
    public NewComment(int itemType) {
        this.itemType = itemType;
    }

    /**
     * A no-argument constructor lets ObjectBox and reflection-based parsers create an instance
     * before filling its fields.
     */
    public NewComment() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTitleid() {
        return titleid;
    }

    public void setTitleid(int titleid) {
        this.titleid = titleid;
    }

    public int getRevertid() {
        return revertid;
    }

    public void setRevertid(int revertid) {
        this.revertid = revertid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * Clamps in place: a stored value below zero is overwritten with 0 before returning, so for
     * support -3 the call returns 0 and the field becomes 0; until this getter runs, writeToParcel
     * still writes the raw -3.
     */
    public int getSupport() {
        if (support<0){
            support=0;
        }
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    /**
     * Same clamp as getSupport: a negative oppose is replaced by 0 in the field and returned as 0.
     */
    public int getOppose() {
        if (oppose<0){
            oppose=0;
        }
        return oppose;
    }

    public void setOppose(int oppose) {
        this.oppose = oppose;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPostdate() {
        return postdate;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public String getIpadd() {
        return ipadd;
    }

    public void setIpadd(String ipadd) {
        this.ipadd = ipadd;
    }

    public String getIpaddcity() {
        return ipaddcity;
    }

    public void setIpaddcity(String ipaddcity) {
        this.ipaddcity = ipaddcity;
    }

    public String getCfrom() {
        return cfrom;
    }

    public void setCfrom(String cfrom) {
        this.cfrom = cfrom;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public String[] getPiclist() {
        return piclist;
    }

    public void setPiclist(String[] piclist) {
        this.piclist = piclist;
    }

    public String getRcontent() {
        return rcontent;
    }

    public void setRcontent(String rcontent) {
        this.rcontent = rcontent;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * field on one side without the other shifts every later read, for example reading an int
     * where a string was written.
     */
    protected NewComment(Parcel in) {
        id = in.readLong();
        titleid = in.readInt();
        revertid = in.readInt();
        userid = in.readInt();
        support = in.readInt();
        oppose = in.readInt();
        floor = in.readInt();
        content = in.readString();
        postdate = in.readString();
        ipadd = in.readString();
        ipaddcity = in.readString();
        cfrom = in.readString();
        city = in.readString();
        model = in.readString();
        username = in.readString();
        ausername = in.readString();
        replycount = in.readInt();
        rcontent = in.readString();
        rusername = in.readString();
        rausername = in.readString();
        userlevel = in.readString();
        // A nonzero byte means true, matching the 1 or 0 that writeToParcel writes.
        isVote = in.readByte() != 0;
        isOppote = in.readByte() != 0;
        itemType = in.readInt();
        ripadd = in.readString();
        ruserid = in.readInt();
        rpostdate = in.readString();
        bwimg = in.readString();
        istop = in.readInt();
        ispass = in.readInt();
        login_user_id = in.readInt();
        type=in.readInt();
        simtitle = in.readString();
        rcount = in.readInt();
        revertcontent = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild comments from a parcel through the Parcel
     * constructor, and newArray to make arrays of them.
     */
    public static final Creator<NewComment> CREATOR = new Creator<NewComment>() {
        @Override
        public NewComment createFromParcel(Parcel in) {
            return new NewComment(in);
        }

        @Override
        public NewComment[] newArray(int size) {
            return new NewComment[size];
        }
    };

    public String getBwimg() {
        return bwimg;
    }

    public void setBwimg(String bwimg) {
        this.bwimg = bwimg;
    }

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public int getIspass() {
        return ispass;
    }

    public void setIspass(int ispass) {
        this.ispass = ispass;
    }

    public int getLogin_user_id() {
        return login_user_id;
    }

    public void setLogin_user_id(int login_user_id) {
        this.login_user_id = login_user_id;
    }

    public void setVote(boolean vote) {
        isVote = vote;
    }

    public void setOppote(boolean oppote) {
        isOppote = oppote;
    }

    public boolean isVote() {
        return isVote;
    }

    public boolean isOppote() {
        return isOppote;
    }

    /**
     * The list is stored and returned by reference, and as a transient field it is not saved with
     * the ObjectBox entity.
     */
    public List<ReplyBean> getReply() {
        return reply;
    }

    public void setReply(List<ReplyBean> reply) {
        this.reply = reply;
    }

    public int getReplycount() {
        return replycount;
    }

    public void setReplycount(int replycount) {
        this.replycount = replycount;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getRpostdate() {
        return rpostdate;
    }

    public void setRpostdate(String rpostdate) {
        this.rpostdate = rpostdate;
    }

    public String getSimtitle() {
        return simtitle;
    }

    public void setSimtitle(String simtitle) {
        this.simtitle = simtitle;
    }

    public int getType() {
        return type;
    }

    public int getRuserid() {
        return ruserid;
    }

    public void setRuserid(int ruserid) {
        this.ruserid = ruserid;
    }

    public String getRevertcontent() {
        return revertcontent;
    }

    public void setRevertcontent(String revertcontent) {
        this.revertcontent = revertcontent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAusername() {
        return ausername;
    }

    public void setAusername(String ausername) {
        this.ausername = ausername;
    }

    public String getRausername() {
        return rausername;
    }

    public void setRausername(String rausername) {
        this.rausername = rausername;
    }

    public String getRusername() {
        return rusername;
    }

    public void setRusername(String rusername) {
        this.rusername = rusername;
    }

    public int getRcount() {
        return rcount;
    }

    public void setRcount(int rcount) {
        this.rcount = rcount;
    }

    public String getRipadd() {
        return ripadd;
    }

    public void setRipadd(String ripadd) {
        this.ripadd = ripadd;
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields directly rather than through getters, so negative support or oppose values are
     * sent unclamped.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeInt(titleid);
        parcel.writeInt(revertid);
        parcel.writeInt(userid);
        parcel.writeInt(support);
        parcel.writeInt(oppose);
        parcel.writeInt(floor);
        parcel.writeString(content);
        parcel.writeString(postdate);
        parcel.writeString(ipadd);
        parcel.writeString(ipaddcity);
        parcel.writeString(cfrom);
        parcel.writeString(city);
        parcel.writeString(model);
        parcel.writeString(username);
        parcel.writeString(ausername);
        parcel.writeInt(replycount);
        parcel.writeString(rcontent);
        parcel.writeString(rusername);
        parcel.writeString(rausername);
        parcel.writeString(userlevel);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (isVote ? 1 : 0));
        parcel.writeByte((byte) (isOppote ? 1 : 0));
        parcel.writeInt(itemType);
        parcel.writeString(ripadd);
        parcel.writeInt(ruserid);
        parcel.writeString(rpostdate);
        parcel.writeString(bwimg);
        parcel.writeInt(istop);
        parcel.writeInt(ispass);
        parcel.writeInt(login_user_id);
        parcel.writeInt(type);
        parcel.writeString(simtitle);
        parcel.writeInt(rcount);
        parcel.writeString(revertcontent);
    }
}
