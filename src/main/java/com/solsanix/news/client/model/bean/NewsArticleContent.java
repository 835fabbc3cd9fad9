/*
 * Holds one news article record as plain fields and lets Android pass it between components
 * through a Parcel. writeToParcel flattens every field in a fixed sequence, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence. The two
 * lists form a single wire format and must be edited together. The remaining methods are getters
 * and setters that store and return values without validation or copying, so a freshly built
 * instance has zero, false or null in each field until something sets it.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances are mutable and carry no identity logic, since equals and hashCode are not overridden.
 * Two objects built from the same Parcel are distinct and compare unequal unless a caller compares
 * fields itself.
 */
public class NewsArticleContent implements Parcelable {
    /**
     * Android locates the unmarshalling factory through a public static final field with exactly
     * this name and type, so renaming it or making it non-static breaks recreation from a Parcel
     * or Bundle.
     */
    public static final Parcelable.Creator<NewsArticleContent> CREATOR = new Parcelable.Creator<NewsArticleContent>() {
        // Delegates to the Parcel constructor, which consumes values from the Parcel's current
        // read position onward, so the Parcel must already be positioned at the first value that
        // writeToParcel emitted.
        @Override
        public NewsArticleContent createFromParcel(Parcel in) {
            return new NewsArticleContent(in);
        }

        // Used when a whole array of articles is unmarshalled: newArray(3) returns a three-slot
        // array with every slot null, which the framework then fills one element at a time through
        // createFromParcel.
        @Override
        public NewsArticleContent[] newArray(int size) {
            return new NewsArticleContent[size];
        }
    };
    /**
     * Field declaration order here is alphabetical-ish and has no effect on the parcel layout;
     * only the sequence in writeToParcel and the Parcel constructor defines the wire order.
     */
    private String ADTitle;
    private String AppTuShangPic;
    /**
     * Some flags are stored as boolean and parcelled as one byte, while others such as IsLive or
     * IsZhiding are int and parcelled as a full int. An int flag keeps any numeric value, not just
     * 0 and 1, across a round trip.
     */
    private boolean AllowGuest;
    private boolean AllowRepeat;
    private String Author;
    private String BigPic;
    private int CaiJiID;
    private int Channel;
    private int Cid;
    private String ClassName;
    private String Content;
    private String EditDate;
    private String Editor;
    private int Fid;
    private int HitCount;
    private int Hits;
    private boolean ShowHits;
    private String Icon;
    /**
     * Written first and read first in the parcel format, so it anchors the whole sequence of
     * values that follows.
     */
    private int ID;
    private int IsChannelRed;
    private boolean IsDel;
    private boolean IsElite;
    private int IsLive;
    private boolean IsPass;
    private boolean IsPicture;
    private int IsRss;
    private boolean IsReview;
    private boolean IsShiPin;
    private int IsShowUser;
    private int IsToYingyongso;
    private boolean IsHardWare;
    private int IsYuanChuang;
    private int IsYzm;
    private int IsZhiding;
    private boolean IsHot;
    private String KeyWord;
    private String ListPic;
    private String MBListPic;
    private String MFousePic;
    private int MediaID;
    private String MobileTitle;
    private String Simple;
    private String SimTitle;
    private String TitleStyle;
    private int NewCid;
    private int NewFid;
    private int OnChannelID;
    private int OnChannelIndex;
    private boolean OnIndexRecommend;
    private boolean OnIndexViewPort;
    private boolean OnMyfilesViewPort;
    private int OnMarketID;
    private boolean OnSiteIndex;
    private int Operate;
    private int Oppose;
    private String Pic1;
    private String Pic2;
    private String Pic3;
    private int PicCount;
    private String Picurl;
    private String PostDate;
    private String Poster;
    private int Rank;
    private int ReviewCount;
    private int SecondCid;
    private String SimContent;
    private String Source;
    private String SourceName;
    private String SourceType;
    private String SourceUrl;
    private String Special;
    private int Support;
    private String TagIDs;
    private String Title;

