// Stands in for XBanner (com.stx.xhb.androidx), which no registry serves: written from the app's calls.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages of images that can be swiped, each with its tip in a strip along the bottom;
 * with auto-play on it turns to the next page every few seconds, from the last back to the
 * first. The app loads each page's image (loadImage) and hears taps (setOnItemClickListener).
 */
public class XBanner extends FrameLayout {
    /** Fills a page's view (an ImageView) for its model. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final long AUTO_PLAY_MS = 5000;

    private final ViewPager pager;
    private final TextView tip;
    private final List<Object> models = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener itemClickListener;
    private boolean autoPlayAble = true;
    private boolean playing;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (playing && models.size() > 1) {
                // Going from the last page back to the first is a jump, not a slide. The library's
                // banner can loop round instead, scrolling on to the first page as if it came
                // after the last.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size(), pager.getCurrentItem() + 1 < models.size());
                postDelayed(this, AUTO_PLAY_MS);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tip = new TextView(context);
        tip.setTextColor(0xFFFFFFFF);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setSingleLine(true);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        tip.setPadding(padding * 2, padding, padding * 2, padding);
        tip.setBackgroundColor(0x66000000);
        // This stub shows only the tip strip. The library's banner can also draw a row of page
        // indicator points over the images.
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    /** The pages' models (e.g. image URLs) and, at the same indexes, their tips. */
    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        this.tips.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        if (tips != null) {
            this.tips.addAll(tips);
        }
        pager.setAdapter(new Pages());
        showTip(0);
        if (autoPlayAble) {
            startAutoPlay();
        }
    }

    public void loadImage(XBannerAdapter bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
        if (pager.getAdapter() != null) {
            pager.setAdapter(new Pages());
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        if (!autoPlayAble) {
            stopAutoPlay();
        }
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (autoPlayAble) {
            playing = true;
            postDelayed(next, AUTO_PLAY_MS);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(next);
    }

    /** A banner that was playing plays on when it is attached again (a list's header scrolled back in). */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            removeCallbacks(next);
            postDelayed(next, AUTO_PLAY_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void showTip(int position) {
        boolean has = position < tips.size() && tips.get(position) != null;
        tip.setText(has ? tips.get(position) : "");
        tip.setVisibility(has ? VISIBLE : GONE);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Object model = models.get(position);
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, model, image, position);
            }
            image.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(XBanner.this, model, v, position);
                }
            });
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
