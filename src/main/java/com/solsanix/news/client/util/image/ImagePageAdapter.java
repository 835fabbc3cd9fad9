/*
 * A ViewPager adapter that shows each ImageItem as its own zoomable PhotoView page, loading the
 * item's path through GlideUtil. Pages are built on demand in instantiateItem and removed in
 * destroyItem. Taps on a photo are passed to the optional click listener. Because getItemPosition
 * reports every page as gone, notifyDataSetChanged after setData rebuilds all live pages.
 */
package com.solsanix.news.client.util.image;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.solsanix.news.client.model.ImageItem;
import com.pelsaria.cutomwiget.photoview.PhotoView;
import com.pelsaria.cutomwiget.photoview.PhotoViewAttacher;

import java.util.ArrayList;

/**
 * 用于ViewPager的图片适配器
 */
public class ImagePageAdapter extends PagerAdapter {

    /**
     * The constructor replaces this initial list, so getCount and the pages both read the caller's
     * list.
     */
    private ArrayList<ImageItem> imageList = new ArrayList<>(); //imageList列表数据源
    private Activity activity;
    public PhotoViewClickListener listener; //点击监听

    public ImagePageAdapter(Activity activity, ArrayList<ImageItem> imageList) {
        this.activity = activity;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    //instantiateItem 替代 getView
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        final ImageItem imageItem = imageList.get(position);
        // 使用Glide加载图片
        GlideUtil.loadImg(activity, imageItem.path, photoView);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (listener != null) {
                    // The listener is read at tap time, so one set after a page was created still
                    // receives taps.
                    listener.OnPhotoTapListener(view, x, y);
                }
            }
        });
        container.addView(photoView);
        // The PhotoView itself serves as the page key, which is why isViewFromObject compares the
        // view with the object directly.
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setData(ArrayList<ImageItem> imageList) {
        // Only swaps the list; the pager shows it only after the caller calls
        // notifyDataSetChanged.
        this.imageList = imageList;
    }    //通知刷新的时候，会调用这个方法，直接返回-2，就会每次都重新生成

    @Override
    public int getItemPosition(Object object) {
        // Every page is destroyed and recreated on a data change, which also reloads each image.
        return POSITION_NONE;
    }

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float x, float y);
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }
}
