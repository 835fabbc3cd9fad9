/*
 * An ImageSpan that draws its drawable centred vertically in the text line, and reports font
 * metrics that make room for it, with its middle a quarter of the font height above the baseline.
 */
package com.pelsaria.cutomwiget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan
{

    public VerticalImageSpan(Drawable drawable){
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint)
    {
        Drawable drawable = getDrawable();
        canvas.save();
        // Centres the drawable between the line top and bottom. For top 0, bottom 60 and a
        // drawable bottom of 40, it is drawn at y 10.
        int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm)
    {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // fm is null when only the width is requested, so the metrics are changed only when the
        // layout asks for them.
        if (fm != null)
        {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHalfHeight = (rect.bottom - rect.top) / 2;
            // Example: font top -40 and bottom 10 give a height of 50 and a quarter of 12. A 40 px
            // drawable has a half of 20, so ascent becomes -32 and descent 8.
            int fontQuarter = fontHeight / 4;
            int belowBaseline = drHalfHeight - fontQuarter;
            fm.ascent = -(drHalfHeight + fontQuarter);
            fm.top = fm.ascent;
            fm.bottom = belowBaseline;
            fm.descent = belowBaseline;
        }
        // The width is the right edge of the drawable bounds.
        return rect.right;
    }
}
