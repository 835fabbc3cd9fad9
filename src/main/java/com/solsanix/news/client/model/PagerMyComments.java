/*
 * Describes the pages of a "my comments" screen, each with a title, a data URL and a mode that
 * tells posted comments from replies. getPagerMyCommentsList builds the fixed set of pages from
 * string resources, using the static application context. Instances pass through a Parcel in the
 * order mode, title, URL.
 */
package com.solsanix.news.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsanix.news.client.app.NewsApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 *
 */
public class PagerMyComments implements Parcelable {
    private String pagerTitle; //评论类别
    private String dataURL; //评论数据来源
    /**
     * 评论模式，0：post；1：reply
     */
    public static final int MY_COMMENTS_MODE_POST = 0;
    public static final int MY_COMMENTS_MODE_REPLY = 1;
    public static final int MY_COMMENTS_MODE_REPLY_NUM = 10;
    public static final int MY_COMMENTS_MODE_REST_REPLY_NUM = 11;
    private int mode;

    public PagerMyComments() {
    }

    /**
     * Builds exactly two pages in a fixed order: index 0 is the post page and index 1 is the reply
     * page. NewsApplication.sAppContext must be set before the call, because its resources supply
     * the titles.
     */
    public static List<PagerMyComments> getPagerMyCommentsList() {
        List<PagerMyComments> result = new ArrayList<>();
        PagerMyComments item = null;
        for(int i=0; i<2; i++) {
            item = new PagerMyComments();
            // The default branch never runs, since i only takes 0 and 1.
            switch (i) {
                case 0:
                    item.setMode(PagerMyComments.MY_COMMENTS_MODE_POST);
                    item.setPagerTitle(NewsApplication.sAppContext.getResources().getString(2131427541));
                    break;
                case 1:
                    item.setMode(PagerMyComments.MY_COMMENTS_MODE_REPLY);
                    item.setPagerTitle(NewsApplication.sAppContext.getResources().getString(2131427542));
                    break;
                default:
                    break;
            }
            // Both pages get the same URL, so mode is the only field that tells them apart for the
            // caller.
            item.setDataURL("http://dt.news.example/api/2/comments/mycomments");
            result.add(item);
        }

        return result;
    }

    public String getDataURL() {
        return dataURL;
    }
    public int getMode() {
        return mode;
    }
    public String getPagerTitle() {
        return pagerTitle;
    }
    public void setDataURL(String dataURL) {
        this.dataURL = dataURL;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
    public void setPagerTitle(String pagerTitle) {
        this.pagerTitle = pagerTitle;
    }

    /**
     * Parcelable 接口实现
     */
    public PagerMyComments(Parcel in) {
        // The Parcel order (mode first) differs from the field declaration order. It must match
        // writeToParcel, not the declarations.
        mode = in.readInt();
        pagerTitle = in.readString();
        dataURL = in.readString();
    }

    /**
     * The public static CREATOR is how Android rebuilds pages passed between components.
     */
    public static final Parcelable.Creator<PagerMyComments> CREATOR = new Parcelable.Creator<PagerMyComments>() {

        @Override
        public PagerMyComments[] newArray(int size) {
            return new PagerMyComments[size];
        }

        @Override
        public PagerMyComments createFromParcel(Parcel parcel) {
            return new PagerMyComments(parcel);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must also be made in the Parcel constructor.
        dest.writeInt(mode);
        dest.writeString(pagerTitle);
        dest.writeString(dataURL);
    }
}
