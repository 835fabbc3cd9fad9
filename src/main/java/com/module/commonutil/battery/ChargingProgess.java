/*
 * Draws a tall battery outline whose inside fills upward one thin row at a time, driven by a
 * repeating ValueAnimator. readAttributes takes the size and style from XML: row height and row
 * count set the measured height, item width sets the width, and colours, border, corner radius and
 * duration set up the paints and the animator. setACAnimation starts the animator, whose updates
 * store currentValue and invalidate. onDraw then draws the cap, the outline and every row up to
 * currentValue. On detach a running animator is cancelled, and it is started again on attach
 * unless closeAnimation has cleared that.
 */
package com.module.commonutil.battery;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.module.commonutil.R;

public class ChargingProgess extends View {
    public static final int AC = 2;
    private int itemCount;
    private int duration;
    private float borderWidth;
    private Paint fillPaint;
    /** View测量值 */
    private int viewWidth, viewHeight;
    private int itemColor;
    private int chargingBackground;
    private int background;
    private int borderColor;
    /**
     * itemHeight is the height of one drawn row and also the unit for the cap height and the view
     * height; itemWidth sets the measured width.
     */
    private float itemHeight, itemWidth;
    private Paint borderPaint; //绘制进度
    private Context context;
    private ValueAnimator animator;
    /**
     * Set only when detaching cancels an animator that had started; onAttachedToWindow reads it
     * and clears it.
     */
    private boolean restartOnAttach;
    private float cornerRadius;
    private int chargingHeight; //充电部分高度

    private int chargingType = AC;
    private int progress = 0;
    private int currentValue = 0; //动画
    /**
     * Used as the outline's corner radius in raw pixels, not in dp.
     */
    private int segmentLimit = 50; //外轮廓圆角
    /**
     * Affects only horizontal sizes: the width is (count+2)/count item widths, and each row is
     * inset by one (count+2)th of the width plus width/50 on each side.
     */
    private int segmentCount = 20; //充电段的个数
    private int orientation = 0;

    public ChargingProgess(Context context) {
        this(context,null);
    }

    public ChargingProgess(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargingProgess(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Must run before initPaints, because the paints take their stroke width and colour from
        // borderWidth and borderColor read here.
        readAttributes(attrs);
        initPaints(context);
    }

    /**
     * 读取属性设置样式
     */
    private void readAttributes(AttributeSet attrs) {
        // Defaults are 10dp rows, 20dp item width and 1000 rows, the rows the AC animation draws.
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.charging_progress);
        orientation = attribute.getInt(R.styleable.charging_progress_cgv_oritation,0);
        borderWidth = attribute.getDimension(R.styleable.charging_progress_cgv_border_width, dp2px(2));

        itemHeight = attribute.getDimension(R.styleable.charging_progress_cgv_item_height, dp2px(10));
        itemWidth = attribute.getDimension(R.styleable.charging_progress_cgv_item_width, dp2px(20));

        itemColor = attribute.getColor(R.styleable.charging_progress_cgv_item_charging_src, 0xffffea00);
        chargingBackground = attribute.getColor(R.styleable.charging_progress_cgv_item_charging_background, 0xff544645);

        background = attribute.getColor(R.styleable.charging_progress_cgv_background, 0xff463938);
        borderColor = attribute.getColor(R.styleable.charging_progress_cgv_border_color, 0xffb49d7c);

        cornerRadius = attribute.getDimension(R.styleable.charging_progress_cgv_border_cornor_radius, dp2px(2));
        duration = attribute.getInt(R.styleable.charging_progress_cgv_duration, 10000);
        itemCount = attribute.getInt(R.styleable.charging_progress_cgv_item_count,1000);
        attribute.recycle();


    }


    private void initPaints(Context context) {
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(borderWidth);
        fillPaint.setColor(borderColor);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The cap covers the middle quarter of the width (3/8 to 5/8) and is 60 rows tall, which
        // is 600dp with the default 10dp row.
        int valueL = viewWidth*3/8;
        int valueR = viewWidth*5/8;
        int valueH = (int) (itemHeight*60);
        chargingHeight = 0+valueH;

        RectF r = new RectF(valueL,0,valueR,valueH);
        canvas.drawRoundRect(r,cornerRadius,cornerRadius,fillPaint);

        /** 2. 绘制电池外轮廓，四周内缩5像素 */
        RectF rectF = new RectF(5, valueH+5, viewWidth-5,viewHeight-5);
        canvas.drawRoundRect(rectF,segmentLimit,segmentLimit,borderPaint);

        /**3. 绘制电池分格块 */
        drawSegments(canvas);

        // drawSegments leaves borderPaint in fill mode with the row or white colour. Restoring
        // stroke mode and the border colour keeps the next frame's outline a border instead of a
        // filled block.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

    }

