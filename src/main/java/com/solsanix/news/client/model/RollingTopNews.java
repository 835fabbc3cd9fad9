/*
 * Holds one headline item and its details: id, title, summary, editor, review count, icon, post
 * date, body and two status strings. It moves between components as a Parcelable. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them, so the two must
 * be changed together. The status strings isdel and ispass are stored and passed along as they
 * are; they are not read or checked here.
 */
package com.solsanix.news.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RollingTopNews  implements Parcelable
{
	private int id;
	private String title;
	private String desc;
	private String editor;
	private int reviewcount;

	private String icon;
	private String postdate;
	private String content;
	private String isdel;
	private String ispass;

	public RollingTopNews()
	{
		
	}

	public RollingTopNews(Parcel in)
	{
		// The read order must match writeToParcel exactly (id, title, desc, editor, reviewcount,
		// icon, postdate, content, isdel, ispass). A mismatch would put values in the wrong fields
		// or throw an error.
		id = in.readInt();
		title = in.readString();
		desc = in.readString();
		editor = in.readString();
		reviewcount = in.readInt();
		
		icon = in.readString();
		
		postdate = in.readString();
		content = in.readString();
		isdel = in.readString();
		ispass = in.readString();		
	}

	public static final Parcelable.Creator<RollingTopNews> CREATOR = new RollingTopNewsCreator();

	@Override
	public int describeContents()
	{
		// No file descriptors are involved, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Any new field must be added here and in the Parcel constructor at the same position.
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(desc);
		dest.writeString(editor);
		dest.writeInt(reviewcount);
		
		dest.writeString(icon);
		
		dest.writeString(postdate);
		dest.writeString(content);
		dest.writeString(isdel);
		dest.writeString(ispass);
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public String getEditor()
	{
		return editor;
	}

	public void setEditor(String editor)
	{
		this.editor = editor;
	}

	public int getReviewcount()
	{
		return reviewcount;
	}

	public void setReviewcount(int reviewcount)
	{
		this.reviewcount = reviewcount;
	}

	public String getIcon()
	{
		return icon;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public String getPostdate()
	{
		return postdate;
	}

	public void setPostdate(String postdate)
	{
		this.postdate = postdate;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getIsdel()
	{
		return isdel;
	}

	public void setIsdel(String isdel)
	{
		this.isdel = isdel;
	}

	public String getIspass()
	{
		return ispass;
	}

	public void setIspass(String ispass)
	{
		this.ispass = ispass;
	}
		
}
