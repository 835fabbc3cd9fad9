/*
 * Draws a signal-strength indicator as maximum vertical round-capped bars: the first level bars
 * use levelColor, the rest use primaryColor, and each later bar reaches higher. A diagonal strike
 * is drawn across the view when not connected. XML attributes set colours, counts, stroke width
 * and an optional shadow. Measurement falls back to 80×50 px when the parent does not fix the
 * size. The two-argument and three-argument constructors read attributes before building the
 * paint; the one-argument constructor keeps the defaults.
 */
package com.module.commonutil.net;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.module.commonutil.R;

public class SignalView extends View {

    private String TAG = "SignalView";

    private Paint paint;
    /**
     * Number of bars; updateRectSize divides by it, so it must be above zero.
     */
    private int maximum = 4;
    /**
     * Count of highlighted bars; it is not clamped, so values above maximum light every bar and
     * values below 1 light none.
     */
    private int level = 0;
    private int primaryColor = Color.parseColor("#b7b7af");
    private int levelColor = Color.parseColor("#40B62C");
    /**
     * Added to every bar's x position, which shifts all bars right rather than spacing them apart.
     */
    private int spacing = 0;
    /**
     * Stroke width of each bar, and the base for the shadow offset.
     */
    private float unitWidth = 10;
    private Boolean connected = true;
    private int shadowColor = 0;
    private Boolean shadowOpen = false;
    private int rectHeight = 0;
    private int rectWidth = 0;

    /**
     * This constructor reads no attributes, so the defaults above apply and no shadow is set up.
     */
    public SignalView(final Context context) {
        super(context);
        initPaint();
    }

    //规定控件样式 步骤一
    private void readAttributes(final Context context, @Nullable final AttributeSet attributeSet) {
        // Each attribute falls back to the field's current value when it is absent from XML.
        final TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.SignalView);
        this.maximum = attrs.getInt(R.styleable.SignalView_signal_maximum, maximum);
        this.level = attrs.getInt(R.styleable.SignalView_signal_level, level);
        this.primaryColor = attrs.getColor(R.styleable.SignalView_primary_color, primaryColor);
        this.levelColor = attrs.getColor(R.styleable.SignalView_level_color, levelColor);
        // Read with getInt, so it is a plain pixel count rather than a dimension resource.
        this.spacing = attrs.getInt(R.styleable.SignalView_spacing, spacing);
        this.unitWidth = attrs.getFloat(R.styleable.SignalView_unit_width, unitWidth);
        this.connected = attrs.getBoolean(R.styleable.SignalView_connected, connected);
        this.shadowColor = attrs.getColor(R.styleable.SignalView_shadow_color, shadowColor);
        this.shadowOpen = attrs.getBoolean(R.styleable.SignalView_shadow_open,shadowOpen);
        attrs.recycle();
    }

    private void initPaint() {
        Log.i(TAG,"init");
        paint = new Paint();
        paint.setAntiAlias(true);
        // Checked only once, at paint creation, so shadowOpen has to be read from attributes
        // first; unitWidth 10 gives a 2 px offset with blur radius 5.
        if (shadowOpen) {
            float shadow = (float) (unitWidth * 0.2);
            paint.setShadowLayer(5, shadow, shadow, shadowColor);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void updateRectSize() {
        rectHeight = this.getHeight();
        // Integer division into equal columns, for example width 80 with maximum 4 gives 20 px per
        // bar.
        rectWidth = this.getWidth() / maximum ;
    }

    /**
     * 测量高度，非精确模式下最多取50，并记录为矩形高度
     */
    private int measureHeight(final int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);//获取测量模式
        int specSize = MeasureSpec.getSize(measureSpec);//获取测量大小
        if (specMode == MeasureSpec.EXACTLY) {
        } else {//EXACTLY（精确尺寸），属性为match_parent、100dp这种具体大小的时候。测量模式为EXACTLY
            if (specMode == MeasureSpec.AT_MOST) {//AT_MOST(最大尺寸)，属性为wrap_content时，测量模式为AT_MOST
                specSize = Math.min(50, specSize);
            } else {//UNSPECIFIED(未指定尺寸)，没有任何限制,测量模式为UNSPECIFIED。一般测量模式不会为这个值
                specSize = 50;
            }
        }
        rectHeight = specSize;
        return specSize;
    }

    /**
     * Same rules as measureHeight, with 80 px as the cap and default.
     */
    private int measureWidth(final int measureSpec) {
        //这里是对宽的适配
        int specMode = MeasureSpec.getMode(measureSpec);//获取测量模式
        int specSize = MeasureSpec.getSize(measureSpec);//获取测量大小
        if (specMode == MeasureSpec.EXACTLY) {
        } else {//EXACTLY（精确尺寸），属性为match_parent、100dp这种具体大小的时候。测量模式为EXACTLY
            if (specMode == MeasureSpec.AT_MOST) {//AT_MOST(最大尺寸)，属性为wrap_content时，测量模式为AT_MOST
                specSize = Math.min(80, specSize);
            } else {//UNSPECIFIED(未指定尺寸)，没有任何限制,测量模式为UNSPECIFIED。一般测量模式不会为这个值
                specSize = 80;
            }
        }
        return specSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateRectSize();

        Log.i(TAG,"onDraw -- mRectWidth ="+rectWidth+"--mRectHeight="+ rectHeight);

        // Round caps extend each bar by half of unitWidth beyond its endpoints.
        paint.setStrokeWidth(unitWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < maximum; i++) {

            if(i < level){
                paint.setColor(levelColor);
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setColor(primaryColor);
                paint.setStyle(Paint.Style.FILL);
            }

            // Centre of column i plus spacing: with rectWidth 20 and spacing 0, bar 0 sits at x 10
            // and bar 3 at x 70.
            float x = (float) ((i+0.5)* rectWidth + spacing);
            // The top is rectHeight × (maximum − i) × 0.1 while the bottom is fixed at half the
            // height: with height 50 and maximum 4, bar 0 spans 20 to 25 and bar 3 spans 5 to 25.
            float y = (float) (rectHeight * (maximum-i) * 0.1);
            Log.i(TAG,"onDraw -- x ="+x+"--y="+y+"--y="+ this.getHeight() * 0.5);
            canvas.drawLine(x,y,x,(float) (this.getHeight()*0.5),paint);
        }

        if(!connected){
            paint.setColor(primaryColor);
            paint.setStyle(Paint.Style.FILL);
            // The strike runs from 20% across and 10% down to 80% across and 60% down, in
            // primaryColor.
            canvas.drawLine((float) (this.getWidth()*0.2),(float)(this.getHeight()*0.1),(float)(this.getWidth() * 0.8),(float)(this.getHeight() * 0.6),paint);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The result of super.onMeasure is overwritten by the measured width and height.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    public SignalView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignalView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
        // The view has no size yet during construction, so these values are zero until onDraw
        // refreshes them.
        updateRectSize();
    }

    public void setConnected(boolean connected) {
        // Redraws only when the value actually changes.
        if (this.connected != connected) {
            this.connected = connected;
            updateRectSize();
            invalidate();
        }
    }

    public void setSignalLevel(int level) {
        this.level = level;
        updateRectSize();
        invalidate();
    }
}
