/*
 * A small player for a float window: a VideoView fills the frame, a white title sits at top left
 * and a close control at top right. setVideo sets the title, gives the URL to the player and
 * starts it. The close control goes through FloatWindow.destroy, and the player is released when
 * this view leaves its window.
 */
package com.solsanix.news.client.view.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsanix.news.client.view.video.floatUtil.FloatWindow;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 悬浮窗里的小播放器：播放直播流，左上角标题，右上角关闭（关闭悬浮窗并释放播放器）。
 */
public class FloatPlayerView extends FrameLayout {
    private final VideoView mVideoView;
    private final TextView mTitleView;

    public FloatPlayerView(Context context) {
        super(context);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Destroys whichever float window FloatWindow holds at the moment. If this view is in that
        // window and it is showing, the view is removed and onDetachedFromWindow releases the
        // player.
        close.setOnClickListener(v -> FloatWindow.destroy());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public void setVideo(String url, String title) {
        mTitleView.setText(title);
        mVideoView.setUrl(url);
        mVideoView.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Release follows every detach, including the close of the float window, so a view that is
        // attached again needs setVideo again to play.
        mVideoView.release();
    }
}
