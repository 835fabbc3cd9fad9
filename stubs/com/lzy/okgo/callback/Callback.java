// Replaces OkGo 3.x (com.lzy.okgo.callback.Callback): what a request reports to, on the main
// thread (convertResponse alone runs on OkHttp's thread).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);

    /** Turns the HTTP response into the body given to onSuccess. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
