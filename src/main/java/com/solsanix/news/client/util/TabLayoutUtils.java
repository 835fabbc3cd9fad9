/*
 * Resizes the tab views inside a TabLayout. The two public setters post their work to the view's
 * message queue so it runs after the tabs have been laid out. The private helpers then walk the
 * LinearLayout that holds the tabs, read each tab's TextView through reflection on a private
 * field, and zero the tab's padding. They set the tab's width to its text width and put the given
 * value on both sides as margins. setTabMargin runs at once and instead gives every tab an equal
 * weighted share of the strip, with separate left and right margins in dp.
 */
package com.solsanix.news.client.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * 修改TabLayout指示条样式
 */
public class TabLayoutUtils {

    /**
     * 设置Tab长度
     * @param tabLayout
     * @param widthDp
     */
   public static void setTabWidth(TabLayout tabLayout, int widthDp) {
        // Posting delays applyTabWidth until after layout, when the text views have real widths.
        // Here widthDp becomes each tab's side margin, not its width.
        tabLayout.post(() -> applyTabWidth(tabLayout, widthDp));
     }

    /**
     * 设置标签
     * @param tabLayout
     * @param widthDp
     */
    public static void setIndicatorWidth(@NonNull TabLayout tabLayout, int widthDp) {
        // Same deferral as setTabWidth. fitIndicatorToText uses widthDp directly as a pixel
        // margin, with no dp conversion.
        tabLayout.post(() -> fitIndicatorToText(tabLayout, widthDp));
    }

    //根据内容设置底部标签的长度
    private static void fitIndicatorToText(TabLayout tabLayout, int padding) {
        try {
            // The tab strip is reached through a private field looked up by name. If the field is
            // not found, the exception is printed and no tab is changed.
            Field slidingTabIndicatorField = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
            slidingTabIndicatorField.setAccessible(true);
            LinearLayout mTabStrip = (LinearLayout) slidingTabIndicatorField.get(tabLayout);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                // The text field is looked up on each tab's runtime class, so it has to exist on
                // every tab view class in the strip.
                Field textViewField = tabView.getClass().getDeclaredField("textView");
                textViewField.setAccessible(true);
                TextView mTextView = (TextView) textViewField.get(tabView);
                // Padding is cleared so the tab's outer width matches the text width exactly.
                tabView.setPadding(0, 0, 0, 0);

                int width;
                width = mTextView.getWidth();
                // A width of 0 means the text has not been laid out yet. measure(0, 0) passes
                // UNSPECIFIED specs, so the measured width is the text's natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Example: text 120px wide with padding 20 gives a tab 120px wide plus 20px on
                // each side, 160px in total.
                params.width = width;//设置成文字的长度
                params.leftMargin = padding;
                params.rightMargin = padding;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }


        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    //设置标签外部长度
    private static void applyTabWidth(TabLayout tabLayout, int width) {
        // The catch below swallows any exception silently, such as a missing field or a failed
        // cast. Tabs already handled before the failure keep their new sizes.
        try {
            // The TabLayout's first child is taken to be the strip that holds the tab views.
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            // The width argument goes through ScreenUtil.dp2px once, and the result is used as
            // both side margins of every tab.
            int dp = ScreenUtil.dp2px(tabLayout.getContext(), width);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View relative = linearLayout.getChildAt(i);
                Field mTextViewFiled = relative.getClass().getDeclaredField("mTextView");
                mTextViewFiled.setAccessible(true);
                TextView mTextView = (TextView) mTextViewFiled.get(relative);
                relative.setPadding(0, 0, 0, 0);
                int twidth = mTextView.getWidth();
                if (twidth == 0) {
                    mTextView.measure(0, 0);
                    twidth = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relative.getLayoutParams();
                params.width = twidth;//设置背景长度
                params.leftMargin = dp;
                params.rightMargin = dp;
                relative.setLayoutParams(params);
                relative.invalidate();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Unlike the two setters, this runs immediately and does not wait for layout.
     */
    public static void setTabMargin(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // If the field is missing, the method prints the exception and returns before touching
            // any tab.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Uses the system display metrics, and the cast drops any fraction. Example: leftDip 8 at
        // density 2.0 gives 16px; at 1.5 it gives 12px.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // New params replace the old ones. Width 0 with weight 1 makes every tab take an equal
            // share of the strip's width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

}