    /**
     * Declared as int rather than boolean, so its getter is getIsvote and it travels through the
     * Parcel with writeInt and readInt.
     */
    private int isvote;
    private String Url;
    private int UserID;
    private int YingyongsonewsID;
    private String SmallPic;
    private boolean onediagram;//是否单图
    /**
     * Parcelled as a single byte alongside onediagram, figure, goodessay and depot, in that order,
     * just after MediaID.
     */
    private boolean record;
    private boolean figure;
    private boolean goodessay;//是否好文
    private boolean depot;
    private String tagID;//标签ID
    private String tagName;//标签名
    private int apppic_change;//图片变化

    /**
     * Leaves every int at 0, every boolean false and every String null; callers fill the object
     * through the setters.
     */
    public NewsArticleContent() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, with no field tags. If one write
     * is added, removed or moved without the matching read, every later value shifts. For example,
     * an extra int written after ID would be read into Channel, Channel's value into Cid, and so
     * on to the end.
     */
    protected NewsArticleContent(Parcel in) {
        // The first four reads are ints, so the first four writes must also be ints; Parcel does
        // not check types, and a mismatch silently yields wrong values rather than an error.
        this.ID = in.readInt();
        this.Channel = in.readInt();
        this.Cid = in.readInt();
        this.Fid = in.readInt();
        // Parcel.readString returns null when writeString was given null, so String fields that
        // were null before marshalling stay null afterwards.
        this.Special = in.readString();
        this.Title = in.readString();
        this.SimTitle = in.readString();
        this.TitleStyle = in.readString();
        this.Simple = in.readString();
        this.Content = in.readString();
        this.Author = in.readString();
        this.Editor = in.readString();
        this.Poster = in.readString();
        this.Source = in.readString();
        this.Picurl = in.readString();
        this.BigPic = in.readString();
        this.SmallPic = in.readString();
        this.PostDate = in.readString();
        this.EditDate = in.readString();
        this.KeyWord = in.readString();
        this.Icon = in.readString();
        this.Rank = in.readInt();
        // Booleans are decoded as any nonzero byte meaning true. writeToParcel only emits 1 or 0,
        // so true goes out as byte 1 and comes back as 1 != 0, which is true.
        this.OnSiteIndex = in.readByte() != 0;
        this.OnChannelID = in.readInt();
        this.Hits = in.readInt();
        this.HitCount = in.readInt();
        this.ShowHits = in.readByte() != 0;
        this.IsPass = in.readByte() != 0;
        this.IsHot = in.readByte() != 0;
        this.IsElite = in.readByte() != 0;
        this.IsReview = in.readByte() != 0;
        this.ReviewCount = in.readInt();
        this.AllowGuest = in.readByte() != 0;
        this.AllowRepeat = in.readByte() != 0;
        this.IsDel = in.readByte() != 0;
        // Url sits between IsDel and OnMarketID in both lists; its position, not its name, decides
        // which value it receives.
        this.Url = in.readString();
        this.OnMarketID = in.readInt();
        this.NewCid = in.readInt();
        this.NewFid = in.readInt();
        this.Support = in.readInt();
        this.Oppose = in.readInt();
        this.SourceType = in.readString();
        this.IsHardWare = in.readByte() != 0;
        this.IsShiPin = in.readByte() != 0;
        this.IsPicture = in.readByte() != 0;
        this.OnChannelIndex = in.readInt();
        this.IsChannelRed = in.readInt();
        this.OnIndexRecommend = in.readByte() != 0;
        this.OnIndexViewPort = in.readByte() != 0;
        this.OnMyfilesViewPort = in.readByte() != 0;
        // A run of mixed ints and strings follows, so each read type here must line up with the
        // corresponding dest.write call, not just its position.
        this.YingyongsonewsID = in.readInt();
        this.SecondCid = in.readInt();
        this.MobileTitle = in.readString();
        this.IsToYingyongso = in.readInt();
        this.IsLive = in.readInt();
        this.IsShowUser = in.readInt();
        this.UserID = in.readInt();
        this.TagIDs = in.readString();
        this.SourceName = in.readString();
        this.SourceUrl = in.readString();
        this.IsZhiding = in.readInt();
        this.ListPic = in.readString();
        this.SimContent = in.readString();
        this.MBListPic = in.readString();
        this.Pic1 = in.readString();
        this.Pic2 = in.readString();
        this.Pic3 = in.readString();
        this.Operate = in.readInt();
        this.CaiJiID = in.readInt();
        this.MFousePic = in.readString();
        this.PicCount = in.readInt();
        this.AppTuShangPic = in.readString();
        this.IsYzm = in.readInt();
        this.ADTitle = in.readString();
        this.IsYuanChuang = in.readInt();
        this.ClassName = in.readString();
        this.IsRss = in.readInt();
        this.MediaID = in.readInt();
        // The last nine fields (five bytes, one int, two strings, one int) form the tail of the
        // format and are read after MediaID, matching the tail of writeToParcel.
        this.onediagram = in.readByte() != 0;
        this.record = in.readByte() != 0;
        this.figure = in.readByte() != 0;
        this.goodessay = in.readByte() != 0;
        this.depot = in.readByte() != 0;
        this.isvote = in.readInt();
        this.tagID = in.readString();
        this.tagName = in.readString();
        // Last value consumed; reading past it would run into whatever the enclosing Parcel holds
        // next, so a new field must be appended in both lists, not only here.
        this.apppic_change = in.readInt();
    }

