/*
 * Draws a vertical battery: a green terminal, a filled body with a border, a column of itemCount
 * slot backgrounds, and a run of highlighted slots whose length follows progress. Colors and sizes
 * come from the charging_progress attributes in readAttributes, which must run before initPaint
 * because the paint takes borderWidth and borderColor from them. onMeasure derives the view size
 * from itemHeight, itemWidth and itemCount, and onDraw reuses one Paint, changing its style and
 * color between shapes.
 */
package com.module.commonutil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ChargingProgess extends View {
    public final static int DC = 1;

    private Context context;

    private Paint paint;
    private int width;

    private int chargingBackgroundColor;//cgv_item_charging_background

    private boolean enabled = true;

    /**
     * 进度
     */
    private int progress = 0;


    /**
     * 充电动画时间
     */
    private int duration;
    /**
     * view height figure out by Math
     */
    private int height;

    /**
     * view orientation
     */
    private int orientation;
    /**
     * border width
     */
    private float borderWidth;
    /**
     * border color
     */
    private int borderColor;
    /**
     * background color
     */
    private int backgroundColor;
    /**
     * charging color
     */
    private int chargingColor;
    /**
     * border corner radius
     */
    private float borderCornerRadius;
    /**
     * item height
     */
    private float itemHeight;
    /**
     * item width
     */
    private float itemWidth;

    /**
     * item count
     */
    private int itemCount;


    public ChargingProgess(Context context) {
        this(context, null);
    }

    public ChargingProgess(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



        public ChargingProgess(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        initPaint(context);
    }


    /**
     * 充电动画
     *
     * @param canvas 画布
     */
    private void drawCharging(Canvas canvas) {
        // Progress 0..19 lights one slot, 20..39 two, and 100 lights six; the loop fills slots 6
        // down to 7 - count, so the lit run grows upward from slot 6.
        int count = getProgress() / 20 + 1;
        for (int i=6; i>6-(count);i--){
            // Slot i spans itemHeight times (1.5i - 0.5) to (1.5i + 0.5) vertically: with
            // itemHeight 10, slot 1 is 10..20 and slot 2 is 25..35, leaving a half-item gap.
            // Horizontally it covers the middle half of the width.
            RectF itemRoudRectF = new RectF(width / 4, (i + 1) * itemHeight / 2 + (i - 1) * itemHeight, width * 3 / 4, itemHeight / 2 + i * (itemHeight * 3 / 2));
            // This first draw uses whatever style and color the paint already holds, which on the
            // first pass is the slot background; the fill drawn next covers it with chargingColor.
            canvas.drawRoundRect(itemRoudRectF, borderCornerRadius, borderCornerRadius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(chargingColor);
            canvas.drawRoundRect(itemRoudRectF, borderCornerRadius, borderCornerRadius, paint);
        }

    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.charging_progress);
        orientation = typedArray.getInt(R.styleable.charging_progress_cgv_oritation, 0);
        borderWidth = typedArray.getDimension(R.styleable.charging_progress_cgv_border_width, dp2px(2));
        itemHeight = typedArray.getDimension(R.styleable.charging_progress_cgv_item_height, dp2px(10));
        itemWidth = typedArray.getDimension(R.styleable.charging_progress_cgv_item_width, dp2px(20));
        chargingColor = typedArray.getColor(R.styleable.charging_progress_cgv_item_charging_src, 0xFFFFEA00);
        chargingBackgroundColor = typedArray.getColor(R.styleable.charging_progress_cgv_item_charging_background, 0xFF544645);
        backgroundColor = typedArray.getColor(R.styleable.charging_progress_cgv_background, 0xFF463938);
        borderColor = typedArray.getColor(R.styleable.charging_progress_cgv_border_color, 0xFFB49D7C);
        borderCornerRadius = typedArray.getDimension(R.styleable.charging_progress_cgv_border_cornor_radius, dp2px(2));
        duration = typedArray.getInt(R.styleable.charging_progress_cgv_duration, 10000);
        itemCount = typedArray.getInt(R.styleable.charging_progress_cgv_item_count, 10);
        // A TypedArray must be recycled once its values have been read.
        typedArray.recycle();
    }


    private void initPaint(Context context) {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
    }

    protected int dp2px(int dpVal) {
        // The result is truncated to int: 2 dp at density 2.75 is 5.5 px and becomes 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //1.画电池正极
        RectF blueRectF = new RectF(width * 3 / 8, 0, width * 5 / 8, (int) itemHeight * 2 / 3);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#40B62C"));
        canvas.drawRoundRect(blueRectF, borderCornerRadius, borderCornerRadius, paint);
        //2.画底板
        RectF bgRectF = new RectF(0, (int) itemHeight * 2 / 3, width, height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(bgRectF, borderCornerRadius, borderCornerRadius, paint);
        //绿色填充
        RectF blueRectF1 = new RectF(width * 3 / 8 + borderCornerRadius/2, 0 + borderCornerRadius/2, width * 5 / 8 - borderCornerRadius / 2, (int) itemHeight * 2 / 3 - borderCornerRadius / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#40B62C"));
        canvas.drawRect(blueRectF1, paint);
        //3.画电池边框
        RectF rectF = new RectF(0 + borderCornerRadius / 2, (int) itemHeight * 2 / 3 + borderCornerRadius / 2, width - borderCornerRadius / 2, height - borderCornerRadius / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        canvas.drawRoundRect(rectF, borderCornerRadius, borderCornerRadius, paint);
        //4.画item底
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        // Every slot from 1 to itemCount first gets the background color; drawCharging then paints
        // over the lit ones.
        for (int index = 1; index <= itemCount; index++) {
            RectF itemRoudRectF = new RectF(width / 4, (index + 1) * itemHeight / 2 + (index - 1) * itemHeight, width * 3 / 4, itemHeight / 2 + index * (itemHeight * 3 / 2));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(chargingBackgroundColor);
            canvas.drawRoundRect(itemRoudRectF, borderCornerRadius, borderCornerRadius, paint);
        }
        drawCharging(canvas);
        // Leaves the shared paint in the border stroke state that initPaint set up.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //calculate Rectangle height
        if (orientation == 0) {
            // With itemCount 10 and itemHeight 10 px this gives 100 + 55 + 10 = 165 px tall, and
            // itemWidth 20 px gives 40 px wide. Only orientation 0 derives a size; otherwise width
            // and height keep their previous values.
            height = (int) (itemCount * itemHeight + (itemCount + 1) * itemHeight / 2 + itemHeight);
            width = (int) (2 * itemWidth);
        }
        setMeasuredDimension(width, height);
    }


    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate is for the UI thread; other threads would need postInvalidate.
        invalidate();
    }

    protected int sp2px(int spVal) {
        // Same as dp2px but in sp, so it also follows the user's font size setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal,
                getResources().getDisplayMetrics());
    }


    public int getProgress() {
        // Wraps at 101: 100 stays 100, 101 reads as 0, and 150 as 49.
        return progress % (101);
    }


}
