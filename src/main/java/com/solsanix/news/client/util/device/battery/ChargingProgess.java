/*
 * Draws a vertical battery: a filled cap, a rounded outline, and a body filled with rows
 * segmentHeight tall whose number follows a repeating animation. Sizes and colours come from XML
 * attributes read once in the constructor. onMeasure fixes the width and height, and onDraw and
 * drawSegments derive every coordinate from them. setACAnimation starts a ValueAnimator whose
 * updates write animatedValue and invalidate, so each frame draws rows up to that value.
 * closeAnimation zeroes it, and window attach and detach resume and pause the running animator.
 */
package com.solsanix.news.client.util.device.battery;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.module.commonutil.R;

public class ChargingProgess extends View {
    public static final int AC = 2;
    private Context context;
    private int width;//总宽度
    private int height;//总高度

    //画笔
    private Paint strokePaint;//绘制电池轮廓和每格
    private Paint fillPaint;//绘制电池头部
    /**
     * Set on every onDraw to the bottom edge of the cap, 60 segment heights below the top.
     */
    private int levelHeight;
    private int chargeType = AC;

    //属性
    private int mode;
    private float strokeWidth;//线条宽度
    private float batteryWidth; //电池宽
    private float segmentHeight;//每格高度
    private int fillColor; //进度颜色
    private float cornerRadius;// 圆角半径
    private int borderColor; //线条颜色
    private int colorStart;
    private int trackColor;
    /**
     * Read from the item-count attribute (default 1000) and used only by onMeasure, where each
     * unit adds one segmentHeight to the view's height.
     */
    private int maxProgress; //最大值

    private int progress = 0;//进度
    private int animatedValue = 0;//动画过程中的值
    private int duration;
    /**
     * Corner radius in pixels for the body outline; it is fixed and not read from an attribute.
     */
    private int innerRadius = 50;
    /**
     * Divisor for horizontal layout: the view is (segmentCount + 2) / segmentCount times
     * batteryWidth wide, and rows are inset by width / (segmentCount + 2) on each side.
     */
    private int segmentCount = 20;
    private ValueAnimator animator;


    public ChargingProgess(Context context) {
        this(context, null);
    }

    public ChargingProgess(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargingProgess(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
        initPaints(context);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.charging_progress);
        mode = typedArray.getInt(R.styleable.charging_progress_cgv_oritation, 0);
        // Dimension defaults go through dp2px, so they are already device pixels, e.g. 10 dp
        // becomes 30 px at density 3.
        strokeWidth = typedArray.getDimension(R.styleable.charging_progress_cgv_border_width, dp2px(2));//线宽
        segmentHeight = typedArray.getDimension(R.styleable.charging_progress_cgv_item_height, dp2px(10));//每格高度
        batteryWidth = typedArray.getDimension(R.styleable.charging_progress_cgv_item_width, dp2px(20));//电池宽

        fillColor = typedArray.getColor(R.styleable.charging_progress_cgv_item_charging_src, 0xffffea00);
        trackColor = typedArray.getColor(R.styleable.charging_progress_cgv_item_charging_background, 0xff544645);
        colorStart = typedArray.getColor(R.styleable.charging_progress_cgv_background, 0xff463938);
        borderColor = typedArray.getColor(R.styleable.charging_progress_cgv_border_color, 0xffb49d7c);
        cornerRadius = typedArray.getDimension(R.styleable.charging_progress_cgv_border_cornor_radius, dp2px(2));
        duration = typedArray.getInt(R.styleable.charging_progress_cgv_duration, 10000);
        maxProgress = typedArray.getInt(R.styleable.charging_progress_cgv_item_count, 1000);
        // Recycling hands the TypedArray back to the framework, so every value is copied into a
        // field before this call.
        typedArray.recycle();
    }


