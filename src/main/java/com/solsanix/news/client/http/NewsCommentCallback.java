/*
 * Feeds a news-comment response both to a WebView page, by calling page JavaScript functions with
 * the body, and to the GetNewsComments callback. Mode 2 only hands the body to showHotComment.
 * Mode 1 needs code 1, parses data with Gson, and then either renders the whole body with
 * showNewsComment and scorll and reports 100 when articleId is 0, or reports 200 and calls
 * showNextComments.
 */
package com.solsanix.news.client.http;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class NewsCommentCallback extends StringCallback {
    final NewsArticleHelper newsHelper;
    // 1 = regular comments, 2 = hot comments
    final int mode;
    final long articleId;
    final WebView webView;
    final NewsArticleHelper.GetNewsComments callback;

    NewsCommentCallback(NewsArticleHelper newsHelper, int mode, long articleId, WebView webView, NewsArticleHelper.GetNewsComments callback) {
        this.newsHelper = newsHelper;
        this.mode = mode;
        this.articleId = articleId;
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<String> response) {
        JSONObject json;
        try {
            json = new JSONObject(response.body());
            int code = json.getInt("code");
            // Any mode other than 1 or 2 does nothing, and mode 2 ignores code; either mode needs
            // a body that parses as JSON, since a parse failure returns first.
            if(this.mode != 1) {
                if(this.mode == 2) {
                    // A fixed token is removed from the body, which is then inserted unquoted as
                    // the JavaScript argument.
                    this.webView.evaluateJavascript("showHotComment(" + response.body().replace("HarmonyOS", "") + ")", null);
                }

                return;
            }

            if(code != 1) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        try {
            Type type = (new NewsCommentListType(this)).getType();
            List list = (new Gson()).fromJson(json.getJSONArray("data").toString(), type);
            if(this.articleId == 0L) {
                // first page: render the full list and scroll
                this.webView.evaluateJavascript("showNewsComment(" + response.body().replace("HarmonyOS", "").replace("src=https://comments.example/comments/images/v20210507/icons/抠鼻.png", "src=\\\"https://img.example/img/20211222/405477a940d8423784651ecab45790a3.png\\\"") + ")", null);
                this.webView.evaluateJavascript("scorll()", null);
                this.callback.onSuccess(100, json.getString("msg"), list);
            } else {
                // An empty data array reaches neither the callback nor the page.
                if(json.getJSONArray("data").length() != 0) {
                    this.callback.onSuccess(200, json.getString("msg"), list);
                    this.webView.evaluateJavascript("showNextComments(" + response.body().replace("HarmonyOS", "") + ")", null);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
