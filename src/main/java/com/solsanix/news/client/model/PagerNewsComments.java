/*
 * Builds and carries the settings for each tab of a comment-list pager: a mode, a localized tab
 * title, the article it belongs to, the data URL and a starting page. Two static factories build
 * the tab lists, one for the user's own comments and one for an article's comments, and give every
 * tab the same URL and page 1. Instances cross components as a Parcelable, so the constructor that
 * reads a Parcel and writeToParcel must handle the fields in the same order.
 */
package com.solsanix.news.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;

import java.util.ArrayList;
import java.util.List;

public class PagerNewsComments implements Parcelable
{
	/**
	 * Mode codes double as tab positions: each factory assigns the loop index as the mode, so tab
	 * 0 is NEW, 1 is HOT and 2 is MY.
	 */
	public static final int COMMENTS_MODE_NEW = 0;
	public static final int COMMENTS_MODE_HOT = 1;
	public static final int COMMENTS_MODE_MY = 2;
	
	/**
	 * Starting page number that both factories give to every tab they build.
	 */
	public static final int COMMENTS_PAGE_NUM = 1;
	
	/**
	 * Tab position and mode code, set from the factory loop index.
	 */
	private int mode;
	private String pagerTitle;
	private int newsArticleId;
	private int newsArticleType;
	private String newsArticleTitle;
	
	private String dataURL;
	private int pageNum;
	
	public PagerNewsComments()
	{
		
	}

	public static List<PagerNewsComments> getPagerMyCommentsList()
	{
		// The loop count comes from COMMENTS_MODE_MY (2), so exactly two tabs are built, with
		// modes 0 and 1; no tab gets mode 2 here.
		List<PagerNewsComments> pagersList = new ArrayList<PagerNewsComments>();
		
		int modes = COMMENTS_MODE_MY;
		for (int i = 0; i < modes; ++i)
		{
			PagerNewsComments pagerNewsComments = new PagerNewsComments();
			pagerNewsComments.setMode(i);
			
			switch (i)
			{
				case COMMENTS_MODE_NEW:
					// Titles are read through NewsApplication.sAppContext, so that context must be
					// set before either factory runs.
					pagerNewsComments.setPagerTitle(NewsApplication.sAppContext.getResources().getString(R.string.my_comments));
					break;
				case COMMENTS_MODE_HOT:
					pagerNewsComments.setPagerTitle(NewsApplication.sAppContext.getResources().getString(R.string.my_reply));
					break;
				default:
					break;
			}
			
			// Both tabs share this endpoint; only the mode tells them apart.
			pagerNewsComments.setDataURL("http://dt.newsclient.example/api/2/comments/mycomments");
			pagerNewsComments.setPageNum(COMMENTS_PAGE_NUM);
			pagersList.add(pagerNewsComments);
		}
		
		return pagersList;		
		
	}
	public static List<PagerNewsComments> getPagerNewsCommentsList(int newsArticleId, int newsArticleType, String newsArticleTitle)
	{
		List<PagerNewsComments> pagersList = new ArrayList<PagerNewsComments>();
		
		// Three tabs, modes 0 to 2, each with its own title from the switch below.
		int modes = 3;
		for (int i = 0; i < modes; ++i)
		{
			PagerNewsComments pagerNewsComments = new PagerNewsComments();
			pagerNewsComments.setMode(i);
			
			switch (i)
			{
				case COMMENTS_MODE_NEW:
					pagerNewsComments.setPagerTitle(NewsApplication.sAppContext.getResources().getString(R.string.comments_mode_new));
					break;
				case COMMENTS_MODE_HOT:
					pagerNewsComments.setPagerTitle(NewsApplication.sAppContext.getResources().getString(R.string.comments_mode_hot));
					break;
				case COMMENTS_MODE_MY:
					pagerNewsComments.setPagerTitle(NewsApplication.sAppContext.getResources().getString(R.string.comments_mode_my));
					break;
				default:
					break;
			}
			
			// Every tab gets the same article id, type and title, so each tab loads comments for
			// that one article.
			pagerNewsComments.setNewsArticleId(newsArticleId);
			pagerNewsComments.setNewsArticleType(newsArticleType);
			pagerNewsComments.setNewsArticleTitle(newsArticleTitle);
			
			pagerNewsComments.setDataURL("http://dt.newsclient.example/api/2/comments/newscomments");
			pagerNewsComments.setPageNum(COMMENTS_PAGE_NUM);
			pagersList.add(pagerNewsComments);
		}
		
		return pagersList;		
		
	}
	
	/* ******************************* Parcelable Implement START ******************************* */
	public PagerNewsComments(Parcel in)
	{
		// Reads fields in exactly the order writeToParcel writes them. Adding, removing or
		// reordering a field on one side alone shifts every later read.
		mode = in.readInt();
		pagerTitle = in.readString();
		
		newsArticleId = in.readInt();
		newsArticleType = in.readInt();
		dataURL = in.readString();
		newsArticleTitle = in.readString();
		pageNum = in.readInt();
	}

	public static final Parcelable.Creator<PagerNewsComments> CREATOR = new PagerNewsCommentsCreator();

	@Override
	public int describeContents()
	{
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Write order must match the Parcel constructor: mode, title, article id, article type,
		// URL, article title, page.
		dest.writeInt(mode);
		dest.writeString(pagerTitle);
		
		dest.writeInt(newsArticleId);
		dest.writeInt(newsArticleType);
		dest.writeString(dataURL);
		dest.writeString(newsArticleTitle);
		dest.writeInt(pageNum);
	}
	/* ******************************* Parcelable Implement END ******************************* */

	public int getMode()
	{
		return mode;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public String getPagerTitle()
	{
		return pagerTitle;
	}

	public void setPagerTitle(String pagerTitle)
	{
		this.pagerTitle = pagerTitle;
	}

	public int getNewsArticleId()
	{
		return newsArticleId;
	}

	public void setNewsArticleId(int newsArticleId)
	{
		this.newsArticleId = newsArticleId;
	}

	public int getNewsArticleType()
	{
		return newsArticleType;
	}

	public void setNewsArticleType(int newsArticleType)
	{
		this.newsArticleType = newsArticleType;
	}

	public String getDataURL()
	{
		return dataURL;
	}

	public void setDataURL(String dataURL)
	{
		this.dataURL = dataURL;
	}

	public int getPageNum()
	{
		return pageNum;
	}

	public void setPageNum(int pageNum)
	{
		this.pageNum = pageNum;
	}
	
	public String getNewsArticleTitle()
	{
		return newsArticleTitle;
	}

	public void setNewsArticleTitle(String newsArticleTitle)
	{
		this.newsArticleTitle = newsArticleTitle;
	}
	
}
