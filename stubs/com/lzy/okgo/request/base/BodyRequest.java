// Replaces OkGo 3.x (com.lzy.okgo.request.base.BodyRequest): params go into a form body, or a
// multipart body when files are added or isMultipart(true).
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    protected boolean isMultipart;

    public BodyRequest(String url) {
        super(url);
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        if (!isMultipart && params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
                for (String value : param.getValue()) {
                    form.add(param.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
            for (String value : param.getValue()) {
                multipart.addFormDataPart(param.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> param : params.fileParamsMap.entrySet()) {
            for (File file : param.getValue()) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(file, mediaType));
            }
        }
        if (params.urlParamsMap.isEmpty() && params.fileParamsMap.isEmpty()) {
            // OkHttp builds no multipart body without a part
            return RequestBody.create(new byte[0], null);
        }
        return multipart.build();
    }
}
