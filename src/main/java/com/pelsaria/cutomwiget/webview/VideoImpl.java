/*
 * Shows a web page's fullscreen video view over the activity and restores the screen when it ends.
 * onShowCustomView hides the web view and switches to landscape. It turns on keep-screen-on and
 * hardware acceleration where they were off, then adds the video view to a black container on the
 * window's decor view. onHideCustomView undoes these steps, notifies the page's callback and shows
 * the web view again. customView is the shared state: non-null means a video is showing, which
 * isVideoState and event check so a caller can close the video instead of handling its own event.
 */
package com.pelsaria.cutomwiget.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * implementation of video play
 */

public class VideoImpl implements IVideo, EventInterceptor {

    private  Activity activity;
    private WebView webView;
    /**
     * Window flags this class turned on, each as (flag, value to restore); only flags that were
     * off beforehand are recorded, so only those are cleared later.
     */
    private Set<Pair<Integer, Integer>> windowFlags = null;
    private View customView = null;
    /**
     * Created on the first show and left attached to the decor view; later shows reuse it, and
     * hiding only makes it GONE.
     */
    private ViewGroup fullscreenContainer = null;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public VideoImpl(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.windowFlags = new HashSet<>();
    }
    @Override
    public void onHideCustomView() {
        // Nothing to undo when no video is showing.
        if (customView == null)return;
        if (activity!=null&&activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // each pair holds (flag mask, original value) to restore
        if (!windowFlags.isEmpty()) {
            for (Pair<Integer, Integer> pair : windowFlags) {
                // setFlags(value, mask): the pair (FLAG_KEEP_SCREEN_ON, 0) becomes setFlags(0,
                // FLAG_KEEP_SCREEN_ON), clearing just that bit and leaving the other flags as they
                // are.
                activity.getWindow().setFlags(pair.second, pair.first);
            }
            windowFlags.clear();
        }
        customView.setVisibility(View.GONE);
        if (fullscreenContainer!=null&&customView!=null)
        fullscreenContainer.removeView(customView);
        if (fullscreenContainer != null) {
            fullscreenContainer.setVisibility(View.GONE);
        }
        if (customViewCallback != null) {
            // Tells the page the fullscreen view is gone so it can leave its fullscreen mode.
            customViewCallback.onCustomViewHidden();
        }
        customView = null;
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        if (activity==null||activity.isFinishing()) {
            return;
        }

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Window window = activity.getWindow();
        // Records the flag only if it was unset, so a flag the activity already had stays on when
        // the video closes.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            Pair<Integer, Integer> pair = new Pair<>(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0);
            window.setFlags(pair.first, pair.first);
            windowFlags.add(pair);
        }

        if ((window.getAttributes().flags & (WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)) == 0) {
            Pair<Integer, Integer> pair1 = new Pair<>(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    0);

            window.setFlags(pair1.first, pair1.first);
            windowFlags.add(pair1);
        }

        // A second show while one is active is turned away by telling its callback the view is
        // hidden; the orientation and flags above have already been applied by then.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        if (webView != null) {
            webView.setVisibility(View.GONE);
        }

        if (fullscreenContainer == null) {
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            fullscreenContainer = new FrameLayout(activity);
            // -0x1000000 is 0xFF000000 as a signed int: full alpha and zero color, so opaque
            // black.
            fullscreenContainer.setBackgroundColor(-0x1000000);
            decor.addView(fullscreenContainer);
        }
        customViewCallback = callback;
        fullscreenContainer.addView(view);
        customView = view;
        fullscreenContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isVideoState() {
        if (customView!=null)return true;
        return false;
    }

    @Override
    public boolean event() {
        if (isVideoState()) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
