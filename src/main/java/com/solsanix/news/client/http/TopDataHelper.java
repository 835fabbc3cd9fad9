/*
 * Fetches ranking data through OkGo GET requests and parses the JSON into ranking rows plus column
 * headers. It delivers them to a GetNormalData callback. getNormalData and preloadAllRankData
 * build the same cache key from the ranking id and its filters. That way, a preload with no
 * filters fills the entry that an unfiltered page load reads. Both cached and network bodies go
 * through parseNormalData, which turns a body that fails to parse into onFailure.
 */
package com.solsanix.news.client.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.BeanTopCommon;
import com.solsanix.news.client.model.bean.TopNormalCloumn;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 排行榜数据
 */
public class TopDataHelper {
    Context context;

    public TopDataHelper(Context context) {
        this.context = context;
    }

    /**
     * 获取数据回调
     * pStatusCode is the server's code; 0 means the ranking has no rows. pColoumnList is always an
     * ArrayList (empty when the server sends no columns).
     */
    public interface GetNormalData {
        void onSuccess(int pStatusCode, List<BeanTopCommon> pList, List<TopNormalCloumn> pColoumnList,
                       String time, String strtime, String datafrom, String topUrl, String desc, String unit);

        void onFailure();
    }

    /**
     * Loads one ranking (cid = type) with the filters chosen in its column headers. An empty
     * filter means none. The body is cached per ranking and filter set, so a page opened again
     * shows the cached copy first.
     */
    public void getNormalData(int type, String sortname, String option, String times, String year, String month,
                              String day, String quarter, String companyid, String companyname, GetNormalData callback) {
        // Every request is tagged with this helper instance, so OkGo can find all of them by that
        // one tag.
        OkGo.<String>get(HttpUrls.TOP_NORMAL_DATA)
                .tag(this)
                .cacheKey(cacheKey(type, sortname, option, times, year, month, day, quarter, companyid))
                .params("cid", type)
                .params("sortname", sortname)
                .params("option", option)
                .params("times", times)
                .params("year", year)
                .params("month", month)
                .params("day", day)
                .params("quarter", quarter)
                .params("companyid", companyid)
                .params("companyname", companyname)
                .execute(new StringCallback() {
                    // A cached body is parsed like a network one, so a single call can reach the
                    // callback once from the cache and once from the network.
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        parseNormalData(response.body(), callback);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error only reports onFailure; no body is parsed.
                        super.onError(response);
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        parseNormalData(response.body(), callback);
                    }
                });
    }

    /**
     * Fetches every listed ranking without filters so that each is in the cache before its page
     * is opened. Nothing is shown.
     */
    public void preloadAllRankData(List<Integer> ids) {
        // One request per id. Each uses the key built from eight empty filters, which is the same
        // key getNormalData builds when every filter is empty.
        for (Integer id : ids) {
            OkGo.<String>get(HttpUrls.TOP_NORMAL_DATA)
                    .tag(this)
                    .cacheKey(cacheKey(id, "", "", "", "", "", "", "", ""))
                    .params("cid", id)
                    .execute(new StringCallback() {
                        // The body is not parsed or delivered anywhere.
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
        }
    }

    /**
     * Joins the ranking id and the filters with underscores. For example, cacheKey(3, "score",
     * "desc") gives top_normal_3_score_desc, and eight empty filters give top_normal_3 followed by
     * eight underscores. Companyname is not part of the key, so two loads that differ only in
     * company name share one cache entry.
     */
    private static String cacheKey(int type, String... filters) {
        StringBuilder sb = new StringBuilder("top_normal_").append(type);
        for (String filter : filters) {
            sb.append('_').append(filter);
        }
        return sb.toString();
    }

    /**
     * {"code":1,"data":{"list":[BeanTopCommon],"cloumnlist":[TopNormalCloumn],"time":"","strtime":"",
     * "datafrom":"","topurl":"","desc":"","unit":""}}. A body that does not parse is a failure.
     */
    private void parseNormalData(String body, GetNormalData callback) {
        try {
            // getInt throws when code is missing or not a number, and the exception leads to
            // onFailure.
            JSONObject object = new JSONObject(body);
            int code = object.getInt("code");
            // If data is missing, an empty object stands in, so both lists parse from the default
            // "[]" and the string fields come back empty.
            JSONObject data = object.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            Gson gson = new Gson();
            // optString returns the JSON array as text, and Gson parses that text back into bean
            // lists. A missing key falls back to "[]".
            List<BeanTopCommon> list = gson.fromJson(data.optString("list", "[]"),
                    new TypeToken<ArrayList<BeanTopCommon>>() {}.getType());
            ArrayList<TopNormalCloumn> cloumnList = gson.fromJson(data.optString("cloumnlist", "[]"),
                    new TypeToken<ArrayList<TopNormalCloumn>>() {}.getType());
            // An empty or null row list forces the code to 0, whatever the server sent. For
            // example, code 1 with list [] is delivered as 0.
            if (list == null || list.isEmpty()) {
                code = 0;
            }
            // Only the row list can be null here; a null column list is replaced with an empty
            // ArrayList.
            callback.onSuccess(code, list, cloumnList == null ? new ArrayList<>() : cloumnList,
                    data.optString("time"), data.optString("strtime"), data.optString("datafrom"),
                    data.optString("topurl"), data.optString("desc"), data.optString("unit"));
        } catch (Exception e) {
            // This catch also covers any exception thrown by callback.onSuccess, so that callback
            // can get onFailure after onSuccess has started.
            e.printStackTrace();
            callback.onFailure();
        }
    }
}
