/*
 * Draws an animated face: a rounded border, a centre point and three quadratic curves, all stroked
 * with a yellow-to-blue diagonal gradient. onSizeChanged derives every curve endpoint and the
 * control-point ranges from the view's centre. onAttachedToWindow then starts an open animation
 * whose end starts a close animation, and the reverse, so the pair loops while the view stays
 * attached. Each frame moves only the control-point y values and invalidates, and onDraw rebuilds
 * the three paths from them. Detaching cancels both animators, which breaks the loop.
 */
package com.solsanix.news.client.view;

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
    private Paint borderPaint;
    private Paint facePaint;
    private int borderWidth;
    private int borderColor;
    private int faceColor;
    private int width;
    private int height;
    private float[] curve1Points;//第一条曲线的起点和终点坐标
    private float[] curve2Points;//第二条曲线的起点和终点坐标
    private float[] curve3Points;//第三条曲线的起点和终点坐标
    private float[] openStartPoints;//曲线1和曲线2控制点y坐标的变化范围
    private float[] closeEndPoints;//曲线3控制点y坐标的变化范围
    private float[] closeStartPoints;//与openStartPoints取值相同
    private Path curvePath1;
    private Path curvePath2;
    private Path curvePath3;
    private int centerX;
    private int centerY;
    private float curveX;//曲线1的控制点y坐标
    private float curveMidX;//曲线2的控制点y坐标
    private float curveY;//曲线3的控制点Y坐标
    private boolean attached;
    /**
     * At most one of the two animators runs at a time; each one's end listener creates and starts
     * the other.
     */
    private ValueAnimator openAnimator;
    private ValueAnimator closeAnimator;
    /**
     * Stroke width in pixels for both paints and the basis of the border inset; setBorderWidth
     * replaces it.
     */
    final int DEFAULT_BORDER_WIDTH = 5;
    /**
     * Length in milliseconds of one open or one close pass, so a full open-and-close cycle takes
     * 800 ms.
     */
    final long ANIMATION_DURATION = 400;

    public SmileView(Context context) {
        this(context, null);
    }

    public SmileView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void cancelOpenAnimator() {
        if (openAnimator != null) {
            // Listeners are removed before cancel because cancel also delivers onAnimationEnd,
            // which would otherwise start the close pass and keep the loop running after detach.
            openAnimator.removeAllListeners();
            openAnimator.removeAllUpdateListeners();
            openAnimator.cancel();
            openAnimator = null;
        }
    }

    private void cancelCloseAnimator() {
        if (closeAnimator != null) {
            // Same order as cancelOpenAnimator: without removing the end listener first,
            // cancelling would start a new open pass.
            closeAnimator.removeAllListeners();
            closeAnimator.removeAllUpdateListeners();
            closeAnimator.cancel();
            closeAnimator = null;
        }
    }

    /**
     * 绘制微笑的线条
     */
    private void drawSmileCurves(Canvas canvas) {
        //绘制中心点
        canvas.drawPoint(centerX, centerY, facePaint);
        // The paths are reused across frames, so each is reset before rebuilding; otherwise every
        // frame's curves would pile up in the same path.
        curvePath1.reset();
        curvePath2.reset();
        curvePath3.reset();
        curvePath1.moveTo(curve1Points[0], curve1Points[1]);
        // centerX/2 (integer division) is the midpoint of the curve's ends at 0.2 and 0.8 of
        // centerX, so only curveX decides how far and which way the curve bows.
        curvePath1.quadTo(centerX / 2, curveX, curve1Points[2], curve1Points[3]);
        canvas.drawPath(curvePath1, facePaint);
        curvePath2.moveTo(curve2Points[0], curve2Points[1]);
        // For an even width the control x is the midpoint of 1.2·centerX and width minus
        // 0.2·centerX; curveMidX is always set equal to curveX, so both upper curves bend alike.
        curvePath2.quadTo(centerX + centerX / 2, curveMidX, curve2Points[2], curve2Points[3]);
        canvas.drawPath(curvePath2, facePaint);
        curvePath3.moveTo(curve3Points[0], curve3Points[1]);
        // Curve 3 runs from 0.5·centerX to 1.5·centerX, so its control x is centerX and curveY
        // alone sets its bend.
        curvePath3.quadTo(centerX, curveY, curve3Points[2], curve3Points[3]);
        canvas.drawPath(curvePath3, facePaint);
    }

    /**
     * 开始闭合动画，结束后开始睁开动画
     */
    private void startCloseAnimation() {
        // Uses the same deltas and formulas as startOpenAnimation; only the rate runs from 1 back
        // to 0, so the close pass retraces the open pass.
        final float deltaX = openStartPoints[1] - openStartPoints[0];
        final float deltaY = closeEndPoints[1] - closeEndPoints[0];
        closeAnimator = ValueAnimator.ofFloat(1f, 0f);
        closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rate = (float) animation.getAnimatedValue();
                curveX = curveMidX = openStartPoints[0] + deltaX * rate;
                curveY = closeEndPoints[1] - deltaY * rate;
                invalidate();
            }
        });
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Starting the open pass here closes the loop; cancelCloseAnimator removes this
                // listener before cancelling.
                startOpenAnimation();
            }
        });
        closeAnimator.setDuration(ANIMATION_DURATION);
        closeAnimator.start();
    }

    /**
     * 开始睁开动画，结束后开始闭合动画
     */
    private void startOpenAnimation() {
        final float deltaX = openStartPoints[1] - openStartPoints[0];
        final float deltaY = closeEndPoints[1] - closeEndPoints[0];
        // As rate goes 0 to 1, the upper control y moves down from openStartPoints[0] to
        // openStartPoints[1] while the lower control y moves up from closeEndPoints[1] to
        // closeEndPoints[0].
        openAnimator = ValueAnimator.ofFloat(0, 1f);
        openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rate = (float) animation.getAnimatedValue();
                // On a 200×200 view, openStartPoints is {30, 110} and closeEndPoints is {100,
                // 190}: at rate 0 curveX = 30 and curveY = 190; at rate 1 curveX = 110 and curveY
                // = 190 − 90 = 100.
                curveX = curveMidX = openStartPoints[0] + deltaX * rate;
                curveY = closeEndPoints[1] - deltaY * rate;
                invalidate();
            }
        });
        openAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Chains into the close pass; with the close listener this loops until detach
                // cancels both animators.
                startCloseAnimation();
            }
        });
        openAnimator.setDuration(ANIMATION_DURATION);
        openAnimator.start();
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        borderWidth = DEFAULT_BORDER_WIDTH;
        borderColor = Color.YELLOW;
        faceColor = Color.YELLOW;
        curve1Points = new float[4];
        curve2Points = new float[4];
        curve3Points = new float[4];
        openStartPoints = new float[2];
        closeStartPoints = new float[2];
        closeEndPoints = new float[2];
        curvePath1 = new Path();
        curvePath2 = new Path();
        curvePath3 = new Path();
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        facePaint = new Paint();
        facePaint.setColor(faceColor);
        facePaint.setStrokeWidth(borderWidth);
        facePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Each attach starts a fresh loop; detach cancels and clears both animators, so
        // reattaching does not run two loops.
        startOpenAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelOpenAnimator();
        cancelCloseAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The attached flag is set only by onAttachedToWindow, which also starts the animation.
        if (!attached) {
            return;
        }
        // The border is drawn first, so the centre point and curves paint over it.
        drawFace(canvas);
        drawSmileCurves(canvas);
    }

    private void drawFace(Canvas canvas) {
        // Insetting by half the stroke width keeps the centred stroke inside the view; with the
        // default width 5, integer division gives a 2 px inset. Corners use a 10 px radius.
        canvas.drawRoundRect(new RectF(borderWidth / 2, borderWidth / 2,
                width - borderWidth / 2, height - borderWidth / 2), 10, 10, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // Integer division, so an odd size rounds the centre down.
        centerX = width / 2;
        centerY = height / 2;
        // One gradient from top-left yellow to bottom-right blue is shared by both paints, so
        // colour depends on screen position; it is rebuilt here because it spans the current size.
        Shader shader = new LinearGradient(0F, 0F, width, height, Color.YELLOW
                , Color.BLUE, Shader.TileMode.MIRROR);
        borderPaint.setShader(shader);
        facePaint.setShader(shader);
        // Curve 1 spans 0.2 to 0.8 of centerX at height 0.7·centerY; curve 2 mirrors it on the
        // right half at the same height.
        curve1Points[0] = centerX * 0.2f;
        curve1Points[1] = centerY - centerY * 0.3f;
        curve1Points[2] = centerX - centerX * 0.2f;
        curve1Points[3] = centerY - centerY * 0.3f;
        // The upper control y ranges from 0.3·centerY, above the 0.7·centerY endpoints, to
        // 1.1·centerY, below them, so the upper curves flip from bowing up to bowing down.
        openStartPoints[0] = closeStartPoints[0] = centerY * 0.3f;
        openStartPoints[1] = closeStartPoints[1] = centerY * 1.1f;
        curve2Points[0] = centerX + centerX * 0.2f;
        curve2Points[1] = curve1Points[1];
        curve2Points[2] = width - centerX * 0.2f;
        curve2Points[3] = curve1Points[1];
        // Curve 3 spans the middle half of the width at height 1.4·centerY.
        curve3Points[0] = centerX - centerX * 0.5f;
        curve3Points[1] = centerY + centerY * 0.4f;
        curve3Points[2] = centerX + centerX * 0.5f;
        curve3Points[3] = curve3Points[1];
        // The lower control y ranges from centerY, above curve 3's endpoints, to 1.9·centerY,
        // below them.
        closeEndPoints[0] = centerY + centerY * 0.0f;
        closeEndPoints[1] = centerY + centerY * 0.9f;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setFaceColor(int faceColor) {
        this.faceColor = faceColor;
    }

    /**
     * Changes both paints' stroke and, through drawFace, the border inset; invalidate redraws with
     * the new width at once.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        facePaint.setStrokeWidth(borderWidth);
        invalidate();
    }
}
