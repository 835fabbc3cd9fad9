/*
 * Draws the drawable's bitmap as a circle inside a border ring, with an optional shadow. onMeasure
 * derives the view size and image diameter from exact specs, or from the 120-pixel default
 * diameter plus the border. onDraw then reloads the drawable's bitmap, centre-crops it to a square
 * just over the diameter, and paints it through a BitmapShader over a larger border circle. XML
 * attributes set the border and shadow, and each setter changes a field and redraws.
 */
package com.pelsaria.cutomwiget.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.pelsaria.cutomwiget.R;

public class DLRoundImageView extends AppCompatImageView {

    /**
     * borderPaint fills the outer circle and carries the shadow layer; imagePaint holds the bitmap
     * shader.
     */
    private Paint borderPaint;
    private Paint imagePaint;
    private BitmapShader shader;
    private Bitmap bitmap;
    private float measuredWidth;
    private float measuredHeight;
    // Diameter, view size
    private float diameter = 120.0f, size;
    // Border width
    private int borderWidth = 0;
    // Border color
    private int borderColor = Color.WHITE;
    // Shadow
    private boolean hasShadow = false;
    // Shadow color
    private int shadowColor = Color.BLACK;
    // Shadow radius
    private float shadowRadius = 4.0f;


    public DLRoundImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DLRoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DLRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Returns the input unchanged when it is null, when the target is not positive, or when either
     * side is smaller than the target. Example: 400x200 with target 121 gives longSide 400*121/200
     * = 242, a 242x121 scaled copy, and a 121x121 crop at x 60, y 0.
     */
    private Bitmap cropCenterSquare(Bitmap bitmap, int targetSize) {
        if (bitmap == null || targetSize <= 0) return bitmap;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // If the image is too small, return it as is
        if (width < targetSize || height < targetSize) return bitmap;

        int scaledWidth, scaledHeight;
        int finalSize = targetSize;

        // Scale the shorter side to `targetSize`, keeping the ratio
        int longSide = Math.max(width, height) * targetSize / Math.min(width, height);
        if (width > height) {
            scaledHeight = targetSize;
            scaledWidth = longSide;
        } else {
            scaledWidth = targetSize;
            scaledHeight = longSide;
        }

        Bitmap resizedBitmap = null;
        try {
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        } catch (Exception e) {
            return bitmap; // Return the original if resizing fails
        }

        // Calculate center crop coordinates
        int xOffset = (scaledWidth - finalSize) / 2;
        int yOffset = (scaledHeight - finalSize) / 2;

        // Crop the center square
        try {
            Bitmap croppedBitmap = Bitmap.createBitmap(resizedBitmap, xOffset, yOffset, finalSize, finalSize);
            // An immutable source already at the scaled size comes back from createScaledBitmap
            // itself; it is the drawable's own bitmap, so only a new copy is freed.
            if (resizedBitmap != bitmap) resizedBitmap.recycle(); // Free memory
            return croppedBitmap;
        } catch (Exception e) {
            return bitmap; // Return the original if cropping fails
        }
    }


