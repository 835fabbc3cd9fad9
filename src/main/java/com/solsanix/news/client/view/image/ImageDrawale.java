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
 * Composes share-style bitmaps on a canvas the size of bitmap1.
 */
public class ImageDrawale {
    /**
     * 将两个图片合成一个图片
     */
    public static Bitmap createBitmap(Bitmap bitmap1, Bitmap bitmap2, String str1, String str2) {
        // Returns null when there is no base image.
        if (bitmap1 == null) {
            return bitmap1;
        }
        int width = bitmap1.getWidth();
        int height = bitmap1.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap1, 0, 0, null);
        if (null != bitmap2) {
            int width2 = bitmap2.getWidth();
            int height2 = bitmap2.getHeight();
            Paint paint = new Paint();
            // Draws bitmap2 unscaled at the top-left. Any part beyond bitmap1's size is clipped.
            canvas.drawBitmap(bitmap2, 0, 0, paint);
        }

        if (str1 != null) {
            Paint paint = new Paint();
            paint.setColor(NewsApplication.getApp().getResources().getColor(R.color.color_primary_day_orange3));// 颜色
            // Integer division happens before the float cast, e.g. 1080+1920=3000 gives
            // 3000/300*10 = 100 px. Sums under 300 give size 0.
            float abs = (float) ((width + height) / 300 * 10);

            paint.setTextSize(abs);// 字体大小
            paint.setShadowLayer(3f, 1f, 1f, Color.DKGRAY);// 文字阴影效果
            Typeface plain = Typeface.create("宋体", Typeface.BOLD_ITALIC);
            paint.setTypeface(plain);

            paint.setTextAlign(Paint.Align.CENTER);

            TextPaint textPaint1 = new TextPaint();
            textPaint1.setColor(NewsApplication.getApp().getResources().getColor(R.color.color_primary_day_orange3));// 颜色
            textPaint1.setTextSize(abs);// 字体大小
            textPaint1.setShadowLayer(3f, 1f, 1f, Color.DKGRAY);// 文字阴影效果
            Typeface plain1 = Typeface.create("宋体", Typeface.BOLD_ITALIC);
            textPaint1.setTypeface(plain1);

            textPaint1.setTextAlign(Paint.Align.CENTER);

            float measureText = textPaint1.measureText(str1) / 2;
            // With CENTER alignment, x = half the text width + 50 puts the text's left edge at 50
            // px, with its baseline at y=100.
            canvas.drawText(str1, measureText + 50, 100, paint);
            // str2 is laid out only when str1 is non-null. It wraps within half the bitmap width.
            StaticLayout staticLayout = new StaticLayout(str2, textPaint1, width / 2,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            // Shifts by a quarter of the width so the half-width text block is centred, starting
            // 150 px from the top.
            canvas.translate(width / 4, 150);
            staticLayout.draw(canvas);
        }

        canvas.save();
        canvas.restore();
        return bitmap;

    }

    /**
     * Returns null if the file is missing or cannot be decoded.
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
