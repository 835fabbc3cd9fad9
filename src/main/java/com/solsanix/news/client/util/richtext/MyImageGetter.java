/*
 * Fills the images of HTML in a TextView by downloading each one on an AsyncTask, starting from a
 * 100x100 default-image placeholder. getDrawable hands Html.fromHtml a URLDrawable, and the task
 * fetches and scales the bitmap in the background. On the UI thread the task swaps the bitmap into
 * the placeholder and sets the view's text again to lay it out. Both the view and each placeholder
 * are held weakly, so one that has been collected is skipped.
 */
package com.solsanix.news.client.util.richtext;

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

public class MyImageGetter implements Html.ImageGetter {
    Context context;
    WeakReference<TextView> textViewRef;

    public MyImageGetter(Context context,
                         TextView textView) {
        // The application context is kept, so the getter and its tasks do not hold the caller's
        // own context.
        this.context = context.getApplicationContext();
        textViewRef = new WeakReference<TextView>(textView);
    }

    @Override
    public Drawable getDrawable(String source) {
        URLDrawable d = new URLDrawable(context);

        // execute runs with no params; the task takes its URL from its constructor.
        new ImageGetterAsyncTask(source, d).execute();
        return d;
    }

    public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
        WeakReference<URLDrawable> drawableRef;
        String url;

        public ImageGetterAsyncTask(String url, URLDrawable d) {
            drawableRef = new WeakReference<URLDrawable>(d);
            this.url = url;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                DownloadImage downloadher = new DownloadImage(context);
                bitmap = downloadher.getHttpBitmap(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // On an IOException or a null bitmap the task yields null, and the placeholder image
            // stays in place.
            if (bitmap == null)
                return null;
            Drawable d = new BitmapDrawable(context.getResources(), bitmap);
            // Both sides are scaled by 7/3 with integer math, so a 300x150 bitmap is drawn at
            // 700x350.
            Rect rect = new Rect(
                    0,
                    0,
                    bitmap.getWidth() * 7 / 3,
                    bitmap.getHeight() * 7 / 3);
            // Placeholder bounds are set on the UI thread in onPostExecute, where the drawable is
            // swapped.
            d.setBounds(rect);
            return d;
        }

        @Override
        protected void onPostExecute(Drawable result) {
            if (result == null)
                return;
            // The bounds are copied onto the placeholder too, since the span measures the
            // placeholder and not the drawable it wraps.
            if (drawableRef.get() != null) {
                (drawableRef.get()).setBounds(result.getBounds());
                (drawableRef.get()).drawable = result;
            }
            // Setting the same text again lays out the line with the new image size.
            if (textViewRef.get() != null)
                textViewRef.get().setText(textViewRef.get().getText());
        }

    }

    /**
     * Draws only the drawable it wraps, which starts as the default image and is replaced when the
     * task finishes.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Drawable drawable;

        public URLDrawable(Context context) {
            Rect rect = new Rect(0, 0, 100, 100);
            this.setBounds(rect);
            drawable = context.getResources().getDrawable(R.drawable.ic_default_image);
            //设置预览图片大小
            drawable.setBounds(rect);
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null)
                drawable.draw(canvas);
        }
    }
}
