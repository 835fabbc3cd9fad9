/*
 * init copies the width, height and density from the context's display metrics into static fields.
 * Until init runs, the fields read zero.
 */
package com.solsanix.news.client.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 拍照前的初始化：记下屏幕宽高，相机预览按屏幕大小取尺寸
 */
public class CameraUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }
}
