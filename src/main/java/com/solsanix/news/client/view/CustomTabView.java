/*
 * Builds a horizontal bar of tabs from Tab descriptions and reports taps on them. addTab inflates
 * one item per Tab, tags it with its position and keeps it in two parallel lists. A click reaches
 * onClick, which notifies the listener and then calls updateCheckedState to animate and colour the
 * chosen item and reset the rest. When the bar is attached, each item gets an equal share of the
 * screen width. setCurrentItem selects a position by simulating a click on it.
 */
package com.solsanix.news.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.solsanix.news.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab的子条目有两种状态，普通状态和选中状态。两种状态都有对应的动画。默认是普通状态
 * 通过{@link #setCurrentItem(int)}设定选中的位置
 */
public class CustomTabView
        extends LinearLayout
        implements View.OnClickListener {

    /**
     * tabViews and tabs are parallel: index i in both refers to the same tab, and that index is
     * also the item view's tag.
     */
    private List<View> tabViews;
    private List<Tab> tabs;


    public interface OnTabCheckListener {
        void onTabSelected(View tabView, int index);
    }

    public CustomTabView(Context context) {
        super(context);
        init();
    }

    public CustomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        tabViews = new ArrayList<>();
        tabs = new ArrayList<>();
    }

    public void addTab(Tab tab) {
        try {
            // The item is inflated with no parent, so it has no layout params until addView
            // supplies defaults and onAttachedToWindow replaces them.
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_item_layout, null);
            TextView titleView = tabView.findViewById(R.id.custom_tab_text);
            LottieAnimationView iconView = tabView.findViewById(R.id.custom_tab_icon);
            ImageView mImagePoint = tabView.findViewById(R.id.red_point);

            iconView.setImageAssetsFolder("images");
            iconView.setAnimation(Tab.getNormalIcon(tab));
            titleView.setText(Tab.getText(tab));
            titleView.setTextColor(Tab.getColor(tab));
            // The tag is the list size before adding, so the third tab gets tag 2, and onClick
            // reads it back as the index.
            tabView.setTag(tabViews.size());
            tabView.setOnClickListener(this);
            tabViews.add(tabView);
            tabs.add(tab);
            addView(tabView);

        } catch (Exception e) {
            // A failure is only printed; if it happens before the lists are updated, the tab is
            // simply not added.
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        for (int i = 0; i < tabViews.size(); i++) {
            View view = tabViews.get(i);
            // Each item is sized from the display width, not this view's width: 1080 px shared by
            // 5 tabs gives 216 px each.
            int w = getResources().getDisplayMetrics().widthPixels / tabs.size();
            view.setLayoutParams(new LayoutParams(w, LayoutParams.MATCH_PARENT));
        }

    }

    private OnTabCheckListener listener;

    @Override
    public void onClick(View v) {
        // The Integer tag stored in addTab is unboxed as the tab index.
        int index = (int) v.getTag();
        if (listener != null) {
            listener.onTabSelected(v, index);
        }
        // The listener is told first, then the item visuals change.
        updateCheckedState(index);
    }

    /**
     * Plays the selected item's Lottie animation and gives it the checked colour; every other item
     * is paused, cancelled and rewound to progress 0 with the unchecked colour. These resource
     * colours replace the Tab's own colour after the first selection.
     */
    private void updateCheckedState(int index) {
        try {
            for (int i = 0; i < tabViews.size(); i++) {
                View tabView = tabViews.get(i);
                TextView titleView = tabView.findViewById(R.id.custom_tab_text);
                LottieAnimationView iconView = tabView.findViewById(R.id.custom_tab_icon);

                if (i == index) {
                    iconView.playAnimation();
                    titleView.setTextColor(getResources().getColor(R.color.main_navigation_checked_textcolor));
                } else {
                    iconView.pauseAnimation();
                    iconView.cancelAnimation();
                    iconView.setProgress(0);
                    titleView.setTextColor(getResources().getColor(R.color.main_navigation_unchecked_textcolor));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnTabCheckListener(OnTabCheckListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onDetachedFromWindow() {
        // The tab lists are kept: the tab views stay children of this bar, so after re-attaching
        // the same tabs are shown and selectable.
        super.onDetachedFromWindow();
    }


    /**
     * Out-of-range positions, including negatives, fall back to 0: with 5 tabs, setCurrentItem(7)
     * selects the first. performClick runs onClick, so the listener fires here too. With no tabs,
     * get(0) throws IndexOutOfBoundsException.
     */
    public void setCurrentItem(int pos) {

        if (pos >= tabs.size() || pos < 0) {
            pos = 0;
        }
        tabViews.get(pos).performClick();
        updateCheckedState(pos);

    }



    //显示小红点
    public void showRedPoint(boolean isShow) {
        // The red dot belongs only to the fifth item (index 4); with four or fewer tabs the call
        // does nothing.
        if(tabViews.size() > 4 ) {
            View tabView = tabViews.get(4);
            ImageView mImagePoint =  tabView.findViewById(R.id.red_point);
            if(isShow){
                mImagePoint.setVisibility(VISIBLE);
            } else {
                mImagePoint.setVisibility(GONE);
            }
        }
    }


    /**
     * Describes one tab. Each setter returns the same Tab so calls can be chained, and the static
     * getters let addTab read the values.
     */
    public static class Tab {



        private int pressedIcon;
        /**
         * A Lottie animation asset name passed to setAnimation; its images are loaded from the
         * "images" assets folder.
         */
        private String normalIcon;
        private String text;
        /**
         * The text colour applied when the tab is added.
         */
        private int color;
        private int checkedColor;

        public Tab
                setCheckedColor(
                int checkedColor) {
            this.checkedColor = checkedColor;
            return this;
        }




        public Tab setColor(int color) {
            this.color = color;
            return this;
        }

        public Tab setNormalIcon(String icon) {
            this.normalIcon = icon;
            return this;
        }

        public Tab setPressedIcon(int icon) {
            this.pressedIcon = icon;
            return this;
        }

        public Tab setText(String text) {
            this.text = text;
            return this;
        }


        static String getNormalIcon(Tab tab) {
            return tab.normalIcon;
        }

        static int getColor(Tab tab) {
            return tab.color;
        }

        static String getText(Tab tab) {
            return tab.text;
        }
    }
}
