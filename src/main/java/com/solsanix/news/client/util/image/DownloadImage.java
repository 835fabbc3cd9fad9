/*
 * Fetches one image over HTTP synchronously and decodes it into a bitmap, returning null on a
 * non-200 status or undecodable data and letting I/O errors reach the caller. As blocking network
 * code, it must run off the main thread.
 */
package com.solsanix.news.client.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片
 */
public class DownloadImage {

    private final Context context;

    public DownloadImage(Context context) {
        this.context = context;
    }

    /**
     * 读取 url 的图片，读不到返回 null
     */
    public Bitmap getHttpBitmap(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read are limited to 10 seconds; exceeding either throws
        // SocketTimeoutException to the caller.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoInput(true);
        try {
            conn.connect();
            // Any status other than 200 returns null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream is = conn.getInputStream()) {
                // decodeStream returns null when the bytes aren't a decodable image.
                return BitmapFactory.decodeStream(is);
            }
        } finally {
            // The finally block disconnects on every path, including exceptions and the null
            // returns.
            conn.disconnect();
        }
    }
}
