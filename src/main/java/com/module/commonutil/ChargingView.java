/*
 * Draws a vertical battery outline with a terminal on top, a body below it and twenty evenly
 * spaced bars inside, all in fixed colors parsed from hex strings. onMeasure takes an exact size
 * from the parent or falls back to a 10 by 100 dp default whose direction depends on the
 * orientation attribute. onDraw reads the measured size again and draws the top, the body, then
 * the bars, with one shared Paint whose style and color each step sets first.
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

public class ChargingView extends View {


    private Paint paint;

    /**
     * These strings are passed to Color.parseColor on every draw, so each must stay in a format
     * that method accepts.
     */
    private String strokeColor="#40B62C";//电池边框颜色
    private String fillColor="#ffffff";//电池内矩形颜色
    private String barColor="#ffffff";//电池截图颜色
    private String levelColor="#40B62C";//电池电量颜色

    /**
     * view orientation
     */
    private int orientation = 0;
    private Context context;

    public ChargingView(Context context) {
        this(context, null);
    }

    public ChargingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ChargingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initPaint needs only dp2px and the default color, so it can run before the attributes
        // are read.
        initPaint();
        readAttributes(attrs);
    }

    /**
     * 画电池顶部正极大圆端组件
     */
    private void drawTop(Canvas canvas) {
        //画正极组件
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(strokeColor));
        paint.setStrokeWidth(dp2px(2));
        // The terminal spans the middle third of the width and sits between 2 dp and 7 dp from the
        // top; the 2 dp stroke is centered on that path.
        canvas.drawRoundRect(new RectF(width/3, dp2px(2), width * 2 / 3, dp2px(2) + dp2px(5)), dp2px(2), dp2px(2), paint);
        //填充白色
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(fillColor));
        // The fill is inset 1 dp, half the stroke width, so it covers only the inside of the
        // outline.
        canvas.drawRect(new RectF(width /3 + dp2px(1), dp2px(2) + dp2px(1), width * 2 / 3 - dp2px(1), dp2px(2) + dp2px(5) - dp2px(1)), paint);
    }
    /**
     * 画电池体
     */
    private void drawBody(Canvas canvas) {
        //画电池体边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(strokeColor));
        paint.setStrokeWidth(dp2px(2));
        // The body spans from a sixth to five sixths of the width and starts at 7 dp, where the
        // terminal ends.
        canvas.drawRoundRect(new RectF(width / 6, dp2px(2) + dp2px(5),  width*5/6, height), dp2px(2), dp2px(2), paint);
        //填充白色
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(fillColor));
        canvas.drawRect(new RectF(width / 6 + dp2px(1), dp2px(2) + dp2px(5) + dp2px(1), width * 5 / 6 - dp2px(1), height - dp2px(1)), paint);
    }
    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(strokeColor));
        paint.setStrokeWidth(dp2px(2));
    }
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YYChargingView);
        orientation = typedArray.getInt(R.styleable.YYChargingView_oritation, 0);
        typedArray.recycle();
    }

    protected int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                getResources().getDisplayMetrics());
    }


    /**
     * Written by onMeasure and again at the start of each onDraw from the measured size.
     */
    private int width;
    private int height;

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        //先画电池头
        drawTop(canvas);
        //再画电池体
        drawBody(canvas);
        //画满电的状态
        //先画出电池中需要描的矩形格子
       int rectHeight = (height-dp2px(2)-dp2px(5))/ 61;//电池矩形从头到尾分成61个格子，每个矩形间隔1个单位，一共60个单位放矩形，最后一个单位降低电池底部边词
        // rectHeight uses integer division: height 200 px with 14 px taken by the top gives 186 /
        // 61 = 3, leaving 3 px unused.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(barColor));
        // Bar i covers units 3i-2 to 3i below the 15 dp start: with 15 dp at 30 px and rectHeight
        // 3, bar 1 spans 33..39 px and bar 2 spans 42..48 px, so each bar is two units tall with a
        // one-unit gap. The bars are inset 5 dp from the body sides.
        for(int index=1;index<=20;index++) {
            canvas.drawRoundRect(
                    new RectF(width/6+dp2px(5), dp2px(15)+(index*3-2)*rectHeight, width * 5 / 6 - dp2px(5), dp2px(15) + index*3*rectHeight),
                    dp2px(2), dp2px(2), paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //calculate Rectangle height
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Orientation 0 gives a tall 10 dp by 100 dp default, and any other value swaps the
            // two.
            if (orientation == 0) {
                width = dp2px(10) ;
            } else {
                width = dp2px(100) ;
            }
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            if (orientation == 0) {
                height = dp2px(100) ;
            } else {
                height = dp2px(10) ;
            }
        }
        setMeasuredDimension(width, height);
    }


    protected int sp2px(int spVal) {
        // Same as dp2px but in sp, so it also follows the user's font size setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal,
                getResources().getDisplayMetrics());
    }

}
