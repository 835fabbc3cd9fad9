package com.solsanix.news.client.view.tikplayer.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * 视频播放器：一次只有一个在播（CURRENT_JZVD）。Plays its data source in a VideoView with a
 * poster over it until the first frame; a tap pauses or resumes.
 */
public class Jzvd extends FrameLayout {

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    /**
     * The player that is playing now, or null.
     */
    public static Jzvd CURRENT_JZVD;
    /**
     * Positions are kept per URL and resumed when true.
     */
    public static boolean SAVE_PROGRESS = true;
    /**
     * When false, playing on a mobile network would ask first. This player never asks, so the
     * flag is only kept for callers that set it.
     */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;

    public int screen = SCREEN_NORMAL;
    public JZDataSource jzDataSource;
    public ImageView posterImageView;
    protected VideoView videoView;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        posterImageView = new ImageView(context);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(posterImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            long saved = JZUtils.getSavedProgress(getContext(), jzDataSource == null ? null : jzDataSource.currentUrl);
            if (saved > 0) {
                videoView.seekTo((int) saved);
            }
        });
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                posterImageView.setVisibility(GONE);
            }
            return false;
        });
        setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else if (jzDataSource != null) {
                startVideo();
            }
        });
    }

    public void setUp(String url, String title, int screen) {
        if (jzDataSource != null && !TextUtils.equals(jzDataSource.currentUrl, url)) {
            videoView.stopPlayback();
        }
        this.jzDataSource = new JZDataSource(url, title);
        this.screen = screen;
        posterImageView.setVisibility(VISIBLE);
    }

    /**
     * Stops any other player and starts this one.
     */
    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        if (videoView.getDuration() <= 0 || !videoView.canPause()) {
            videoView.setVideoURI(Uri.parse(jzDataSource.currentUrl));
        }
        videoView.start();
    }

    public void reset() {
        if (jzDataSource != null && videoView.getCurrentPosition() > 0) {
            JZUtils.saveProgress(getContext(), jzDataSource.currentUrl, videoView.getCurrentPosition());
        }
        videoView.stopPlayback();
        posterImageView.setVisibility(VISIBLE);
        if (CURRENT_JZVD == this) {
            CURRENT_JZVD = null;
        }
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }
}
