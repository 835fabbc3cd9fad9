/*
 * A View that draws a rounded border and a face made of two eye arcs and a mouth, all quadratic
 * curves stroked with a yellow-to-blue gradient. onSizeChanged derives every endpoint and both
 * sweep ranges from the view size. From attach to detach, an open and a close ValueAnimator start
 * each other in turn, moving the curve control points and invalidating on each update. Detaching
 * strips the animators' listeners before cancelling them, which breaks that loop.
 */
package com.pelsaria.cutomwiget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class SmileView extends View {

    private int width;
    private int height;
    private int centerX;
    private int centerY;
    private int borderWidth;

    private Paint borderPaint;
    private Paint facePaint;

    private int borderColor;
    private int faceColor;

    /**
     * Each arc array holds start x, start y, end x, end y for one quadTo curve.
     */
    private float[] rightArcPoints;
    private float[] leftArcPoints;
    private float[] tearPoints;
    private float[] mouthPoints;
    /**
     * Despite their names, both ranges hold y values: sweepXRange bounds the eye control y and
     * sweepYRange bounds the mouth control y.
     */
    private float[] sweepXRange;
    private float[] sweepYRange;

    private Path leftArcPath;
    private Path rightArcPath;
    private Path mouthPath;

    private float rightEyeControl;
    private float leftEyeControl;
    private float mouthControl;

    private ValueAnimator openAnimator;
    private ValueAnimator closeAnimator;
	
    final int DEFAULT_BORDER_WIDTH = 5;
    final long ANIMATION_DURATION = 400L;

    public SmileView(Context context) {
        this(context, null);
    }

    public SmileView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    /**
     * Set on attach; onDraw draws nothing until it is true.
     */
    private boolean attached;

    /**
     * Listeners are removed before cancel, because cancel also fires onAnimationEnd, and that
     * would start the open animation again.
     */
    private void cancelCloseAnimation() {
        if (closeAnimator != null) {
            closeAnimator.removeAllListeners();
            closeAnimator.removeAllUpdateListeners();
            closeAnimator.cancel();
            closeAnimator = null;
        }
    }

    private void cancelOpenAnimation() {
        if (openAnimator != null) {
            openAnimator.removeAllListeners();
            openAnimator.removeAllUpdateListeners();
            openAnimator.cancel();
            openAnimator = null;
        }
    }

    /**
     * The rectangle is inset by half the stroke width so the stroke stays inside the view. A width
     * of 5 gives an inset of 2 by integer division, with a corner radius of 10.
     */
    private void drawBorder(Canvas canvas) {
        RectF borderRect = new RectF((float) (borderWidth / 2), (float) (borderWidth / 2), (float) (this.width - borderWidth / 2), (float) (this.height - borderWidth / 2));
        canvas.drawRoundRect(borderRect, 10, 10, this.borderPaint);
    }

    /**
     * Paths are reset on each draw and rebuilt from the current control values. The control x
     * values sit midway along each eye (centerX / 2 and 1.5 * centerX) and at centerX for the
     * mouth.
     */
    private void drawFeatures(Canvas canvas) {
        canvas.drawPoint((float) this.centerX, (float) this.centerY, this.facePaint);
        this.leftArcPath.reset();
        this.rightArcPath.reset();
        this.mouthPath.reset();
        this.leftArcPath.moveTo(this.leftArcPoints[0], this.leftArcPoints[1]);
        this.leftArcPath.quadTo((float) (this.centerX / 2), this.leftEyeControl, this.leftArcPoints[2], this.leftArcPoints[3]);
        canvas.drawPath(this.leftArcPath, this.facePaint);
        this.rightArcPath.moveTo(this.rightArcPoints[0], this.rightArcPoints[1]);
        this.rightArcPath.quadTo((float) (this.centerX + this.centerX / 2),  this.rightEyeControl, this.rightArcPoints[2], this.rightArcPoints[3]);
        canvas.drawPath(this.rightArcPath, this.facePaint);
        this.mouthPath.moveTo(this.mouthPoints[0], this.mouthPoints[1]);
        this.mouthPath.quadTo((float) this.centerX,  this.mouthControl, this.mouthPoints[2], this.mouthPoints[3]);
        canvas.drawPath(this.mouthPath, this.facePaint);
    }

    /**
     * Sets defaults only; all geometry waits for onSizeChanged, so nothing meaningful can be drawn
     * before layout.
     */
    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        this.borderWidth = DEFAULT_BORDER_WIDTH;
        this.borderColor = Color.YELLOW;
        this.faceColor = Color.YELLOW;
        this.mouthPoints = new float[4];
        this.rightArcPoints = new float[4];
        this.leftArcPoints = new float[4];
        this.sweepXRange = new float[2];
        this.tearPoints = new float[2];
        this.sweepYRange = new float[2];
        this.leftArcPath = new Path();
        this.rightArcPath = new Path();
        this.mouthPath = new Path();
        this.borderPaint = new Paint();
        this.borderPaint.setColor(this.borderColor);
        this.borderPaint.setStrokeWidth((float) this.borderWidth);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.facePaint = new Paint();
        this.facePaint.setColor(this.faceColor);
        this.facePaint.setStrokeWidth((float) this.borderWidth);
        this.facePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Runs the control values from their open extreme back to the closed one, then starts the open
     * animation. xRange and yRange are captured when the animation starts, so a resize during it
     * keeps the old spans.
     */
    private void startCloseAnimation() {
        float xRange = this.sweepXRange[1] - this.sweepXRange[0];
        float yRange = this.sweepYRange[1] - this.sweepYRange[0];
        this.closeAnimator = ValueAnimator.ofFloat(new float[]{1.0F, 0.0F});
        this.closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                rightEyeControl = sweepXRange[0] + xRange * fraction;
                leftEyeControl = rightEyeControl;
                mouthControl = sweepYRange[1] - yRange * fraction;
                invalidate();
            }
        });
        this.closeAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                startOpenAnimation();
            }
        });
        this.closeAnimator.setDuration(ANIMATION_DURATION);
        this.closeAnimator.start();
    }

    /**
     * For a 200x200 view the eye control y moves from 30 to 110 across eye endpoints at y 70,
     * bending the arcs from upward to downward. The mouth control moves from 190 to 100 across
     * endpoints at y 140.
     */
    private void startOpenAnimation() {
        float xRange = this.sweepXRange[1] - this.sweepXRange[0];
        float yRange = this.sweepYRange[1] - this.sweepYRange[0];
        this.openAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        this.openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                rightEyeControl = sweepXRange[0] + xRange * fraction;
                leftEyeControl = rightEyeControl;
                mouthControl = sweepYRange[1] - yRange * fraction;
                invalidate();
            }
        });
        this.openAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startCloseAnimation();
            }
        });
        this.openAnimator.setDuration(ANIMATION_DURATION);
        this.openAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Starts the endless open/close alternation.
        this.startOpenAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.cancelOpenAnimation();
        this.cancelCloseAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.attached) {
            this.drawBorder(canvas);
            this.drawFeatures(canvas);
        }
    }

    /**
     * Example for 200x200: centerX = centerY = 100; left eye runs from (20,70) to (80,70), right
     * eye from (120,70) to (180,70), mouth from (50,140) to (150,140), sweepXRange is [30,110] and
     * sweepYRange is [100,190].
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        this.centerX = this.width / 2;
        this.centerY = this.height / 2;
        this.borderPaint.setShader(new LinearGradient(0.0F, 0.0F, (float) this.width, (float) this.height, Color.YELLOW, Color.BLUE, Shader.TileMode.MIRROR));
        this.facePaint.setShader(new LinearGradient(0.0F, 0.0F, (float) this.width, (float) this.height, Color.YELLOW, Color.BLUE, Shader.TileMode.MIRROR));
        this.leftArcPoints[0] = (float) this.centerX * 0.2F;
        this.leftArcPoints[1] = (float) this.centerY - (float) this.centerY * 0.3F;
        this.leftArcPoints[2] = (float) this.centerX - (float) this.centerX * 0.2F;
        this.leftArcPoints[3] = this.leftArcPoints[1];
        this.tearPoints[0] = sweepXRange[0] = (float) this.centerY * 0.3F;
        this.tearPoints[1] = sweepXRange[1] = (float) this.centerY * 1.1F;
        this.rightArcPoints[0] = (float) this.centerX + (float) this.centerX * 0.2F;
        this.rightArcPoints[1] = this.leftArcPoints[1];
        this.rightArcPoints[2] = (float) this.width - (float) this.centerX * 0.2F;
        this.rightArcPoints[3] = this.rightArcPoints[1];
        this.mouthPoints[0] = (float) this.centerX - (float) this.centerX * 0.5F;
        this.mouthPoints[1] = (float) this.centerY + (float) this.centerY * 0.4F;
        this.mouthPoints[2] = (float) this.centerX + (float) this.centerX * 0.5F;
        this.mouthPoints[3] = this.mouthPoints[1];
        this.sweepYRange[0] = (float) this.centerY + (float) this.centerY * 0.0F;
        this.sweepYRange[1] = (float) this.centerY + (float) this.centerY * 0.9F;

    }

    /**
     * Only the field changes; borderPaint keeps its colour and gradient shader, and nothing is
     * redrawn.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * Both paints use this width, so the face strokes change along with the border.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.borderPaint.setStrokeWidth((float) borderWidth);
        this.facePaint.setStrokeWidth((float) borderWidth);
        invalidate();
    }

    public void setFaceColor(int faceColor) {
        this.faceColor = faceColor;
    }
}
