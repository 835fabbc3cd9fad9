/*
 * Fetches the hot search keywords with a GET, parses them with SerachHotKey.parseNewsFromJSON and
 * reports them through GetSearchKeys.
 */
package com.solsanix.news.client.http;

import com.solsanix.news.client.model.bean.SerachHotKey;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SerachHotKeyHelper {//搜索热词请求

    /**
     * Overwritten by each getSearchNews call, so a pending request reports to the latest callback.
     */
    GetSearchKeys  keysCallback;


    public void getSearchNews(GetSearchKeys callback) {
        this.keysCallback = callback;

        // Tagged with this helper so OkGo can cancel the request by that tag.
        OkGo.<String>get("https://www.newsclient.example/incutf8/www_resouci_json_2023_V1.htm")
                .tag(this)
                .execute(new StringCallback() {
                           @Override
                           public void onError(Response<String> response) {
                               super.onError(response);
                               // Network errors report status 0.
                               keysCallback.onFailure(0);
                           }

                           @Override
                           public void onSuccess(Response<String> response) {
                               if (response != null) {
                                   List<SerachHotKey> hotKeys = new ArrayList<>();
                                   try {
                                       // If parsing throws, hotKeys keeps the empty list made
                                       // above, so the caller still gets onSuccess(200) with no
                                       // keys.
                                       hotKeys = SerachHotKey.parseNewsFromJSON(response.body());
                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }

                                   keysCallback.onSuccess(200, hotKeys);
                               }
                           }
                       }
                );

    }

    public interface GetSearchKeys {
        void onSuccess(int code, List<SerachHotKey> seracs);

        void onFailure(int code);
    }
}