    /**
     * Writes each field in the same sequence the Parcel constructor reads them. The flags argument
     * is ignored because every field is a primitive or a String, with no nested Parcelable that
     * would need it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ID, Channel, Cid and Fid go out first as ints, matching the first four reads.
        dest.writeInt(this.ID);
        dest.writeInt(this.Channel);
        dest.writeInt(this.Cid);
        dest.writeInt(this.Fid);
        // Parcel.writeString accepts null, so String fields need no null check before marshalling.
        dest.writeString(this.Special);
        dest.writeString(this.Title);
        dest.writeString(this.SimTitle);
        dest.writeString(this.TitleStyle);
        dest.writeString(this.Simple);
        dest.writeString(this.Content);
        dest.writeString(this.Author);
        dest.writeString(this.Editor);
        dest.writeString(this.Poster);
        dest.writeString(this.Source);
        dest.writeString(this.Picurl);
        dest.writeString(this.BigPic);
        dest.writeString(this.SmallPic);
        dest.writeString(this.PostDate);
        dest.writeString(this.EditDate);
        dest.writeString(this.KeyWord);
        dest.writeString(this.Icon);
        dest.writeInt(this.Rank);
        // Booleans are narrowed to one byte, 1 for true and 0 for false, which the constructor
        // turns back into a boolean with != 0.
        dest.writeByte((byte) (this.OnSiteIndex ? 1 : 0));
        dest.writeInt(this.OnChannelID);
        dest.writeInt(this.Hits);
        dest.writeInt(this.HitCount);
        dest.writeByte((byte) (this.ShowHits ? 1 : 0));
        dest.writeByte((byte) (this.IsPass ? 1 : 0));
        dest.writeByte((byte) (this.IsHot ? 1 : 0));
        dest.writeByte((byte) (this.IsElite ? 1 : 0));
        dest.writeByte((byte) (this.IsReview ? 1 : 0));
        dest.writeInt(this.ReviewCount);
        dest.writeByte((byte) (this.AllowGuest ? 1 : 0));
        dest.writeByte((byte) (this.AllowRepeat ? 1 : 0));
        dest.writeByte((byte) (this.IsDel ? 1 : 0));
        // Url is written between IsDel and OnMarketID, and must stay there to keep step with the
        // read side.
        dest.writeString(this.Url);
        dest.writeInt(this.OnMarketID);
        dest.writeInt(this.NewCid);
        dest.writeInt(this.NewFid);
        dest.writeInt(this.Support);
        dest.writeInt(this.Oppose);
        dest.writeString(this.SourceType);
        dest.writeByte((byte) (this.IsHardWare ? 1 : 0));
        dest.writeByte((byte) (this.IsShiPin ? 1 : 0));
        dest.writeByte((byte) (this.IsPicture ? 1 : 0));
        dest.writeInt(this.OnChannelIndex);
        dest.writeInt(this.IsChannelRed);
        dest.writeByte((byte) (this.OnIndexRecommend ? 1 : 0));
        dest.writeByte((byte) (this.OnIndexViewPort ? 1 : 0));
        dest.writeByte((byte) (this.OnMyfilesViewPort ? 1 : 0));
        // From here the writes alternate between ints and strings; each type must match its read
        // in the constructor.
        dest.writeInt(this.YingyongsonewsID);
        dest.writeInt(this.SecondCid);
        dest.writeString(this.MobileTitle);
        dest.writeInt(this.IsToYingyongso);
        dest.writeInt(this.IsLive);
        dest.writeInt(this.IsShowUser);
        dest.writeInt(this.UserID);
        dest.writeString(this.TagIDs);
        dest.writeString(this.SourceName);
        dest.writeString(this.SourceUrl);
        dest.writeInt(this.IsZhiding);
        dest.writeString(this.ListPic);
        dest.writeString(this.SimContent);
        dest.writeString(this.MBListPic);
        dest.writeString(this.Pic1);
        dest.writeString(this.Pic2);
        dest.writeString(this.Pic3);
        dest.writeInt(this.Operate);
        dest.writeInt(this.CaiJiID);
        dest.writeString(this.MFousePic);
        dest.writeInt(this.PicCount);
        dest.writeString(this.AppTuShangPic);
        dest.writeInt(this.IsYzm);
        dest.writeString(this.ADTitle);
        dest.writeInt(this.IsYuanChuang);
        dest.writeString(this.ClassName);
        dest.writeInt(this.IsRss);
        dest.writeInt(this.MediaID);
        // The five boolean fields declared last are written as consecutive bytes before isvote, so
        // their relative order matters as much as their type.
        dest.writeByte((byte) (this.onediagram ? 1 : 0));
        dest.writeByte((byte) (this.record ? 1 : 0));
        dest.writeByte((byte) (this.figure ? 1 : 0));
        dest.writeByte((byte) (this.goodessay ? 1 : 0));
        dest.writeByte((byte) (this.depot ? 1 : 0));
        dest.writeInt(this.isvote);
        dest.writeString(this.tagID);
        dest.writeString(this.tagName);
        // Final write of the format, mirroring the constructor's last read, so new fields belong
        // after this line and after the constructor's last read.
        dest.writeInt(this.apppic_change);
    }

    /**
     * Returns 0 because no field is a file descriptor; the object holds only primitives and
     * Strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All accessors below are direct reads or writes of one field, with no validation, defaulting
     * or copying, so a null String set here is returned as null and parcelled as null.
     */
    public int getID() {
        return this.ID;
    }

