/*
 * Static helpers that start Glide loads into ImageViews and map user level names to drawables.
 * Every load method first checks the context with isValidContextForGlide and returns without
 * loading if the check fails. It then sizes the request from the view's laid-out dimensions
 * through getViewSize, or from a fixed default. Most loads use a square override, and the rounded
 * variants add GlideRoundTransform1. Where placeholder or error images are set, they come from a
 * resource id argument, except in loadUserhead, which uses a fixed default head.
 */
package com.solsanix.news.client.view.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.solsanix.news.client.R;

public class GlideUtil {

    /**
     * Returns the larger side once the view is laid out, so a 300x200 view gives 300. Before
     * layout getWidth and getHeight are 0, and defaultSize is used, as it is for a null view.
     */
    private static int getViewSize(ImageView view, int defaultSize) {
        if (view == null) {
            return defaultSize;
        }
        int w = view.getWidth();
        int h = view.getHeight();
        if (w > 0 && h > 0) {
            return Math.max(w, h);
        }
        return defaultSize;
    }

    /**
     * Glide.with cannot start a load for a destroyed Activity, so destroyed or finishing
     * activities are rejected here; any other non-null Context passes.
     */
    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
         if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loads path as a square of getViewSize(view, 200) pixels with corners rounded by dp. imgId is
     * shown both while loading and on failure.
     */
    public static void loadCirlcle(Context context, String path, ImageView view, int imgId, int dp) {
        if (!isValidContextForGlide(context)) return;
        int width = getViewSize(view, 200);

        RequestOptions requestOptions = new RequestOptions().override(width, width).transform(new GlideRoundTransform1(dp));
        Glide.with(context).load(path).apply(requestOptions).
                placeholder(imgId).
                error(imgId).into(view);
    }

    /**
     * Same as loadCirlcle, but parses path with Uri.parse, so Glide receives a Uri model instead
     * of a string.
     */
    public static void loadCirlcleUri(Context context, String path, ImageView view, int imgId, int dp) {
        if (!isValidContextForGlide(context)) return;
        int width = getViewSize(view, 200);

        RequestOptions requestOptions = new RequestOptions().override(width, width).transform(new GlideRoundTransform1(dp));
        Glide.with(context).load(Uri.parse(path)).apply(requestOptions).
                placeholder(imgId).
                error(imgId).into(view);
    }

    /**
     * Square override of the view's larger side or 480, with no placeholder, error image or
     * transform.
     */
    public static void loadImg(Context context, String path, ImageView view) {
        if (!isValidContextForGlide(context)) return;
        int width = getViewSize(view, 480);
        Glide.with(context).load(path).override(width, width).into(view);
    }

