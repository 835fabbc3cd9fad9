/*
 * Describes one quick news item that is both an ObjectBox entity and an Android Parcelable, so the
 * same object can be stored locally and passed through Parcels. Storage keys it by article_id.
 * Parcelling copies all 24 fields, writing them in writeToParcel and reading them in the Parcel
 * constructor in identical order and with matching types. The remaining methods are plain getters
 * and setters with no checks, so the is_ fields and isRead accept any int, not only 0 or 1.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class QuickNews implements Parcelable {
    /**
     * article_id is the ObjectBox id; assignable makes a put use the value the app set as the key,
     * so putting another object with the same article_id overwrites the stored one.
     */
    @Id(assignable = true)
    private long article_id;
    private String AItitle;
    /**
     * addtime and posttime stay raw strings, separate from the numeric pub_time, and no code here
     * keeps them consistent.
     */
    private String addtime;
    private String aicontent;
    private String posttime;
    private int nokkj;
    private int source;
    private String sourceName;
    private String PageUrl;
    private int ispass;
    private int review_count;
    private int bury_count;
    private int goodnums;
    private int collectcount;
    private int recount;
    private int sharecount;
    private int is_goodnums;
    private int is_bury;
    private int is_comment;
    private int is_repin;
    private int is_share;
    private long pub_time;//快讯发布时间
    private String title;
    private int isRead;

    /**
     * Parcel data carries no field names, so this sequence must mirror writeToParcel exactly:
     * article_id first, pub_time near the end. Reordering, adding a field or changing a type on
     * one side only shifts every later read and corrupts the rebuilt object.
     */
    protected QuickNews(Parcel in) {
        article_id = in.readLong();
        AItitle = in.readString();
        addtime = in.readString();
        aicontent = in.readString();
        posttime = in.readString();
        nokkj = in.readInt();
        source = in.readInt();
        sourceName = in.readString();
        PageUrl = in.readString();
        ispass = in.readInt();
        review_count = in.readInt();
        bury_count = in.readInt();
        goodnums = in.readInt();
        collectcount = in.readInt();
        recount = in.readInt();
        sharecount = in.readInt();
        is_goodnums = in.readInt();
        is_bury = in.readInt();
        is_comment = in.readInt();
        is_repin = in.readInt();
        is_share = in.readInt();
        pub_time = in.readLong();
        title = in.readString();
        isRead = in.readInt();
    }
    /**
     * Writes every field, strings possibly null, in the order the Parcel constructor expects; keep
     * both sequences in step whenever a field is added.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(article_id);
        dest.writeString(AItitle);
        dest.writeString(addtime);
        dest.writeString(aicontent);
        dest.writeString(posttime);
        dest.writeInt(nokkj);
        dest.writeInt(source);
        dest.writeString(sourceName);
        dest.writeString(PageUrl);
        dest.writeInt(ispass);
        dest.writeInt(review_count);
        dest.writeInt(bury_count);
        dest.writeInt(goodnums);
        dest.writeInt(collectcount);
        dest.writeInt(recount);
        dest.writeInt(sharecount);
        dest.writeInt(is_goodnums);
        dest.writeInt(is_bury);
        dest.writeInt(is_comment);
        dest.writeInt(is_repin);
        dest.writeInt(is_share);
        dest.writeLong(pub_time);
        dest.writeString(title);
        dest.writeInt(isRead);
    }
    /**
     * Gives callers an empty instance to fill with setters; numbers start at 0 and strings null.
     */
    public QuickNews() {
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel runs the Parcel constructor, and newArray returns an array of the given
     * size with null slots.
     */
    public static final Creator<QuickNews> CREATOR = new Creator<QuickNews>() {
        @Override
        public QuickNews createFromParcel(Parcel in) {
            return new QuickNews(in);
        }

        @Override
        public QuickNews[] newArray(int size) {
            return new QuickNews[size];
        }
    };

    public String getAItitle() {
        return this.AItitle;
    }

    public void setAItitle(String AItitle) {
        this.AItitle = AItitle;
    }

    public String getAddtime() {
        return this.addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAicontent() {
        return this.aicontent;
    }

    public void setAicontent(String aicontent) {
        this.aicontent = aicontent;
    }

    /**
     * Returns the storage key; changing it with setArticle_id before a put makes the store treat
     * the object as the row with the new id.
     */
    public long getArticle_id() {
        return this.article_id;
    }

    public void setArticle_id(long article_id) {
        this.article_id = article_id;
    }

    public int getBury_count() {
        return this.bury_count;
    }

    public void setBury_count(int bury_count) {
        this.bury_count = bury_count;
    }

    public int getCollectcount() {
        return this.collectcount;
    }

    public void setCollectcount(int collectcount) {
        this.collectcount = collectcount;
    }

    public int getGoodnums() {
        return this.goodnums;
    }

    public void setGoodnums(int goodnums) {
        this.goodnums = goodnums;
    }

    /**
     * isRead is an int rather than a boolean, so the read state is whatever number was set; this
     * bean gives no meaning to particular values.
     */
    public int getIsRead() {
        return this.isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIspass() {
        return this.ispass;
    }

    public void setIspass(int ispass) {
        this.ispass = ispass;
    }

    public int getNokkj() {
        return this.nokkj;
    }

    public void setNokkj(int nokkj) {
        this.nokkj = nokkj;
    }

    public String getPageUrl() {
        return this.PageUrl;
    }

    public void setPageUrl(String PageUrl) {
        this.PageUrl = PageUrl;
    }

    public String getPosttime() {
        return this.posttime;
    }

    public void setPosttime(String posttime) {
        this.posttime = posttime;
    }

    public long getPub_time() {
        return this.pub_time;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public int getRecount() {
        return this.recount;
    }

    public void setRecount(int recount) {
        this.recount = recount;
    }

    public int getReview_count() {
        return this.review_count;
    }

    public void setReview_count(int review_count) {
        this.review_count = review_count;
    }

    public int getSharecount() {
        return this.sharecount;
    }

    public void setSharecount(int sharecount) {
        this.sharecount = sharecount;
    }

    public int getSource() {
        return this.source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_bury() {
        return is_bury;
    }

    public void setIs_bury(int is_bury) {
        this.is_bury = is_bury;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public int getIs_goodnums() {
        return is_goodnums;
    }

    public void setIs_goodnums(int is_goodnums) {
        this.is_goodnums = is_goodnums;
    }

    public int getIs_repin() {
        return is_repin;
    }

    public void setIs_repin(int is_repin) {
        this.is_repin = is_repin;
    }

    public int getIs_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }
}