    public void setID(int value) {
        this.ID = value;
    }

    public int getChannel() {
        return this.Channel;
    }

    public void setChannel(int value) {
        this.Channel = value;
    }

    public int getCid() {
        return this.Cid;
    }

    public void setCid(int value) {
        this.Cid = value;
    }

    public int getFid() {
        return this.Fid;
    }

    public void setFid(int value) {
        this.Fid = value;
    }

    public String getSpecial() {
        return this.Special;
    }

    public void setSpecial(String value) {
        this.Special = value;
    }

    /**
     * The getter returns whatever was last set or unmarshalled, which is null on a freshly
     * constructed instance.
     */
    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public String getSimTitle() {
        return this.SimTitle;
    }

    public void setSimTitle(String value) {
        this.SimTitle = value;
    }

    public String getTitleStyle() {
        return this.TitleStyle;
    }

    public void setTitleStyle(String value) {
        this.TitleStyle = value;
    }

    public String getSimple() {
        return this.Simple;
    }

    public void setSimple(String value) {
        this.Simple = value;
    }

    public String getContent() {
        return this.Content;
    }

    public void setContent(String value) {
        this.Content = value;
    }

    public String getAuthor() {
        return this.Author;
    }

    public void setAuthor(String value) {
        this.Author = value;
    }

