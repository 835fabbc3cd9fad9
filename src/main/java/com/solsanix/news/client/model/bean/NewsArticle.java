/*
 * Holds one news feed item as a single flat record that serves three consumers. Gson fills it from
 * JSON, with two fields renamed through SerializedName. ObjectBox stores it as an entity keyed by
 * article_id. Android copies it between components through the Parcel constructor, writeToParcel
 * and CREATOR, which must walk the fields in the same order. As a MultiItemEntity it reports
 * showtype through getItemType, which a multi-type list adapter uses to pick a row layout. Only
 * the two title getters transform data; every other accessor reads or writes its field directly,
 * without checks.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox persists the instance fields of this class, keyed by the Id field below; the static
 * constants are not stored.
 */
@Entity
public class NewsArticle implements Parcelable, MultiItemEntity {
    /**
     * IS_COLLECT and IS_DEL_COLLECT form a 1/0 pair. IS_READ also equals 1, so a value here only
     * has meaning against the field it came from.
     */
    public static final int IS_COLLECT = 1;
    public static final int IS_DEL_COLLECT = 0;
    /**
     * IS_OFFLINEREAD is 2, so a field that holds it differs from both the 1 of IS_READ and the 0
     * default.
     */
    public static final int IS_OFFLINEREAD = 2;
    public static final int IS_READ = 1;
    /**
     * The TYPE_ codes cover 1 through 9 with no gaps (TYPE_ROLLING_TOP is 8 and
     * TYPE_MY_POST_ARTICLE is 9). None is 0, so an int left at its default never equals any of
     * them.
     */
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_REVIEW = 2;
    public static final int TYPE_PICS = 3;
    public static final int TYPE_TOP = 4;
    public static final int TYPE_COLLECT = 5;
    /**
     * Every *_CID constant in this group is 0, paired by name with one of the type codes around
     * it.
     */
    public static final int TYPE_COLLECT_CID = 0;
    public static final int TYPE_RELATED = 6;
    public static final int TYPE_RELATED_CID = 0;
    public static final int TYPE_PUSH = 7;
    public static final int TYPE_PUSH_CID = 0;
    public static final int TYPE_MY_POST_ARTICLE = 9;
    public static final int TYPE_MY_POST_ARTICLE_CID = 0;
    public static final int TYPE_ROLLING_TOP_CID = 0;
    public static final int TYPE_ROLLING_TOP = 8;
    /**
     * NEWS_FLAG_IS_TOP is 1 and NEWS_FLAG_IS_RED is 4; both are int constants on the same scale as
     * the flag field's type.
     */
    public static final int NEWS_FLAG_IS_TOP = 1;//置顶
    public static final int NEWS_FLAG_IS_RED = 4;//热点
    private int ban_review;

    private boolean ispicture;
    private boolean isvideo;
    private String AdId;//广告id
    /**
     * assignable = true makes ObjectBox use the article_id the app sets rather than generating
     * one, so the id from the JSON doubles as the database key. Storing an entity whose id already
     * exists replaces that row.
     */
    @Id(assignable = true)
    private long article_id;
    private int tid;
    private int cid;
    private int tag_id;
    private String title;
    private String summary;
    private String source_url;
    private int article_type;
    private String display_title;
    /**
     * Gson reads and writes this field under the JSON key istop; the Java name isTop is not
     * accepted as a JSON key.
     */
    @SerializedName("istop")
    private int isTop;//0非置顶1置顶
    private String imgs;
    private String TvTitlePic;
    private String source;
    /**
     * flag is a plain int. Both the Parcel constructor and writeToParcel carry it between the
     * template fields and showtype.
     */
    private int flag;
    private String share_url;//分享url
    private String count_url;//统计url
    private int review_count;
    private int isRead; //是否已经阅读

    private String related;
    private String title_long;
    private String article_url;
    private int piccount;
    private int isdel;
    private int level;
    /**
     * showtype backs both getItemType/setItemType and getShowtype/setShowtype, so any of those
     * four accessors changes the row type the adapter sees.
     */
    private int showtype;//文章类型，决定了adapter中显示为哪种item
    private long pub_time;
    private long tamp_time;

    //发布会开始时间
    private String fabuhui_start;

