/*
 * A title bar for the top of the player in full screen, with a back control and a title. It starts
 * hidden. onVisibilityChanged shows or hides it with the controller's controls, but only in full
 * screen. onPlayerStateChanged hides it outside full screen and shows it on entering full screen
 * when the controls are showing. A lock hides it.
 */
package com.solsanix.news.client.view.video.dkvideo.widget.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.solsanix.news.client.databinding.DkplayerLayoutTopTitleViewBinding;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 全屏时播放器顶部的标题栏：返回键和标题，随控制器一起显示、隐藏。
 */
public class LiveTitleLayout extends FrameLayout implements IControlComponent {

    private final DkplayerLayoutTopTitleViewBinding binding;
    private ControlWrapper mControlWrapper;

    public LiveTitleLayout(@NonNull Context context) {
        super(context);
        binding = DkplayerLayoutTopTitleViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Hidden until the full-screen callbacks below decide to show it.
        setVisibility(GONE);
        // Back leaves full screen.
        binding.back.setOnClickListener(v -> {
            // Back does nothing before attach has run or outside full screen. In full screen it
            // toggles full screen off, using the Activity found from this view's context.
            if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
                mControlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
            }
        });
    }

    public void setTitle(String title) {
        binding.title.setText(title);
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
        // Outside full screen the bar keeps the visibility onPlayerStateChanged gave it, which is
        // GONE.
        if (mControlWrapper == null || !mControlWrapper.isFullScreen()) return;
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState != VideoView.PLAYER_FULL_SCREEN) {
            setVisibility(GONE);
        } else if (mControlWrapper != null && mControlWrapper.isShowing()) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Unlocking keeps the current visibility, so a bar hidden by the lock stays hidden until
        // the next visibility or player-state event.
        setVisibility(isLocked ? GONE : getVisibility());
    }
}
