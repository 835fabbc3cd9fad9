/*
 * Loads the rolling top-news list: getTopNewsNew requests it over HTTP, and a TopNewsLoadTask
 * parses the body off the UI thread. The task caches the raw JSON through RollingTopNewsDBHelper
 * and falls back to that cache when the request failed. The task shares the callback and
 * topNewsList fields with the helper: doInBackground fills the list, and onPostExecute reads it
 * and reports through GetTopNews. Only fresh data also starts content preloading through
 * ArticleContentHelper.
 */
package com.solsanix.news.client.http;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.RollingTopNews;
import com.solsanix.news.client.model.database.RollingTopNewsDBHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

public class RollingTopNewsHelper {

    /**
     * Overwritten by each getTopNewsNew call, so overlapping loads report to the latest callback.
     */
    GetTopNews callback;

    Context context;
    List<RollingTopNews> topNewsList;
    private Box<NewsArticle> articleBox;
    private BoxStore boxStore;

    public RollingTopNewsHelper(Context context) {
        this.context = context;
        this.boxStore = NewsApplication.getApp().getBoxStore();
        articleBox = boxStore.boxFor(NewsArticle.class);
    }

    /**
     * Joins the ids of non-null entries with commas, so ids 5, a null entry and 9 give "5,9".
     * Null, empty or all-null input gives an empty string.
     */
    public String getNewsArticleIds(List<RollingTopNews> topNewsList) {
        if (null == topNewsList) return "";
        StringBuffer strIds = null;
        if (topNewsList != null && topNewsList.size() > 0) {
            strIds = new StringBuffer();
            for (RollingTopNews article : topNewsList) {
                if (article != null) {
                    strIds.append(article.getId()).append(",");
                }
            }
            if (strIds.length() > 0) {
                strIds.deleteCharAt(strIds.lastIndexOf(","));
            }
        }
        return null == strIds ? "" : strIds.toString();
    }

    /**
     * The id parameter is the current time in milliseconds, so each request carries a different
     * value.
     */
    public void getTopNewsNew(GetTopNews callback) {
        this.callback = callback;
        // A successful response starts the load task with its body. On error the task starts with
        // an empty body, so the cached copy is read.
        OkGo.<String>get("https://api.newsclient.example/api/2/contents/newstoppic")
                .params("id", System.currentTimeMillis())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new TopNewsLoadTask().execute(response.body(), 200);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The empty body makes doInBackground read the cache, and the HTTP code
                        // travels as the status.
                        new TopNewsLoadTask().execute("", response.code());
                    }
                });
    }


    // 异步任务
    private class TopNewsLoadTask extends AsyncTask<Object, Integer, Integer> {
        private String newsJson = "";
        private int status = 0;

        // 运行在子线程中
        @Override
        protected Integer doInBackground(Object... objs) {
            try {
                // A null body throws here before status is set, so the result is 2 with status 0.
                newsJson = objs[0].toString();
                status = Integer.parseInt(objs[1].toString());
                if (!TextUtils.isEmpty(newsJson)) {
                    topNewsList = parseRollingTopNewsFromJSON(newsJson);
                    // Saved only after parsing succeeds, so a body Gson cannot parse is never
                    // cached and the earlier copy stays.
                    RollingTopNewsDBHelper.saveTopNewsData(newsJson);
                    return 0;
                } else {
                    newsJson = RollingTopNewsDBHelper.getTopNewsData();
                    if (!TextUtils.isEmpty(newsJson)) {
                        topNewsList = parseRollingTopNewsFromJSON(newsJson);
                        return 1;
                    } else {
                        return 2;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 2;
            }
        }

        // 运行在UI线程中
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            switch (result) {
                case 0:
                    callback.onSuccess(status, topNewsList);
                    ArticleContentHelper articleContentHelper = new ArticleContentHelper(context);
                    articleContentHelper.preloadArticleContent(getNewsArticleIds(topNewsList));
                    break;
                case 1:
                    // Cached data after a failed request: status holds the error code, not 200,
                    // although onSuccess is called.
                    callback.onSuccess(status, topNewsList);
                    break;
                case 2:
                    // Reached when neither the response nor the cache gave data, or when any step
                    // threw.
                    callback.onFailure(status, "网络异常");
                    break;
            }
        }
    }

    // 将JSON解析为数据实例
    public List<RollingTopNews> parseRollingTopNewsFromJSON(String dataString) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a LinkedList of
        // RollingTopNews. Malformed JSON throws, and doInBackground turns that into result 2.
        Type type = new TypeToken<LinkedList<RollingTopNews>>() {
        }.getType();
        Gson gson = new Gson();
        List<RollingTopNews> topNewsList = gson.fromJson(dataString, type);
        return topNewsList;
    }


    public interface GetTopNews {
        void onSuccess(int code, List<RollingTopNews> articles);

        void onFailure(int code, String err);

    }

}
