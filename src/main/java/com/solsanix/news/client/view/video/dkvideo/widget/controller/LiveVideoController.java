/*
 * A gesture controller for live streams. Its own layout holds a lock control, a loading indicator
 * and a start_live_layout that the page shows and hides. addDefaultControlComponent adds a
 * PrepareView, with the start button, loading and network warning, and a LiveControlView bottom
 * bar that toggles play, full screen and the danmaku layer given to the constructor. Each
 * component keeps the ControlWrapper it gets in attach and uses it for its buttons. With autoPlay
 * set, playback starts once a player is set on the controller.
 */
package com.solsanix.news.client.view.video.dkvideo.widget.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.solsanix.news.client.R;
import com.solsanix.news.client.databinding.DkplayerMyLayoutLiveControlViewBinding;
import com.solsanix.news.client.databinding.DkplayerMyLayoutPrepareViewBinding;
import com.solsanix.news.client.view.video.MyDanmakuView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.MediaPlayerControl;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 直播播放器的控制器：开始直播的遮罩（start_live_layout，由页面处理点击）、锁屏键、缓冲进度，
 * 加上 addDefaultControlComponent 里的准备层和底部操作栏（播放/暂停、弹幕开关、全屏）。
 */
public class LiveVideoController extends GestureVideoController implements View.OnClickListener {

    /**
     * The danmaku layer that the bottom bar toggles. It may be null, and then the toggle does
     * nothing.
     */
    private final MyDanmakuView mDanmakuView;
    /**
     * Set by addDefaultControlComponent and read in setMediaPlayer, so it only has an effect when
     * addDefaultControlComponent runs before the controller is set on a player.
     */
    private boolean mAutoPlay;

    public LiveVideoController(@NonNull Context context, long articleId, MyDanmakuView danmakuView) {
        super(context);
        mDanmakuView = danmakuView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_my_layout_standard_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        // A tap on lock reaches onClick, which toggles the lock through the ControlWrapper.
        findViewById(R.id.lock).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lock) {
            mControlWrapper.toggleLockState();
        }
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        // The control is selected while the screen is locked.
        findViewById(R.id.lock).setSelected(isLocked);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The lock control follows the controls only in full screen. In the normal player it keeps
        // the GONE state onPlayerStateChanged gives it.
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            findViewById(R.id.lock).setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        // Leaving full screen hides the lock. It comes back with the next visibility event in full
        // screen.
        if (playerState == VideoView.PLAYER_NORMAL) {
            findViewById(R.id.lock).setVisibility(GONE);
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        View loading = findViewById(R.id.loading);
        // Loading shows only while preparing or buffering. Any other state, such as playing or
        // error, hides it.
        loading.setVisibility(playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_BUFFERING ? VISIBLE : GONE);
    }

