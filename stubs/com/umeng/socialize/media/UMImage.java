// Stand-in for Umeng Share (com.umeng.socialize, not served by any registry): an image to share,
// from a resource, a URL or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public CompressStyle compressStyle;
    public boolean isLoadImgByCompress;
    private String description;

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public enum CompressStyle {
        QUALITY
    }
}
