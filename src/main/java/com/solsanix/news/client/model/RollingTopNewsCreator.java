/*
 * Rebuilds RollingTopNews objects through their Parcel constructor and sizes typed arrays for the
 * Parcelable framework.
 */
package com.solsanix.news.client.model;

import android.os.Parcel;
import android.os.Parcelable;

class RollingTopNewsCreator implements Parcelable.Creator<RollingTopNews>
{
	@Override
	public RollingTopNews createFromParcel(Parcel source)
	{
		return new RollingTopNews(source);
	}

	@Override
	public RollingTopNews[] newArray(int size)
	{
		return new RollingTopNews[size];
	}
}