    private String content;
    private String editor;
    private String buyurl;//购物链接
    private String nowpricestr;//现价
    private String realpricestr;//原价
    private String logo;
    private String dutyeditor;
    private String salesnumstr;//已付款人数
    private int article_marketid;
    private String author;
    private int bury_count;
    /**
     * collectcount is not part of the parcel layout. A copy rebuilt from a Parcel holds 0 here
     * whatever the sender had.
     */
    private int collectcount;//收藏总数
    private int digg_count;
    private int ispass;//是否通过审核
    private int is_bury;
    private int is_digg;
    private int is_share;
    private int islive;
    private int isliveyuyue;//是否文章预约直播
    private String livepic;//直播间封面
    private int isnormal;
    private String mydrivers_anchor_ids;
    private String mydrivers_anchor_titles;
    private int userid;
    private int hits_count;
    private int hits_count_v2;
    private int is_repin;
    private int minid;
    private String imglist;
    private String article_videourl;
    private String article_tagids;//文章关联的标签id
    private String article_tags;//文章标签
    private String article_simcontent;
    private int preload;
    private int sitetype_id;
    private int rule_id;
    private String rule_md5;
    private int sharecount;
    private String url;
    private long show_time;//文章显示Feed流的时间
    private long edit_time;
    /**
     * getItemType does not read this field despite its name. It is only set by Gson or ObjectBox
     * and carried through the parcel.
     */
    private int itemType;//文章在Feed流中的类型
    private int value;
    private int browsid;
    private int author_id;
    /**
     * The capitalised name is also the JSON key Gson uses, because no SerializedName overrides it.
     * Both getUsersubmiss and isUsersubmiss return it.
     */
    private boolean Usersubmiss;//文章作者是否是用户
    private long pub_time_ms;
    private String translate_time;
    private int is_comment;//是否可以评论

    /**
     * Gson fills tagType from the JSON key type; a JSON key named tagType would not be mapped.
     */
    @SerializedName("type")
    private int tagType;//标签类型

    /**
     * Parceled as a long, while the separate fabuhui_start string is not parceled at all.
     */
    private long fabuhui_start_ts;

    /**
     * The field keeps the raw text and the replacements run on every call. A null or empty title
     * gives "" rather than null. Only a doubled "&hellip;" is replaced, so "a&hellip;&hellip;b"
     * becomes "a……b" while a single "&hellip;" is left unchanged.
     */
    public String getTitle() {
        // The &quot; replacement must run before the bare &quot one. In the reverse order,
        // "&quot;x" would become "\";x" with a stray semicolon. A bare "&quot" with no semicolon
        // still becomes a quote in the second step.
        if (!TextUtils.isEmpty(title))
            return title.replace("&quot;", "\"").replace("&quot", "\"").replace("setimageswwg", "'").replace("setimageswwg", "'").replace("&hellip;&hellip;", "……");
        else
            return "";
    }

    /**
     * Stores the raw text. Decoding happens only in getTitle, so the database and the parcel both
     * keep the undecoded form.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Applies the same replacement chain as getTitle to title_long. For example, "A &quot;B&quot;"
     * becomes "A \"B\"", and a null or empty title_long gives "".
     */
    public String getTitle_long() {
        if (!TextUtils.isEmpty(title_long))
            return title_long.replace("&quot;", "\"").replace("&quot", "\"").replace("setimageswwg", "'").replace("setimageswwg", "'").replace("&hellip;&hellip;", "……");
        else
            return "";
    }

    /**
     * Like setTitle, this stores the raw text, and decoding is left to getTitle_long.
     */
    public void setTitle_long(String title_long) {
        this.title_long = title_long;
    }


