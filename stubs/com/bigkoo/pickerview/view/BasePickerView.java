// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves: written from the app's calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;

/**
 * A picker panel along the bottom of the screen in a dialog of its own: a bar with 取消, the
 * title and 确定 over a row of wheels, or the app's own layout in its place.
 */
public class BasePickerView {
    protected final Context context;
    private final Dialog dialog;
    protected View contentView;

    protected BasePickerView(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Puts the panel in the dialog, with bgColor behind it (0 for white). */
    protected void setContent(View view, int bgColor) {
        contentView = view;
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(bgColor == 0 ? 0xFFFFFFFF : bgColor));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The bar and a row for the wheels; onSubmit runs on 确定, then the picker closes. */
    protected LinearLayout defaultPanel(String title, int titleColor, int titleSize, int titleBgColor, int cancelColor, int submitColor, LinearLayout wheels, Runnable onSubmit) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(titleBgColor == 0 ? 0xFFF5F5F5 : titleBgColor);
        int padding = dp(14);
        TextView cancel = barText("取消", cancelColor == 0 ? 0xFF057DFF : cancelColor, 15);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());
        TextView titleView = barText(title == null ? "" : title, titleColor == 0 ? 0xFF000000 : titleColor, titleSize == 0 ? 18 : titleSize);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", submitColor == 0 ? 0xFF057DFF : submitColor, 15);
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(v -> {
            onSubmit.run();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return panel;
    }

    /** A row of count wheels of equal width. */
    protected LinearLayout wheelRow(WheelView[] into) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < into.length; i++) {
            into[i] = new WheelView(context);
            row.addView(into[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    private TextView barText(String text, int color, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    protected int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
