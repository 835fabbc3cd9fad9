/*
 * Caps the height a ScrollView measures at a maxHeight read from its layout attributes. It does
 * this by rewriting the height measure spec before the normal ScrollView measuring runs.
 */
package com.pelsaria.cutomwiget.scorll;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView no taller than its android:maxHeight (unbounded when the layout gives none).
 */
public class MaxHeightScrollView extends ScrollView {
    private final int mMaxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // -1 means the attribute was not given, which turns the cap off.
        mMaxHeight = a.getDimensionPixelSize(0, -1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cap applies when the parent allows any height or more than the cap, and AT_MOST
        // still lets shorter content shrink. For example, with a max of 300, EXACTLY 500 becomes
        // AT_MOST 300, while EXACTLY 200 is left unchanged.
        if (mMaxHeight >= 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightMeasureSpec) > mMaxHeight)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
