// Replaces OkGo 3.x (com.lzy.okgo.model.HttpParams): the request's text and file params.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {

    /** Text params, in the order they were put; a key may hold several values. */
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    /** File params (sent as multipart parts). */
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /** isReplace (default true) drops the values already put under key; false adds one more. */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null) return;
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParamsMap.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value == null ? "" : value);
    }

    public void put(String key, File file) {
        if (key == null || file == null) return;
        List<File> files = new ArrayList<>();
        files.add(file);
        fileParamsMap.put(key, files);
    }

    public void putFileParams(String key, List<File> files) {
        if (key == null || files == null || files.isEmpty()) return;
        List<File> list = fileParamsMap.get(key);
        if (list == null) {
            list = new ArrayList<>();
            fileParamsMap.put(key, list);
        }
        list.addAll(files);
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
        fileParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }
}
