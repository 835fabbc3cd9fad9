/*
 * Changes only onMeasure from GridView, replacing the height constraint.
 */
package com.solsanix.news.client.view.orderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 更多栏目的表格：全部展开（不自行滚动），放在外层滚动视图中
 */
public class MoreCategoriesDragGrid extends GridView {

    public MoreCategoriesDragGrid(Context context) {
        super(context);
    }

    public MoreCategoriesDragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreCategoriesDragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec of Integer.MAX_VALUE >> 2 lets GridView measure every row. The shift
        // keeps the size within the 30 bits a MeasureSpec holds beside its two mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
