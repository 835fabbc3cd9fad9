/*
 * Renders HTML into a TextView and fills each <img> asynchronously with Glide. loadHtml stores the
 * target view before parsing, because Html.fromHtml calls getDrawable once per image while parsing
 * and getDrawable reads that field. Each call returns an empty LevelListDrawable at once. The
 * Glide callback later adds the bitmap to it and resets the text so the view lays out again with
 * the image.
 */
package com.solsanix.news.client.util.tools.richtext;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 把 html 显示到 TextView，其中的 <img> 用 Glide 异步加载，加载完成后刷新文字
 */
public class EasyImageGetter implements Html.ImageGetter {
    private TextView mTextView;

    /** Java 调用方按 Kotlin 伴生对象的写法调用 */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public EasyImageGetter create() {
            return new EasyImageGetter();
        }
    }

    public static EasyImageGetter create() {
        return new EasyImageGetter();
    }

    public void loadHtml(String html, TextView textView) {
        mTextView = textView;
        textView.setText(Html.fromHtml(html, this, null));
    }

    @Override
    public Drawable getDrawable(String source) {
        // Starts empty at level 0 with no bounds, so the image takes no space until the bitmap
        // arrives.
        final LevelListDrawable drawable = new LevelListDrawable();
        final TextView textView = mTextView;
        Glide.with(textView.getContext()).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                drawable.addLevel(1, 1, new BitmapDrawable(textView.getResources(), resource));
                // Bounds use the bitmap's pixel size and are not scaled to the view width.
                drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                drawable.setLevel(1);
                // Setting the same text again makes the TextView re-measure its spans, so the new
                // drawable bounds take effect.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }
}
