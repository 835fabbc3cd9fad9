/*
 * Reacts to player events on the live article screen by updating state held on
 * ActivityArticleContentLive. When playback is prepared, rotation handling is enabled and the
 * activity marks video as playing. When the player leaves full screen, it returns to portrait,
 * shows the player's share control again and reapplies the status and navigation bar style.
 */
package com.solsanix.news.client.article;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.solsanix.news.client.R;
import com.solsanix.news.client.database.SettingDBHelper;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

class LivePlayerCallback2 extends GSYSampleCallBack {

        final ActivityArticleContentLive activity;

        LivePlayerCallback2(ActivityArticleContentLive activity) {
            this.activity = activity;
        }

        @Override
        public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            // orientationUtils is used here without a null check, so it must exist before the
            // player reports prepared. Rotation turns on only once a video is ready.
            activity.orientationUtils.setEnable(true);
            activity.isVideoPlaying = true;
        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            // Reverts the orientation change made for full screen; this step is skipped when no
            // orientation helper exists.
            if (activity.orientationUtils != null) {
                activity.orientationUtils.backToProtVideo();
            }
            activity.detailPlayer.live_share_more.setVisibility(View.VISIBLE);
            // The system bars are styled again after full screen. Both themes use color_primary;
            // only the status bar font differs, light at night and dark by day.
            if (SettingDBHelper.getIsNightTheme()) {
                ImmersionBar.with(activity)
                        .navigationBarColor(R.color.color_primary)
                        .statusBarColor(R.color.color_primary)
                        .statusBarDarkFont(false)
                        .fitsSystemWindows(true)
                        .init();
            } else {
                ImmersionBar.with(activity)
                        .navigationBarColor(R.color.color_primary)
                        .statusBarColor(R.color.color_primary)
                        .statusBarDarkFont(true)
                        .fitsSystemWindows(true)
                        .init();
            }
        }
}