    private void drawSegments(Canvas canvas) {
        // Row i's top is viewHeight - i*itemHeight, so rows stack upward from the bottom. Nothing
        // is drawn until currentValue reaches 30, and from 970 to 1000 the fill stays full. With
        // the default 1000 rows the view is 1060 rows tall, so row 970 starts 90 rows from the
        // top, 30 rows below the 60-row cap.
        for (int i = 30; i <= currentValue && i<=970; i++) {
            // The sum is computed in integers before it becomes a float. For a 66px width: 66/22 =
            // 3 plus 66/50 = 1 gives a left of 4, and the right is 63 - 1 = 62.
            float l = viewWidth/(segmentCount+2)+viewWidth*1/50;
            float t = viewHeight-i*itemHeight;
            float r = (segmentCount+1)*viewWidth/(segmentCount+2)-viewWidth*1/50;
            float b = t+itemHeight;
            // Rows near either end are narrowed by 1px per row on each side, counted from row 60
            // or row 940. Row 59 loses 1px, row 45 loses 15px and row 960 loses 20px, which tapers
            // the bottom and top of the fill.
            if (i<60) {
                int left = viewWidth/(segmentCount+2)+viewWidth*1/50;
                int right = (segmentCount+1)*viewWidth/(segmentCount+2)-viewWidth*1/50;
                RectF rect = new RectF(left+(60-i)*1, t, right-(60-i)*1, b);
                borderPaint.setStyle(Paint.Style.FILL);
                borderPaint.setColor(itemColor);
                canvas.drawRect(rect, borderPaint);

            } else if (i>940) {
                int left = viewWidth/(segmentCount+2)+viewWidth*1/50;
                int right = (segmentCount+1)*viewWidth/(segmentCount+2)-viewWidth*1/50;
                RectF rect = new RectF(left+(i-940)*1, t, right-(i-940)*1, b);
                borderPaint.setStyle(Paint.Style.FILL);
                borderPaint.setColor(itemColor);
                canvas.drawRect(rect, borderPaint);

            } else {

                // Every 200th row is drawn white, which gives four divider lines across the fill.
                if (i==200 || i==400 || i==600 || i==800) {
                    /**绘制白色分割线*/
                    RectF rect = new RectF(l, t, r, b);
                    borderPaint.setStyle(Paint.Style.FILL);
                    borderPaint.setColor(Color.WHITE);
                    canvas.drawRect(rect, borderPaint);
                } else {
                    RectF rect = new RectF(l, t, r, b);
                    borderPaint.setStyle(Paint.Style.FILL);
                    borderPaint.setColor(itemColor);
                    canvas.drawRect(rect, borderPaint);
                }
            }
        }
    }

    public void setACAnimation(){
        chargingType=AC;
        // 0..1000 over duration (10s by default), repeating, so the fill grows 1000 rows per cycle
        // and restarts from empty.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0,1000);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each update overwrites currentValue and redraws, so the fill height follows the
                // animator frame by frame.
                currentValue = (int) valueAnimator.getAnimatedValue();
                Log.i("zhangsan","mCurrPro:"+currentValue);
                invalidate();
            }
        });

        animator.start();

    }

    /**
     * 获取进度值
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Cancelling stops updates; currentValue is reset, so no fill is drawn after closing.
     */
    public void closeAnimation(){
        progress = 0;
        currentValue = 0;
        // Clearing this before cancelling means a later detach and reattach will not restart an
        // animation that was closed on purpose.
        restartOnAttach = false;
        invalidate();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // start() begins again from 0, so after reattaching the fill grows from empty instead of
        // resuming where it was cancelled.
        if (restartOnAttach && animator != null) {
            restartOnAttach = false;
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // isStarted keeps an animator that never started, or was already cancelled, from being
        // marked for a restart.
        if (animator != null && animator.isStarted()) {
            restartOnAttach = true;
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /** mHeight由自身决定，高度是本身块数*块高度+以上部分高度 */
        viewHeight =  (int)(itemCount*itemHeight+60*itemHeight);

        Log.i("zhangsan", "mHeight:"+viewHeight);

        // With 20 segments this is 22/20 of itemWidth, so 22dp by default.
        viewWidth = (int)((segmentCount+2)*itemWidth/segmentCount);

        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * The cast truncates fractional pixels; at density 1.5, dp2px(3) gives 4.
     */
    protected int dp2px(int val) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val,
                            getResources().getDisplayMetrics());
    }

    protected int sp2px(int val) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, val,
                            getResources().getDisplayMetrics());
    }


}
