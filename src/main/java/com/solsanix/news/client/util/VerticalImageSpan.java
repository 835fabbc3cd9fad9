/*
 * An ImageSpan that places its drawable vertically centred on the text line. getSize widens the
 * line's font metrics to fit the image, and draw shifts the canvas so the image sits midway
 * between the line's top and bottom.
 */
package com.solsanix.news.client.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * @Desc 图片居中显示
 */

public class VerticalImageSpan extends ImageSpan {

    /**
     * 构造方法
     *
     * @param drawable
     */
    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // image to draw
        Drawable b = getDrawable();
        canvas.save();
        // bounds.bottom is used as the image height, which holds when the bounds start at 0.
        // Example: top 0, bottom 60, image 40 gives (60 - 0 - 40) / 2 + 0 = 10, leaving 10px above
        // and below.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        // fm is null when the caller only needs the width, so the metrics are changed only when
        // they are requested.
        if (fm != null) {
            // 调整图片居中
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            int fontHeight = metricsInt.bottom - metricsInt.top;
            int drHalfHeight = (rect.bottom - rect.top) / 2;
            int quarterFont = fontHeight / 4;
            // Example: font height 40 and image height 60 give half 30 and quarter 10, so ascent
            // is -40 and descent is 20. That spans 60, and the image's middle sits 10px above the
            // baseline.
            int bottom = drHalfHeight - quarterFont;

            int top = -(drHalfHeight + quarterFont);
            fm.ascent = top;
            fm.top = top;

            fm.bottom = bottom;
            fm.descent = bottom;
        }
        // The returned width is rect.right, which equals the image width when the bounds start at
        // 0.
        return rect.right;
    }
}
