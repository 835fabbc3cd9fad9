/*
 * Draws a radar chart from a list of RadarData: concentric grid polygons with spokes, a title and
 * optional subtitle at each vertex, a translucent filled data polygon with a dot at each vertex,
 * and optional bold text at the center. Colors, widths, ring count and center text come from XML
 * attributes with resource defaults; the constructor reads them and initPaints builds the paints.
 * onSizeChanged sets width, height and radius, and setData sets the item count, maximum and angle
 * step. onDraw moves the origin to the center, so every drawing step uses center-relative
 * coordinates.
 */
package com.solsanix.news.client.view.radarView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solsanix.news.client.R;
import com.solsanix.news.client.util.ScreenUtils;

import java.util.List;

public class RadarView extends View {
    private Paint gridPaint;
    //画笔
    private Paint backgroundPaint;
    private Paint borderPaint;
    //文本
    private Paint titlePaint;
    private Paint subTitlePaint;
    private Paint areaPaint;   //填充画笔
    private Paint pointPaint;
    private Paint centerTextPaint;
    //数据item个数
    private int count = 0;
    //半径
    private float radius;

    //角度
    private double angle;

    private int width;

    private int height;

    //临时的path
    private Path tempPath = new Path();
    //网格path
    private Path gridPath = new Path();
    //数据path
    private Path dataPath = new Path();

    /**
     * Number of ring levels counted from the center; drawGrid draws gridCount - 1 polygons.
     */
    private int gridCount;

    //最大数据值
    private double maxValue = 100;

    private String centerText;


    //data
    private List<RadarData> data;

    private final int gridColor;// 正多边形颜色
    private final int layerColor; // 各雷达图层颜色
    private final int circleColor;
    private final int circleWidth;
    private final int gridWidth; // 正多边形画笔宽度
    private final int lineColor; // 连接各边线画笔颜色
    private final int lineWidth; // 连接各边线画笔宽度
    private final int textColor;
    private final int textSize;


    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Attributes missing from the XML fall back to the app's color, integer and dimension
        // resources; the array is recycled once all of them are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadarView, defStyleAttr, 0);

        gridColor = typedArray.getColor(R.styleable.RadarView_gridLineColor, context.getResources().getColor(R.color.radarGridColor));
        gridCount = typedArray.getInteger(R.styleable.RadarView_num,context.getResources().getInteger(R.integer.num));
        centerText = typedArray.getString(R.styleable.RadarView_centerText);

