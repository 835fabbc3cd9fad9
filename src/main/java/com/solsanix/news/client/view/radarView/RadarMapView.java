/*
 * Draws a radar chart around the view's center: a polygon, spokes, a title past each spoke end,
 * and a filled value polygon that grows outward over about a second. onSizeChanged fixes the
 * center and radius, setData replaces count, titles, values, colors and maximum, and start()
 * restarts the growth. onDraw runs the grid, spokes, titles and values in that order. Each
 * drawValuePolygon call advances elapsed, rescales currentValues and posts the next redraw until
 * the full values are reached.
 */
package com.solsanix.news.client.view.radarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Arrays;

public class RadarMapView extends View {

    //中心点坐标
    private int centerX;
    private int centerY;

    //半径
    private float radius = 100;

    //边数
    private int count = 7;

    //角度
    private float angleStep;

    /**
     * Sample titles and values sized for the default count of 7, used until setData replaces them.
     */
    private String[] titles = {"a","b","c","d","e","f","g"};

    private Double[] values = { 25d, 67.8d, 55.4d, 89d, 56.9d,70d,70d};

    private Paint mainPaint,textPaint,valuePaint;

    /**
     * Values actually drawn; the animation moves them from 0 toward values, one step per frame.
     */
    private Double[] currentValues = {0d,0d,0d,0d,0d,0d,0d};

    //渐变动画时间
    private float duration = 1000;
    //最大值
    private float maxValue = 100;

    /**
     * With duration 1000 and step 100, increment is 10: elapsed advances by 10 per frame and each
     * redraw is posted 10 ms later, so a full run is about 100 frames.
     */
    private float step = 100;
    /**
     * Starting at step rather than 0 means a draw before start() still animates: the first frame
     * draws zeros, the next 110/1000 of each value.
     */
    private float elapsed = step;
    private float increment = duration /step;

    private RadarMapData data;


    public RadarMapView(Context context) {
        this(context,null);
    }

    public RadarMapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {
        mainPaint = new Paint();
        textPaint = new Paint();
        valuePaint = new Paint();
        mainPaint.setColor(Color.parseColor("#FB942E"));
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setAntiAlias(true);
        valuePaint.setColor(Color.parseColor("#FB942E"));
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGridPolygon(canvas);
        drawSpokes(canvas);
        drawTitles(canvas);
        drawValuePolygon(canvas);
    }

    //绘制多边形网格
    private void drawGridPolygon(Canvas canvas) {
        Path path = new Path();
        // Only one polygon is drawn, at radius * 6 / count; with the default count 7 and a radius
        // of 400 that is about 342.9 px.
        float r = radius / (count) * 6;
        path.reset();
        for (int i = 0; i < count; i++) {
            // Vertex 0 lies straight right of the center; later vertices follow clockwise on
            // screen because y grows downward.
            if (i == 0)
                path.moveTo(centerX + r, centerY);
            else {
                float x = (float) (centerX + r * Math.cos(angleStep * i));
                float y = (float) (centerY + r * Math.sin(angleStep * i));
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, mainPaint);
    }


    //渐变效果
    private void drawValuePolygon(Canvas canvas) {
        Path path = new Path();
        int i = 0,j = 0;
           while(i < count) {

                float percent = (float) (currentValues[i] / maxValue);
                float x = (float) (centerX + radius * percent * Math.cos(angleStep * i));
                float y = (float) (centerY + radius * percent * Math.sin(angleStep * i));
                if (i == 0) {
                    path.moveTo(centerX + radius * percent, centerY);
                } else {
                    path.lineTo(x, y);
                }
                valuePaint.setStyle(Paint.Style.FILL);
                i++;
            }


        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, valuePaint);
        elapsed += increment;
        // Once elapsed passes duration, no redraw is posted. currentValues then hold the full
        // values.
        if (elapsed - increment < duration) {
            while (j < count) {
                // Math.min caps the scale at 1, so the frame where elapsed reaches 1000 sets
                // currentValues to exactly values; at elapsed 500 a value of 89 becomes 44.5.
                currentValues[j] = (values[j] * Math.min(elapsed, duration)) / duration;
                j++;
            }
            postInvalidateDelayed((long) increment);
        }
        canvas.rotate(90,centerX,centerY);

    }


    //绘制半径线
    private void drawSpokes(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            path.reset();
            path.moveTo(centerX, centerY);
            path.lineTo((float) (centerX + radius * Math.cos(angleStep * i)), (float) (centerY + radius * Math.sin(angleStep * i)));
            canvas.drawPath(path, mainPaint);
        }

    }


    //绘制标题，目前通过x，y坐标进行偏移
    private void drawTitles(Canvas canvas) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        for (int i = 0; i < count; i++) {
            float x = (float) (centerX + (radius + fontHeight/2) * Math.cos(angleStep * i));
            float y = (float) (centerY + (radius + fontHeight/2) * Math.sin(angleStep * i));

            //对于x,y轴方向上的点标签居中显示，针对左右两侧标签进行偏移
            //第一象限
            if(angleStep * i >= 0 && angleStep * i <= Math.PI / 2){
                // Lower-right on screen, since angles run clockwise: the text starts at the anchor
                // and drops a third of a line.
                canvas.drawText(titles[i], x, y+ fontHeight /3, textPaint);
            }else if(angleStep * i > Math.PI / 2 && angleStep * i<= Math.PI){ //第二象限
                float dis = textPaint.measureText(titles[i]);//文字宽度
                // Lower-left: shifted left by its measured width so the text ends at the anchor.
                canvas.drawText(titles[i], x - dis, y + fontHeight / 3, textPaint);
            } else if (angleStep * i > Math.PI && angleStep * i < Math.PI * 3 /2) { //第三象限
                float dis = textPaint.measureText(titles[i]);//文字宽度
                // Upper-left: right-aligned to the anchor with no vertical shift.
                canvas.drawText(titles[i], x - dis, y, textPaint);
            }else if (angleStep * i > Math.PI * 3 /2 && angleStep * i <= Math.PI * 2) { //第四象限
                // Upper-right: drawn from the anchor with no shift.
                canvas.drawText(titles[i], x , y, textPaint);
            }

        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        //最小的值为半径
        radius = Math.min(w, h) / 2 * 0.8f;
    }

    /**
     * currentValues are not cleared, so the first frame after this still shows the previous
     * values, then drops to 10/1000 of each and grows again.
     */
    public  void start(){
        elapsed = 0;
        postInvalidate();
    }

    /**
     * angleStep is computed only here and stays 0 until this call. currentValues gets count slots
     * at 0, and titles and values need count entries.
     */
    public void setData(RadarMapData data){
        // A null maximum keeps the current maxValue. setData requests no redraw itself; start() or
        // a later invalidation draws the new data.
        this.data = data;
        count = data.getCount();
        currentValues = new Double[count];
        Arrays.fill(currentValues, 0d);
        angleStep = (float) (Math.PI *2 / count);
        mainPaint.setColor(data.getMainPaintColor());
        titles = data.getTitles();
        textPaint.setTextSize(data.getTextSize());
        values = data.getValuse();
        if (data.getMaxValue() != null) maxValue = data.getMaxValue();
    }
}
