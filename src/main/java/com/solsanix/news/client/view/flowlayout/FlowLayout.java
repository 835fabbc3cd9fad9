package com.solsanix.news.client.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children out left to right and starts a new row when one does not fit: the same layout
 * as the tag library's FlowLayout.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
