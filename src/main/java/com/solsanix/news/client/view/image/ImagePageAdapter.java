/*
 * Backs a ViewPager that shows each ImageItem's path as a zoomable PhotoView, loaded through
 * GlideUtil.loadImg with the hosting Activity. Taps on a photo go to an optional
 * PhotoViewClickListener. The listener is read at tap time, so it can be set after pages exist.
 */
package com.solsanix.news.client.view.image;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.solsanix.news.client.model.ImageItem;
import com.pelsaria.cutomwiget.photoview.PhotoView;
import com.pelsaria.cutomwiget.photoview.PhotoViewAttacher;

import java.util.ArrayList;

public class ImagePageAdapter extends PagerAdapter {
    private ArrayList<ImageItem> items = new ArrayList<>();
    private Activity activity;
    public PhotoViewClickListener listener;

    public ImagePageAdapter(Activity activity, ArrayList<ImageItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = new PhotoView(activity);
        ImageItem item = items.get(position);
        // The new view is not laid out yet, so getViewSize falls back to a 480 px square.
        GlideUtil.loadImg(activity, item.path, view);
        view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (listener != null) {
                    listener.OnPhotoTapListener(view, x, y);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged, so data
        // replaced through setData shows up.
        return POSITION_NONE;
    }

    public void setData(ArrayList<ImageItem> items) {
        // Only swaps the list; the ViewPager sees the new count and pages once
        // notifyDataSetChanged is called.
        this.items = items;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }


    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float x, float y);
    }


}
