/*
 * Center-crops the source to the requested output size with Glide, then paints it through a
 * clamped BitmapShader onto a rounded rectangle, so pixels outside the corners stay transparent.
 * The corner radius is fixed at construction. It drives the drawing, the disk cache key and
 * equality, so two instances with the same radius share cached results. Output bitmaps come from
 * Glide's pool when one of matching size is free and are created otherwise.
 */
package com.solsanix.news.client.view.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds corners after a center-crop to the requested size. Each instance draws with the radius it
 * was constructed with.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private float radius = 0f;
    public GlideRoundTransform(Context context) {
        // Uses a 4 dp radius when none is given.
        this(context, 4);
    }
    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to pixels with the system display density, so at density 2.0 a 4 dp request
        // gives an 8 px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool,source,outWidth,outHeight);
        return roundBitmap(pool,bitmap);
    }
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes the float radius as text, such as the class name followed by "8.0", so
        // results with different radii are cached apart.
        messageDigest.update((getClass().getName() + radius).getBytes(StandardCharsets.UTF_8));
    }
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }
    @Override
    public int hashCode() {
        // Hashes the same radius that equals compares, so equal instances always give equal
        // hashes.
        return getClass().getName().hashCode() * 31 + Float.valueOf(radius).hashCode();
    }
    private Bitmap roundBitmap(BitmapPool pool, Bitmap bmp) {
        if (bmp == null) return null;
        // ARGB_8888 keeps an alpha channel, so the cut-away corners can be transparent.
        Bitmap result = pool.get(bmp.getWidth(),bmp.getHeight(),Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas =  new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bmp.getWidth(), bmp.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
    public String getId() {
        // Unlike the disk cache key, this rounds the radius, so 7.5 and 8.4 both end in 8.
        return getClass().getName() + Math.round(radius);
    }
}
