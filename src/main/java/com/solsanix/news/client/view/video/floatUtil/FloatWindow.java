package com.solsanix.news.client.view.video.floatUtil;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * 悬浮窗：一次只有一个，建好后用 get() 取得。
 * 尺寸和位置按屏幕的比例给出：screenType 0 按屏幕宽，1 按屏幕高。
 */
public class FloatWindow {

    /**
     * moveType 3: the window follows the finger and, when let go, slides to the nearer side edge.
     */
    public static final int MOVE_SLIDE = 3;

    private static FloatWindow sFloatWindow;

    private final Context mContext;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams;
    private final View mView;
    private final int mMoveType;
    private final long mDuration;
    private final TimeInterpolator mInterpolator;
    private boolean mAdded;

    private FloatWindow(Builder b) {
        mContext = b.context;
        mView = b.view;
        mMoveType = b.moveType;
        mDuration = b.duration;
        mInterpolator = b.interpolator;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mParams = new WindowManager.LayoutParams();
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.width = b.width;
        mParams.height = b.height;
        mParams.x = b.x;
        mParams.y = b.y;
        if (mMoveType == MOVE_SLIDE) {
            mView.setOnTouchListener(new DragListener());
        }
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * The window built last, or null when none is built or it was destroyed.
     */
    public static FloatWindow get() {
        return sFloatWindow;
    }

    /**
     * Removes the window and forgets it.
     */
    public static void destroy() {
        if (sFloatWindow != null) {
            sFloatWindow.hide();
            sFloatWindow = null;
        }
    }

    /**
     * Adds the window over other apps. Without the overlay permission the system settings page
     * for it is opened instead and nothing is shown.
     */
    public void show() {
        if (mAdded) {
            mView.setVisibility(View.VISIBLE);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mContext)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return;
        }
        mWindowManager.addView(mView, mParams);
        mAdded = true;
    }

    public void hide() {
        if (mAdded) {
            mWindowManager.removeView(mView);
            mAdded = false;
        }
    }

    private class DragListener implements View.OnTouchListener {
        private float downX, downY, lastX, lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mParams.x += (int) (event.getRawX() - lastX);
                    mParams.y += (int) (event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    if (mAdded) {
                        mWindowManager.updateViewLayout(mView, mParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                    int endX = mParams.x + v.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - v.getWidth();
                    ValueAnimator animator = ValueAnimator.ofInt(mParams.x, endX);
                    animator.setDuration(mDuration);
                    if (mInterpolator != null) {
                        animator.setInterpolator(mInterpolator);
                    }
                    animator.addUpdateListener(animation -> {
                        mParams.x = (int) animation.getAnimatedValue();
                        if (mAdded) {
                            mWindowManager.updateViewLayout(mView, mParams);
                        }
                    });
                    animator.start();
                    // A touch that hardly moved is a tap and goes on to the view's own handling.
                    return Math.abs(event.getRawX() - downX) > 10 || Math.abs(event.getRawY() - downY) > 10;
            }
            return false;
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x, y;
        private int moveType;
        private long duration = 300;
        private TimeInterpolator interpolator;

        private Builder(Context context) {
            this.context = context;
        }

        private int screenSize(int screenType) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return screenType == 0 ? dm.widthPixels : dm.heightPixels;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int screenType, float ratio) {
            this.width = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public Builder setHeight(int screenType, float ratio) {
            this.height = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public Builder setX(int screenType, float ratio) {
            this.x = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            this.y = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /**
         * false: the window shows over every screen (no per-screen filter).
         */
        public Builder setFilter(boolean filter) {
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        public void build() {
            sFloatWindow = new FloatWindow(this);
        }
    }
}
