/*
 * Supplies drawables to Html.fromHtml for a TextView. Each getDrawable call returns an empty
 * UrlDrawable at once and starts a Glide load: a GIF request when the URL ends in .gif, and a
 * bitmap request otherwise. When a load finishes, the matching inner target sizes the image to the
 * screen width, puts it into that UrlDrawable and re-sets the TextView's own text so the new
 * bounds are laid out. Loaded GIFs are kept so that recycle can detach and recycle them when the
 * owner is done with the text.
 */
package com.solsanix.news.client.util.tools.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.solsanix.news.client.util.richtext.UrlDrawable;
import com.solsanix.news.client.util.richtext.ViewDrawableCallback;
import com.solsanix.news.client.R;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.util.ScreenUtils;

import java.util.HashSet;

public class GlideImageGeterLiveIntroduce implements Html.ImageGetter {
    /**
     * Holds a reference to each target started by getDrawable; recycle empties it.
     */
    private HashSet<Target> pendingTargets;
    private HashSet<GifDrawable> gifDrawables;
    private final Context hostContext;
    private final TextView targetView;
    private final Drawable.Callback gifCallback;

    public GlideImageGeterLiveIntroduce(Context context, TextView target) {
        hostContext = context;
        targetView = target;
        // Shared by every loaded GIF as its Drawable.Callback and built around targetView.
        gifCallback = new ViewDrawableCallback(targetView);
        pendingTargets = new HashSet<>();
        gifDrawables = new HashSet<>();//缓存未回收的gif
        // Stores this getter on the TextView under R.id.img_tag so code holding only the view can
        // look it up.
        targetView.setTag(R.id.img_tag, this);
    }

    @Override
    public Drawable getDrawable(String url) {
        Target target;
        UrlDrawable urlDrawable = new UrlDrawable();

        // The returned UrlDrawable is still empty at this point; a target fills it in later, when
        // Glide delivers the resource on the main thread.
        if (isGifUrl(url)) {
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(hostContext)
                    .asGif()
                    .load(url).placeholder(R.drawable.ic_default_image);
            target = new GifTarget(urlDrawable);
            requestBuilder.into((GifTarget) target);
        } else {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(hostContext)
                    .asBitmap()
                    .load(url).placeholder(R.drawable.ic_default_image);
            target = new BitmapTarget(urlDrawable);
            requestBuilder.into((BitmapTarget) target);
        }
        pendingTargets.add(target);
        return urlDrawable;
    }


    private static boolean isGifUrl(String url) {
        int dotIndex = url.lastIndexOf('.');
        // The match is case-insensitive on the text after the last dot. "a/b.GIF" is a GIF, but
        // "a.gif?x=1" yields "gif?x=1" and takes the bitmap route. A dot at index 0, or no dot at
        // all, means not a GIF.
        return dotIndex > 0 && "gif".toUpperCase().equals(url.substring(dotIndex + 1).toUpperCase());
    }

    /**
     * 时刻谨记在合适的生命周期里回收 ImageGetter
     */
    public void recycle() {
        pendingTargets.clear();
        for (GifDrawable gifDrawable : gifDrawables) {
            // The callback is detached before recycling so the freed GIF no longer invalidates the
            // view.
            gifDrawable.setCallback(null);
            gifDrawable.recycle();
        }
        gifDrawables.clear();
    }

    private class GifTarget extends CustomTarget<GifDrawable> {
        private final UrlDrawable urlDrawable;

        private GifTarget(UrlDrawable urlDrawable) {
            this.urlDrawable = urlDrawable;
        }

        @Override
        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
            // With a 1080 px screen where 20 dp is 60 px, rCenter is 1020. A 500x250 GIF then gets
            // height 250*970/500 = 485 and spans x 20..1000. A zero intrinsic width throws
            // ArithmeticException from the integer division.
            int rCenter = ScreenUtils.getScreenSize(hostContext).x - ScreenUtils.dp2px(hostContext, 20.0F);
            int height = resource.getIntrinsicHeight() * (rCenter - 50) / resource.getIntrinsicWidth();
            // The rectangle is shifted up by 50 dp at both top and bottom, so its height is still
            // the scaled height.
            Rect rect = new Rect(20, -ScreenUtils.dp2px(hostContext, 50.0F), rCenter - 20, height - ScreenUtils.dp2px(hostContext, 50.0F));
            resource.setBounds(rect);
            urlDrawable.setBounds(rect);
            urlDrawable.setDrawable(resource);

            // 记录gif drawable，为了退出页面时回收
            gifDrawables.add(resource);

            // Frames redraw the TextView through a callback held by this getter; a loop count of -1
            // is Glide's loop-forever value.
            resource.setCallback(gifCallback);
            resource.start();
            resource.setLoopCount(-1);

            //update gif playback
            targetView.setText(targetView.getText());//用它来帮助刷新，使Drawable正常显示
            targetView.invalidate();
        }

        /**
         * Nothing happens when Glide clears the load; the UrlDrawable keeps whatever it last held.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    }

    private class BitmapTarget extends CustomTarget<Bitmap> {
        final UrlDrawable urlDrawable;

        public BitmapTarget(UrlDrawable urlDrawable) {
            this.urlDrawable = urlDrawable;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Drawable drawable = new BitmapDrawable(hostContext.getResources(), resource);
            int rCenter = ScreenUtils.getScreenSize(hostContext).x - ScreenUtils.dp2px(hostContext, 20.0F);
            int height = drawable.getIntrinsicHeight() * (rCenter - 50) / drawable.getIntrinsicWidth();
            // Same sizing as the GIF path, but the rectangle starts at y = 0.
            Rect rect = new Rect(20, 0, rCenter - 20, height);
            drawable.setBounds(rect);
            // In the night theme the bitmap is drawn at alpha 200 of 255, slightly translucent;
            // otherwise it is fully opaque.
            if (SettingDBHelper.getIsNightTheme()) {
                drawable.setAlpha(200);
            } else {
                drawable.setAlpha(255);
            }
            // The bounds go on the UrlDrawable as well, because the span lays out using the
            // drawable returned from getDrawable, not the inner one.
            urlDrawable.setBounds(rect);
            urlDrawable.setDrawable(drawable);

            //update
            targetView.setText(targetView.getText());
            // The setText call above makes the TextView re-measure its spans with the new bounds;
            // invalidate then redraws.
            targetView.invalidate();
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    }
}
