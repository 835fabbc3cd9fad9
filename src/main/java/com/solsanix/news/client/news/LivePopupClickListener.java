/*
 * Click handler in the live article screen that closes the share popup and opens a LivePopup
 * listing the screen's zhiboSources.
 */
package com.solsanix.news.client.news;

import android.view.View;

import com.lxj.xpopup.XPopup;

class LivePopupClickListener implements View.OnClickListener {
    final ActivityArticleContentLive live;

    @Override
    public void onClick(View view) {
        // The share popup is closed first so that the two popups are never open together.
        this.live.sharePopWindow.dissmiss();
        XPopup.Builder builder = new XPopup.Builder(this.live);
        Boolean hasShadowBg = true;
        // LivePopup is an inner class, so it is created through the live activity instance.
        builder.hasShadowBg(hasShadowBg).isLightStatusBar(false).asCustom(this.live.new LivePopup(this.live, this.live.zhiboSources)).show();
    }

    LivePopupClickListener(ActivityArticleContentLive live) {
        this.live = live;
    }
}
