package com.solsanix.news.client.model.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索热词
 */
public class SerachHotKey {
    private String title;

    public SerachHotKey(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 解析热词列表 {"code":1,"data":[{"title":"..."}]}
     */
    public static List<SerachHotKey> parseNewsFromJSON(String json) throws JSONException {
        List<SerachHotKey> list = new ArrayList<>();
        JSONArray data = new JSONObject(json).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            list.add(new SerachHotKey(data.getJSONObject(i).getString("title")));
        }
        return list;
    }
}
