/*
 * An overlay of danmaku that run from right to left over the player, one item per call. addDanmaku
 * builds a white, shadowed, single-line text, with a rounded frame when it is the user's own.
 * addDanmakuWithDrawable builds a square app icon. Both pass their item to fly, which puts it in a
 * random one of five rows, animates it across for eight seconds and then removes it. The
 * IControlComponent callbacks do nothing, and show and hide only change visibility.
 */
package com.solsanix.news.client.view.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

import java.util.Random;

/**
 * 弹幕层：放在播放器控制器里，每条弹幕从右向左飘过一行。
 */
public class MyDanmakuView extends FrameLayout implements IControlComponent {

    /**
     * Rows the danmaku can run in, from the top of the player.
     */
    private static final int ROWS = 5;
    /**
     * Milliseconds for the whole run from translationX = width to -width, so the speed grows with
     * the view width. On a 1080 px wide layer an item moves 2160 px in 8 s, 270 px per second.
     */
    private static final long DURATION = 8000;

    private final Random random = new Random();
    /**
     * 24 dp in pixels: the height of one row and the side of a picture item. At a density of 3 it
     * is 72 px.
     */
    private final int rowHeight;

    public MyDanmakuView(@NonNull Context context) {
        super(context);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        setClickable(false);
    }

    /**
     * One text. The user's own text (isSelf) gets a frame so that it can be told apart.
     */
    public void addDanmaku(String text, boolean isSelf) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        tv.setSingleLine();
        if (isSelf) {
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(2, Color.WHITE);
            // Half the row height gives fully round ends to a frame that is one row high.
            frame.setCornerRadius(rowHeight / 2f);
            tv.setBackground(frame);
            // The padding is in pixels, not dp.
            tv.setPadding(12, 0, 12, 0);
        }
        fly(tv);
    }

    /**
     * One picture instead of a text: the app icon.
     */
    public void addDanmakuWithDrawable() {
        Drawable icon = getContext().getApplicationInfo().loadIcon(getContext().getPackageManager());
        ImageView iv = new ImageView(getContext());
        iv.setImageDrawable(icon);
        iv.setLayoutParams(new LayoutParams(rowHeight, rowHeight));
        fly(iv);
    }

    private void fly(View item) {
        // A picture item brings its own rowHeight square params. A text item has none yet and gets
        // wrap-content width and one row of height.
        LayoutParams lp = item.getLayoutParams() == null
                ? new LayoutParams(LayoutParams.WRAP_CONTENT, rowHeight) : (LayoutParams) item.getLayoutParams();
        // Rows 0 to 4 give top margins from 0 to 4 × rowHeight. Nothing keeps two items out of the
        // same row, so they can overlap.
        lp.topMargin = random.nextInt(ROWS) * rowHeight;
        addView(item, lp);
        // Starting at the layer's width puts the item just past the right edge. If the layer has
        // not been laid out yet, getWidth() is 0 and the item stays at the left edge for the whole
        // run.
        item.setTranslationX(getWidth());
        item.animate()
                .translationX(-getWidth())
                .setDuration(DURATION)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(() -> removeView(item))
                .start();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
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
