/*
 * Image view whose measured size keeps a set width-to-height ratio. One side is taken from the
 * parent's spec size and the other is derived from ratio, as chosen by the fix mode. Both values
 * come from XML attributes; the code-only constructor uses FIX_WIDTH and ratio 1.
 */
package com.pelsaria.cutomwiget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelsaria.cutomwiget.R;

public class ImageViewViewAutoStretchRatio extends AppCompatImageView {
    private int fixMode;
    private float ratio;

    public ImageViewViewAutoStretchRatio(Context context) {
        super(context);
        ratio = 1f;
    }

    public ImageViewViewAutoStretchRatio(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static final int FIX_WIDTH = 0;
    public static final int FIX_HEIGHT = 1;

    public ImageViewViewAutoStretchRatio(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageViewAutoStretchRatio);
        fixMode = a.getInt(R.styleable.ImageViewAutoStretchRatio_fix, FIX_WIDTH);
        ratio = a.getFloat(R.styleable.ImageViewAutoStretchRatio_ratio, 1f);
        a.recycle();

    }


    // 🔹 Override onMeasure to calculate size
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Only the spec sizes are used and their modes are ignored. Example with ratio 1.5:
        // FIX_WIDTH with width 300 gives height 200, and FIX_HEIGHT with height 200 gives width
        // 300. The cast truncates, so width 301 gives 200.67, which becomes 200.
        if (fixMode == FIX_WIDTH) {
            // 🔹 Fix width, adjust height based on ratio
            height = (int) (width / ratio);
        } else if (fixMode == FIX_HEIGHT) {
            // 🔹 Fix height, adjust width based on ratio
            width = (int) (height * ratio);
        } else {
            // Any fix value other than 0 or 1 makes measuring throw.
            throw new IllegalStateException("Unknown fix with ID " + fixMode);
        }

        setMeasuredDimension(width, height);
    }

    // 🔹 Set alpha for the ImageView
    @Override
    public void setAlpha(int value) {
        super.setAlpha(value);
    }
}
