/*
 * Handles the result of a live-page share by showing the returned message and incrementing the
 * share counter kept on the live activity.
 */
package com.solsanix.news.client.news;

import com.solsanix.news.client.util.share.UMShareLiveUtil;

class LiveShareCallback implements UMShareLiveUtil.GetShareInfo {
    final ActivityArticleContentLive live;

    @Override
    public void onSuccess(int code, String message) {
        this.live.showToast(message);
        // Reads and writes the count through the activity's static accessors, then shows the new
        // value, so 4 becomes 5.
        ActivityArticleContentLive.setShareInfoCount(this.live, ActivityArticleContentLive.getShareInfoCount(this.live) + 1);
        this.live.shareNumber.setText(String.valueOf(ActivityArticleContentLive.getShareInfoCount(this.live)));
    }

    @Override
    public void onFailure(int code) {
    }

    LiveShareCallback(ActivityArticleContentLive live) {
        this.live = live;
    }
}
