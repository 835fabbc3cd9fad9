/*
 * Supplies drawables for Html image tags. getDrawable returns a 100x100 placeholder showing a
 * default image at once and starts an AsyncTask that downloads the bitmap through DownloadImage.
 * On success the placeholder adopts the downloaded drawable and its bounds, and the TextView is
 * given its own text again so it lays out anew. The TextView and placeholder are held weakly, so a
 * pending download does not keep them alive.
 */
package com.solsanix.news.client.util.tools.richtext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.util.image.DownloadImage;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 实现Html.ImageGetter接口,并集成AsyncTask,在后台线程下载图片并更新TextView
 *
 */
public class MyImageGetter implements Html.ImageGetter {

	Context context;
	WeakReference<TextView> textView;

	public MyImageGetter(Context context, TextView textView) {
		// Uses the application context, so the background task never holds an Activity.
		this.context =context.getApplicationContext();
		this.textView = new WeakReference<TextView>(textView);
	}

	@Override
	public Drawable getDrawable(String source) {
		URLDrawable drawable = new URLDrawable(context);
		ImageGetterAsyncTask asyncTask = new ImageGetterAsyncTask(
				source, drawable); 
		// doInBackground reads the URL from the task's field; no execute arguments are passed.
		asyncTask.execute();
		return drawable;
	}

	@SuppressLint("WrongThread")
	public class ImageGetterAsyncTask extends  AsyncTask<String, Void, Drawable> {
		WeakReference<URLDrawable> drawableRef;
		String url;

		public ImageGetterAsyncTask( String url,URLDrawable URLDrawable) {
			this.drawableRef = new WeakReference<URLDrawable>(URLDrawable);
			this.url = url;
		}

		@Override
		protected Drawable doInBackground(String... urls) {
			Bitmap bitmap = null;
			try {
				DownloadImage image =  new DownloadImage(context);
				bitmap = image.getHttpBitmap(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (bitmap == null) {
				// Failed downloads and ones that threw IOException end here, and onPostExecute
				// then leaves the placeholder as it is.
				return null;
			}
			Drawable btd  = new BitmapDrawable(context.getResources(),bitmap);
			int w = bitmap.getWidth();
			int h =  bitmap.getHeight();
			// Scaled by 7/3 in integer math with the multiply done first: a 300x200 bitmap gets
			// bounds of 700x466.
			Rect bounds = new Rect(0, 0,w * 7/3, h * 7/3 );
			btd.setBounds(bounds);
			return btd;
		}

		@Override
		protected void onPostExecute(Drawable result) {
			if (result != null) {
				if (drawableRef.get() != null) {
					// The placeholder takes the new bounds here, on the UI thread.
					drawableRef.get().setBounds(result.getBounds());
					// draw paints whatever this field holds, so the swap shows on the next draw.
					drawableRef.get().drawable = result;
				}
				//当图片下载完成时，强制更新TextView
				if (textView.get() != null) {
					textView.get().setText(textView.get().getText());
				}
			}
		}

	}

	public class URLDrawable extends BitmapDrawable {
		//用于正在加载图片时的显示
		protected Drawable drawable;


		@SuppressLint("ResourceType")
		public URLDrawable(Context contexts) {
			//默认大小为w:100, h:100
			Rect bounds = new Rect(0, 0,100, 100 );
			setBounds(bounds);
			drawable = contexts.getResources().getDrawable(R.drawable.ic_default_image); //此处为正在加载图片的显示图片

			drawable.setBounds(bounds);
		}

		@Override
		public void draw(Canvas canvas) {
			if (drawable != null) {
				drawable.draw(canvas);
			}
		}
	}
}
