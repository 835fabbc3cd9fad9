package com.solsanix.news.client.view.video;

import android.content.Context;
import android.content.Intent;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.view.video.dkvideo.util.Utils;
import com.solsanix.news.client.view.video.floatUtil.FloatWindow;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 画中画：一个共用的播放器（VideoViewManager 里的 "pip"），在页面和悬浮窗之间移动。
 * A tap on the float window opens the page that owns the player (setActClass) again.
 */
public class PIPManager {

    private static PIPManager instance;

    private final Context mContext;
    private final VideoView mVideoView;
    private final FrameLayout mFloatContainer;
    private boolean mIsShowing;
    private Class mActClass;

    private PIPManager() {
        mContext = NewsApplication.getApp();
        mVideoView = new VideoView(mContext);
        VideoViewManager.instance().add(mVideoView, "pip");
        mFloatContainer = new FrameLayout(mContext);
        mFloatContainer.setOnClickListener(v -> {
            if (mActClass != null) {
                Intent intent = new Intent(mContext, mActClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    public static PIPManager getInstance() {
        if (instance == null) {
            synchronized (PIPManager.class) {
                if (instance == null) {
                    instance = new PIPManager();
                }
            }
        }
        return instance;
    }

    /**
     * Moves the player out of its page into a float window over other apps.
     */
    public void startFloatWindow() {
        if (mIsShowing) return;
        Utils.removeViewFormParent(mVideoView);
        mFloatContainer.addView(mVideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FloatWindow.destroy();
        FloatWindow
                .with(mContext)
                .setView(mFloatContainer)
                .setWidth(0, 0.5f)
                .setHeight(0, 0.28f)
                .setX(0, 0.5f)
                .setY(1, 0.3f)
                .setMoveType(3)// 3: drag, then slide to the nearer side
                .setFilter(false)
                .setMoveStyle(500, new BounceInterpolator())
                .build();
        FloatWindow.get().show();
        mIsShowing = true;
    }

    /**
     * Closes the float window; the player stays as it is, for the page to take back.
     */
    public void stopFloatWindow() {
        if (!mIsShowing) return;
        FloatWindow.destroy();
        Utils.removeViewFormParent(mVideoView);
        mIsShowing = false;
    }

    public boolean isStartFloatWindow() {
        return mIsShowing;
    }

    /**
     * Ends playback: the float window is closed, the player released and the owner forgotten.
     */
    public void reset() {
        stopFloatWindow();
        Utils.removeViewFormParent(mVideoView);
        mVideoView.release();
        mVideoView.setVideoController(null);
        mActClass = null;
    }

    public void setActClass(Class cls) {
        this.mActClass = cls;
    }

    public void pause() {
        if (mIsShowing) return;
        mVideoView.pause();
    }

    public void resume() {
        if (mIsShowing) return;
        mVideoView.resume();
    }

    /**
     * True when the player used the back press (to leave full screen); a floating player never
     * does.
     */
    public boolean onBackPress() {
        return !mIsShowing && mVideoView.onBackPressed();
    }
}
