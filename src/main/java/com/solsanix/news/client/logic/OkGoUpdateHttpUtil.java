/*
 * Adapts OkGo to the update library's HttpManager interface so update checks and package downloads
 * go through OkGo. Both request methods pass back the raw response body on success and the fixed
 * message "异常" on any error, dropping the response detail; download forwards start, progress,
 * error and the finished File to the library's FileCallback.
 */
package com.solsanix.news.client.logic;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        GetRequest getRequest = OkGo.get(url);
        getRequest.params(params);
        getRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // super runs first so OkGo's base error handling still happens before the update
                // library is told.
                super.onError(response);
                callBack.onError("异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                callBack.onResponse(response.body());
            }
        });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        PostRequest postRequest = OkGo.post(url);
        postRequest.params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callBack.onError("异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                callBack.onResponse(response.body());
            }

        });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callback) {
        // The raw Request type lets execute take a File callback, which writes the body to path
        // under fileName.
        Request request = OkGo.get(url);
        request.execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Forwards OkGo's fraction, from 0 to 1, and the total size as reported by OkGo.
                callback.onProgress(progress.fraction, progress.totalSize);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                callback.onError("异常");
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                // onBefore is sent when the request starts, before any progress update.
                callback.onBefore();
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onResponse(response.body());
            }
        });
    }
}
