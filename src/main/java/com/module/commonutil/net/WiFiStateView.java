/*
 * Draws a Wi-Fi indicator as four nested segments that open upward from a common centre: the
 * innermost is a dot or a filled wedge and the outer three are arcs. Segments 1 to wifi_state are
 * green and the rest grey. onMeasure sizes a square region from the view's bounds and places its
 * centre at the middle bottom. onDraw derives the radius and stroke from that region, and Style
 * chooses round or butt caps and the arc angles.
 */
package com.module.commonutil.net;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * wifi信号view
 */
public class WiFiStateView extends View {

    private Paint paint;
    /**
     * Number of lit segments, compared against 1 to 4; 0 or less leaves all grey, and 4 or more
     * lights all.
     */
    private int wifi_state = 3;

    public WiFiStateView(Context context) {
        this(context, null);
    }

    public WiFiStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WiFiStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);

    }

    private int width;
    private int height;
    private int size;
    private int centerY;
    private int centerX;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With size 80, radius is 20 and stroke 10, so segment i has radius 20×i.
        int radius = size / 4;
        int stroke = radius / 2;
        int offset = centerY;
        paint.setStrokeWidth(stroke);
        // Angles run clockwise from 3 o'clock, so RECT spans −135° to −45°, straight up, and ROUND
        // spans a slightly narrower −130° to −50°.
        if (style == Style.RECT) {
            paint.setStrokeCap(Paint.Cap.BUTT);
            startAngle = -135;
            sweepAngle = 90;
        } else {
            paint.setStrokeCap(Paint.Cap.ROUND);
            startAngle = -130;
            sweepAngle = 80;
        }
        for (int i = 1; i <= 4; i++) {
            float r = radius * i;
            if (i <= wifi_state) {
                paint.setColor(Color.parseColor("#40B62C"));
            } else {
                paint.setColor(Color.parseColor("#A5A5A5"));
            }
            if (i == 1) {
                paint.setStyle(Paint.Style.FILL);
                if (style == Style.RECT) {
                    canvas.drawArc(new RectF(centerX - r, centerY - r, centerX + r, centerY + r), startAngle, sweepAngle, true, paint);
                } else {
                    // In ROUND style the innermost piece is a dot of radius stroke, placed one
                    // stroke above the centre.
                    canvas.drawCircle(centerX, offset - stroke, stroke, paint);
                }
            } else {
                paint.setStyle(Paint.Style.STROKE);
                // The oval is inset by half the stroke so the stroke stays within radius r instead
                // of spilling past it.
                canvas.drawArc(new RectF(centerX - r + stroke / 2, offset - r + stroke / 2, centerX + r - stroke / 2, offset + r - stroke / 2), startAngle, sweepAngle, false, paint);
            }
        }
    }

    enum Style {
        RECT,
        ROUND
    }

    private int startAngle;
    private int sweepAngle;
    private Style style = Style.ROUND;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Both sizes come straight from the specs, so the view takes whatever the parent offers.
        height = resolveSize(height, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        width = resolveSize(width, widthMeasureSpec);
        int verticalOffset = 0;
        // Dividing by √2 leaves room for the 90° fan, then height limits it: width 100 and height
        // 100 give size 70, a vertical offset of 15 and centerY 85.
        int size = (int) (width / Math.sqrt(2));
        size = Math.min(size, height);
        verticalOffset = (height - size) / 2;
        centerY = height - verticalOffset;
        centerX = width / 2;
        this.size = size;
        setMeasuredDimension(width, height);
    }

    public void setStyle(Style style) {
        this.style = style;
        // postInvalidate lets the style and state be changed from threads other than the UI
        // thread.
        postInvalidate();
    }

    public void setWifi_state(int wifi_state) {
        this.wifi_state = wifi_state;
        postInvalidate();
    }
}
