/*
 * Runs a keyword search against the API and reports one page of NewsArticle results through
 * GetSearchNews. On code 1 the body, after HtmlImgParser.replaceJson, is parsed into
 * NewsArticleJson, the list goes to the callback and its article ids go to ArticleContentHelper
 * for preloading; other codes report status 0 with an empty list.
 */
package com.solsanix.news.client.logic;

import android.content.Context;

import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.NewsArticleJson;
import com.solsanix.news.client.model.gosn.JsonParserUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchNewsHelper {

    // 信息回调接口；
    GetSearchNews callback;

    // 搜索新闻；
    public void getSearchNews(final String keyword, final int page, final Context context, GetSearchNews callback) {
        this.callback = callback;
        try {
            // keyword is URL-encoded as UTF-8 here, before OkGo adds it as a form param; page goes
            // as its decimal string, e.g. 2 becomes "2".
            OkGo.<String>post("https://api.newsapp.example/api/3/contents/search")
                    .tag(this)
                    .params("q", URLEncoder.encode(keyword, "UTF-8"))
                    .params("p", "" + page)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Only the body is checked for null; a null body is reported as
                            // onFailure(0).
                            if (response.body() != null) {
                                try {
                                    // The body is rewritten by HtmlImgParser.replaceJson before
                                    // parsing, and the same rewrite runs again for the typed parse
                                    // below.
                                    JSONObject jsonObject = new JSONObject(HtmlImgParser.replaceJson(response.body()));
                                    int result = jsonObject.getInt("code");
                                    // A code other than 1 is reported as status 0 with an empty article list.
                                    if (result == 1) {
                                        NewsArticleJson newsArticleJson = JsonParserUtil.parserTFromJson(HtmlImgParser.replaceJson(response.body()), NewsArticleJson.class);
                                        List<NewsArticle> articleList = newsArticleJson.getData().getNews();
                                        // Status 200 comes with the server's code, and msg fills
                                        // the parameter named vession; preloading starts only
                                        // after the callback returns.
                                        SearchNewsHelper.this.callback.onSuccess(200, newsArticleJson.getCode(), newsArticleJson.getMsg(), articleList);
                                        ArticleContentHelper articleContentHelper = new ArticleContentHelper(context);
                                        String article_ids = getNewsArticleIds(articleList);
                                        articleContentHelper.preloadArticleContent(article_ids);
                                    } else {
                                        SearchNewsHelper.this.callback.onSuccess(0, result, jsonObject.optString("msg"), new ArrayList<NewsArticle>());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Parse errors report 100, which callers can tell apart from
                                    // the 0 used for a missing body or a network error.
                                    SearchNewsHelper.this.callback.onFailure(100);
                                }

                            } else {
                                SearchNewsHelper.this.callback.onFailure(0);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            SearchNewsHelper.this.callback.onFailure(0);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将新闻列表转换成以逗号分隔的文章ID字符串。
     */
    public String getNewsArticleIds(List<NewsArticle> articleList) {
        // Same joining rule as in RollingTopNewsHelper but over getArticle_id: ids 12 and 30 give
        // "12,30", and null, empty or all-null lists give an empty string.
        StringBuffer article_ids = null;

        if (articleList != null) {
            if (articleList.size() > 0) {
                article_ids = new StringBuffer();
                for (NewsArticle newsArticle : articleList) {
                    if (newsArticle != null) {
                        article_ids.append(newsArticle.getArticle_id());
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

    // 信息回调接口；
    public interface GetSearchNews {
        void onFailure(int statusCode);

        void onSuccess(int statusCode, int result, String vession, List<NewsArticle> articleList);
    }
}