    /**
     * Reads fields in exactly the order and width that writeToParcel writes them. A Parcel holds
     * no field names, so one read out of order, or one readInt paired with a writeLong, shifts
     * every later value. Exactly two fields, collectcount and fabuhui_start, are absent from both
     * lists, so a rebuilt copy keeps their defaults.
     */
    protected NewsArticle(Parcel in) {
        // Booleans come back from one byte each; any nonzero byte is read as true.
        ispicture = in.readByte() != 0;
        isvideo = in.readByte() != 0;
        article_id = in.readLong();
        tid = in.readInt();
        cid = in.readInt();
        tag_id = in.readInt();
        // title and title_long arrive raw because writeToParcel sends the fields themselves, not
        // the decoded getter results.
        title = in.readString();
        title_long = in.readString();
        summary = in.readString();
        imgs = in.readString();
        TvTitlePic = in.readString();
        flag = in.readInt();
        showtype = in.readInt();
        article_type = in.readInt();
        source = in.readString();
        ban_review = in.readInt();
        display_title = in.readString();
        share_url = in.readString();
        source_url = in.readString();
        article_url = in.readString();
        count_url = in.readString();
        review_count = in.readInt();
        digg_count = in.readInt();
        bury_count = in.readInt();
        is_digg = in.readInt();
        is_bury = in.readInt();
        is_repin = in.readInt();
        content = in.readString();
        pub_time = in.readLong();
        edit_time = in.readLong();
        show_time = in.readLong();
        tamp_time = in.readLong();
        level = in.readInt();
        preload = in.readInt();
        isdel = in.readInt();
        ispass = in.readInt();
        // isRead travels as a plain int, so values such as IS_READ or IS_OFFLINEREAD pass through
        // unchanged.
        isRead = in.readInt();
        related = in.readString();
        sitetype_id = in.readInt();
        rule_id = in.readInt();
        rule_md5 = in.readString();
        editor = in.readString();
        piccount = in.readInt();
        islive = in.readInt();
        isTop = in.readInt();
        value = in.readInt();
        browsid = in.readInt();
        // The itemType field is restored here even though getItemType reports showtype, which was
        // read earlier.
        itemType = in.readInt();
        AdId = in.readString();
        author = in.readString();
        logo = in.readString();
        dutyeditor = in.readString();
        userid = in.readInt();
        minid = in.readInt();
        translate_time = in.readString();
        hits_count = in.readInt();
        hits_count_v2 = in.readInt();
        sharecount = in.readInt();
        article_marketid = in.readInt();
        imglist = in.readString();
        article_videourl = in.readString();
        article_tags = in.readString();
        author_id = in.readInt();
        // This byte sits between the author_id int and the article_simcontent string, matching its
        // position in writeToParcel.
        Usersubmiss = in.readByte() != 0;
        article_simcontent = in.readString();
        realpricestr = in.readString();
        url = in.readString();
        salesnumstr = in.readString();
        nowpricestr = in.readString();
        article_tagids = in.readString();
        isnormal = in.readInt();
        buyurl = in.readString();
        pub_time_ms = in.readLong();
        mydrivers_anchor_ids = in.readString();
        mydrivers_anchor_titles = in.readString();
        is_share = in.readInt();
        is_comment = in.readInt();
        tagType = in.readInt();
        // fabuhui_start_ts is read as a long, paired with writeLong in the matching position of
        // writeToParcel.
        fabuhui_start_ts = in.readLong();
        isliveyuyue = in.readInt();
        livepic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes the byte 1 or 0, matching the readByte() != 0 test on the other
        // side.
        dest.writeByte((byte) (ispicture ? 1 : 0));
        dest.writeByte((byte) (isvideo ? 1 : 0));
        dest.writeLong(article_id);
        dest.writeInt(tid);
        dest.writeInt(cid);
        dest.writeInt(tag_id);
        // Writes the raw field rather than getTitle(), so the receiving copy decodes on its own
        // calls to getTitle.
        dest.writeString(title);
        dest.writeString(title_long);
        dest.writeString(summary);
        dest.writeString(imgs);
        dest.writeString(TvTitlePic);
        dest.writeInt(flag);
        // showtype is written here and itemType separately further down, so both survive the trip.
        dest.writeInt(showtype);
        dest.writeInt(article_type);
        dest.writeString(source);
        dest.writeInt(ban_review);
        dest.writeString(display_title);
        dest.writeString(share_url);
        dest.writeString(source_url);
        dest.writeString(article_url);
        dest.writeString(count_url);
        dest.writeInt(review_count);
        dest.writeInt(digg_count);
        dest.writeInt(bury_count);
        dest.writeInt(is_digg);
        dest.writeInt(is_bury);
        dest.writeInt(is_repin);
        dest.writeString(content);
        dest.writeLong(pub_time);
        dest.writeLong(edit_time);
        dest.writeLong(show_time);
        dest.writeLong(tamp_time);
        dest.writeInt(level);
        dest.writeInt(preload);
        dest.writeInt(isdel);
        dest.writeInt(ispass);
        dest.writeInt(isRead);
        dest.writeString(related);
        dest.writeInt(sitetype_id);
        dest.writeInt(rule_id);
        dest.writeString(rule_md5);
        dest.writeString(editor);
        dest.writeInt(piccount);
        dest.writeInt(islive);
        dest.writeInt(isTop);
        dest.writeInt(value);
        dest.writeInt(browsid);
        dest.writeInt(itemType);
        dest.writeString(AdId);
        dest.writeString(author);
        dest.writeString(logo);
        dest.writeString(dutyeditor);
        dest.writeInt(userid);
        dest.writeInt(minid);
        dest.writeString(translate_time);
        dest.writeInt(hits_count);
        dest.writeInt(hits_count_v2);
        dest.writeInt(sharecount);
        dest.writeInt(article_marketid);
        dest.writeString(imglist);
        dest.writeString(article_videourl);
        dest.writeString(article_tags);
        dest.writeInt(author_id);
        // Usersubmiss is written as a single byte, the same encoding as ispicture and isvideo.
        dest.writeByte((byte) (Usersubmiss ? 1 : 0));
        dest.writeString(article_simcontent);
        dest.writeString(realpricestr);
        dest.writeString(url);
        dest.writeString(salesnumstr);
        dest.writeString(nowpricestr);
        dest.writeString(article_tagids);
        dest.writeInt(isnormal);
        dest.writeString(buyurl);
        dest.writeLong(pub_time_ms);
        dest.writeString(mydrivers_anchor_ids);
        dest.writeString(mydrivers_anchor_titles);
        dest.writeInt(is_share);
        dest.writeInt(is_comment);
        dest.writeInt(tagType);
        dest.writeLong(fabuhui_start_ts);
        dest.writeInt(isliveyuyue);
        dest.writeString(livepic);
    }

