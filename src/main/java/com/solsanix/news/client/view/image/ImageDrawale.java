/*
 * Builds a composite bitmap the size of a base image. The base is copied onto a fresh ARGB_8888
 * canvas, an optional overlay is drawn over it at the origin, and an optional title and wrapped
 * body text are painted on top. Text color comes from an application color resource, and text size
 * scales with the base dimensions. openImage decodes a bitmap from a file path that can serve as
 * input.
 */
package com.solsanix.news.client.view.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Composes share-style bitmaps on a canvas the size of baseBitmap.
 */
public class ImageDrawale {
    /**
     * 将两个图片合成一个图片
     */
    public static Bitmap createBitmap(Bitmap baseBitmap, Bitmap overlayBitmap, String title, String body) {
        // A null base yields null, since the canvas size is taken from it.
        if (baseBitmap == null) {
            return baseBitmap;
        }
        int width = baseBitmap.getWidth();
        int height = baseBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(baseBitmap, 0, 0, null);
        if (null != overlayBitmap) {
            Paint paint = new Paint();
            // Draws overlayBitmap unscaled at the top-left. Any part beyond baseBitmap's size is clipped.
            canvas.drawBitmap(overlayBitmap, 0, 0, paint);
        }

        if (title != null) {
            Paint paint = new Paint();
            paint.setColor(NewsApplication.getApp().getResources().getColor(R.color.color_primary_day_orange3));// 颜色
            // Integer division runs before the cast. A 1080x1920 base gives 3000/300*10 = 100,
            // while 720x1280 gives 2000/300 = 6, so 60.
            float abs = (float) ((width + height) / 300 * 10);

            paint.setTextSize(abs);// 字体大小
            paint.setShadowLayer(3f, 1f, 1f, Color.DKGRAY);// 文字阴影效果
            Typeface plain = Typeface.create("宋体", Typeface.BOLD_ITALIC);
            paint.setTypeface(plain);

            paint.setTextAlign(Paint.Align.CENTER);

            // Repeats the title paint's color, size, shadow and typeface because StaticLayout
            // takes a TextPaint; it also measures the title.
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(NewsApplication.getApp().getResources().getColor(R.color.color_primary_day_orange3));// 颜色
            textPaint.setTextSize(abs);// 字体大小
            textPaint.setShadowLayer(3f, 1f, 1f, Color.DKGRAY);// 文字阴影效果
            Typeface plain1 = Typeface.create("宋体", Typeface.BOLD_ITALIC);
            textPaint.setTypeface(plain1);

            textPaint.setTextAlign(Paint.Align.CENTER);

            float measureText = textPaint.measureText(title) / 2;
            // With center alignment, x is the text's midpoint, so half the measured width plus 50
            // puts the title's left edge at about 50 px, with its baseline at y = 100.
            canvas.drawText(title, measureText + 50, 100, paint);
            // body is laid out only when title is non-null. It wraps within half the bitmap width.
            StaticLayout staticLayout = new StaticLayout(body, textPaint, width / 2,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            // Shifting the origin by a quarter of the width centers the half-width body block
            // horizontally. The block starts 150 px down, below the title baseline.
            canvas.translate(width / 4, 150);
            staticLayout.draw(canvas);
        }

        canvas.save();
        canvas.restore();
        return bitmap;

    }

    /**
     * Returns null when the file is missing, reading fails, or BitmapFactory cannot decode the
     * stream; the errors are only printed.
     */
    public static Bitmap openImage(String filename) {
        Bitmap bitmap = null;
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(
                    filename));
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

}
