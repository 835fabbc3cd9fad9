/*
 * Collects screen metrics, unit conversions, margin and html tweaks as statics, and bitmap capture
 * plus cache saving as instance methods. An instance can render a whole RecyclerView off-screen by
 * creating and binding every item at the list's width, drawing each to a bitmap with getViewBitmap
 * and stacking them. saveBitmap and saveFace write such images into the cache directory of the
 * stored context.
 */
package com.solsanix.news.client.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 屏幕尺寸、单位换算与截图保存
 */
public class ScreenUtils {
    /**
     * Only save reads this context, for the cache directory.
     */
    private final Context mContext;
    private int mType;

    public ScreenUtils(Context context) {
        mContext = context;
    }

    public ScreenUtils(Context context, int type) {
        mContext = context;
        mType = type;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 is 27.5, plus 0.5
        // gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        // Uses the system resources' display metrics instead of a context; the cast truncates,
        // e.g. 14sp at scaled density 3 gives 42.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Point getScreenSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getSize fills the point with the default display's size in pixels, x as width and y as
        // height.
        wm.getDefaultDisplay().getSize(point);
        return point;
    }

    /**
     * 屏幕刷新率(Hz)
     */
    public static float getRefreshRate(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getRefreshRate();
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose layout params don't support margins are left unchanged without error.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            // requestLayout makes the new margins take effect on the next layout pass.
            view.requestLayout();
        }
    }

    /**
     * 正文 html 中的图片按屏幕宽度显示
     */
    public static String getReplaceContent(String content) {
        // Null becomes an empty string so the result can be loaded directly.
        if (content == null) {
            return "";
        }
        // Each "<img" (case-sensitive) gets a style right after the tag name, so images shrink to
        // the container width and keep their aspect ratio.
        return content.replace("<img", "<img style=\"max-width:100%;height:auto\"");
    }

    /**
     * RecyclerView 所有条目拼成一张长图
     */
    public Bitmap getScreenshotFromRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null) {
            return null;
        }
        // Every item is built, not just the visible ones, and each item bitmap is held until the
        // combine step, so memory grows with the item count.
        int size = adapter.getItemCount();
        int width = view.getMeasuredWidth();
        int height = 0;
        Bitmap[] items = new Bitmap[size];
        for (int i = 0; i < size; i++) {
            // Fresh holders are created and bound outside the list's recycling, then measured at
            // the list's width with unbounded height so each item shows its full content.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View itemView = holder.itemView;
            itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
            // The item was just measured with a height above zero, so getViewBitmap draws it
            // without measuring again.
            items[i] = getViewBitmap(itemView);
            height += itemView.getMeasuredHeight();
        }
        // The height is kept at least 1 because createBitmap rejects zero; an adapter with no
        // items yields a white image one pixel tall.
        Bitmap bigBitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bigBitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap item : items) {
            // Items are stacked in adapter order, e.g. heights 100 and 200 are drawn at tops 0 and
            // 100 in a 300-pixel image; each item is recycled right after drawing to free its
            // memory early.
            canvas.drawBitmap(item, 0, top, null);
            top += item.getHeight();
            item.recycle();
        }
        return bigBitmap;
    }

    /**
     * View 的完整内容画成图片
     */
    public Bitmap getViewBitmap(View view) {
        // An unmeasured view is measured at its current width with unbounded height so the full
        // content, not only the visible part, gets drawn.
        if (view.getMeasuredHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Both sizes are kept at least 1 so createBitmap doesn't throw on a zero-sized view.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getMeasuredWidth(), 1), Math.max(view.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first so transparent areas come out white rather than black once saved
        // as JPEG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存到缓存目录，返回文件路径
     */
    public String saveBitmap(Bitmap bitmap) {
        // Share images and face images differ only in the file-name prefix.
        return save(bitmap, "share_" + System.currentTimeMillis() + ".jpg");
    }

    public String saveFace(Bitmap bitmap) {
        return save(bitmap, "face_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Writes full-quality JPEG into the context's cache directory and returns the absolute path,
     * or null when opening or writing the file throws.
     */
    private String save(Bitmap bitmap, String name) {
        File file = new File(mContext.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
