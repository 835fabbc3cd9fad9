/*
 * Keeps one system overlay window holding a caller's view in the static sFloatWindow. A caller
 * chains Builder setters, giving each size and position as a fraction of screen width (type 0) or
 * height (any other type), then calls build, then get().show(). show checks the overlay
 * permission, adds a drag listener unless the move type is 0, and adds the view to the
 * WindowManager; destroy removes it and clears sFloatWindow. During a drag the window follows the
 * finger, and with move type 3 it slides to the nearer side when released.
 */
package com.solsanix.news.client.view.video.floatUtil;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * 悬浮窗：把一个 View 放在所有界面之上（系统悬浮窗，需"显示在其他应用上层"权限）。
 * 宽、高、位置按屏幕宽（0）或高（1）的比例给出；可拖动，松手后滑到较近的一侧。
 */
public class FloatWindow {
    /**
     * Any other screen type means height in screenSize.
     */
    private static final int SCREEN_WIDTH = 0;
    private static final int MOVE_TYPE_FIXED = 0;
    /**
     * Only this type slides to an edge after a drag. Other non-zero types can be dragged but do
     * not slide.
     */
    private static final int MOVE_TYPE_SLIDE = 3;

    /**
     * The window last built. It is set by Builder.build and cleared by destroy.
     */
    private static FloatWindow sFloatWindow;

    private final Context mContext;
    private final View mView;
    private final WindowManager mWindowManager;
    /**
     * Shared by show, the drag listener and the slide animation. Each moves the window by changing
     * x or y here and calling updateViewLayout.
     */
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final int mMoveType;
    private final long mDuration;
    private final TimeInterpolator mInterpolator;
    private boolean mShowing;

    private FloatWindow(Builder builder) {
        mContext = builder.mContext;
        mView = builder.mView;
        mMoveType = builder.mMoveType;
        mDuration = builder.mDuration;
        mInterpolator = builder.mInterpolator;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY needs Android 8.0 or later and the overlay permission that show
        // checks.
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        mParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and focus stay with what is below. No layout limits lets the
        // window extend past the screen edges.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // With top-left gravity, x and y are pixel offsets from the top-left corner of the screen.
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.width = builder.mWidth;
        mParams.height = builder.mHeight;
        mParams.x = builder.mX;
        mParams.y = builder.mY;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * 当前的悬浮窗，没有时为 null
     */
    public static FloatWindow get() {
        return sFloatWindow;
    }

    public static void destroy() {
        if (sFloatWindow != null) {
            sFloatWindow.dismiss();
            sFloatWindow = null;
        }
    }

    public void show() {
        // A second show on the same instance does nothing.
        if (mShowing) {
            return;
        }
        // Without the permission, the settings page opens and the window is destroyed. After the
        // user grants it, the caller must build and show a new one.
        if (!Settings.canDrawOverlays(mContext)) {
            // 无权限：打开权限设置页，授权后再次打开悬浮窗
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            destroy();
            return;
        }
        // The listener goes on the root view. It consumes events only once a drag has started, so
        // child views such as a close button still get taps.
        if (mMoveType != MOVE_TYPE_FIXED) {
            mView.setOnTouchListener(new DragListener());
        }
        mWindowManager.addView(mView, mParams);
        mShowing = true;
    }

    private void dismiss() {
        // Dismissing a window that was never shown does nothing.
        if (mShowing) {
            mWindowManager.removeView(mView);
            mShowing = false;
        }
    }

    private class DragListener implements View.OnTouchListener {
        private float mDownX, mDownY;
        private int mStartX, mStartY;
        private boolean mMoved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    mMoved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownX;
                    float dy = event.getRawY() - mDownY;
                    // A move of more than 10 px on either axis starts a drag, and after that every
                    // move is followed, even back inside the 10 px. From a start x of 540, a
                    // finger 50 px to the right gives x = 590.
                    if (mMoved || Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                        mMoved = true;
                        mParams.x = mStartX + (int) dx;
                        mParams.y = mStartY + (int) dy;
                        mWindowManager.updateViewLayout(mView, mParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A tap without a drag never slides.
                    if (mMoved && mMoveType == MOVE_TYPE_SLIDE) {
                        slideToEdge();
                    }
                    break;
            }
            // 未拖动时交给子 View（如关闭按钮）处理点击
            return mMoved;
        }
    }

    private void slideToEdge() {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Compares the window's centre with the screen's centre. With a 1080 px screen and a 540
        // px wide view at x = 200, the centre is 470 < 540, so it slides to 0. At x = 400 the
        // centre is 670, and it ends at 1080 − 540 = 540.
        int end = mParams.x + mView.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - mView.getWidth();
        ValueAnimator animator = ValueAnimator.ofInt(mParams.x, end);
        animator.setDuration(mDuration);
        if (mInterpolator != null) {
            animator.setInterpolator(mInterpolator);
        }
        animator.addUpdateListener(animation -> {
            // A dismiss during the slide stops the layout updates, because the view is no longer
            // in the WindowManager.
            if (mShowing) {
                mParams.x = (int) animation.getAnimatedValue();
                mWindowManager.updateViewLayout(mView, mParams);
            }
        });
        animator.start();
    }

    public static class Builder {
        private final Context mContext;
        private View mView;
        private int mWidth, mHeight, mX, mY;
        /**
         * Slide is the default when setMoveType is not called.
         */
        private int mMoveType = MOVE_TYPE_SLIDE;
        /**
         * Zero unless setMoveStyle is called, and with zero the slide jumps to the edge at once.
         */
        private long mDuration;
        private TimeInterpolator mInterpolator;

        private Builder(Context context) {
            // The application context is kept. FloatWindow also uses it to start the permission
            // settings page as a new task.
            mContext = context.getApplicationContext();
        }

        private int screenSize(int screenType, float ratio) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            // The result is truncated: a ratio of 0.28 on a 2340 px tall screen gives 655.
            return (int) ((screenType == SCREEN_WIDTH ? metrics.widthPixels : metrics.heightPixels) * ratio);
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setWidth(int screenType, float ratio) {
            mWidth = screenSize(screenType, ratio);
            return this;
        }

        public Builder setHeight(int screenType, float ratio) {
            mHeight = screenSize(screenType, ratio);
            return this;
        }

        public Builder setX(int screenType, float ratio) {
            mX = screenSize(screenType, ratio);
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            mY = screenSize(screenType, ratio);
            return this;
        }

        public Builder setMoveType(int moveType) {
            mMoveType = moveType;
            return this;
        }

        /**
         * 只用到不过滤：悬浮窗在所有界面上显示
         */
        public Builder setFilter(boolean filter) {
            // Only false is accepted; true throws.
            if (filter) {
                throw new UnsupportedOperationException("activity filter");
            }
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        public void build() {
            // Replaces any earlier window in sFloatWindow without dismissing it, so a window that
            // is showing should be destroyed first. Nothing appears until get().show() is called.
            sFloatWindow = new FloatWindow(this);
        }
    }
}
