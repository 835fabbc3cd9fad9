/*
 * Loads the images that Html asks for through Glide. getDrawable returns an empty UrlDrawable at
 * once and starts an asynchronous load, whose target fills that drawable in later. When a bitmap
 * or GIF arrives, the target scales it to the screen width, sets it and its bounds on the
 * UrlDrawable, and sets the TextView's text again so the layout uses the new size. The getter
 * stores itself as the TextView's tag under img_tag and keeps targets and GIFs in sets until
 * recycle releases them.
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

public class GlideImageGeter implements Html.ImageGetter {
	private final Context context;
	private final TextView textView;
	/**
	 * Keeps a reference from the getter to each load it started; recycle empties this set.
	 */
	private HashSet<Target> targets;
	/**
	 * Holds the GIFs that have this getter's frame callback set, so recycle can detach and recycle
	 * them.
	 */
	private HashSet<GifDrawable> gifDrawables;
	private final Drawable.Callback gifCallback;

	public GlideImageGeter(@NonNull Context context, @NonNull TextView textView) {
		this.context = context;
		this.textView = textView;
		gifCallback = new ViewDrawableCallback(this.textView);
		targets = new HashSet<Target>();
		gifDrawables = new HashSet<GifDrawable>();
		// Lets code that holds only the TextView find this getter, for example to call recycle.
		textView.setTag(R.id.img_tag,this);
	}

	private static boolean isGifUrl(String url) {
		// The extension is compared without regard to case: "a.GIF" matches, but "a.gif?x=1" does
		// not, and neither does ".gif" with the dot at index 0.
		int index = url.lastIndexOf('.');
		if (index > 0) {
			String gif = "gif";
			return gif.toUpperCase().equals(url.substring(index + 1).toUpperCase());
		}
		return false;
	}

	@Override
	public Drawable getDrawable(String source) {
		//不能直接返回一个Drawable，因为图片返回为空
		//创建一个UrlDrawable，当Glide加载资源完毕时，传入Glide返回的资源，并刷新textView
		UrlDrawable drawable = new UrlDrawable();
		Target target=null;
		if (isGifUrl(source)) {
			RequestBuilder<GifDrawable> builder = Glide.with(context).asGif().load(source);
			target = new GifTarget(drawable);
			builder.into((GifTarget)target);
		} else {
			RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(source);
			target = new BitmapTarget(drawable);
			builder.into((BitmapTarget)target);
		}
		targets.add(target);
		return drawable;
	}

	public void recycle(){
		targets.clear();
		//清除 gif 的基于wig view的回调
		for (GifDrawable gifDrawable:gifDrawables){
			// The callback is detached before recycling so the GIF no longer sends redraw requests
			// to the TextView.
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
		public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
			android.graphics.drawable.Drawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);

			int width =ScreenUtils.getScreenSize(context).x - ScreenUtils.dp2px(context,20);
			// This keeps the aspect ratio for a drawn width of width - 40. With width 1020 and a
			// 500x250 bitmap, height is 980 * 250 / 500 = 490, giving bounds (20, 0, 1000, 490).
			int height = (width - 40) * bitmapDrawable.getIntrinsicHeight() / bitmapDrawable.getIntrinsicWidth();
			//为了防止图片边框
			Rect bounds = new Rect(20, 0, width - 20, height);
			bitmapDrawable.setBounds(bounds);
			if(SettingDBHelper.getIsNightTheme()){
				// In the night theme, images are drawn partly transparent, at alpha 200 of 255.
				bitmapDrawable.setAlpha(200);
			}else{
				bitmapDrawable.setAlpha(255);
			}

			drawable.setBounds(bounds);
			drawable.setDrawable(bitmapDrawable);
			// Setting the same text again makes the TextView lay out again with the new bounds.
			textView.setText(textView.getText());
		}

		@Override
		public void onLoadCleared(@Nullable Drawable placeholder) {

		}
	}

	private class GifTarget extends CustomTarget<GifDrawable> {
		private final UrlDrawable drawable;

		private GifTarget(UrlDrawable drawable) {
			this.drawable = drawable;
		}

		@Override
		public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
			int width =ScreenUtils.getScreenSize(context).x
					- ScreenUtils.dp2px(context,20);
			// With width 1020 and a 200x100 GIF, height is 100 * 970 / 200 = 485 and the bounds
			// are (0, 0, 990, 485).
			int height = resource.getIntrinsicHeight() * (width - 50) / resource.getIntrinsicWidth();
			Rect bounds = new Rect(0, 0, width - 30, height);
			resource.setBounds(bounds);
			drawable.setBounds(bounds);
			drawable.setDrawable(resource);

			gifDrawables.add(resource);
			// A callback held by this getter redraws the view on each frame. recycle later clears
			// it.
			resource.setCallback(gifCallback);
			resource.start();
			// LOOP_FOREVER keeps the animation repeating instead of stopping after the file's own
			// loop count.
			resource.setLoopCount(GifDrawable.LOOP_FOREVER);
			// 这一步必须要做,否则不会显示.
			textView.setText(textView.getText());
			textView.invalidate();
		}

		@Override
		public void onLoadCleared(@Nullable Drawable placeholder) {

		}
	}
}
