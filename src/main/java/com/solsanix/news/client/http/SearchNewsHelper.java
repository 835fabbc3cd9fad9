/*
 * Runs news searches over OkGo POST requests and reports results through two callback interfaces
 * held in fields, so a later call replaces the callback an earlier in-flight request will use. The
 * two article searches clean the body with HtmlImgParser.replaceJson and parse it into NewsArticle
 * objects. Inside a transaction they copy the user's marks from copies already in the ObjectBox
 * article box onto those objects, report the list, then preload article content by the
 * comma-joined ids. getSearchNews0 posts to the same search address but reads the dataitem and
 * sugrec fields into a GetSearchNewsCount result instead of articles.
 */
package com.solsanix.news.client.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.Dataitem;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.NewsArticleJson;
import com.solsanix.news.client.model.gosn.JsonParserUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchNewsHelper {//搜索列表请求

    GetSearchNews searchNewsCallback;
    GetSearchNewsCount searchCountCallback;
    /**
     * Looked up by article id in mergeArticles to find previously stored copies.
     */
    private Box<NewsArticle> articleBox;
    private BoxStore boxStore;

    /**
     * Opens the NewsArticle box from the application's shared BoxStore, which both merges read
     * from.
     */
    public SearchNewsHelper() {
        boxStore = NewsApplication.getApp().getBoxStore();
        articleBox = boxStore.boxFor(NewsArticle.class);
    }

    /**
     * Joins the ids of non-null articles with commas, so ids 12 and 40 give "12,40". Null, empty
     * or all-null input gives an empty string.
     */
    public String getNewsArticleIds(List<NewsArticle> newsArticles) {
        if (null == newsArticles) return "";
        StringBuffer strIds = null;
        if (newsArticles != null && newsArticles.size() > 0) {
            strIds = new StringBuffer();
            for (NewsArticle article : newsArticles) {
                if (article != null) {
                    strIds.append(article.getArticle_id()).append(",");
                }
            }
            if (strIds.length() > 0) {
                strIds.deleteCharAt(strIds.lastIndexOf(","));
            }
        }
        return null == strIds ? "" : strIds.toString();
    }


    public void getSearchCalederNews(String edtQuery, String type, int limit, int page, Context context, GetSearchNews callback) {
        this.searchNewsCallback = callback;
        try {
            // A query of "0" is sent as an empty lasttime value. A null query throws here, and the
            // outer catch only prints it, so no callback runs.
            if (edtQuery.equals("0")) {
                edtQuery = "";
            }
            // The arguments go out under other names: type as time, limit as state and page as
            // type.
            OkGo.<String>post("https://api.newsclient.example/api8/contents/searchCalendar.ashx")
                    .params("lasttime", edtQuery)
                    .params("time", type)
                    .params("state", limit)
                    .params("type", page)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            searchNewsCallback.onFailure(0);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {

                            if (response.body() != null) {
                                try {
                                    // The body is parsed twice, once here to read code and again
                                    // below into NewsArticleJson. A missing code field throws and
                                    // leads to onFailure(100).
                                    JSONObject json = new JSONObject(HtmlImgParser.replaceJson(response.body()));
                                    int code = json.getInt("code");
                                    // Code 1 carries articles. Code 2 reports success with an
                                    // empty list. Any other code reports status 0 with an empty list.
                                    if (code == 1) {
                                        NewsArticleJson newsArticle = JsonParserUtil.parserTFromJson(HtmlImgParser.replaceJson(response.body()), NewsArticleJson.class);
                                        List<NewsArticle> tguuids = newsArticle.getData().getNews();
                                        // runInTx runs the merge on this thread before returning,
                                        // so the marks are on the list before the callback sees
                                        // it.
                                        boxStore.runInTx(() -> mergeArticles(tguuids));
                                        // The first argument is 200 whenever articles are
                                        // delivered, and the second is the server's own code.
                                        searchNewsCallback.onSuccess(200, newsArticle.getCode(), newsArticle.getMsg(), tguuids);
                                        //加载文章内容
                                        ArticleContentHelper articleContentHelper = new ArticleContentHelper(context);
                                        // Anything thrown from the callback or the preload is
                                        // caught below, so onFailure(100) can follow an onSuccess
                                        // that already ran.
                                        articleContentHelper.preloadArticleContent(getNewsArticleIds(tguuids));
                                    } else if (code == 2) {
                                        searchNewsCallback.onSuccess(0, 2, "", new ArrayList<>());
                                    } else {
                                        searchNewsCallback.onSuccess(0, code, json.optString("msg"), new ArrayList<>());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // 100 means the body could not be read as expected, while 0
                                    // means a network error or no body.
                                    searchNewsCallback.onFailure(100);
                                }
                            } else {
                                searchNewsCallback.onFailure(0);
                            }
                        }

                        // 把本地已存文章的收藏、分享、评论、顶踩标记带到新文章上
                        private void mergeArticles(List<NewsArticle> articles) {
                            for (NewsArticle article : articles) {//如果之前已经读过就添上标记
                                // The new article's id is used as the box key; with no stored copy
                                // there are no marks to carry.
                                NewsArticle articleOld = articleBox.get(article.getArticle_id());
                                if (null != articleOld) {
                                    // Each flag becomes 1 when the stored count is positive and is
                                    // never cleared, so a stored is_digg of 3 gives 1. A stored
                                    // value of 2 is copied as 2.
                                    boolean isHasRepin = articleOld.getIs_repin() > 0;
                                    boolean isHasShare = articleOld.getIs_share() > 0;
                                    boolean isHasComment = articleOld.getIs_comment() > 0;
                                    boolean isHasUp = articleOld.getIs_digg() > 0;
                                    boolean isHasDown = articleOld.getValue() > 0;

                                    if (isHasRepin) {
                                        article.setIs_repin(1);
                                    }
                                    if (isHasShare) {
                                        article.setIs_share(1);
                                    }
                                    if (isHasComment) {
                                        article.setIs_comment(1);
                                    }
                                    if (isHasUp) {
                                        article.setIs_digg(1);
                                    }
                                    if (isHasDown) {
                                        article.setValue(articleOld.getValue());
                                    }
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getSearchNews(int type, String edtQuery, long id, Context context, GetSearchNews callback) {
        this.searchNewsCallback = callback;
        try {
            // Tagged with this helper so OkGo can cancel the request by that tag. The query is
            // URL-encoded as UTF-8 first, and a null query throws into the outer catch without any
            // callback.
            PostRequest<String> postRequest = OkGo.<String>post("https://api.newsclient.example/api5/contents/search.ashx")
                    .tag(this)
                    .params("q", URLEncoder.encode(edtQuery, "UTF-8"))
                    .params("minid", id);
            postRequest.params("type", type);

            postRequest.execute(new StringCallback() {

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    searchNewsCallback.onFailure(0);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (response.body() != null) {

                        try {
                            JSONObject json = new JSONObject(HtmlImgParser.replaceJson(response.body()));
                            int code = json.getInt("code");
                            if (code == 1) {
                                NewsArticleJson newsArticle = JsonParserUtil.parserTFromJson(HtmlImgParser.replaceJson(response.body()), NewsArticleJson.class);
                                List<NewsArticle> tguuids = newsArticle.getData().getNews();
                                for (NewsArticle tguuid : tguuids ) {
                                    // For type 2, every returned article gets show type 5 before
                                    // merging and delivery.
                                    if(type == 2) {
                                        tguuid.setShowtype(5);
                                    }
                                }
                                boxStore.runInTx(() -> mergeArticles(tguuids));
                                searchNewsCallback.onSuccess(200, newsArticle.getCode(), newsArticle.getMsg(), tguuids);
                                //加载文章内容
                                ArticleContentHelper articleContentHelper = new ArticleContentHelper(context);
                                articleContentHelper.preloadArticleContent(getNewsArticleIds(tguuids));
                            } else {
                                // Unlike the calendar search, a non-1 code delivers a null list
                                // and needs a msg field. getString throws if that field is
                                // missing, which leads to onFailure(100).
                                searchNewsCallback.onSuccess(0, 0, json.getString("msg"), null);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            searchNewsCallback.onFailure(100);
                        }
                    } else {//错误
                        searchNewsCallback.onFailure(0);
                    }
                }

                // 把本地已存文章的收藏、分享、评论、顶踩标记带到新文章上
                private void mergeArticles(List<NewsArticle> articles) {
                    // Same merge as in the calendar search: positive stored counts set the flag to
                    // 1, and a positive value is copied as is.
                    for (NewsArticle article : articles) {//如果之前已经读过就添上标记
                        NewsArticle articleOld = articleBox.get(article.getArticle_id());
                        if (null != articleOld) {
                            boolean isHasRepin = articleOld.getIs_repin() > 0;
                            boolean isHasShare = articleOld.getIs_share() > 0;
                            boolean isHasComment = articleOld.getIs_comment() > 0;
                            boolean isHasUp = articleOld.getIs_digg() > 0;
                            boolean isHasDown = articleOld.getValue() > 0;

                            if (isHasRepin) {
                                article.setIs_repin(1);
                            }
                            if (isHasShare) {
                                article.setIs_share(1);
                            }
                            if (isHasComment) {
                                article.setIs_comment(1);
                            }
                            if (isHasUp) {
                                article.setIs_digg(1);
                            }
                            if (isHasDown) {
                                article.setValue(articleOld.getValue());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the same search parameters as getSearchNews but returns the count item and suggestions
     * instead of articles. Its body does not pass through replaceJson.
     */
    public void getSearchNews0(int type, String edtQuery, long id, GetSearchNewsCount callback) {
        this.searchCountCallback = callback;
        try {
            PostRequest<String> postRequest = OkGo.<String>post("https://api.newsclient.example/api5/contents/search.ashx")
                    .tag(this)
                    .params("q", URLEncoder.encode(edtQuery, "UTF-8"))
                    .params("minid", id);
            postRequest.params("type", type);

            postRequest.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    searchCountCallback.onFailure(0);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // No null check on the body here, so a null or unparseable body throws and
                        // is reported as onFailure(100).
                        JSONObject json = new JSONObject(response.body());
                        int code = json.getInt("code");
                        if (code == 1) {
                            // Only the first element of dataitem is used, and an empty array
                            // throws and leads to onFailure(100).
                            JSONObject dataItem = json.getJSONArray("dataitem").getJSONObject(0);
                            Dataitem dataitem = new Gson().fromJson(dataItem.toString(), Dataitem.class);
                            JSONArray sugrecArray = json.getJSONArray("sugrec");
                            Type type = new TypeToken<ArrayList<String>>() {
                            }.getType();
                            List<String> sugrecs = new Gson().fromJson(sugrecArray.toString(), type);
                            searchCountCallback.onSuccess(200, dataitem, sugrecs);
                        } else if (code == 2) {
                            JSONObject dataItem = json.getJSONArray("dataitem").getJSONObject(0);
                            Dataitem dataitem = new Gson().fromJson(dataItem.toString(), Dataitem.class);
                            JSONArray sugrecArray = json.getJSONArray("sugrec");
                            Type type = new TypeToken<ArrayList<String>>() {
                            }.getType();
                            List<String> sugrecs = new Gson().fromJson(sugrecArray.toString(), type);
                            // Code 2 parses the same fields as code 1 but reports 100 through
                            // onSuccess, the same number onFailure uses for a parse error.
                            searchCountCallback.onSuccess(100, dataitem, sugrecs);
                        } else {
                            // Any other code still goes to onSuccess, with status 0 and both
                            // results null.
                            searchCountCallback.onSuccess(0, null,null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        searchCountCallback.onFailure(100);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * code is 200 for server code 1, 100 for server code 2 and 0 otherwise.
     */
    public interface GetSearchNewsCount {
        void onSuccess(int code, Dataitem dataitems, List<String> sugrecs);

        void onFailure(int code);
    }



    /**
     * The first argument is 200 when articles are delivered and 0 otherwise. The list may be empty
     * or, from getSearchNews, null.
     */
    public interface GetSearchNews {
        void onSuccess(int code, int c, String msg, List<NewsArticle> tguuids);

        void onFailure(int code);
    }
}
