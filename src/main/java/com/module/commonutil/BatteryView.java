/*
 * Draws a horizontal battery icon: a rounded outline, a small terminal on the right, and a fill
 * bar whose length is power percent of the inner width. onMeasure caches the size, and onDraw
 * rebuilds every shape from width and height on each pass. Turning charging on starts a Timer that
 * feeds rising levels into setPower, which clamps the value and requests a redraw; detaching stops
 * the Timer and attaching restarts it.
 */
package com.module.commonutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;

public class BatteryView extends View {

    //电量
    private int power = 100;
    //框的宽度
    private int width;
    //框的高度
    private int height;
    //电量与边框的距离
    private int gap = 2;
    //框的边线宽度
    private int strokeWidth = 2;
    //矩形电量的圆角
    private float cornerRadius = 4f;
    //是否在充电
    private boolean charging = false;
    //充电动画相关
    private Timer chargeTimer;
    /**
     * Last level the charging Timer passed to setPower, stepped by 10 on the Timer thread.
     */
    private int animLevel;
    private Context context;

    public BatteryView(Context context){
        super(context);
        this.context=context;
    }
    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        width=this.getMeasuredWidth();
        height=this.getMeasuredHeight();
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        //画框
        mPaint.setColor(ContextCompat.getColor(context,R.color.colorPrimary_textcolor));
        // The terminal is a twentieth of the width: width 200 gives 10, so the outline ends at 189
        // (strokeWidth/2 is integer 1) and the tip fills 189 to 200 across the middle half of the
        // height.
        float arrWidth = width/(float)20;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        RectF rectF = new RectF(strokeWidth/2, strokeWidth/2, width-arrWidth-strokeWidth/2, height-strokeWidth/2);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, mPaint);

        //画包裹在边框之外的小尖
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        canvas.drawRect(new RectF(width-arrWidth-strokeWidth/2, height*0.25f, width, height*0.75f), mPaint);

        //计算电量宽度及颜色来画电量矩阵
        //如果充电，宽度跟随动画
        if (charging) {
            // While charging, the fill always uses the primary text color, so red for a low level
            // appears only when not charging.
            mPaint.setColor(ContextCompat.getColor(context,R.color.colorPrimary_textcolor));
        } else {
            //小于一定电量时，颜色要变（低电量颜色）
            if (power < 20) {
                mPaint.setColor(Color.RED);
            } else {
                mPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary_textcolor));
            }
        }
        // Width 200 gives 200 - 10 - 2 - 2 = 186; power 50 then ends the fill at x 93, starting
        // from x 4 past the stroke and gap.
        float batteryMaxLength = width - arrWidth -strokeWidth -gap;
        float distance = power * batteryMaxLength /100;
        RectF rectF1 = new RectF(strokeWidth+gap, strokeWidth+gap, distance, height-strokeWidth-gap);
        canvas.drawRoundRect(rectF1, cornerRadius, cornerRadius, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animation when a detach cancelled the Timer while the charging flag stayed
        // set.
        if (charging && chargeTimer == null) {
            setCharge(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (chargeTimer != null) {
            chargeTimer.cancel();
            chargeTimer = null;
        }
        super.onDetachedFromWindow();
    }

    public void setCharge(boolean charge) {
        this.charging=charge;
        // A running Timer is cancelled first, so repeated calls never leave two Timers updating
        // power.
        if(chargeTimer!=null){
            chargeTimer.cancel();
            chargeTimer=null;
        }
        if (charging) {
            animLevel = 0;
            chargeTimer = new Timer();
            // The first tick comes after 500 ms, then every 300 ms: levels run 10, 20 ... 100,
            // then 110 wraps to 0, an 11-step cycle of 3.3 s. Turning charging off leaves power at
            // the last level shown.
            chargeTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    animLevel += 10;
                    if (animLevel > 100) {
                        animLevel = 0;
                    }
                    setPower(animLevel);
                }
            }, 500, 300);
        }
    }
    public int getPower(){
        return power;
    }

    //设置电量，并重绘
    public void setPower(@IntRange(from = 1, to = 100) int power) {
        // Clamps to 0..100 even though callers are annotated for 1..100; postInvalidate lets the
        // Timer thread request a redraw.
        this.power = power;
        if (this.power < 0) {
            this.power = 0;
        }
        if (this.power > 100) {
            this.power = 100;
        }
        this.postInvalidate();
    }
}
