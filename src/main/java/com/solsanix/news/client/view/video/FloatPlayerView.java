package com.solsanix.news.client.view.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsanix.news.client.view.video.floatUtil.FloatWindow;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 悬浮窗里的直播播放器：视频、标题和关闭按钮
 */
public class FloatPlayerView extends FrameLayout {

    private final VideoView mVideoView;
    private final TextView mTitle;

    public FloatPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(12);
        mTitle.setSingleLine();
        mTitle.setPadding(12, 6, 60, 6);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(18);
        close.setPadding(16, 0, 16, 0);
        close.setOnClickListener(v -> {
            mVideoView.release();
            FloatWindow.destroy();
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Starts playing url at once, with title shown over the video.
     */
    public void setVideo(String url, String title) {
        mTitle.setText(title);
        mVideoView.setUrl(url);
        mVideoView.start();
    }
}
