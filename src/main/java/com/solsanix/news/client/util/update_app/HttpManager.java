/*
 * Network contract used by the update flow. It covers GET and POST requests that report a string
 * result or an error through Callback, and a file download that reports progress, errors and the
 * saved file through FileCallback. Being Serializable, an implementation can be put in a Bundle.
 */
package com.solsanix.news.client.util.update_app;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * 版本更新用的网络请求：检查新版本和下载安装包
 */
public interface HttpManager extends Serializable {

    void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack);

    void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack);

    void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
