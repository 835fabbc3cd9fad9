/*
 * Draws the normal horizontal track, then paints the indicator drawable at the x position matching
 * the progress and centres the text on it. setProgressIndicator reserves the indicator's height as
 * top padding so the track sits underneath. onDraw positions the indicator by translating the
 * canvas, so the drawable and the text share its coordinates.
 */
package com.solsanix.news.client.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 水平进度条：在当前进度的位置画一个指示图（setProgressIndicator），指示图上写着 setText 的文字
 */
public class SaundProgressBar extends ProgressBar {
    private Drawable mIndicator;
    private String mText = "";
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SaundProgressBar(Context context) {
        this(context, null);
    }

    public SaundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public SaundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 12 sp converted to pixels, so the label follows the user's font scale.
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    /**
     * 指示图按调用方设置好的 bounds 大小来画；没有 bounds 时用图片本身的大小
     */
    public void setProgressIndicator(Drawable indicator) {
        mIndicator = indicator;
        if (indicator != null && indicator.getBounds().isEmpty()) {
            indicator.setBounds(0, 0, indicator.getIntrinsicWidth(), indicator.getIntrinsicHeight());
        }
        if (indicator != null) {
            // 给指示图留出高度，进度条画在它下面
            setPadding(getPaddingLeft(), indicator.getBounds().height(), getPaddingRight(), getPaddingBottom());
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicator == null) {
            return;
        }
        Rect bounds = mIndicator.getBounds();
        int trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // A max of 0 puts the indicator at the left edge instead of dividing by zero. For example,
        // progress 30 of 100 on a 200 px track centres it 60 px past the left padding.
        float scale = getMax() > 0 ? (float) getProgress() / getMax() : 0f;
        float centerX = getPaddingLeft() + trackWidth * scale;
        // Clamped so the whole indicator stays inside the view at either end: the right limit is
        // applied first, then 0.
        float left = Math.max(0, Math.min(centerX - bounds.width() / 2f, getWidth() - bounds.width()));
        canvas.save();
        canvas.translate(left, 0);
        mIndicator.draw(canvas);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text vertically: half the indicator height minus the midpoint of ascent and
        // descent, which are negative above the baseline.
        float baseline = bounds.height() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, bounds.width() / 2f, baseline, mTextPaint);
        canvas.restore();
    }
}