    //初始化各项画笔
    private void initPaints(Context context) {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(borderColor);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setColor(borderColor);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size ignores the measure specs. Height is (maxProgress + 60) segment heights, the
        // extra 60 holding the cap, so the defaults of 1000 and 10 dp give 1060 × segmentHeight.
        // Width is batteryWidth × 22 / 20, about 1.1 times batteryWidth. setMeasuredDimension then
        // overrides what super.onMeasure set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 控件宽高
        height = (int) (maxProgress * segmentHeight + 60 * segmentHeight);
        Log.i("battery_dbg", "mHeight:" + height);
        width = (int) ((segmentCount + 2) * batteryWidth / segmentCount);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int sw = width;
        // The cap spans the middle quarter of the width, from 3/8 to 5/8. It is filled in the
        // border colour from the top down to 60 segment heights.
        int left = sw * 3 / 8;
        int right = sw * 5 / 8;
        float batteryTop = 60 * segmentHeight;//电池头部高度
        int batteryBottom = (int) batteryTop;//电池头部底部
        levelHeight = batteryBottom + 0;
        RectF battery = new RectF(left, 0, right, batteryBottom);
        canvas.drawRoundRect(battery, cornerRadius, cornerRadius, fillPaint);
        // The body outline is inset 5 px from the sides and bottom and starts 5 px below the cap.
        RectF body = new RectF(5, batteryBottom + 5, width - 5, height - 5);
        canvas.drawRoundRect(body, innerRadius, innerRadius, strokePaint);
        drawSegments(canvas);//绘制每格
        // drawSegments leaves strokePaint in FILL mode with a row colour, so it is reset here
        // before the next frame strokes the outline again.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(borderColor);
    }

    /**
     * Draws one row for each index i from 30 up to animatedValue, capped at 970. Row i has its top
     * i segment heights above the view bottom, so the rows stack upward with no gaps. The
     * horizontal bounds use integer division: width 110 gives left 110/22 + 110/50 = 7 and right
     * 110*21/22 - 2 = 103.
     */
    private void drawSegments(Canvas canvas) {

        for (int i = 30; i <= animatedValue && i <= 960 + 10; i++) {
            float left = width / (segmentCount + 2) + width * 1 / 50;
            float top = height - i * segmentHeight;
            float right = width * (segmentCount + 1) / (segmentCount + 2) - width * 1 / 50;
            float bottom = top + segmentHeight;
            RectF r;
            // Rows below 60 are narrowed by one pixel per step on each side, from 30 px at i = 30
            // down to none at 60, which tapers the bottom of the fill. Rows above 940 narrow the
            // same way toward the top, reaching 30 px at 970.
            if (i < 60) {
                left = width / (segmentCount + 2) + width * 1 / 50 + (60 - i) * 1;
                right = width * (segmentCount + 1) / (segmentCount + 2) - width * 1 / 50 - (60 - i) * 1;
                r = new RectF(left, top, right, bottom);
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(fillColor);
                canvas.drawRect(r, strokePaint);
            } else if (i > 940) {
                left = width / (segmentCount + 2) + width * 1 / 50 + (i - 940) * 1;
                right = width * (segmentCount + 1) / (segmentCount + 2) - width * 1 / 50 - (i - 940) * 1;
                r = new RectF(left, top, right, bottom);
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(fillColor);
                canvas.drawRect(r, strokePaint);
            } else if (i == 200 || i == 400 || i == 600 || i == 800) {
                r = new RectF(left, top, right, bottom);
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.WHITE);
                canvas.drawRect(r, strokePaint);
            } else {
                r = new RectF(left, top, right, bottom);
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(fillColor);
                canvas.drawRect(r, strokePaint);
            }
        }
    }

    /**
     * AC 动画。
     */
    public void setACAnimation() {
        chargeType = AC;
        // Sweeps 0 to 1000 linearly over duration (10 seconds by default) and repeats without end.
        // Each update redraws with the new row limit.
        if (animator != null)
            animator.cancel();
        // Any earlier animator was cancelled just above, so only one update listener writes
        // animatedValue.
        animator = ValueAnimator.ofInt(0, 1000);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Values from 970 to 1000 add no rows, so each cycle holds at full before
                // restarting at 0. Nothing is drawn until the value reaches 30.
                animatedValue = (int) animation.getAnimatedValue();
                Log.i("battery_dbg", "mCurrPro:" + animatedValue);
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 关闭动画。
     */
    public void closeAnimation() {
        // Zeroing animatedValue and redrawing empties the body, because the row loop starts at 30.
        progress = 0;
        animatedValue = 0;
        invalidate();
        if (animator != null)
            animator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pausing on detach and resuming on attach keep the sweep position instead of restarting
        // it; resume does nothing when the animator is not paused.
        if (animator != null)
            animator.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null)
            animator.pause();
        super.onDetachedFromWindow();
    }

    /**
     * Converts dp to pixels with the current display metrics and truncates the fraction, e.g. 2 dp
     * at density 2.625 gives 5.
     */
    protected int dp2px(int dp) {
        return (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected int sp2px(int sp) {
        return (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stores the value and requests a redraw; closeAnimation resets it to 0.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