        circleColor = typedArray.getColor(R.styleable.RadarView_circleColor,context.getResources().getColor(R.color.circleColor));
        circleWidth = typedArray.getDimensionPixelSize(R.styleable.RadarView_circleWidth,(int) context.getResources().getDimension(R.dimen.circleWidth));
        gridWidth = typedArray.getDimensionPixelSize(R.styleable.RadarView_gridLineWidth,(int) context.getResources().getDimension(R.dimen.radarGridWidth));
        lineColor = typedArray.getColor(R.styleable.RadarView_lineColor, context.getResources().getColor(R.color.radarLineColor));
        lineWidth = typedArray.getDimensionPixelSize(R.styleable.RadarView_lineWidth,(int) context.getResources().getDimension(R.dimen.radarLineStrokeWidth));
        layerColor = typedArray.getColor(R.styleable.RadarView_layerColor, context.getResources().getColor(R.color.layerColor));
        textColor = typedArray.getColor(R.styleable.RadarView_textColor, context.getResources().getColor(R.color.radarTextColor));
        textSize = typedArray.getDimensionPixelSize(R.styleable.RadarView_textSize, (int) context.getResources().getDimension(R.dimen.radarTextSize));
        typedArray.recycle();
        initPaints();
    }

    /**
     * This runs from the constructor and onFinishInflate. It reads the final fields that the constructor filled.
     */
    private void initPaints(){
        //边框画笔
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(gridWidth);

        //背景画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        //data边框画笔
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#FF7C00"));
        borderPaint.setStrokeWidth(lineWidth);
        //数据点画笔
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(circleColor);
        pointPaint.setStrokeWidth(circleWidth);

        //清单文字 画笔
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setColor(getResources().getColor(R.color.color_textcolor_normal));
        titlePaint.setTextSize(ScreenUtils.dp2px(getContext(), 12));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            titlePaint.setStrokeWidth(3);
        }
        //中心文字画笔
        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setStyle(Paint.Style.FILL);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(70);
        //加粗
        centerTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        //数据显示文字
        subTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subTitlePaint.setStyle(Paint.Style.FILL);
        subTitlePaint.setColor(Color.parseColor("#FB942E"));
        subTitlePaint.setTextSize(ScreenUtils.dp2px(getContext(), 10));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            subTitlePaint.setStrokeWidth(3);
        }

        //填充画笔
        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        areaPaint.setColor(layerColor);
        // Alpha 180 of 255 lets the grid, drawn earlier, show through the filled data area.
        areaPaint.setAlpha(180);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //平移原点
        canvas.translate(width/2, height/2);
        drawGrid(canvas);
        drawLabels(canvas);
        drawDataArea(canvas);
        drawCenterText(canvas);
    }

    //绘制网格
    private void drawGrid(Canvas canvas) {
        //计算间隔值
        float r = radius / (gridCount - 1);
        // Ring spacing: with gridCount 5 and radius 350, rings sit at 87.5, 175, 262.5 and 350,
        // the outermost on the radius.
        for (int i = 1; i < gridCount; i++) {
            float curR = r * i;
            //重置网格路径，添加网格的多边形的各个点
            gridPath.reset();
            for (int j = 0; j < count; j++) {
                // x uses sin and y uses cos, so angle 0 points straight down and angles turn
                // toward +x; the half-step offset keeps vertices off that axis, so count 6 puts
                // vertex 0 at pi/6, about (0.5r, 0.87r).
                float x = (float) (curR * Math.sin(j * angle + angle / 2));
                float y = (float) (curR * Math.cos(j * angle + angle / 2));
                //判断是否起点
                if (j == 0) {
                    gridPath.moveTo(x, y);
                } else {
                    gridPath.lineTo(x, y);
                }
            }
            //闭合当前路径
            gridPath.close();
            //绘制当前网格
            canvas.drawPath(gridPath, gridPaint);
        }
        //绘制顶点的连线
        for (int j = 0; j < count; j++) {
            // Spokes run from the center to each outer vertex, using the same angles as the rings.
            canvas.drawLine(0, 0, (float) (radius * Math.sin(j * angle + angle / 2)), (float) (radius * Math.cos(j * angle + angle / 2)), gridPaint);
        }
    }

    private void drawDataArea(Canvas canvas){
        //重置数据路径
        dataPath.reset();
        //绘制数据
        for (int i = 0; i < count; i++) {
            //当前值
            double curValue = data.get(i).getPercent();
            // A value of 60 with maxValue 100 and radius 350 puts the vertex 210 px out along its
            // spoke.
            double percent = curValue / maxValue;
            //确定图例路径的点
            float x = (float) (radius * percent * Math.sin(i * angle + angle / 2));
            float y = (float) (radius * percent * Math.cos(i * angle + angle / 2));
            // Dots are drawn as each vertex is found; the fill and border are drawn after the
            // loop, so they paint over the 8 px dots.
            if (i == 0) {
                dataPath.moveTo(x, y);
            } else {
                dataPath.lineTo(x, y);
            }
            //绘制点
            canvas.drawCircle(x, y, 8, pointPaint);
        }
        //闭合图例路径
        dataPath.close();
        //绘制区域
        canvas.drawPath(dataPath, areaPaint);
        //绘制路径边框
        canvas.drawPath(dataPath, borderPaint);
    }

    //绘制标签
    private void drawLabels(Canvas canvas) {
        Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
        // One text line's height, used both to push labels past the outer ring and to stack the
        // subtitle under the title.
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        for (int i = 0; i < count; i++) {
            float curR = radius + fontHeight / 2;
            float x = (float) (curR * Math.sin(i * angle + angle / 2));
            // Labels sit half a line beyond the radius, at the same angle as the item's vertex.
            float y = (float) ((radius + fontHeight / 2) * Math.cos(i * angle + angle / 2));
            //文字的宽度
            float titleWidth = titlePaint.measureText(data.get(i).getTitle());
            float subTtitleWidth = TextUtils.isEmpty(data.get(i).getSubTitle()) ? 0 : subTitlePaint.measureText(data.get(i).getSubTitle());

            //对于x,y轴方向上的点标签居中显示，针对左右两侧标签进行偏移
            //第一象限
            if(i * angle >= 0 && i * angle <= Math.PI / 2){
                // Ranges are tested on i * angle without the half-step offset used for positions;
                // together they cover 0 to 2 pi, so each item lands in exactly one. In this first
                // range the text starts at the anchor, with the subtitle one line lower.
                if(!TextUtils.isEmpty(data.get(i).getTitle())) {
                    canvas.drawText(data.get(i).getTitle(), x, y, titlePaint);
                }
                if(!TextUtils.isEmpty(data.get(i).getSubTitle())) {
                    canvas.drawText(data.get(i).getSubTitle(), x, y + fontHeight, subTitlePaint);
                }
            }else if(i * angle > Math.PI / 2 && i * angle<= Math.PI){ //第二象限
                if(!TextUtils.isEmpty(data.get(i).getTitle())) {
                    // Centered on the anchor, with the title lifted one line so the subtitle can
                    // sit at the anchor.
                    canvas.drawText(data.get(i).getTitle(), x - titleWidth / 2, y - fontHeight, titlePaint);
                }
                if(!TextUtils.isEmpty(data.get(i).getSubTitle())) {
                    canvas.drawText(data.get(i).getSubTitle(), x - subTtitleWidth / 2, y, subTitlePaint);
                }
            } else if (i * angle > Math.PI && i * angle <= Math.PI * 3 /2) { //第三象限
                if(!TextUtils.isEmpty(data.get(i).getTitle())) {
                    // Right-aligned so the text ends at the anchor, with the subtitle one line
                    // below.
                    canvas.drawText(data.get(i).getTitle(), x - titleWidth, y, titlePaint);
                }
                if(!TextUtils.isEmpty(data.get(i).getSubTitle())) {
                    canvas.drawText(data.get(i).getSubTitle(), x - subTtitleWidth, y + fontHeight, subTitlePaint);
                }
            }else if (i * angle > Math.PI * 3 /2 && i * angle <= Math.PI * 2) { //第四象限
                if(!TextUtils.isEmpty(data.get(i).getTitle())) {
                    // Centered and moved down half a line, with the subtitle one line lower still.
                    canvas.drawText(data.get(i).getTitle(), x - titleWidth / 2, y + fontHeight / 2, titlePaint);
                }
                if(!TextUtils.isEmpty(data.get(i).getSubTitle())) {
                    canvas.drawText(data.get(i).getSubTitle(), x - subTtitleWidth / 2, y + fontHeight / 2 + fontHeight, subTitlePaint);
                }
            }
        }
    }

    private void drawCenterText(Canvas canvas){
        if (TextUtils.isEmpty(centerText)) {
            return;
        }
        float descent = centerTextPaint.getFontMetrics().descent;

        float dis = centerTextPaint.measureText(centerText);//文字宽度

        // Horizontally centered, with its baseline on the center point, so the text sits just
        // above it.
        canvas.drawText(centerText, 0 - dis / 2, 0, centerTextPaint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initPaints();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        //计算半径
        radius = (float) ((Math.min(width, height) / 2) * 0.7);
    }

    /**
     * Changes the ring count; the new spacing applies on the redraw this requests.
     */
    public void setNum(int num){
        gridCount = num;
        invalidate();
    }

    public void setCenterText(String text){
        centerText = text;
        invalidate();
    }

    public void setData(List<RadarData> data, double maxValue){
        // Fewer than three items cannot form a polygon, so a null or short list is rejected before
        // any field changes.
        if (data == null || data.size() < 3) throw new RuntimeException("The number of data can not be less than 3");
        this.data = data;
        this.maxValue = maxValue;
        count = data.size();
        //均分角度，角度转换成弧度值
        angle = Math.PI * 2 / count;
        // The list is kept by reference, so its items are read again on every draw.
        invalidate();
        //重置
        forceLayout(); //强制重新计算布局
        requestLayout();//重新调用布局方法
    }
}
