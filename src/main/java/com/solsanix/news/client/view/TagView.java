/*
 * Wraps a TextView in a card: the constructor only creates it, and setTagText both sets the text
 * and attaches it centred with 8 dp margins. The colour and size setters forward to the text view.
 */
package com.solsanix.news.client.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * A card-style tag view holding a single-line text.
 *
 */
public class TagView extends CardView {

    private TextView textView;

    public TagView(Context context) {

        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        textView.setSingleLine(true);//只显示一行
    }

    private void applyTextLayout() {
        LayoutParams textLayout = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        // The margins go through dpToPx so the 8 dp gap scales with screen density, for example 16
        // px at density 2.0.
        textLayout.setMargins(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        addView(textView, textLayout);
    }

    protected void setTagText(String str) {
        textView.setText(str);
        applyTextLayout();
    }


    protected void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    protected void setTextSize(float textSize) {
        // TextView.setTextSize(float) reads the value in sp.
        textView.setTextSize(textSize);
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        // The cast truncates, so 8 dp at density 1.5 gives 12 px and 1 dp at 1.5 gives 1 px.
        return (int) px;
    }

}
