/*
 * Fetches the hot search keyword list and reports it through GetSearchKeys, with status 200 on any
 * non-null reply and 0 on a request error.
 */
package com.solsanix.news.client.logic;

import com.solsanix.news.client.model.bean.SerachHotKey;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class SerachHotKeyHelper {

    // 信息回调接口；
    GetSearchKeys callback;

    // 获取热门搜索关键词；
    public void getSearchNews(GetSearchKeys callback) {
        this.callback = callback;
        OkGo.<String>get("https://www.newsapp.example/incutf8/www_resouci_json_20141114_v4.htm")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null response produces no callback at all.
                        if (response != null) {

                            List<SerachHotKey> oldArticles = null;
                            try {
                                oldArticles = SerachHotKey.parseNewsFromJSON(response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A body that fails to parse still reports status 200, with an
                                // empty list instead of onFailure.
                                oldArticles = new ArrayList<SerachHotKey>();
                            }
                            SerachHotKeyHelper.this.callback.onSuccess(200, oldArticles);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network and HTTP errors report status 0 and no list.
                        SerachHotKeyHelper.this.callback.onFailure(0);
                    }
                });
    }

    // 信息回调接口；
    public interface GetSearchKeys {
        void onFailure(int statusCode);

        void onSuccess(int statusCode, List<SerachHotKey> articleList);
    }
}
