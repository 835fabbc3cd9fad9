/*
 * Holds the Context given at construction and declares no methods of its own.
 */
package com.solsanix.news.client.view.image;

import android.content.Context;

/**
 * 选图设置：页面创建时持有上下文，选图本身由各页面用 PictureSelector 发起
 */
public class UpPicSetting {
    private final Context mContext;

    public UpPicSetting(Context context) {
        mContext = context;
    }
}