    public String getEditor() {
        return this.Editor;
    }

    public void setEditor(String value) {
        this.Editor = value;
    }

    public String getPoster() {
        return this.Poster;
    }

    public void setPoster(String value) {
        this.Poster = value;
    }

    public String getSource() {
        return this.Source;
    }

    public void setSource(String value) {
        this.Source = value;
    }

    public String getPicurl() {
        return this.Picurl;
    }

    public void setPicurl(String value) {
        this.Picurl = value;
    }

    public String getBigPic() {
        return this.BigPic;
    }

    public void setBigPic(String value) {
        this.BigPic = value;
    }

    public String getSmallPic() {
        return this.SmallPic;
    }

    public void setSmallPic(String value) {
        this.SmallPic = value;
    }

    public String getPostDate() {
        return this.PostDate;
    }

    public void setPostDate(String value) {
        this.PostDate = value;
    }

    public String getEditDate() {
        return this.EditDate;
    }

    public void setEditDate(String value) {
        this.EditDate = value;
    }

    public String getKeyWord() {
        return this.KeyWord;
    }

    public void setKeyWord(String value) {
        this.KeyWord = value;
    }

    public String getIcon() {
        return this.Icon;
    }

    public void setIcon(String value) {
        this.Icon = value;
    }

    public int getRank() {
        return this.Rank;
    }

    public void setRank(int value) {
        this.Rank = value;
    }

    /**
     * For boolean fields the getter uses an is prefix and keeps the rest of the field name, so
     * OnSiteIndex is read by isOnSiteIndex.
     */
    public boolean isOnSiteIndex() {
        return this.OnSiteIndex;
    }

    public void setOnSiteIndex(boolean value) {
        this.OnSiteIndex = value;
    }

    public int getOnChannelID() {
        return this.OnChannelID;
    }

    public void setOnChannelID(int value) {
        this.OnChannelID = value;
    }

    public int getHits() {
        return this.Hits;
    }

    public void setHits(int value) {
        this.Hits = value;
    }

    public int getHitCount() {
        return this.HitCount;
    }

    public void setHitCount(int value) {
        this.HitCount = value;
    }

    public boolean isShowHits() {
        return this.ShowHits;
    }

    public void setShowHits(boolean value) {
        this.ShowHits = value;
    }

    /**
     * For boolean fields whose names begin with Is, the accessors drop that prefix: IsPass is read
     * by isPass and written by setPass.
     */
    public boolean isPass() {
        return this.IsPass;
    }

    public void setPass(boolean value) {
        this.IsPass = value;
    }

    public boolean isHot() {
        return this.IsHot;
    }

    public void setHot(boolean value) {
        this.IsHot = value;
    }

    public boolean isElite() {
        return this.IsElite;
    }

    public void setElite(boolean value) {
        this.IsElite = value;
    }

    public boolean isReview() {
        return this.IsReview;
    }

    public void setReview(boolean value) {
        this.IsReview = value;
    }

    public int getReviewCount() {
        return this.ReviewCount;
    }

    public void setReviewCount(int value) {
        this.ReviewCount = value;
    }

    public boolean isAllowGuest() {
        return this.AllowGuest;
    }

    public void setAllowGuest(boolean value) {
        this.AllowGuest = value;
    }

    public boolean isAllowRepeat() {
        return this.AllowRepeat;
    }

    public void setAllowRepeat(boolean value) {
        this.AllowRepeat = value;
    }

    /**
     * IsDel follows the same pattern, with isDel and setDel, so a search for getIsDel finds
     * nothing.
     */
    public boolean isDel() {
        return this.IsDel;
    }

    public void setDel(boolean value) {
        this.IsDel = value;
    }

    public String getUrl() {
        return this.Url;
    }

    public void setUrl(String value) {
        this.Url = value;
    }

    public int getOnMarketID() {
        return this.OnMarketID;
    }

