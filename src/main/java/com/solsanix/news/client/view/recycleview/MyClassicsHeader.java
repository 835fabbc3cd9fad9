package com.solsanix.news.client.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh header of the rank lists: a line that shows when the list was last updated.
 */
public class MyClassicsHeader extends LinearLayout {
    private final TextView mLastUpdateText;

    public MyClassicsHeader(Context context) {
        this(context, null);
    }

    public MyClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mLastUpdateText = new TextView(context);
        addView(mLastUpdateText);
    }

    public MyClassicsHeader setLastUpdateText(CharSequence text) {
        mLastUpdateText.setText(text);
        return this;
    }
}
