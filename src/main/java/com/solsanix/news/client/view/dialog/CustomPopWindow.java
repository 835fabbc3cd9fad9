/*
 * Wraps a PopupWindow configured through PopupWindowBuilder. The builder's setters write straight
 * into the instance's fields, and create() builds the PopupWindow from view, size and touch
 * settings, so those settings made after create() are not applied. Each show method first dims the
 * host activity's window when dimming is on. The dismiss path restores full opacity before
 * notifying the caller's listener.
 */
package com.solsanix.news.client.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 *@Description: 弹出窗口，由 PopupWindowBuilder 构建；可在显示时调暗背景
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {
    private final Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mIsBackgroundDark;
    private float mBackgroundDarkAlpha = 0.7f;
    private boolean mOutsideTouchable = true;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private void build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focus follows the outside-touch flag. A popup that closes on outside taps also takes key
        // input such as Back, and one that does not stays unfocusable.
        mPopupWindow.setFocusable(mOutsideTouchable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        mPopupWindow.setOnDismissListener(this);
    }

    private void darkenBackground(float alpha) {
        // Dimming needs both the flag and an Activity context; with any other Context the window
        // is left unchanged on show and on restore alike.
        if (!mIsBackgroundDark || !(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The alpha applies to the whole activity window. For example, 0.7 leaves it 70% opaque
        // behind the popup, and 1 restores it.
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        // create() must have run first, since every show method uses mPopupWindow without a null
        // check.
        darkenBackground(mBackgroundDarkAlpha);
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        darkenBackground(mBackgroundDarkAlpha);
        mPopupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        darkenBackground(mBackgroundDarkAlpha);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        // Does nothing before create() or when the popup is not showing. Otherwise PopupWindow
        // calls onDismiss, which restores the background.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Called by the PopupWindow when it closes; a caller may call it too, to close the popup.
     */
    @Override
    public void onDismiss() {
        // A caller's call while the popup is showing only closes the window and returns. The
        // second pass, with isShowing false, does the restore, so the background and the listener
        // are each handled once.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            // dismiss() calls back here once the window is closed
            mPopupWindow.dismiss();
            return;
        }
        // Full opacity comes back before the caller's listener runs.
        darkenBackground(1f);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mCustomPopWindow.mBackgroundDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean enable) {
            // This setter and setOutsideTouchable write the same field, so the last one called
            // decides both focus and outside touch.
            mCustomPopWindow.mOutsideTouchable = enable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mCustomPopWindow.mOutsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mCustomPopWindow.mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            // Returns the same instance the setters configured, now holding a built PopupWindow.
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}
