/*
 * Loads the images of an HTML fragment into a TextView with Glide. For each image it hands
 * Html.fromHtml an empty UrlDrawable and fills that drawable in once the load finishes. URLs with
 * a ".gif" suffix load as an animated GifDrawable and all others as a Bitmap, each through its own
 * inner target. That target sizes the result to the screen width and sets the view's text again so
 * the spans are measured anew. Targets and started GIFs are kept in two sets owned by this getter;
 * recycle empties both and releases the GIFs.
 */
package com.solsanix.news.client.util.richtext;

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
import com.solsanix.news.client.R;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.util.ScreenUtils;

import java.util.HashSet;

public class GlideImageGeterLiveIntroduce implements Html.ImageGetter {

    private final TextView view;
    private final Context context;
    /**
     * Holds a strong reference to each Glide target made by getDrawable until recycle clears the
     * set.
     */
    private HashSet<Target> targets;
    /**
     * GIFs that reached onResourceReady, kept so recycle can detach and release each one.
     */
    private HashSet<GifDrawable> gifDrawables;
    private final Drawable.Callback gifCallback;

    public GlideImageGeterLiveIntroduce(Context context, TextView view) {
        this.context = context;
        this.view = view;
        gifCallback = new ViewDrawableCallback(this.view);
        targets = new HashSet<>();
        gifDrawables = new HashSet<>();
        // Stores this getter on the view under the img_tag key, readable back with getTag and the
        // same id.
        view.setTag(R.id.img_tag, this);
    }

    private static boolean isGif(String url) {
        // Compares the text after the last dot with "gif", ignoring case. "a/b.GIF" matches, but
        // "b.gif?w=1" does not, because the query stays in the suffix. No dot, or a dot only at
        // index 0, gives false.
        int index = url.lastIndexOf('.');
        return index > 0 && "gif".toUpperCase().equals(url.substring(index + 1).toUpperCase());
    }

    @Override
    public Drawable getDrawable(String source) {
        // The drawable is returned at once with no content or bounds, so the span stays blank
        // until a target fills it and the text is set again.
        UrlDrawable drawable = new UrlDrawable();
        Target target;
        if (isGif(source)) {
            RequestBuilder<GifDrawable> load = Glide.with(context).asGif().load(source).placeholder(R.drawable.ic_default_image);
            target = new GifTarget(drawable);
            load.into((Target<GifDrawable>) target);
        } else {
            RequestBuilder<Bitmap> load = Glide.with(context).asBitmap().load(source).placeholder(R.drawable.ic_default_image);
            target = new BitmapTarget(drawable);
            load.into((Target<Bitmap>) target);
        }
        // The target is kept here until recycle, so the load's callback can still reach the shared
        // UrlDrawable.
        targets.add(target);
        return drawable;
    }

    /**
     * Drops the target references. For each GIF started so far, it detaches the callback before
     * recycling, so the GIF no longer drives redraws of the view. Both sets end empty, so a second
     * call does nothing more.
     */
    public void recycle() {
        targets.clear();
        for (GifDrawable gifDrawable : gifDrawables) {
            gifDrawable.setCallback(null);
            gifDrawable.recycle();
        }
        gifDrawables.clear();
    }

    private class BitmapTarget extends CustomTarget<Bitmap> {
        final UrlDrawable drawable;

        public BitmapTarget(UrlDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Drawable bitmapDrawable = new BitmapDrawable(context.getResources(), resource);
            // Width is the screen width less 20dp, and the height keeps the aspect ratio against
            // deviceWidth - 50. With a 1080px screen at 3x density, deviceWidth is 1020. A 500x250
            // bitmap then gets height 250*970/500 = 485 and bounds (20, 0, 1000, 485).
            int deviceWidth = MeasureUtil.getScreenSize(context).x - ScreenUtils.dp2px(context, 20.0F);
            int deviceheight = bitmapDrawable.getIntrinsicHeight() * (deviceWidth - 50)
                    / bitmapDrawable.getIntrinsicWidth();
            Rect rect = new Rect(20, 0, deviceWidth - 20, deviceheight);
            bitmapDrawable.setBounds(rect);
            // In night theme the image is drawn slightly translucent, at alpha 200 of 255.
            if (SettingDBHelper.getIsNightTheme())
                bitmapDrawable.setAlpha(200);
            else
                bitmapDrawable.setAlpha(255);

            // The wrapper takes the same bounds, because the image span sizes its line from the
            // wrapper and not from the inner drawable.
            drawable.setBounds(rect);
            drawable.setDrawable(bitmapDrawable);
            // Setting the same text again makes the TextView lay out anew, so the span picks up
            // the new bounds.
            view.setText(view.getText());
            view.invalidate();
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    }

    private class GifTarget extends CustomTarget<GifDrawable> {
        private final UrlDrawable drawable;

        @Override
        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
            // GIFs use the same width and aspect rule as bitmaps. Here the rect is shifted up by
            // 50dp at both top and bottom, so the height is unchanged while the top part is drawn
            // above the line's origin.
            int deviceWidth = MeasureUtil.getScreenSize(context).x - ScreenUtils.dp2px(context, 20.0F);
            int deviceHeight = resource.getIntrinsicHeight() * (deviceWidth - 50)
                    / resource.getIntrinsicWidth();
            Rect rect = new Rect(20, -ScreenUtils.dp2px(context, 50.0F), deviceWidth - 20, deviceHeight - ScreenUtils.dp2px(context, 50.0F));
            resource.setBounds(rect);
            drawable.setBounds(rect);
            drawable.setDrawable(resource);
            // Registered so that recycle can later detach and release this GIF.
            gifDrawables.add(resource);
            // A callback held by this getter redraws the view on this GIF's frame invalidations.
            resource.setCallback(gifCallback);
            // Playback starts first, and looping is then set to repeat without end.
            resource.start();
            resource.setLoopCount(GifDrawable.LOOP_FOREVER);
            view.setText(view.getText());
            view.invalidate();
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        private GifTarget(UrlDrawable drawable) {
            this.drawable = drawable;
        }
    }

}
