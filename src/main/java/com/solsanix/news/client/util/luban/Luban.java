/*
 * A builder that collects image files and options, then compresses each one, either on background
 * threads with results posted to the main thread (launch) or on the calling thread (get). compress
 * keeps files at or under the size limit as they are; larger ones are decoded with a power-of-two
 * sample size bringing the long side near MAX_SIDE and written as JPEG at QUALITY into the target
 * or default cache directory. Each result is a new file; the source is never changed.
 */
package com.solsanix.news.client.util.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩：按长边缩小采样后以 JPEG 重新保存，不超过 ignoreBy(KB) 的图片原样返回
 */
public class Luban {
    /**
     * Target for the long side, in pixels; the decoded long side can stay above it by up to a
     * factor of two.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context mContext;
    private final List<File> mFiles = new ArrayList<>();
    private String mTargetDir;
    /**
     * Size limit in KB: with the default 100, files of 102400 bytes or less are returned
     * unchanged.
     */
    private int mIgnoreSize = 100;
    private OnCompressListener mListener;

    private Luban(Context context) {
        // The application context is kept so the builder doesn't hold an activity.
        mContext = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        mFiles.add(file);
        return this;
    }

    public Luban load(String path) {
        mFiles.add(new File(path));
        return this;
    }

    public Luban load(List<File> files) {
        mFiles.addAll(files);
        return this;
    }

    public Luban ignoreBy(int size) {
        mIgnoreSize = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 在后台线程逐个压缩，每个结果回调一次
     */
    public void launch() {
        // Each file gets its own thread, so with several files onStart fires once per file and
        // results may arrive in any order; a listener must be set before launch, since the posted
        // calls use it without a null check.
        final Handler handler = new Handler(Looper.getMainLooper());
        for (final File file : mFiles) {
            new Thread(() -> {
                handler.post(() -> mListener.onStart());
                try {
                    final File result = compress(file);
                    handler.post(() -> mListener.onSuccess(result));
                } catch (final IOException e) {
                    handler.post(() -> mListener.onError(e));
                }
            }).start();
        }
    }

    /**
     * 在当前线程压缩全部图片
     */
    public List<File> get() throws IOException {
        List<File> results = new ArrayList<>();
        for (File file : mFiles) {
            // Results keep the load order; the first failing file throws and stops the rest.
            results.add(compress(file));
        }
        return results;
    }

    private File compress(File file) throws IOException {
        if (file.length() <= mIgnoreSize * 1024L) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds the decode reads only the dimensions into options, without
        // allocating pixels.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles while halving still leaves the long side at 1280 or more, e.g. 4000: 4000/2 =
        // 2000 gives 2, 4000/4 = 1000 stops, so it decodes at about 2000; 1280 itself stays at 1.
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // decodeFile returns null for data it can't decode, which is reported as an IOException.
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        File dir = mTargetDir != null ? new File(mTargetDir) : new File(mContext.getCacheDir(), "luban_disk_cache");
        // If the directory can't be created, opening the output file below throws an IOException.
        dir.mkdirs();
        // The last extension is swapped for ".jpg" after a millisecond prefix, e.g. "photo.png"
        // becomes "<millis>_photo.jpg".
        File out = new File(dir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } finally {
            // Recycling in finally frees the pixel memory even when writing fails.
            bitmap.recycle();
        }
        return out;
    }
}