    public void setOnMarketID(int value) {
        this.OnMarketID = value;
    }

    public int getNewCid() {
        return this.NewCid;
    }

    public void setNewCid(int value) {
        this.NewCid = value;
    }

    public int getNewFid() {
        return this.NewFid;
    }

    public void setNewFid(int value) {
        this.NewFid = value;
    }

    public int getSupport() {
        return this.Support;
    }

    public void setSupport(int value) {
        this.Support = value;
    }

    public int getOppose() {
        return this.Oppose;
    }

    public void setOppose(int value) {
        this.Oppose = value;
    }

    public String getSourceType() {
        return this.SourceType;
    }

    public void setSourceType(String value) {
        this.SourceType = value;
    }

    public boolean isHardWare() {
        return this.IsHardWare;
    }

    public void setHardWare(boolean value) {
        this.IsHardWare = value;
    }

    public boolean isShiPin() {
        return this.IsShiPin;
    }

    public void setShiPin(boolean value) {
        this.IsShiPin = value;
    }

    public boolean isPicture() {
        return this.IsPicture;
    }

    public void setPicture(boolean value) {
        this.IsPicture = value;
    }

    public int getOnChannelIndex() {
        return this.OnChannelIndex;
    }

    public void setOnChannelIndex(int value) {
        this.OnChannelIndex = value;
    }

    /**
     * Int flag fields keep the Is prefix and use get, so IsChannelRed is read by getIsChannelRed,
     * unlike boolean flags such as isPass.
     */
    public int getIsChannelRed() {
        return this.IsChannelRed;
    }

    public void setIsChannelRed(int value) {
        this.IsChannelRed = value;
    }

    public boolean isOnIndexRecommend() {
        return this.OnIndexRecommend;
    }

    public void setOnIndexRecommend(boolean value) {
        this.OnIndexRecommend = value;
    }

    public boolean isOnIndexViewPort() {
        return this.OnIndexViewPort;
    }

    public void setOnIndexViewPort(boolean value) {
        this.OnIndexViewPort = value;
    }

    public boolean isOnMyfilesViewPort() {
        return this.OnMyfilesViewPort;
    }

    public void setOnMyfilesViewPort(boolean value) {
        this.OnMyfilesViewPort = value;
    }

    public int getYingyongsonewsID() {
        return this.YingyongsonewsID;
    }

    public void setYingyongsonewsID(int value) {
        this.YingyongsonewsID = value;
    }

    public int getSecondCid() {
        return this.SecondCid;
    }

    public void setSecondCid(int value) {
        this.SecondCid = value;
    }

    public String getMobileTitle() {
        return this.MobileTitle;
    }

    public void setMobileTitle(String value) {
        this.MobileTitle = value;
    }

    /**
     * Same int-flag naming as getIsChannelRed, and the value is returned unchanged, whatever
     * number was set.
     */
    public int getIsToYingyongso() {
        return this.IsToYingyongso;
    }

    public void setIsToYingyongso(int value) {
        this.IsToYingyongso = value;
    }

    public int getIsLive() {
        return this.IsLive;
    }

    public void setIsLive(int value) {
        this.IsLive = value;
    }

    public int getIsShowUser() {
        return this.IsShowUser;
    }

    public void setIsShowUser(int value) {
        this.IsShowUser = value;
    }

    public int getUserID() {
        return this.UserID;
    }

    public void setUserID(int value) {
        this.UserID = value;
    }

    public String getTagIDs() {
        return this.TagIDs;
    }

    public void setTagIDs(String value) {
        this.TagIDs = value;
    }

    public String getSourceName() {
        return this.SourceName;
    }

    public void setSourceName(String value) {
        this.SourceName = value;
    }

    public String getSourceUrl() {
        return this.SourceUrl;
    }

    public void setSourceUrl(String value) {
        this.SourceUrl = value;
    }

    public int getIsZhiding() {
        return this.IsZhiding;
    }

    public void setIsZhiding(int value) {
        this.IsZhiding = value;
    }

