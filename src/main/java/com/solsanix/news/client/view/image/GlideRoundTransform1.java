/*
 * Rounds the corners of the bitmap it is handed without cropping or resizing it first, so the
 * request's own sizing decides the output dimensions. The radius is set in pixels from dp at
 * construction, and equals, hashCode and the disk cache key are all built from it. Drawing uses an
 * anti-aliased paint with a clamped BitmapShader over a rectangle the size of the input.
 */
package com.solsanix.news.client.view.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 带圆角的图片切图
 */
public class GlideRoundTransform1 extends BitmapTransformation {
    private final float radius;
    public GlideRoundTransform1(int dp) {
        // At density 3.0 a 4 dp argument yields a 12 px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool,toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bmp) {
        if (bmp == null) return null;
        // Reuses a pooled ARGB_8888 bitmap of the input's exact size when one is available.
        Bitmap result = pool.get(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            return Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rectF = new RectF(0, 0, bmp.getWidth(), bmp.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform1 && ((GlideRoundTransform1) o).radius == radius;
    }

    private final String keyId = "com. bumptech.glide.transformations.FillSpace";
    private final byte[] keyBytes = (keyId).getBytes(Key.CHARSET);
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(keyBytes);
        // Writes the radius truncated to an int as four big-endian bytes, so radii of 8.0 and 8.9
        // produce the same key suffix.
        byte[] dataLength =   ByteBuffer.allocate(4).putInt((int)(radius)).array();
        messageDigest.update(dataLength);
    }

    @Override
    public int hashCode() {
        // Mixes Glide's hash of the float radius with a fixed seed; equal radii give equal hashes,
        // which matches equals.
        return Util.hashCode(-853012345, Util.hashCode(radius));
    }
}
