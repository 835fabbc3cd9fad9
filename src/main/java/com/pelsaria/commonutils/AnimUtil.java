/*
 * Slides a view back to its resting position, or down by its own height, over 200 ms; hide only
 * moves the view and leaves its visibility unchanged.
 */
package com.pelsaria.commonutils;

import android.view.View;

/**
 * 底部栏滑入、滑出
 */
public class AnimUtil {
    private static final long DURATION = 200;

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0).setDuration(DURATION).start();
    }

    public static void hide(View view) {
        view.animate().translationY(view.getHeight()).setDuration(DURATION).start();
    }
}