    /**
     * Leaves every field at its Java default: 0, false or null. On such an instance getTitle and
     * getTitle_long return "", and getItemType returns 0.
     */
    public NewsArticle() {
    }

    /**
     * Android finds this public static field by name when rebuilding instances from a Parcel;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<NewsArticle> CREATOR = new Creator<NewsArticle>() {
        @Override
        public NewsArticle createFromParcel(Parcel in) {
            return new NewsArticle(in);
        }

        @Override
        public NewsArticle[] newArray(int size) {
            return new NewsArticle[size];
        }
    };

    /**
     * Returns 0 because every parceled value is a primitive or a String, so the parcel holds no
     * file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A static accessor that returns TYPE_NEWS (1) without needing an instance.
     */
    public static int getTypeNews() {
        return TYPE_NEWS;
    }

    public String getAdId() {
        return AdId;
    }

    public long getArticle_id() {
        return article_id;
    }

    public int getArticle_marketid() {
        return article_marketid;
    }

    public String getArticle_simcontent() {
        return article_simcontent;
    }

    public String getArticle_tagids() {
        return article_tagids;
    }

    public String getArticle_tags() {
        return article_tags;
    }

    public int getArticle_type() {
        return article_type;
    }

    public String getArticle_url() {
        return article_url;
    }

    public String getArticle_videourl() {
        return article_videourl;
    }

