/*
 * Draws a row of star outlines and covers them with a fill image in tenths of a star, so a mark of
 * 2.6 fills two stars and 60 percent of the third. The constructors read the count, sizes, spacing
 * and both images from the star styleable, and render the fill drawable to a bitmap one star in
 * size. A touch becomes a percentage of the view width. setMark turns a percentage from 0 to 100
 * into star units rounded to tenths, tells the listener and redraws.
 */
package com.solsanix.news.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelsaria.cutomwiget.R;

public class Star0 extends View {
    /**
     * Score in star units, from 0 to starCount in tenths; setMark takes a percentage, but getMark
     * and the listener report this value.
     */
    private float mark = 0;
    private int starCount = 5;
    private int spacing;
    private int height, width;
    private Drawable starDrawable;
    private Bitmap starBitmap;
    private boolean clickable = true;
    private Paint paint;
    private OnStarChangeListener starChangeListener;

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public Star0(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.star);
        starCount = typedArray.getInteger(R.styleable.star_starCount, 5);
        height = (int) typedArray.getDimension(R.styleable.star_starImageHeight, 0);
        width = (int) typedArray.getDimension(R.styleable.star_starImageWidth, 0);
        spacing = (int) typedArray.getDimension(R.styleable.star_starDistance, 0);
        clickable = typedArray.getBoolean(R.styleable.star_starClickable, true);
        starDrawable = typedArray.getDrawable(R.styleable.star_starEmpty);
        starBitmap = drawableToBitmap(typedArray.getDrawable(R.styleable.star_starFill));
        typedArray.recycle();
        setClickable(clickable);
        paint = new Paint();
        paint.setAntiAlias(true);
        if (starBitmap != null)
            paint.setShader(new BitmapShader(starBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

    }

    public Star0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (starBitmap == null || starDrawable == null) {
            return;
        }
        for (int i = 0; i < starCount; i++) {
            // Slot i spans (width + spacing) * i plus width; with width 40 and spacing 10, i = 2
            // covers 100 to 140.
            int starLeftPadding = (width + spacing) * i;
            int starRightPadding = starLeftPadding + width;
            starDrawable.setBounds(starLeftPadding, 0, starRightPadding, height);
            starDrawable.draw(canvas);
            // The filled share of star i is clamped to 0..1: with mark 2.6, stars 0 and 1 get 1,
            // star 2 gets about 0.6 and the rest get 0.
            float cover = Math.min(Math.max(mark - i, 0), 1);
            if (cover > 0) {
                // The clip limits the full-size bitmap to the covered left part of the slot;
                // restoring to sc stops that clip from reaching the next star.
                int sc = canvas.save();
                canvas.clipRect(starLeftPadding, 0, starLeftPadding + (int) (width * cover), height);
                canvas.drawBitmap(starBitmap, null, new Rect(starLeftPadding, 0, starRightPadding, height), null);
                canvas.restoreToCount(sc);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skips the measure specs and reports the content size: 5 stars of 40 with spacing 10 give
        // 240 by the star height.
        setMeasuredDimension(width * starCount + ((starCount - 1) * spacing), height);
    }

    /**
     * 注意onTouchEeven事件要返回true 我们才能接着接受到move/up事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is not clickable the event is still consumed, since true is returned
        // either way.
        if (clickable) {
            int x = Math.max(0, Math.min((int) event.getX(), this.getMeasuredWidth()));
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                    float percent = x * 1.0f / (getMeasuredWidth() * 1.0f);
                    // The starCount factors cancel, so this passes percent * 100: x = 130 on a
                    // 250-wide view gives 52, which becomes 2.6 for 5 stars.
                    setMark(percent * starCount * 100f / starCount);
                    break;
            }
        }
        return true;
    }

    public void setMark(float m) {
        // Clamping first means 150 gives 5.0 with 5 stars and a negative value gives 0, while 50
        // gives 2.5.
        m = Math.max(0f, Math.min(m, 100f));
        mark = (float) Math.round(((m / 100f * starCount) * 10f)) / 10f;
        if (starChangeListener != null) starChangeListener.onStarChange(mark);
        invalidate();
    }

    public float getMark() {
        return mark;
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public void setStarChangeLister(OnStarChangeListener starChangeLister) {
        this.starChangeListener = starChangeLister;
    }
}
