/*
 * A top bar of buttons that shows and hides with the controller's controls. It also hides when
 * playback is idle or has failed, and when the screen is locked. The layout is inflated here
 * without listeners, so its buttons are wired by the page.
 */
package com.solsanix.news.client.view.video.dkvideo.widget.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.solsanix.news.client.databinding.DkplayerLayoutTopControlViewBinding;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 播放器顶部的按钮栏（退出直播、投屏、更多），随控制器一起显示、隐藏；按钮由页面接管。
 */
public class VideoTopControlView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;

    public VideoTopControlView(@NonNull Context context) {
        super(context);
        DkplayerLayoutTopControlViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Hidden until the first visibility event from the controller.
        setVisibility(GONE);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Other play states keep the current visibility.
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Unlocking does not show the bar again; the next visibility event does.
        if (isLocked) setVisibility(GONE);
    }
}
