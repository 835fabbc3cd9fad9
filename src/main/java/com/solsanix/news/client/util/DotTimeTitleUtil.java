/*
 * Builds one styled line in a TextView: an icon, a non-breaking space, the first text in one
 * color, two non-breaking spaces, then the second text in another color. The shorter overload
 * takes the view's current text color for the second text. The icon size is given in dp and
 * converted with dpToPx. CenteredImageSpan reports the text's own line metrics, so the icon does
 * not make the line taller, and it draws the icon centered on the text.
 */
package com.solsanix.news.client.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class DotTimeTitleUtil {

    /**
     * 在一个TextView中依次显示图标、第一段文字和第二段文字
     *
     * @param textFirst 第一段文字
     * @param textSec   第二段文字，使用控件当前的文字颜色
     * @param mSide     图标边长，单位dp 例如 16
     */
    public static void setDotTimeTitleInOneTextView(TextView timeView, int dRes, String textFirst, String textSec, float mSide, int firstColor) {
        // The current text color is read at call time, so a later color change on the view does
        // not recolor this text.
        setDotTimeTitleInOneTextView(timeView, dRes, textFirst, textSec, mSide, firstColor, timeView.getCurrentTextColor());
    }

    /**
     * 在一个TextView中依次显示图标、第一段文字和第二段文字
     *
     * @param textFirst 第一段文字
     * @param textSec   第二段文字
     * @param mSide     图标边长，单位dp 例如 16
     */
    public static void setDotTimeTitleInOneTextView(TextView timeView, int dRes, String textFirst, String textSec, float mSide, int firstColor, int secondColor) {
        Context context = timeView.getContext();
        int dpSize = dpToPx(context, mSide);

        // Nulls become empty strings so the append and index steps still work; an empty part gets
        // no color span.
        if (textFirst == null) {
            textFirst = "";
        }
        if (textSec == null) {
            textSec = "";
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int dotStart = spannableStringBuilder.length();
        // U+FFFC is the one-character placeholder that the image span covers, at index dotStart to
        // dotStart + 1.
        spannableStringBuilder.append("\uFFFC");
        spannableStringBuilder.append("\u00A0");

        // With textFirst "3": the icon is at 0, a space at 1, "3" spans 2 to 3, spaces fill 3 and
        // 4, and the second text starts at 5.
        int countStart = spannableStringBuilder.length();
        spannableStringBuilder.append(textFirst);
        int countEnd = spannableStringBuilder.length();
        spannableStringBuilder.append("\u00A0");
        // Non-breaking spaces keep the line from wrapping between the icon and the texts.
        spannableStringBuilder.append("\u00A0");

        int timeStart = spannableStringBuilder.length();
        spannableStringBuilder.append(textSec);

        Drawable img = ContextCompat.getDrawable(context, dRes);
        // If the drawable can't be loaded, no span is set and the placeholder character stays as
        // plain text.
        if (img != null) {
            // The square bounds set both the drawn size and the width that getSize reports.
            img.setBounds(0, 0, dpSize, dpSize);
            CenteredImageSpan centredImageSpan = new CenteredImageSpan(img);
            spannableStringBuilder.setSpan(centredImageSpan, dotStart, dotStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(textFirst)) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(firstColor);
            spannableStringBuilder.setSpan(foregroundColorSpan, countStart, countEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(textSec)) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(secondColor);
            // The second color runs to the end of the builder, which covers all of textSec.
            spannableStringBuilder.setSpan(foregroundColorSpan, timeStart, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        timeView.setText(spannableStringBuilder);
    }

    private static class CenteredImageSpan extends ImageSpan {

        CenteredImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            if (b == null) {
                return;
            }
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Finds the text's vertical center from the baseline y; ascent is negative. With y =
            // 100, ascent = -30 and descent = 10, the center is 90, and a 20 px icon is drawn from
            // 80.
            int lineHeight = y + (fm.descent + fm.ascent) / 2;
            int transY = lineHeight - b.getBounds().height() / 2;
            // Saving and restoring the canvas keeps this translation from moving whatever is drawn
            // after the icon.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            if (fm != null) {
                Paint.FontMetricsInt paintFm = paint.getFontMetricsInt();
                fm.ascent = paintFm.ascent;
                fm.descent = paintFm.descent;
                fm.top = paintFm.top;
                fm.bottom = paintFm.bottom;
            }
            return drawable != null ? drawable.getBounds().width() : 0;
        }
    }


    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 15 dp at
        // density 1.5 is 22.5, plus 0.5 is 23.0, which gives 23.
        return (int) (dp * density + 0.5f);
    }
}
