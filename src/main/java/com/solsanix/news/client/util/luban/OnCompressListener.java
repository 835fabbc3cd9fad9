/*
 * Callbacks Luban posts for each compressed file: onStart, then onSuccess with the result or
 * onError.
 */
package com.solsanix.news.client.util.luban;

import java.io.File;

/**
 * 图片压缩回调，都在主线程调用
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
