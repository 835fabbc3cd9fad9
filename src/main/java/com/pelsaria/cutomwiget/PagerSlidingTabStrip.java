/*
 * setViewPager builds one TextView tab per adapter page and listens to the pager through the inner
 * PageListener, which also forwards every callback to an optional delegate. Page scrolling updates
 * currentPosition and currentPositionOffset. onDraw uses them to slide the indicator between two
 * tabs, and scrollToChild uses them to keep the tab centred; idle resets both to the pager's item.
 * Typeface, selection and colors are reapplied whenever the pages, typeface, background or
 * selected page change. Tabs are built only in setViewPager, so a later adapter change is not
 * reflected.
 */
package com.pelsaria.cutomwiget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a ViewPager (titles from getPageTitle), that scrolls sideways.
 * A line under the current tab follows the pager; tapping a tab selects its page and tells the
 * OnClickTabListener. The current tab is also the selected view, for text color selectors.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnClickTabListener {
        void onClickTab(int pPosition);
    }

    /**
     * The scroll view's only child; it holds the tabs in page order, so a child index equals a
     * page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2 dp in pixels, the indicator's thickness; tabPadding is 12 dp on each side of a title and
     * also insets the indicator.
     */
    private final int indicatorHeight;
    private final int tabPadding;
    private final PageListener pageListener = new PageListener();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnClickTabListener onClickTabListener;
    /**
     * Page at the left edge of the current scroll and the fraction, 0 to 1, toward the next page,
     * as onPageScrolled reports them.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private Typeface tabTypeface;
    private int tabTypefaceStyle = Typeface.BOLD;
    /**
     * Non-null only after a dark background color; it then replaces defaultTitles on every tab.
     */
    private ColorStateList lightTitles;
    /**
     * Text colors of the first tab ever built, used whenever no light colors apply.
     */
    private ColorStateList defaultTitles;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport makes the tab row at least as wide as the strip; setWillNotDraw(false) is
        // needed because a ViewGroup otherwise skips onDraw, where the indicator is drawn.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        float density = getResources().getDisplayMetrics().density;
        // E.g. at density 3 the line is 6 px and the padding 36 px; the int cast truncates.
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Removing first means calling this again with the same pager never registers the listener
        // twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // The pager's adapter must already be set; with none, the strip stays empty.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnClickTabListener(OnClickTabListener listener) {
        this.onClickTabListener = listener;
    }

    /**
     * style goes to TextView.setTypeface along with the typeface; Typeface.BOLD is the default.
     */
    public void setTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }

    /** A strip painted dark (the news tab's red, or near black at night) gets light titles, the current one white. */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Luminance below 0.5 counts as dark: e.g. pure red has about 0.21 and gets the light
        // list. A light color sets lightTitles back to null. The list is matched in order, so the
        // selected entry has to come before the catch-all empty one.
        lightTitles = Color.luminance(color) < 0.5f
                ? new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{Color.WHITE, 0xFFFFCDD2}) : null;
        updateTabStyles();
    }

    private void notifyDataSetChanged() {
        // Rebuilds every tab from scratch, dropping the old tabs and their click listeners.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // Captures the theme's default text colors from a fresh TextView before any override,
            // so leaving a dark background restores them.
            if (defaultTitles == null) {
                defaultTitles = tab.getTextColors();
            }
            tab.setOnClickListener(v -> {
                // position is a separate final copy per tab, so each click selects its own page;
                // the page change then restyles the tabs through onPageSelected.
                pager.setCurrentItem(position);
                if (onClickTabListener != null) {
                    onClickTabListener.onClickTab(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Starts at the pager's current page with no offset, so the indicator sits under that
        // page's tab before any scroll.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTypeface(tabTypeface, tabTypefaceStyle);
            // Selection comes from the pager, not currentPosition, so a tab turns selected only
            // once its page is selected; the selected state picks the color from the state list.
            tab.setSelected(pager != null && i == pager.getCurrentItem());
            tab.setTextColor(lightTitles != null ? lightTitles : defaultTitles);
        }
    }

    /**
     * offset shifts the target by the pixels already scrolled toward the next tab: e.g. tab left
     * 300, width 100, strip 400 and offset 0 give scrollTo(150); HorizontalScrollView clamps
     * values past either end.
     */
    private void scrollToChild(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // keeps the current tab about centred
        scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        // With no tab yet, or in the layout preview, no indicator is drawn.
        if (current == null || isInEditMode()) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Interpolates both edges toward the next tab: e.g. current 0..100, next 100..250 and
        // offset 0.5 give 50..175.
        if (currentPositionOffset > 0f && next != null) {
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // The line takes the current tab's text color, so it follows lightTitles or the default
        // colors and that tab's selected state.
        indicatorPaint.setColor(((TextView) current).getCurrentTextColor());
        int height = getHeight();
        // Inset by tabPadding on both sides, so the line spans the title text, and drawn over the
        // bottom indicatorHeight pixels.
        canvas.drawRect(left + tabPadding, height - indicatorHeight, right - tabPadding, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Each scroll frame moves the indicator and the strip's scroll position together.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            // The pixel offset is that fraction of the current tab's width, so the strip scrolls
            // in step with the page.
            scrollToChild(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Restyles all tabs because the previously selected tab is not tracked.
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling stops, the state snaps to the pager's item with zero offset, so
                // no leftover fraction remains.
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0);
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
