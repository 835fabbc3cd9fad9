/*
 * Loads the rolling top-news list from the API and hands it to a GetTopNews callback in
 * onPostExecute. getTopNewsNew sends the request, and each outcome, whether a cached copy, a
 * network reply or an error, starts a TopNewsLoadTask that parses the JSON in doInBackground into
 * the shared newsList field. A non-empty body is saved through RollingTopNewsDBHelper and triggers
 * content preloading by article id; an empty one falls back to the saved copy, which is shown
 * without preloading.
 */
package com.solsanix.news.client.logic;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.RollingTopNewsDBHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.RollingTopNews;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

public class RollingTopNewsHelper {

    // 信息回调接口；
    GetTopNews callback;

    private BoxStore boxStore;
    private Box<NewsArticle> articleBox;
    Context context;
    /**
     * Written in TopNewsLoadTask.doInBackground and read in its onPostExecute; every task writes
     * this same field.
     */
    List<RollingTopNews> newsList;

    /**
     * context is kept for the ArticleContentHelper created after a load with non-empty data.
     */
    public RollingTopNewsHelper(Context context) {
        this.context = context;
        boxStore = NewsApplication.getApp().getBoxStore();
        articleBox = boxStore.boxFor(NewsArticle.class);
    }

    /**
     * 将新闻列表转换成以逗号分隔的文章ID字符串。
     */
    public String getNewsArticleIds(List<RollingTopNews> articleList) {
        // Builds the id list for preloading, e.g. ids 5 and 9 give "5,9," and removing the
        // trailing comma leaves "5,9". A null or empty list, or one holding only null entries,
        // yields an empty string.
        StringBuffer article_ids = null;

        if (articleList != null) {
            if (articleList.size() > 0) {
                article_ids = new StringBuffer();
                for (RollingTopNews newsArticle : articleList) {
                    if (newsArticle != null) {
                        article_ids.append(newsArticle.getId());
                        article_ids.append(",");
                    }
                }
                if (article_ids.length() > 0) {
                    article_ids.deleteCharAt(article_ids.lastIndexOf(","));
                }
            }
            if (article_ids != null) {
                return article_ids.toString();
            }
        }
        return "";
    }


    // 获取新闻；
    public void getTopNewsNew(GetTopNews callback) {
        this.callback = callback;

        // The id param is the current time in milliseconds, so it differs on every call; cacheKey
        // names the OkGo cache entry that onCacheSuccess is served from.
        OkGo.<String>get("https://api.newsapp.example/api/2/contents/newstoppic")
                .cacheKey("rollnews")
                .tag(this)
                .params("id", System.currentTimeMillis())
                .execute(new StringCallback() {
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // Cached data is handled exactly like a network reply, status 200
                        // included, so it is also saved to the database and triggers preloading.
                        String json = response.body();
                        TopNewsLoadTask mTask = new TopNewsLoadTask();
                        mTask.execute(json, 200);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        TopNewsLoadTask mTask = new TopNewsLoadTask();
                        mTask.execute(response.body(), 200);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        TopNewsLoadTask mTask = new TopNewsLoadTask();
                        // The empty string makes the task skip parsing the reply and read the copy
                        // saved by RollingTopNewsDBHelper; status 0 is what the callback then
                        // receives.
                        mTask.execute("", 0);
                    }
                });
    }


    // 解析新闻；
    public List<RollingTopNews> parseRollingTopNewsFromJSON(String toparticleJson) {
        // TypeToken keeps the generic element type, so Gson builds a LinkedList of RollingTopNews
        // rather than raw maps.
        Type articleListType = new TypeToken<LinkedList<RollingTopNews>>() {
        }.getType();
        return new Gson().fromJson(toparticleJson, articleListType);
    }


    // 解析服务端数据，失败时改用本地缓存
    private class TopNewsLoadTask extends AsyncTask<Object, Integer, Integer> {

        private String jsonData = "";
        private int statusCode = 0;

        @Override
        protected Integer doInBackground(Object... args) {
            try {
                jsonData = args[0].toString();
                // args[1] is the status given to execute, 200 or 0, and is passed unchanged to the
                // callback.
                statusCode = Integer.parseInt(args[1].toString());


                if (!TextUtils.isEmpty(jsonData)) {
                    newsList = parseRollingTopNewsFromJSON(jsonData);
                    // 保存服务端传过来的数据
                    RollingTopNewsDBHelper.saveTopNewsData(jsonData);
                    return 0;
                } else {
                    jsonData = RollingTopNewsDBHelper.getTopNewsData();
                    if (!TextUtils.isEmpty(jsonData)) {
                        newsList = parseRollingTopNewsFromJSON(jsonData);
                        // Result 1 marks data read back from the saved copy, which is shown but
                        // neither saved again nor preloaded.
                        return 1;

                    } else {
                        return 2;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse or storage error, a malformed saved copy included, ends as result 2.
                return 2;
            }
        }

        @Override
        protected void onPostExecute(Integer i) {
            super.onPostExecute(i);
            switch (i) {
                case 0:
                    callback.onSuccess(statusCode, newsList);
                    ArticleContentHelper articleContentHelper = new ArticleContentHelper(context);
                    String article_ids = getNewsArticleIds(newsList);
                    articleContentHelper.preloadArticleContent(article_ids);
                    break;
                case 1:
                    callback.onSuccess(statusCode, newsList);
                    break;
                case 2:
                    // statusCode was set before parsing, so a network error arrives here as 0
                    // while an unparsable 200 body arrives as 200.
                    callback.onFailure(statusCode, "网络异常");
                    break;

            }

        }
    }

    public interface GetTopNews {
        void onFailure(int statusCode, String errorContent);

        void onSuccess(int statusCode, List<RollingTopNews> articleList);

    }
}
