/*
 * Draws a 90-degree grey stroke arc that moves forward 8 degrees per animation frame. onDraw both
 * paints the arc and schedules the next frame, so the animation runs only through redraw requests.
 * show() restarts it by invalidating, and it stops once the view is hidden or detached.
 */
package com.solsanix.news.client.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: a quarter arc that turns while the view is shown.
 */
public class AVLoadingIndicatorView extends View {
    private static final int DEGREES_PER_FRAME = 8;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mStartAngle;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(0xFF999999);
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is a tenth of the smaller content side, at least 2 px, and the radius takes
        // off the whole stroke. For example, 100x100 content gives stroke 10 and radius 40.
        float stroke = Math.max(2f, Math.min(w, h) / 10f);
        float r = Math.min(w, h) / 2f - stroke;
        // The view is too small to draw, so this returns before posting and no frame loop starts.
        if (r <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        mPaint.setStrokeWidth(stroke);
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(mOval, mStartAngle, 90, false, mPaint);
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            // Wraps at 360, so the angle cycles through 0, 8, … 352.
            mStartAngle = (mStartAngle + DEGREES_PER_FRAME) % 360;
            postInvalidateOnAnimation();
        }
    }
}