    /**
     * With autoPlay the stream starts as soon as this controller is set on a player that has its
     * URL.
     */
    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        // The start is posted, so it runs after setMediaPlayer and the superclass setup have
        // finished, not inside them.
        super.setMediaPlayer(mediaPlayer);
        if (mAutoPlay) {
            post(() -> mControlWrapper.start());
        }
    }

    public void showPlayButton() {
        findViewById(R.id.start_live_layout).setVisibility(VISIBLE);
    }

    public void hidePlayButton() {
        findViewById(R.id.start_live_layout).setVisibility(GONE);
    }

    /**
     * Adds the prepare layer (start button) and the bottom bar.
     */
    public void addDefaultControlComponent(String title, boolean autoPlay) {
        mAutoPlay = autoPlay;
        // Each call adds a new PrepareView and LiveControlView, so a second call adds both again.
        // The title is not passed on to either.
        addControlComponent(new PrepareView(getContext()), new LiveControlView(getContext(), mDanmakuView));
    }

    /**
     * Before playback: a start button; while preparing: a progress bar.
     */
    private static class PrepareView extends FrameLayout implements IControlComponent {
        /**
         * The views of the prepare layout: the start button, loading, the network warning and its
         * retry button.
         */
        private final DkplayerMyLayoutPrepareViewBinding binding;
        private ControlWrapper mControlWrapper;

        PrepareView(Context context) {
            super(context);
            binding = DkplayerMyLayoutPrepareViewBinding.inflate(LayoutInflater.from(context), this, true);
            // Both buttons call mControlWrapper, which is only set once attach has run.
            binding.startPlay.setOnClickListener(v -> mControlWrapper.start());
            // Retry hides the network warning first, so a new start does not leave it over the
            // player.
            binding.statusBtn.setOnClickListener(v -> {
                binding.netWarningLayout.setVisibility(GONE);
                mControlWrapper.start();
            });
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
        }

        @Override
        public void onPlayStateChanged(int playState) {
            // IDLE shows only the start button, and PREPARING swaps it for loading. START_ABORT
            // turns on the warning and leaves the start button and loading as they were. Any other
            // state, such as playing or error, hides the whole layer.
            switch (playState) {
                case VideoView.STATE_IDLE:
                    setVisibility(VISIBLE);
                    binding.startPlay.setVisibility(VISIBLE);
                    binding.loading.setVisibility(GONE);
                    binding.netWarningLayout.setVisibility(GONE);
                    break;
                case VideoView.STATE_PREPARING:
                    setVisibility(VISIBLE);
                    binding.startPlay.setVisibility(GONE);
                    binding.loading.setVisibility(VISIBLE);
                    break;
                case VideoView.STATE_START_ABORT:
                    setVisibility(VISIBLE);
                    binding.netWarningLayout.setVisibility(VISIBLE);
                    break;
                default:
                    setVisibility(GONE);
                    break;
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
        }
    }

    /**
     * The bottom bar of a live stream: play/pause, danmaku on/off and full screen. A stream has no
     * progress.
     */
    private static class LiveControlView extends FrameLayout implements IControlComponent {
        private final DkplayerMyLayoutLiveControlViewBinding binding;
        private ControlWrapper mControlWrapper;

        LiveControlView(Context context, MyDanmakuView danmakuView) {
            super(context);
            binding = DkplayerMyLayoutLiveControlViewBinding.inflate(LayoutInflater.from(context), this, true);
            // Hidden until the controller's first visibility event shows it.
            setVisibility(GONE);
            binding.ivPlay.setOnClickListener(v -> mControlWrapper.togglePlay());
            binding.fullscreen.setOnClickListener(v -> mControlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext())));
            binding.ivDanmu.setOnClickListener(v -> {
                if (danmakuView == null) return;
                // The layer's own visibility is the on/off state, so a show or hide done elsewhere
                // is picked up on the next tap. ivDanmu is selected while danmaku show.
                boolean show = danmakuView.getVisibility() != VISIBLE;
                if (show) {
                    danmakuView.show();
                } else {
                    danmakuView.hide();
                }
                binding.ivDanmu.setSelected(show);
            });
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
            // Follows the controller's show and hide in every play state, so it can reappear after
            // onPlayStateChanged hid it.
            setVisibility(isVisible ? VISIBLE : GONE);
        }

        @Override
        public void onPlayStateChanged(int playState) {
            // An idle, failed, preparing or aborted stream hides the bar. Other states leave its
            // visibility to the controller.
            if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR
                    || playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_START_ABORT) {
                setVisibility(GONE);
            }
            // Selected means playing. It is false before attach has run.
            binding.ivPlay.setSelected(mControlWrapper != null && mControlWrapper.isPlaying());
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
            // Selected while in full screen.
            binding.fullscreen.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
        }

        @Override
        public void setProgress(int duration, int position) {
        }

        @Override
        public void onLockStateChanged(boolean isLocked) {
            // Unlocking shows the bar at once, even when the controller's other controls are
            // hidden.
            setVisibility(isLocked ? GONE : VISIBLE);
        }
    }
}