    public String getListPic() {
        return this.ListPic;
    }

    public void setListPic(String value) {
        this.ListPic = value;
    }

    public String getSimContent() {
        return this.SimContent;
    }

    public void setSimContent(String value) {
        this.SimContent = value;
    }

    public String getMBListPic() {
        return this.MBListPic;
    }

    public void setMBListPic(String value) {
        this.MBListPic = value;
    }

    public String getPic1() {
        return this.Pic1;
    }

    public void setPic1(String value) {
        this.Pic1 = value;
    }

    public String getPic2() {
        return this.Pic2;
    }

    public void setPic2(String value) {
        this.Pic2 = value;
    }

    public String getPic3() {
        return this.Pic3;
    }

    public void setPic3(String value) {
        this.Pic3 = value;
    }

    public int getOperate() {
        return this.Operate;
    }

    public void setOperate(int value) {
        this.Operate = value;
    }

    public int getCaiJiID() {
        return this.CaiJiID;
    }

    public void setCaiJiID(int value) {
        this.CaiJiID = value;
    }

    public String getMFousePic() {
        return this.MFousePic;
    }

    public void setMFousePic(String value) {
        this.MFousePic = value;
    }

    /**
     * PicCount is stored independently of Pic1, Pic2 and Pic3; nothing here keeps the count in
     * step with how many of those strings are set.
     */
    public int getPicCount() {
        return this.PicCount;
    }

    public void setPicCount(int value) {
        this.PicCount = value;
    }

    public String getAppTuShangPic() {
        return this.AppTuShangPic;
    }

    public void setAppTuShangPic(String value) {
        this.AppTuShangPic = value;
    }

    public int getIsYzm() {
        return this.IsYzm;
    }

    public void setIsYzm(int value) {
        this.IsYzm = value;
    }

    public String getADTitle() {
        return this.ADTitle;
    }

    public void setADTitle(String value) {
        this.ADTitle = value;
    }

    public int getIsYuanChuang() {
        return this.IsYuanChuang;
    }

    public void setIsYuanChuang(int value) {
        this.IsYuanChuang = value;
    }

    public String getClassName() {
        return this.ClassName;
    }

    public void setClassName(String value) {
        this.ClassName = value;
    }

    public int getIsRss() {
        return this.IsRss;
    }

    public void setIsRss(int value) {
        this.IsRss = value;
    }

    public int getMediaID() {
        return this.MediaID;
    }

    public void setMediaID(int value) {
        this.MediaID = value;
    }

    /**
     * Accessors for the lower-case boolean fields follow the same is/set pattern, with the field
     * name capitalised after the prefix.
     */
    public boolean isOnediagram() {
        return this.onediagram;
    }

    public void setOnediagram(boolean onediagram) {
        this.onediagram = onediagram;
    }

    public boolean isRecord() {
        return this.record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }

    public boolean isFigure() {
        return this.figure;
    }

    public void setFigure(boolean figure) {
        this.figure = figure;
    }

    public boolean isGoodessay() {
        return this.goodessay;
    }

    public void setGoodessay(boolean goodessay) {
        this.goodessay = goodessay;
    }

    public boolean isDepot() {
        return this.depot;
    }

    public void setDepot(boolean depot) {
        this.depot = depot;
    }

    /**
     * isvote is an int, so its accessors are getIsvote and setIsvote and accept any int value.
     */
    public int getIsvote() {
        return this.isvote;
    }

    public void setIsvote(int isvote) {
        this.isvote = isvote;
    }

    /**
     * tagID is a single String kept apart from TagIDs; the setters never relate one to the other.
     */
    public String getTagID() {
        return this.tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Reads the field without the this qualifier used elsewhere; behaviour is the same, since no
     * parameter or local shadows it here.
     */
    public int getApppic_change() {
        return apppic_change;
    }

    /**
     * The parameter shares the field's name, so this. is needed to assign the field rather than
     * the parameter itself.
     */
    public void setApppic_change(int apppic_change) {
        this.apppic_change = apppic_change;
    }
}