    public String getAuthor() {
        return author;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public int getBan_review() {
        return ban_review;
    }

    public int getBrowsid() {
        return browsid;
    }

    public int getBury_count() {
        return bury_count;
    }

    public String getBuyurl() {
        return buyurl;
    }

    public int getCid() {
        return cid;
    }

    /**
     * collectcount reaches an instance only through Gson, ObjectBox or setCollectcount, because
     * the parcel does not carry it.
     */
    public int getCollectcount() {
        return collectcount;
    }

    public String getContent() {
        return content;
    }

    public String getCount_url() {
        return count_url;
    }

    public int getDigg_count() {
        return digg_count;
    }

    public String getDisplay_title() {
        return display_title;
    }

    public String getDutyeditor() {
        return dutyeditor;
    }

    public long getEdit_time() {
        return edit_time;
    }

    public String getEditor() {
        return editor;
    }

    /**
     * Returns the field as Gson or ObjectBox filled it. On a copy rebuilt from a Parcel this is
     * null, because the field is not parceled.
     */
    public String getFabuhui_start() {
        return fabuhui_start;
    }

    public long getFabuhui_start_ts() {
        return fabuhui_start_ts;
    }

    public int getFlag() {
        return flag;
    }

    public int getHits_count() {
        return hits_count;
    }

    public int getHits_count_v2() {
        return hits_count_v2;
    }

    public String getImglist() {
        return imglist;
    }

    public String getImgs() {
        return imgs;
    }

    /**
     * Returns the raw int. IS_READ is 1, IS_OFFLINEREAD is 2, and 0 is the default for a fresh
     * instance.
     */
    public int getIsRead() {
        return isRead;
    }

    /**
     * The value comes from the JSON key istop through the SerializedName mapping on the field.
     */
    public int getIsTop() {
        return isTop;
    }

    public int getIs_bury() {
        return is_bury;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public int getIs_digg() {
        return is_digg;
    }

    public int getIs_repin() {
        return is_repin;
    }

    public int getIs_share() {
        return is_share;
    }

    public int getIsdel() {
        return isdel;
    }

    public int getIslive() {
        return islive;
    }

    public int getIsliveyuyue() {
        return isliveyuyue;
    }

    public int getIsnormal() {
        return isnormal;
    }

    public int getIspass() {
        return ispass;
    }

    /**
     * Returns showtype, not the itemType field. The row layout therefore follows whatever
     * setShowtype or setItemType last stored, and a default instance reports 0, which matches none
     * of the TYPE_ codes.
     */
    @Override
    public int getItemType() {
        return showtype;
    }

    public int getLevel() {
        return level;
    }

    public String getLivepic() {
        return livepic;
    }

    public String getLogo() {
        return logo;
    }

    public int getMinid() {
        return minid;
    }

    public String getMydrivers_anchor_ids() {
        return mydrivers_anchor_ids;
    }

    public String getMydrivers_anchor_titles() {
        return mydrivers_anchor_titles;
    }

    public String getNowpricestr() {
        return nowpricestr;
    }

    public int getPiccount() {
        return piccount;
    }

    public int getPreload() {
        return preload;
    }

    public long getPub_time() {
        return pub_time;
    }

    public long getPub_time_ms() {
        return pub_time_ms;
    }

    public String getRealpricestr() {
        return realpricestr;
    }

    public String getRelated() {
        return related;
    }

    public int getReview_count() {
        return review_count;
    }

    public int getRule_id() {
        return rule_id;
    }

    public String getRule_md5() {
        return rule_md5;
    }

    public String getSalesnumstr() {
        return salesnumstr;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getSharecount() {
        return sharecount;
    }

    public long getShow_time() {
        return show_time;
    }

    /**
     * Returns the same field as getItemType.
     */
    public int getShowtype() {
        return showtype;
    }

    public int getSitetype_id() {
        return sitetype_id;
    }

    public String getSource() {
        return source;
    }

    public String getSource_url() {
        return source_url;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Returns the value Gson mapped from the JSON key type.
     */
    public int getTagType() {
        return tagType;
    }

    public int getTag_id() {
        return tag_id;
    }

    public long getTamp_time() {
        return tamp_time;
    }

    public int getTid() {
        return tid;
    }

    public String getTranslate_time() {
        return translate_time;
    }

    public String getTvTitlePic() {
        return TvTitlePic;
    }

    public String getUrl() {
        return url;
    }

    public int getUserid() {
        return userid;
    }

    /**
     * Returns the same field as isUsersubmiss; either getter can be used.
     */
    public boolean getUsersubmiss() {
        return Usersubmiss;
    }

    public int getValue() {
        return value;
    }

    public boolean isIspicture() {
        return ispicture;
    }

    public boolean isIsvideo() {
        return isvideo;
    }

    public boolean isUsersubmiss() {
        return Usersubmiss;
    }

    public void setAdId(String adId) {
        AdId = adId;
    }

    public void setArticle_id(long article_id) {
        this.article_id = article_id;
    }

    public void setArticle_marketid(int article_marketid) {
        this.article_marketid = article_marketid;
    }

    public void setArticle_simcontent(String article_simcontent) {
        this.article_simcontent = article_simcontent;
    }

    public void setArticle_tagids(String article_tagids) {
        this.article_tagids = article_tagids;
    }

    public void setArticle_tags(String article_tags) {
        this.article_tags = article_tags;
    }

    public void setArticle_type(int article_type) {
        this.article_type = article_type;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public void setArticle_videourl(String article_videourl) {
        this.article_videourl = article_videourl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public void setBan_review(int ban_review) {
        this.ban_review = ban_review;
    }

    public void setBrowsid(int browsid) {
        this.browsid = browsid;
    }

    public void setBury_count(int bury_count) {
        this.bury_count = bury_count;
    }

    public void setBuyurl(String buyurl) {
        this.buyurl = buyurl;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCollectcount(int collectcount) {
        this.collectcount = collectcount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount_url(String count_url) {
        this.count_url = count_url;
    }

    public void setDigg_count(int digg_count) {
        this.digg_count = digg_count;
    }

    public void setDisplay_title(String display_title) {
        this.display_title = display_title;
    }

    public void setDutyeditor(String dutyeditor) {
        this.dutyeditor = dutyeditor;
    }

    public void setEdit_time(long edit_time) {
        this.edit_time = edit_time;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setFabuhui_start(String fabuhui_start) {
        this.fabuhui_start = fabuhui_start;
    }

    public void setFabuhui_start_ts(long fabuhui_start_ts) {
        this.fabuhui_start_ts = fabuhui_start_ts;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHits_count(int hits_count) {
        this.hits_count = hits_count;
    }

    public void setHits_count_v2(int hits_count_v2) {
        this.hits_count_v2 = hits_count_v2;
    }

    public void setImglist(String imglist) {
        this.imglist = imglist;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    /**
     * Callers pass one of the int codes above, such as IS_READ; no check is made here.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * Writes the same field that the JSON key istop fills.
     */
    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setIs_bury(int is_bury) {
        this.is_bury = is_bury;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public void setIs_digg(int is_digg) {
        this.is_digg = is_digg;
    }

    public void setIs_repin(int is_repin) {
        this.is_repin = is_repin;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public void setIslive(int islive) {
        this.islive = islive;
    }

    public void setIsliveyuyue(int isliveyuyue) {
        this.isliveyuyue = isliveyuyue;
    }

    public void setIsnormal(int isnormal) {
        this.isnormal = isnormal;
    }

    public void setIspass(int ispass) {
        this.ispass = ispass;
    }

    public void setIspicture(boolean ispicture) {
        this.ispicture = ispicture;
    }

    public void setIsvideo(boolean isvideo) {
        this.isvideo = isvideo;
    }

    /**
     * Writes showtype, not the itemType field, so the next getItemType call returns this value.
     * setShowtype does the same.
     */
    public void setItemType(int showtype) {
        this.showtype = showtype;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLivepic(String livepic) {
        this.livepic = livepic;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMinid(int minid) {
        this.minid = minid;
    }

    public void setMydrivers_anchor_ids(String mydrivers_anchor_ids) {
        this.mydrivers_anchor_ids = mydrivers_anchor_ids;
    }

    public void setMydrivers_anchor_titles(String mydrivers_anchor_titles) {
        this.mydrivers_anchor_titles = mydrivers_anchor_titles;
    }

    public void setNowpricestr(String nowpricestr) {
        this.nowpricestr = nowpricestr;
    }

    public void setPiccount(int piccount) {
        this.piccount = piccount;
    }

    public void setPreload(int preload) {
        this.preload = preload;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setPub_time_ms(long pub_time_ms) {
        this.pub_time_ms = pub_time_ms;
    }

    public void setRealpricestr(String realpricestr) {
        this.realpricestr = realpricestr;
    }

    public void setRelated(String related) {
        this.related = related;
    }

    public void setReview_count(int review_count) {
        this.review_count = review_count;
    }

    public void setRule_id(int rule_id) {
        this.rule_id = rule_id;
    }

    public void setRule_md5(String rule_md5) {
        this.rule_md5 = rule_md5;
    }

    public void setSalesnumstr(String salesnumstr) {
        this.salesnumstr = salesnumstr;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSharecount(int sharecount) {
        this.sharecount = sharecount;
    }

    public void setShow_time(long show_time) {
        this.show_time = show_time;
    }

    /**
     * Writes the field that getItemType reports, so this also changes the adapter row type.
     */
    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public void setSitetype_id(int sitetype_id) {
        this.sitetype_id = sitetype_id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Sets the field that Gson maps to the JSON key type.
     */
    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public void setTamp_time(long tamp_time) {
        this.tamp_time = tamp_time;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setTranslate_time(String translate_time) {
        this.translate_time = translate_time;
    }

    /**
     * Assigns the capitalised field directly; the parameter name differs only in case.
     */
    public void setTvTitlePic(String tvTitlePic) {
        TvTitlePic = tvTitlePic;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * Sets the field that both getUsersubmiss and isUsersubmiss read.
     */
    public void setUsersubmiss(boolean usersubmiss) {
        Usersubmiss = usersubmiss;
    }

    /**
     * Plain assignment with no range check. The value is parceled as an int between isTop and
     * browsid.
     */
    public void setValue(int value) {
        this.value = value;
    }

}
