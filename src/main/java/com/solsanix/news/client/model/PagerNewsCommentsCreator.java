/*
 * Rebuilds PagerNewsComments objects from a Parcel through its Parcel constructor and sizes typed
 * arrays for the Parcelable framework.
 */
package com.solsanix.news.client.model;

import android.os.Parcel;
import android.os.Parcelable;

class PagerNewsCommentsCreator implements Parcelable.Creator<PagerNewsComments>
{
	@Override
	public PagerNewsComments createFromParcel(Parcel source)
	{
		return new PagerNewsComments(source);
	}

	@Override
	public PagerNewsComments[] newArray(int size)
	{
		return new PagerNewsComments[size];
	}
}
