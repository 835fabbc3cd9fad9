/*
 * Describes one tab of a comments screen as a parcelable value object: a display mode, a tab
 * title, the article it belongs to, the request URL and the page to fetch. The two static
 * factories build whole tab sets. One gives two tabs for the user's own comments and replies; the
 * other gives three tabs for an article's newest, hottest and own comments. Both read titles from
 * string resources through NewsApplication.sAppContext, which must be set before either is called.
 * Instances travel through a Parcel, so writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;

import java.util.ArrayList;
import java.util.List;

public class PagerNewsComments implements Parcelable {
	public static final int COMMENTS_PAGE_NUM = 1;//每次请求的评论页数

	/**
	 * Mode values match the loop index in getPagerNewsCommentsList, so indexes 0, 1 and 2 give the
	 * new, hot and my tabs; a freshly built object has mode 0.
	 */
	public static final int COMMENTS_MODE_NEW = 0;
	public static final int COMMENTS_MODE_HOT = 1;
	public static final int COMMENTS_MODE_MY = 2;

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here is the wire format: the Parcel constructor reads mode, title, id, type,
	 * URL, article title and page number in exactly this order. Any reordered or added field must
	 * be mirrored there, or every later value is read shifted.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mode);
		dest.writeString(pagerTitle);
		dest.writeLong(newsArticleId);
		dest.writeInt(newsArticleType);
		dest.writeString(dataURL);
		dest.writeString(newsArticleTitle);
		dest.writeInt(pageNum);

	}
	/**
	 * Leaves every field at its default: null strings and zero id, type, page number and mode.
	 */
	public PagerNewsComments(){

	}
	public PagerNewsComments(Parcel in) {
		mode = in.readInt();
		pagerTitle = in.readString();
		newsArticleId = in.readLong();
		newsArticleType = in.readInt();
		dataURL = in.readString();
		newsArticleTitle = in.readString();
		pageNum = in.readInt();
	}

	public static final Creator<PagerNewsComments> CREATOR = new Creator<PagerNewsComments>() {
		@Override
		public PagerNewsComments createFromParcel(Parcel in) {
			return new PagerNewsComments(in);
		}

		@Override
		public PagerNewsComments[] newArray(int size) {
			return new PagerNewsComments[size];
		}
	};

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * 这个评论页的标题
	 */
	private String pagerTitle;
	/**
	 * 这个评论页对应的文章
	 */
	private long newsArticleId;
	private int newsArticleType;
	/**
	 * 打开评论页的数据链接
	 */
	private String dataURL;
	private String newsArticleTitle;
	/**
	 * Page to request; both factories start it at COMMENTS_PAGE_NUM.
	 */
	private int pageNum;
	/**
	 * 这个评论页的模式
	 * MODE_NEW:最新评论；MODE_HOT:热点评论；MODE_MY:我的评论；
	 */
	private int mode;

	public String getPagerTitle() {
		return pagerTitle;
	}

	public void setPagerTitle(String pagerTitle) {
		this.pagerTitle = pagerTitle;
	}



	public long getNewsArticleId() {
		return newsArticleId;
	}

	public void setNewsArticleId(long newsArticleId) {
		this.newsArticleId = newsArticleId;
	}

	public int getNewsArticleType() {
		return newsArticleType;
	}

	public void setNewsArticleType(int newsArticleType) {
		this.newsArticleType = newsArticleType;
	}

	public String getDataURL() {
		return dataURL;
	}

	public void setDataURL(String dataURL) {
		this.dataURL = dataURL;
	}

	public String getNewsArticleTitle() {
		return newsArticleTitle;
	}

	public void setNewsArticleTitle(String newsArticleTitle) {
		this.newsArticleTitle = newsArticleTitle;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * 获得我的评论页的链接网址
	 */
	public static List<PagerNewsComments> getPagerMyCommentsList() {
		List<PagerNewsComments> list = new ArrayList<>();
		// Builds two tabs: index 0 gets the my-comments title and index 1 the reply title. The
		// index is also stored as mode, so these tabs carry modes 0 and 1. Both share one URL and
		// leave the article fields at their defaults.
		for (int i = 0; i < 2; i++) {
			PagerNewsComments comment = new PagerNewsComments();
			comment.setMode(i);
			switch (i) {
				case 0:
					comment.setPagerTitle(NewsApplication.sAppContext.getResources().getString(R.string.comments_psts_my_title));
					break;
				case 1:
					comment.setPagerTitle(NewsApplication.sAppContext.getResources().getString(R.string.comments_psts_reply_title));
					break;
			}
			comment.setDataURL("https://api.newsclient.example/api/4/comments/mycomments");

			comment.setPageNum(COMMENTS_PAGE_NUM);
			list.add(comment);
		}
		return list;
	}

	/**
	 * 获得新闻文章评论页的链接网址
	 */
	public static List<PagerNewsComments> getPagerNewsCommentsList(long newsID, int newstype, String newstitle) {
		List<PagerNewsComments> list = new ArrayList<>();
		// Builds three tabs, one per mode value 0 to 2, each carrying the same article id, type
		// and title so every page queries the same article.
		for (int i = 0; i < 3; i++) {
			PagerNewsComments comment = new PagerNewsComments();
			comment.setMode(i);
			switch (i) {
				case 0:
					comment.setPagerTitle(NewsApplication.sAppContext.getResources().getString(R.string.comments_psts_new_title));
					break;
				case 1:
					comment.setPagerTitle(NewsApplication.sAppContext.getResources().getString(R.string.comments_psts_hot_title));
					break;
				case 2:
					comment.setPagerTitle(NewsApplication.sAppContext.getResources().getString(R.string.comments_psts_my1_title));
					break;
			}
			comment.setNewsArticleId(newsID);
			comment.setNewsArticleType(newstype);
			comment.setNewsArticleTitle(newstitle);
			comment.setDataURL("https://api.newsclient.example/api5/comments/newscomments.ashx");

			comment.setPageNum(COMMENTS_PAGE_NUM);
			list.add(comment);
		}
		return list;
	}

}
