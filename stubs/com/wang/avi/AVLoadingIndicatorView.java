// Stands in for AVLoadingIndicatorView (com.wang.avi), which no registry serves: written from the app's calls.
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** A ring of eight dots that turns while shown. */
public class AVLoadingIndicatorView extends View {
    private static final int DOTS = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator spin = ValueAnimator.ofInt(0, DOTS);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The color is fixed and the attributes are not read here, unlike the library, where XML
        // attributes choose the indicator's style and color.
        paint.setColor(0xFFAAAAAA);
        spin.setDuration(800);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        spin.addUpdateListener(a -> invalidate());
    }

    public void show() {
        setVisibility(VISIBLE);
        if (isAttachedToWindow()) {
            spin.start();
        }
    }

    public void hide() {
        spin.cancel();
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            spin.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        spin.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float dot = radius / 6;
        int head = spin.isRunning() ? (int) spin.getAnimatedValue() : 0;
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            paint.setAlpha(255 - ((head - i + DOTS) % DOTS) * 200 / DOTS);
            canvas.drawCircle(getWidth() / 2f + (float) Math.cos(angle) * (radius - dot),
                    getHeight() / 2f + (float) Math.sin(angle) * (radius - dot), dot, paint);
        }
    }
}
