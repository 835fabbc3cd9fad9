/*
 * Callbacks for action bar visibility, comment count and review id.
 */
package com.solsanix.news.client.ui.callback;

public interface CallBackComments {

	void showActionBar();

	void hideActionBar();

	void onCommentsNum(int num);

	public void onGetCommentsReviewId(int reviewId);
}
