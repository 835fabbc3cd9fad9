/*
 * Describes one page of the user's comments screen: a display mode, a page title and the address
 * its data loads from. It can be passed between components as a Parcelable. The static factory
 * builds the fixed set of two pages. The parcel constructor and writeToParcel move the three
 * fields in the same order, the int first and then the two strings.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;

import java.util.ArrayList;
import java.util.List;

public class PagerMyComments implements Parcelable {

    /**
     * 显示模式
     */
    public final static int MY_COMMENTS_MODE_POST = 0;
    /**
     * Modes 0 and 1 are the ones getPagerMyCommentsList assigns. The values 10 and 11 are not
     * referenced anywhere in this class.
     */
    public final static int MY_COMMENTS_MODE_REPLY = 1;
    public final static int MY_COMMENTS_MODE_REPLY_NUM = 10;
    public final static int MY_COMMENTS_MODE_REST_REPLY_NUM = 11;

    /**
     * Returns a new list of two pages: index 0 in POST mode and index 1 in REPLY mode, each titled
     * from a string resource. It reads resources through NewsApplication.sAppContext, so that
     * field must be set before this is called. Both pages get the same data address, so only the
     * mode tells them apart.
     */
    public static List<PagerMyComments> getPagerMyCommentsList() {
        List<PagerMyComments> list = new ArrayList<>();
        String pagerTitle;
        for (int i = 0; i < 2; i++) {
            PagerMyComments pagerMyComments = new PagerMyComments();
            switch (i) {
                case 0:
                    pagerMyComments.setMode(PagerMyComments.MY_COMMENTS_MODE_POST);
                    pagerTitle = NewsApplication.sAppContext.getResources().getString(R.string.comments_psts_my_title);
                    pagerMyComments.setPagerTitle(pagerTitle);
                    break;
                case 1:
                    pagerMyComments.setMode(PagerMyComments.MY_COMMENTS_MODE_REPLY);
                    pagerTitle = NewsApplication.sAppContext.getResources().getString(R.string.comments_psts_reply_title);
                    pagerMyComments.setPagerTitle(pagerTitle);
                    break;
            }
            // Runs after the switch, so both pages share one endpoint.
            pagerMyComments.setDataURL("https://api.news.example/api/4/comments/mycomments");
            list.add(pagerMyComments);
        }
        return list;
    }

    private int mode;
    private String pagerTitle;
    private String dataURL;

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
     * Leaves mode at 0, which equals MY_COMMENTS_MODE_POST, and both strings null until the
     * setters run.
     */
    public PagerMyComments() {
    }

    /**
     * Reads mode, title and address in the same order writeToParcel writes them.
     */
    public PagerMyComments(Parcel in) {
        mode = in.readInt();
        pagerTitle = in.readString();
        dataURL = in.readString();
    }

    public static final Creator<PagerMyComments> CREATOR = new Creator<PagerMyComments>() {
        @Override
        public PagerMyComments createFromParcel(Parcel in) {
            return new PagerMyComments(in);
        }

        @Override
        public PagerMyComments[] newArray(int size) {
            return new PagerMyComments[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeString(pagerTitle);
        dest.writeString(dataURL);
    }
}
