/*
 * Image view that paints its drawable into a rounded rectangle with 12-pixel corners filling the
 * view. Its measured size keeps a ratio, deriving one side from the other according to the fix
 * mode read from XML. On each draw the drawable becomes a bitmap, is scaled uniformly to cover the
 * view, and is painted through a shader using the stored alpha.
 */
package com.pelsaria.cutomwiget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelsaria.cutomwiget.R;

public class RoundPicImageView extends AppCompatImageView {
    private float ratio;
    private int imageAlpha = 255;
    private Matrix matrix;//缩放/平移的矩阵
    private BitmapShader shader;
    private Paint paint;
    private int cornerRadius = 12;

    public static final int FIX_WIDTH = 0;
    public static final int FIX_HEIGHT = 1;
    private int fixMode;

    public RoundPicImageView(Context context) {
        this(context, null);
    }

    public RoundPicImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundPicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.matrix = new Matrix();
        this.paint = new Paint();
        paint.setAntiAlias(true);
        // Reads the fix1 and ratio1 attributes of the RoundImageView styleable, defaulting to
        // FIX_WIDTH and 1.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        fixMode = a.getInt(R.styleable.RoundImageView_fix1, FIX_WIDTH);
        ratio = a.getFloat(R.styleable.RoundImageView_ratio1, 1f);
        a.recycle();
    }

    /**
     * BitmapDrawables give their own bitmap. Any other drawable is drawn into a new ARGB bitmap at
     * its intrinsic size, or at the view size on an axis with no intrinsic size.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        Bitmap bitmap = toBitmap(getDrawable());
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // The larger of the two factors makes the image cover the view, anchored at the top left.
        // Example: a 100x300 bitmap in a 150x150 view gives factors 1.5 and 0.5; scale 1.5 shows
        // the top 150 pixels.
        float scale = 1.0f;
        if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            float scaleWidth = getWidth() * 1f / bitmap.getWidth();
            float scaleHeight = getHeight() * 1f / bitmap.getHeight();
            scale = Math.max(scaleWidth, scaleHeight);
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // imageAlpha is 255 (opaque) until setAlpha(int) is called, and a paint alpha of 0 draws
        // nothing.
        paint.setAlpha(imageAlpha);
        canvas.drawRoundRect(new RectF(0f, 0f, getWidth(), getHeight()), cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Only spec sizes are used. Example with ratio 0.5: FIX_HEIGHT with height 300 gives width
        // 150. Any other fix value throws.
        if (fixMode == FIX_WIDTH) {
            height = (int) (width / ratio);
        } else if (fixMode == FIX_HEIGHT) {
            width = (int) (height * ratio);
        } else {
            throw new IllegalStateException("Unknown fix with ID " + fixMode);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void setAlpha(int value) {
        // Stored for the paint only. The superclass alpha is untouched; the view is redrawn.
        this.imageAlpha = value;
        invalidate();
    }
}
