/*
 * Draws a row of star outlines and paints whole filled stars over them, using an integer mark that
 * a tap or drag sets. The constructors read the star count, sizes, spacing and both images from
 * the star styleable, and turn the fill image into a bitmap shader on the paint. onMeasure sizes
 * the view from those values. A touch becomes a score in star slots, setMark rounds it up to a
 * whole star from 1 to 5 and tells the listener, and onDraw repaints from the stored mark.
 */
package com.solsanix.news.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelsaria.cutomwiget.R;

public class Star extends View {
    /**
     * 开始分数
     */
    private int mark = 0;
    /**
     * 开始数量
     */
    private int starCount = 5;
    /**
     * 间距
     */
    private int spacing;
    private int height, width;
    private Drawable starDrawable;
    private Bitmap starBitmap;
    private boolean clickable = true;
    private Paint paint;
    private OnStarChangeListener starChangeListener;

    /**
     * Renders the drawable into a bitmap exactly one star wide and high, which stretches the fill
     * image to a single slot; width and height must already be positive, as Bitmap.createBitmap
     * rejects zero sizes.
     */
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

    public Star(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.star);
        // The size fields are read before starFill because drawableToBitmap uses them.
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

    public Star(Context context, AttributeSet attrs, int defStyleAttr) {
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
            // Slot i starts at i * (width + spacing); with width 40 and spacing 10, star i = 2
            // spans 100 to 140.
            starDrawable.setBounds((spacing * i + (width * i)), 0, (width * (i + 1) + spacing * i), height);
            starDrawable.draw(canvas);
        }

        // Filled stars are rects painted through the bitmap shader, whose origin moves with the
        // canvas, so each translate by one slot shifts both the rect and the image onto the next
        // star; a mark of 0 draws a zero-width rect.
        if (mark <= 1) {
            canvas.drawRect(0, 0, width * mark, height, paint);
        } else {
            canvas.drawRect(0, 0, width, height, paint);
            for (int i = 1; i < mark; i++) {
                canvas.translate(spacing + width, 0);
                canvas.drawRect(0, 0, width, height, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs: 5 stars of width 40 with spacing 10 give 5*40 + 4*10 = 240.
        setMeasuredDimension(width * starCount + (spacing * (starCount - 1)), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) {
            return super.onTouchEvent(event);
        }
        int x = (int) event.getX();
        if (x < 0) {
            x = 0;
        }
        if (x > getMeasuredWidth()) {
            x = getMeasuredWidth();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each slot counts its share of the spacing: on a 240-wide view with 5 stars, x =
                // 150 scores 150 / 48 = 3.125.
                setMark((x * 1.0f) / ((getMeasuredWidth() * 1.0f) / starCount));
                break;
            case MotionEvent.ACTION_MOVE:
                setMark((x * 1.0f) / ((getMeasuredWidth() * 1.0f) / starCount));
                break;
            case MotionEvent.ACTION_UP:
                setMark((x * 1.0f) / ((getMeasuredWidth() * 1.0f) / starCount));
                break;
        }
        // Returning true for every action keeps the move and up events arriving after the down.
        return true;
    }

    public void setMark(Float mark) {

        // Rounds to tenths, and then the checks pick the smallest whole count at or above that
        // value, capped at 5 whatever starCount is. So 3.125 becomes 3.1 and gives 4, while
        // exactly 3.0 gives 3. A value of 0 or less leaves the mark as it was.
        float m = ((float) Math.round((mark * 10))) * 1f / 10f;
        if (m > 0) this.mark = 1;
        if (m > 1) this.mark = 2;
        if (m > 2) this.mark = 3;
        if (m > 3) this.mark = 4;
        if (m > 4) this.mark = 5;
        if (starChangeListener != null) starChangeListener.onStarChange(this.mark);
        invalidate();
    }

    public int getMark() {
        return mark;
    }

    public interface OnStarChangeListener {
        void onStarChange(int mark);
    }

    public void setStarChangeLister(OnStarChangeListener starChangeLister) {
        this.starChangeListener = starChangeLister;
    }
}