    /**
     * Fixes only the width, the view's width or else 480, and leaves the height at
     * Target.SIZE_ORIGINAL so tall images keep their full height. DiskCacheStrategy.ALL caches
     * both the source data and the resized result.
     */
    public static void loadImgLong(Context context, String path, ImageView view) {
        if (!isValidContextForGlide(context)) return;
        int width = 480;
        if (view != null && view.getWidth() > 0) {
            width = view.getWidth();
        }
        Glide.with(context)
                .load(path)
                .override(width, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }


    /**
     * Square override with fitCenter scaling and imgId as placeholder and error image. It caches
     * everything on disk, and dontAnimate shows the image without a transition.
     */
    public static void loadImg(Context context, String path, ImageView view, int imgId) {
        if (!isValidContextForGlide(context)) return;
        int width = getViewSize(view, 480);

        Glide.with(context)
                .load(path)
                .override(width, width)
                .placeholder(imgId)
                .error(imgId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(new RequestOptions().fitCenter())
                .dontAnimate().into(view);
    }

    /**
     * Decodes the full-size bitmap into a SimpleTarget and sets it on view only in
     * onResourceReady. view is final so the anonymous target can use it. Nothing is set on the
     * view while loading or on failure.
     */
    public static void loadPhotoView(Context context, String path, final ImageView view, int imgId) {
        if (!isValidContextForGlide(context)) return;

        Glide.with(context).asBitmap().load(path).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL,
                Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                view.setImageBitmap(resource);
            }
        });

    }


    /**
     * Rounds corners with a fixed 4 dp GlideRoundTransform1, not with the dp argument. dp is
     * instead passed as the drawable resource for placeholder, fallback (used for a null path) and
     * error. Images decode as ARGB_8888.
     */
    public static void loadListItem(Context context, String path, ImageView view, int dp){
        if (!isValidContextForGlide(context)) return;
        int width = getViewSize(view, 480);

        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().override(width, width).transform(new GlideRoundTransform1(4)))
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(dp).fallback(dp)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Logs the failure; returning false lets Glide go on to show the error
                        // drawable.
                        Log.e("GlideException", "e=" + e.getMessage());
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves Glide to set the drawable on the view as usual.
                        return false;
                    }
                })
                .error(dp)
                .into(view);

    }

    /**
     * Maps a level name to its drawable. Four prefixes, each with suffixes 1 to 9, map in order to
     * the level_, level2_, level3_ and level4_ series, plus two standalone names. A name not
     * listed leaves the current image unchanged, since there is no default branch. A null imgLevel
     * throws NullPointerException from the String switch.
     */
    public static void setLevel(String imgLevel, ImageView imageView) {
        switch (imgLevel) {
            case "新人":
                imageView.setImageResource(R.drawable.level_new);
                break;
            case "超白金":
                imageView.setImageResource(R.drawable.level_super);
                break;

            case "菜鸟-1":
                imageView.setImageResource(R.drawable.level_1);
                break;
            case "菜鸟-2":
                imageView.setImageResource(R.drawable.level_2);
                break;
            case "菜鸟-3":
                imageView.setImageResource(R.drawable.level_3);
                break;
            case "菜鸟-4":
                imageView.setImageResource(R.drawable.level_4);
                break;
            case "菜鸟-5":
                imageView.setImageResource(R.drawable.level_5);
                break;
            case "菜鸟-6":
                imageView.setImageResource(R.drawable.level_6);
                break;
            case "菜鸟-7":
                imageView.setImageResource(R.drawable.level_7);
                break;
            case "菜鸟-8":
                imageView.setImageResource(R.drawable.level_8);
                break;
            case "菜鸟-9":
                imageView.setImageResource(R.drawable.level_9);

                break;
            case "老鸟-1":
                imageView.setImageResource(R.drawable.level2_1);

                break;
            case "老鸟-2":
                imageView.setImageResource(R.drawable.level2_2);

                break;
            case "老鸟-3":
                imageView.setImageResource(R.drawable.level2_3);
                break;
            case "老鸟-4":
                imageView.setImageResource(R.drawable.level2_4);
                break;
            case "老鸟-5":
                imageView.setImageResource(R.drawable.level2_5);
                break;
            case "老鸟-6":
                imageView.setImageResource(R.drawable.level2_6);
                break;
            case "老鸟-7":
                imageView.setImageResource(R.drawable.level2_7);
                break;
            case "老鸟-8":
                imageView.setImageResource(R.drawable.level2_8);

                break;
            case "老鸟-9":
                imageView.setImageResource(R.drawable.level2_9);
                break;
            case "骨灰-1":
                imageView.setImageResource(R.drawable.level3_1);
                break;
            case "骨灰-2":
                imageView.setImageResource(R.drawable.level3_2);
                break;
            case "骨灰-3":
                imageView.setImageResource(R.drawable.level3_3);
                break;
            case "骨灰-4":
                imageView.setImageResource(R.drawable.level3_4);
                break;
            case "骨灰-5":
                imageView.setImageResource(R.drawable.level3_5);
                break;
            case "骨灰-6":
                imageView.setImageResource(R.drawable.level3_6);
                break;
            case "骨灰-7":
                imageView.setImageResource(R.drawable.level3_7);
                break;
            case "骨灰-8":
                imageView.setImageResource(R.drawable.level3_8);
                break;
            case "骨灰-9":
                imageView.setImageResource(R.drawable.level3_9);
                break;
            case "大师-1":
                imageView.setImageResource(R.drawable.level4_1);
                break;
            case "大师-2":
                imageView.setImageResource(R.drawable.level4_2);
                break;
            case "大师-3":
                imageView.setImageResource(R.drawable.level4_3);
                break;
            case "大师-4":
                imageView.setImageResource(R.drawable.level4_4);
                break;
            case "大师-5":
                imageView.setImageResource(R.drawable.level4_5);
                break;
            case "大师-6":
                imageView.setImageResource(R.drawable.level4_6);
                break;
            case "大师-7":
                imageView.setImageResource(R.drawable.level4_7);
                break;
            case "大师-8":
                imageView.setImageResource(R.drawable.level4_8);
                break;
            case "大师-9":
                imageView.setImageResource(R.drawable.level4_9);

                break;
        }
    }

    /**
     * Square override from getViewSize(view, 200). It shows user_head_default on failure but has
     * no placeholder, and dontAnimate skips the transition.
     */
    public static void loadUserhead(Context context, String path, final ImageView view) {
        if (!isValidContextForGlide(context)) return;
        int width = getViewSize(view, 200);

        Glide.with(context).load(path).override(width, width).
                error(R.drawable.user_head_default).dontAnimate().
                into(view);
    }

}
