/*
 * A full-screen player for vertical short videos built on Jzvd, with a back control at top left
 * and a horizontal progress bar at the bottom. startVideoAfterPreloading starts the video already
 * given through setUp. It then runs a loop that copies duration and position from videoView into
 * the bar every 300 ms while the video plays.
 */
package com.solsanix.news.client.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solsanix.news.client.view.tikplayer.jzvd.Jzvd;

/**
 * 竖屏短视频的播放器：全屏铺满，带返回键和底部进度条，由列表在页面停下时开始播放。
 */
public class JzvdTikTok extends Jzvd {

    public ImageView backButton;
    public ProgressBar progressBar;

    /**
     * The loop only reposts itself while the video is playing, so a pause or the end of the video
     * stops it. A later start must post it again.
     */
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            int duration = videoView.getDuration();
            // The duration is zero or less until the media knows its length, and until then the
            // bar is left as it is.
            if (duration > 0) {
                progressBar.setMax(duration);
                progressBar.setProgress(videoView.getCurrentPosition());
            }
            if (videoView.isPlaying()) {
                postDelayed(this, 300);
            }
        }
    };

    public JzvdTikTok(Context context) {
        this(context, null);
    }

    public JzvdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setOnClickListener(v -> {
            // Only an Activity can handle back; with any other context the tap does nothing.
            if (getContext() instanceof android.app.Activity) {
                ((android.app.Activity) getContext()).onBackPressed();
            }
        });
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Starts the video set with setUp, once the list has settled on this page.
     */
    public void startVideoAfterPreloading() {
        if (jzDataSource == null) {
            return;
        }
        startVideo();
        // Removing any pending run first keeps a single loop going, even when this is called twice
        // for the same page.
        removeCallbacks(updateProgress);
        post(updateProgress);
    }
}
