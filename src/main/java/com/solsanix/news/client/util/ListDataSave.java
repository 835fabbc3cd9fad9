/*
 * Each instance wraps one named private SharedPreferences file. Lists are stored as Gson JSON
 * under a tag and written with apply, which saves asynchronously; reads parse that JSON back into
 * a list of strings.
 */
package com.solsanix.news.client.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 把字符串列表以 json 存进 SharedPreferences（如搜索历史）
 */
public class ListDataSave {
    private final SharedPreferences preferences;

    public ListDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<String> dataList) {
        preferences.edit().putString(tag, new Gson().toJson(dataList)).apply();
    }

    public List<String> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        // A tag that was never written, or was removed, reads as a new empty list rather than
        // null.
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public void remove(String tag) {
        preferences.edit().remove(tag).apply();
    }
}