    // Initialize parameters
    private void initAttributes(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.DLRoundImageView);
            if (null != t) {
                // borderWidth is read as a plain integer, so it is in pixels rather than a
                // dimension.
                borderWidth = t.getInt(R.styleable.DLRoundImageView_round_borderWidth, borderWidth);
                borderColor = t.getColor(R.styleable.DLRoundImageView_round_borderColor, borderColor);
                hasShadow = t.getBoolean(R.styleable.DLRoundImageView_round_hasShadow, hasShadow);
                shadowColor = t.getColor(R.styleable.DLRoundImageView_round_shadowColor, shadowColor);
                shadowRadius = t.getFloat(R.styleable.DLRoundImageView_round_shadowRadius, shadowRadius);
            }
        }

        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);
        // The software layer lets the shadow set on borderPaint be drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, borderPaint);

        if (hasShadow) {
            //setShadowLayer needs to turn off hardware acceleration
            borderPaint.setShadowLayer(shadowRadius, 0.0f, 0.0f, shadowColor);
        }
    }

    // Load Bitmap
    private void loadBitmap() {
        // The cast throws ClassCastException when the drawable is not a BitmapDrawable.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
        if (null != bitmapDrawable) {
            bitmap = bitmapDrawable.getBitmap();
        }
    }

    @SuppressLint({"DrawAllocation", "CanvasSize"})
    @Override
    protected void onDraw(Canvas canvas) {
        loadBitmap();
        // The drawable's bitmap is reloaded on each draw and cropped to the diameter plus one,
        // rounded up, so the default 120 gives a 121-pixel square.
        bitmap = cropCenterSquare(bitmap, (int) Math.ceil((diameter + 1)));
        if (null != bitmap) {

            // Bitmap loading shader drawing
            shader = new BitmapShader(bitmap ,Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The circles are centred at size / 2, so the bitmap starts inside the border.
            Matrix matrix = new Matrix();
            // Example: diameter 120 and border 4 give size 128. The border circle has radius 64
            // and the image circle radius 60, both centred at 64, so the image circle spans 4 to
            // 124. The bitmap, shifted to cover 4 to 125, fills it.
            matrix.setTranslate(borderWidth, borderWidth);
            shader.setLocalMatrix(matrix);
            imagePaint.setShader(shader);
            // With a shadow, both radii shrink by shadowRadius so the blur fits inside the view.
            // The shadow layer is set or cleared on every draw, so changes from setHasShadow and
            // the shadow setters show on the next draw.
            if (hasShadow) {
                borderPaint.setShadowLayer(shadowRadius, 0.0f, 0.0f, shadowColor);
                canvas.drawCircle(size / 2, size / 2, diameter / 2 + borderWidth - shadowRadius, borderPaint);
                canvas.drawCircle(size / 2, size / 2, diameter / 2 - shadowRadius, imagePaint);
            } else {
                // Border
                borderPaint.setShadowLayer(0.0f, 0.0f, 0.0f, shadowColor);
                canvas.drawCircle(size / 2, size / 2, diameter / 2 + borderWidth, borderPaint);
                canvas.drawCircle(size / 2, size / 2, diameter / 2, imagePaint);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        final int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Without an exact spec, the size is the diameter plus both borders. An exact side
        // replaces it and the diameter is recomputed; when both sides are exact, the smaller one
        // wins. Example: exact 200x150 with border 5 gives size 150 and diameter 140. The diameter
        // is kept, so later non-exact passes start from it.
        size = diameter + borderWidth * 2;
        if ((widthModel == MeasureSpec.EXACTLY) && (heightModel == MeasureSpec.EXACTLY)) {
            if (measuredWidth > measuredHeight) {
                size = measuredHeight;
                diameter = size - borderWidth * 2;
            } else {
                size = measuredWidth;
                diameter = size - borderWidth * 2;
            }
        } else if (widthModel == MeasureSpec.EXACTLY) {
            size = measuredWidth;
            diameter = size - borderWidth * 2;
        } else if (heightModel == MeasureSpec.EXACTLY) {
            size = measuredHeight;
            diameter = size - borderWidth * 2;
        }
        // Two extra pixels are added on each axis, so a size of 150 is measured as 152.
        setMeasuredDimension((int) Math.ceil(size + 2), (int) Math.ceil(size + 2));
    }

    // Set the border color
    public void setBorderColor(int color) {
        if (null != borderPaint) {
            borderPaint.setColor(color);
        }
        invalidate();
    }

    // Set the border width
    public void setBorderWidth(int width) {
        // Only redraws; size and diameter keep their measured values until the next layout pass.
        borderWidth = width;
        invalidate();
    }


    // Set the shadow
    public void setHasShadow(boolean hasShadow) {
        this.hasShadow = hasShadow;
        invalidate();
    }

    // Set the shadow color
    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    // Set the shadow radius
    public void setShadowRadius(float radius) {
        shadowRadius = radius;
        invalidate();
    }

}
