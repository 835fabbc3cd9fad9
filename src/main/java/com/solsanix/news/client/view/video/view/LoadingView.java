/*
 * Draws an indeterminate loading spinner: an orange round-capped arc whose length pulses while the
 * whole canvas spins. init builds two ObjectAnimators that drive sweepAngle and rotateAngle by
 * name through their setters, and each setter stores the value and requests a redraw that onDraw
 * reads back. onMeasure must run before a useful draw because it sizes the arc's bounds. The
 * animation starts at construction, is cancelled on detach and restarted on attach.
 */
package com.solsanix.news.client.view.video.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.solsanix.news.client.R;
import com.solsanix.news.client.util.ScreenUtils;

public class LoadingView extends View {
    ObjectAnimator objectAnimator;
    AnimatorSet animatorSet;
    /**
     * Computed when the field is initialised, before any constructor body runs; it serves as both
     * the paint width and the inset of the arc bounds.
     */
    private  int strokeWidth = ScreenUtils.dp2px(getContext(),2);
    private Paint paint;
    float rotateAngle;
    float sweepAngle;
    ObjectAnimator rotateAnimator;
    RectF rectF;

    public LoadingView(Context context) {
        super(context);
        init();

    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getContext().getResources().getColor(R.color.color_primary_day_orange2));
        rectF = new RectF();
        // The property name must match setSweepAngle. CycleInterpolator(0.5f) gives sin(pi * t),
        // so each cycle the sweep rises 0 → 180 at mid-cycle and falls back to 0.
        objectAnimator = ObjectAnimator.ofFloat(this,"sweepAngle",0,180);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setInterpolator(new CycleInterpolator(0.5f));
        // Linear 0 → 720 over the 1000 ms set duration is two full turns per second.
        rotateAnimator = ObjectAnimator.ofFloat(this,"rotateAngle",0,720);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator,rotateAnimator);
        // The set's duration overrides both children's, so the sweep pulse and the two turns share
        // one 1000 ms cycle.
        animatorSet.setDuration(1000);
        animatorSet.start();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotates about the view centre before drawing, so the arc, which always starts at angle 0
        // in the rotated frame, appears to spin.
        canvas.rotate(rotateAngle,getWidth()/2,getHeight()/2);
        canvas.drawArc(rectF,0,sweepAngle,false,paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A stroke is centred on its path, so insetting by the full stroke width keeps the whole
        // stroke inside the measured size.
        rectF.set(strokeWidth,strokeWidth,getMeasuredWidth()-strokeWidth,getMeasuredHeight()-strokeWidth);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips when the animation started in init is still running; after a detach has cancelled
        // it, this starts it again.
        if (!animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }


    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        postInvalidate();
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        postInvalidate();
    }
}
