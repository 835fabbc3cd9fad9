// Replaces OkGo 3.x (com.lzy.okgo.request.base.Request): the request builder shared by GET and
// POST; execute hands the call to OkHttp and reports to the callback on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected String cacheKey;
    protected OkHttpClient client;
    protected final HttpParams params = new HttpParams();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    /**
     * Starts with no headers or params here, where OkGo's Request adds the app-wide common headers
     * and params and default Accept-Language and User-Agent headers.
     */
    public Request(String url) {
        this.url = url;
    }

    public HttpParams getParams() {
        return params;
    }

    /** OkGo.getInstance().cancelTag(tag) cancels the calls made with this tag. */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Requests keep no cache: the key is only held. */
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** Sends this request with client instead of OkGo's own. */
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R removeHeader(String key) {
        headers.remove(key);
        return (R) this;
    }

    public R removeAllHeaders() {
        headers.clear();
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                this.params.put(entry.getKey(), entry.getValue(), isReplace);
            }
        }
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return (R) this;
    }

    public R params(String key, float value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return (R) this;
    }

    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return (R) this;
    }

    public R removeParam(String key) {
        params.remove(key);
        return (R) this;
    }

    public R removeAllParams() {
        params.clear();
        return (R) this;
    }

    /** The OkHttp request to send: url, headers, params and tag. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder newBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    /**
     * Sends the request. The callback hears onStart, then onSuccess (2xx answer, body converted)
     * or onError (no answer, another status or a failed conversion), then onFinish, all on the
     * main thread. A call cancelled through OkGo reports nothing more.
     */
    public void execute(final Callback<T> callback) {
        HttpUtils.runOnUiThread(() -> callback.onStart(this));
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            deliver(callback, null, Response.error(null, null, e), false);
            return;
        }
        OkHttpClient okHttpClient = client != null ? client : OkGo.getInstance().getOkHttpClient();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, Response.error(call, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Any status outside 200 to 299 counts as an error here, where OkGo treats
                    // only 404 and statuses from 500 up as errors and passes the rest to
                    // convertResponse.
                    if (!response.isSuccessful()) {
                        deliver(callback, call, Response.error(call, response,
                                new IOException("HTTP " + response.code() + " " + response.message())), false);
                        return;
                    }
                    T body = callback.convertResponse(response);
                    deliver(callback, call, Response.success(body, call, response), true);
                } catch (Throwable t) {
                    deliver(callback, call, Response.error(call, response, t), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(Callback<T> callback, Call call, Response<T> response, boolean success) {
        HttpUtils.runOnUiThread(() -> {
            if (call != null && call.isCanceled()) return;
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
