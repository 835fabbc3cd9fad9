/*
 * Fetches news lists, quick-news items, tag-based lists, related articles, comments and a cached
 * goods feed from the backend, and delivers results either through the nested callback interfaces
 * or by calling JavaScript functions in a WebView. Article-type lists pass through the same path:
 * request on an RxJava io thread, result on the main thread, local per-item flags merged from the
 * ObjectBox store inside a transaction, the caller notified, then the merged objects written back.
 * The list and quick-news callbacks are kept in fields, so a newer request replaces the receiver
 * of any earlier response still pending. The "adgood" preference written by getArticleGoodMain is
 * what getArticleGood and getArticleTaobao later read, so that download has to complete first for
 * them to find data.
 */
package com.solsanix.news.client.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.DeviceInfo;
import com.solsanix.news.client.model.bean.GoodJuan;
import com.solsanix.news.client.model.bean.NewArticleInfo;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.QuickNews;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.ColumnOrderDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.SPUtils;
import com.pelsaria.commonutils.date.DateUtil;
import com.pelsaria.commonutils.encrypt.EscapeUnescape;
import com.pelsaria.commonutils.net.NetInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsArticleHelper {

    /**
     * Used for the network-availability checks, for SPUtils preference access and to build
     * ArticleContentHelper; it is held for the lifetime of this helper.
     */
    Context context;

    public static final String NEWS_TID = "tid";
    public static final String NEWS_CID = "cid";
    public static final String NEWS_MIN_ID = "minid";
    public static final String NEWS_MAX_ID = "maxid";
    /**
     * Shared store from the application object; both boxes below are opened from it, and runInTx
     * calls use it so the merges read consistent data.
     */
    private BoxStore boxStore;
    /**
     * Looked up with getArticle_id(), so an article's id is its box key and put() overwrites the
     * stored row for that id.
     */
    private Box<NewsArticle> articleBox;
    private Box<QuickNews> quickNewsBox;
    ColumnOrderDBHelper columnOrderDBHelper;
    private final byte[] lock = new byte[0];
    List<NewsArticle> newsArticles = null;
    List<NewsArticle> cachedArticles = null;

    ArticleContentHelper articleContentHelper;

    public static final int LOAD_LOCAL_CODE = 4360;

    /**
     * Load types: LOAD_LOCAL asks for the first page (maxid=0 here, type=0 for tags), while any
     * other value pages from the id passed in.
     */
    public static final int LOAD_LOCAL = 0;
    public static final int LOAD_REFRESH = 1;
    public static final int LOAD_MORE = 2;
    /**
     * Overwritten on every list request and read only when a response arrives, so two overlapping
     * requests both report to the callback of the later call.
     */
    private GetNewsArticleList newsArticleListCallback;
    private GetQuickNewsArticleList quickNewsListCallback;


    /**
     * Requires NewsApplication to be initialised already, because the BoxStore is taken from it at
     * construction.
     */
    public NewsArticleHelper(Context context) {
        this.context = context;

        boxStore = NewsApplication.getApp().getBoxStore();
        articleBox = boxStore.boxFor(NewsArticle.class);
        quickNewsBox = boxStore.boxFor(QuickNews.class);
        columnOrderDBHelper = new ColumnOrderDBHelper();
        articleContentHelper = new ArticleContentHelper(context);
    }

    /**
     * 加载新闻列表数据
     *
     * @param loadType 加载类型 下拉刷新、上拉加载更多
     * @param minId    最小文章id
     */
    private void loadNewsList(int tid, int cid, int loadType, long minId, long udid, long sign) {
        // Without a network, reports LOAD_LOCAL (0) as the failure index and sends no request.
        if (!NetInfoUtil.isNetworkAvailable(context)) {
            newsArticleListCallback.onFailure(LOAD_LOCAL);
            return;
        }
        // Every value is turned into a string by concatenating with "", e.g. tid 3 becomes "3".
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("xaid", "" + DeviceInfoUtils.getDevId());
        maps.put("udid", "" + udid);
        maps.put("sign", "" + sign);
        maps.put("tid", "" + tid);
        maps.put("cid", "" + cid);
        maps.put("istop", "" + 0);
        maps.put("topshowlive", "" + 0);
        // The first load sends maxid=0; refresh and load-more send the given id as minid instead,
        // e.g. LOAD_MORE with minId 12345 sends minid=12345 and no maxid.
        if (LOAD_LOCAL == loadType) {
            maps.put("maxid", "0");
        } else {
            maps.put("minid", "" + minId);
        }
        // The uid parameter is added only for a logged-in user; anonymous requests omit it
        // entirely.
        if (UserInfoDBHelper.isLogined()) {
            maps.put("uid", "" + UserInfoDBHelper.getUser().getUser_id());
        }


        // Subscribing on io and observing on the main thread means every callback below runs on
        // the UI thread.
        RetrofitUtils.apis.getNewsList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<List<NewsArticle>>() {
                    // Runs after the base handling: code 0 reports failure index 0 and code 2
                    // reports failure index 200, so 200 here is a failure index and not a success
                    // status.
                    @Override
                    public void onNext(@NotNull Bean<List<NewsArticle>> result) {
                        super.onNext(result);
                        if (result.getCode() == 0) {
                            newsArticleListCallback.onFailure(0);
                        }

                        if (2 == result.getCode()) {
                            newsArticleListCallback.onFailure(200);
                        }
                    }

                    @Override
                    public void success(List<NewsArticle> result) {
                        // Merges inside one transaction so that every lookup in mergeArticles
                        // reads the same store state; the list is changed in place, so the caller
                        // receives the merged flags.
                        boxStore.runInTx(() -> mergeArticles(result, tid, cid));
                        newsArticleListCallback.onSuccess(200, 0, "success", result);
                        // Written after the callback, so the stored rows are the same instances
                        // the caller got, already stamped with tid and cid.
                        articleBox.put(result);

                        //预加载文章内容
                        articleContentHelper.preloadArticleContent(getNewsArticleIds(result));

                    }

                    // For each incoming article, any flag the stored copy has above zero is set to
                    // 1 on the incoming one, so a server value of 0 never clears a local mark. For
                    // example, stored is_digg 3 with incoming 0 gives incoming 1. An article with
                    // no stored copy keeps its server values.
                    private void mergeArticles(List<NewsArticle> result, int tid, int cid) {
                        for (NewsArticle newsArticle : result) {
                            NewsArticle article = articleBox.get(newsArticle.getArticle_id());
                            boolean is_repin = false;
                            boolean is_share = false;
                            boolean is_comment = false;
                            boolean is_diggs = false;
                            boolean is_good = false;
                            boolean is_read = false;
                            if (article != null) {
                                is_repin = article.getIs_repin() > 0;
                                is_share = article.getIs_share() > 0;
                                is_comment = article.getIs_comment() > 0;
                                is_diggs = article.getIs_digg() > 0;
                                is_good = article.getValue() > 0;
                                is_read = article.getIsRead() > 0;
                            }
                            if (is_repin)
                                newsArticle.setIs_repin(1);
                            if (is_share)
                                newsArticle.setIs_share(1);
                            if (is_comment)
                                newsArticle.setIs_comment(1);
                            if (is_diggs)
                                newsArticle.setIs_digg(1);
                            if (is_read)
                                newsArticle.setIsRead(1);
                            // Copies the stored value itself rather than 1; article is non-null
                            // here because is_good can only be true after the lookup found it.
                            if (is_good)
                                newsArticle.setValue(article.getValue());
                            // Always overwritten, so a stored article belongs to the column it was
                            // most recently loaded under.
                            newsArticle.setTid(tid);
                            newsArticle.setCid(cid);
                        }
                    }


                });
    }

    /**
     * 请求新闻列表的接口
     */
    public void getNewsArticleList(int tid, int cid, int loadType, long minId, GetNewsArticleList callback) {
        // The callback is stored before branching, so both the direct path and the
        // device-registration path report to it.
        this.newsArticleListCallback = callback;
        // Loads directly only when both udid and sign are non-zero; if either is 0, for example
        // udid 0 with sign 7, the device is registered first.
        if (!(AppConfig.getUdid() == 0 || AppConfig.getSign() == 0)) {
            loadNewsList(tid, cid, loadType, minId, AppConfig.getUdid(), AppConfig.getSign());
        } else {
            // 尚无设备标识时先向服务端申请，再加载列表
            HashMap<String, String> reuestMaps = new HashMap<String, String>();
            reuestMaps.put("xaid", DeviceInfoUtils.getDevId());
            // Sends the current sign, which may be 0 on this path.
            reuestMaps.put("sign", "" + AppConfig.getSign());
            Observable<Bean<DeviceInfo>> observable = RetrofitUtils.apis.getDeviceId(reuestMaps);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetObserver<DeviceInfo>() {
                        @Override
                        public void onNext(@org.jetbrains.annotations.NotNull Bean<DeviceInfo> result) {
                            super.onNext(result);
                        }

                        @Override
                        public void success(DeviceInfo result) {
                            // The udid and sign returned by registration are passed only to this
                            // load; this method does not write them into AppConfig.
                            loadNewsList(tid, cid, loadType, minId, result.getUdid(), result.getSign());
                        }

                    });


        }


    }


    /**
     * onSuccess gets status 200 and index 0 from the calls shown; onFailure gets 0 when offline or
     * for server code 0, and 200 for server code 2.
     */
    public interface GetNewsArticleList {
        void onSuccess(int status, int index, String message, List<NewsArticle> newsItems);

        void onFailure(int index);
    }

    /**
     * 相关文章
     */
    public void getArticleRelated(int statu, long articleId, int pid, boolean isRecom, NewsArticleHelper.GetNewsRelatedList callback) {
        Request request = OkGo.<String>get("https://api.newsportal.example/api/contents/related.ashx");
        request.params("xaid", "" + DeviceInfoUtils.getDevId());
        request.params("udid", "" + AppConfig.getUdid());
        request.params("sign", "" + AppConfig.getSign());
        request.params("article_id", "" + articleId);
        request.params("state", "" + statu);
        // Both branches send the page number p; only the recommendation variant also fixes
        // pagesize at 20.
        if (isRecom) {
            request.params("pagesize", "" + 20);
            request.params("p", "" + pid);
        } else {
            request.params("p", "" + pid);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object1 = new JSONObject(response.body());
                    // Code 1 parses the data array into articles with Gson through a TypeToken
                    // list type and reports status 200; code 2 reports status 0 with an empty
                    // list; any other code produces no callback.
                    if (object1.getInt("code") == 1) {
                        JSONArray jsonarray = object1.getJSONArray("data");
                        Type listType = new TypeToken<ArrayList<NewsArticle>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<NewsArticle> newsItem = gson.fromJson(jsonarray.toString(), listType);
                        callback.onSuccess(200, newsItem);
                    } else if (object1.getInt("code") == 2) {
                        callback.onSuccess(0, new ArrayList<NewsArticle>());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON, or one missing code or data, is reported as
                    // onFailure(0).
                    callback.onFailure(0);
                }
            }
        });
    }

    /**
     * 文章内相关推荐
     */
    public interface GetNewsRelatedList {
        void onSuccess(int code, List<NewsArticle> newsList);

        void onFailure(int codde);

    }

    /**
     * 获取以逗号分隔的新闻ID字符串
     *
     * @param newsArticles
     * @return
     */
    public String getNewsArticleIds(List<NewsArticle> newsArticles) {
        // Joins the non-null articles' ids with commas, e.g. ids 11 and 22 give "11,22". A null
        // list, an empty list or a list of only nulls gives "", because ids is then null or empty.
        StringBuffer ids = null;
        String preLoadids = "";
        if (newsArticles != null) {
            if (newsArticles.size() > 0) {
                ids = new StringBuffer();
                for (NewsArticle newsArticle : newsArticles) {
                    if (newsArticle == null) {
                        continue;
                    }
                    ids.append(newsArticle.getArticle_id());
                    ids.append(",");
                }
                // Removes the trailing comma added after the last id; the length check skips this
                // when every element was null.
                if (ids.length() > 0)
                    ids.deleteCharAt(ids.lastIndexOf(","));
            }
            if (ids != null) {
                preLoadids = ids.toString();
            }
        }

        return preLoadids;

    }

    /**
     * 获取文章评论
     */
    @SuppressLint("SuspiciousIndentation")
    public void getNewsComments(long articleId, int loadType, long maxid, WebView webView, GetNewsComments
            commentCallback) {
        // Without a WebView nothing is requested and no callback fires, because the results are
        // meant to be shown there.
        if (webView == null) {
            return;
        }

        Request request = OkGo.<String>get("https://api.newsportal.example/api8/comments/newscomments.ashx");

        // Stays empty for anonymous users, so usertoken is always sent, while userid is sent only
        // when logged in.
        String userToken = "";
        if (UserInfoDBHelper.isLogined()) {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            userToken = userInfo.getUser_token();
            request.params("userid", "" + userInfo.getUser_id());
        }
        request.params("article_id", "" + articleId);
        request.params("usertoken", userToken);
        request.params("type", "" + loadType);
        // The maxid argument travels under the parameter name minrid; 0 marks the first page in
        // the handling below.
        request.params("minrid", "" + maxid);
        request.params("xaid", DeviceInfoUtils.getDevId());
        request.params("udid", "" + AppConfig.getUdid());
        request.params("sign", "" + AppConfig.getSign());
        // Brand and model are escaped with EscapeUnescape before being sent as parameters.
        request.params("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));
        request.params("model", EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()));


        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code = object.getInt("code");
                    // Type 1 with code 1 is the normal comment list; a parse failure in the inner
                    // block is only logged and no callback fires.
                    if (loadType == 1 && code == 1) {
                        try {
                            Type listType = new TypeToken<ArrayList<NewComment>>() {
                            }.getType();
                            Gson gson = new Gson();
                            List<NewComment> comments = gson.fromJson(object.getJSONArray("data").toString(), listType);
                            // First page: the whole body is injected through showNewsComment and
                            // then scorll is called, and the callback gets 100 as its size
                            // argument.
                            if (maxid == 0) {
                                String s = response.body();
                                // The raw body is pasted directly into a javascript: URL as a
                                // function argument, so it must stay a valid JavaScript literal
                                // after these replacements. One fixed marker string is removed
                                // here.
                                s = s.replace("HarmonyOS", "");
                                // On the first page only, one specific image source string in the
                                // body is swapped for another before injection.
                                s = s.replace("src=https://static.newsportal.example/comments/images/v20210507/icons/\u62a0\u9f3b.png", "src=\\\"https://img.newsportal.example/img/20211222/405477a940d8423784651ecab45790a3.png\\\"");

                                webView.loadUrl("javascript:showNewsComment(" + s + ")");
                                webView.loadUrl("javascript:scorll()");
                                commentCallback.onSuccess(100, object.getString("msg"), comments);
                            } else {
                                // Later pages are handled only when non-empty: the callback gets
                                // 200 and the page is appended through showNextComments; an empty
                                // page does nothing.
                                if (object.getJSONArray("data").length() != 0) {
                                    commentCallback.onSuccess(200, object.getString("msg"), comments);

                                    String s = response.body();
                                    s = s.replace("HarmonyOS", "");
                                    webView.loadUrl("javascript:showNextComments(" + s + ")");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (loadType == 2) {
                        // Type 2 hot comments are injected whatever their code and never reach
                        // commentCallback.
                        String s = response.body();
                        s = s.replace("HarmonyOS", "");
                        webView.loadUrl("javascript:showHotComment(" + s + ")");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取文章评论的接口数据
     */
    public interface GetNewsComments {
        /**
         * The size argument carries 100 for a first page and 200 for a later page, not the number
         * of comments.
         */
        void onSuccess(int size, String msg, List<NewComment> newsCommentList);

        void onFailure(int error);
    }

    /**
     * With an empty cache, data stays "" and the call becomes showTaobaoNews() with no argument.
     * Otherwise the cached text is parsed and serialised again, so malformed JSON throws, is
     * caught, and nothing is loaded.
     */
    public static void getArticleTaobao(Context context, WebView webView) {
        String result = (String) SPUtils.get(context, "adgood", "");
        try {
            String data = "".equals(result) ? result : new JSONObject(result).toString();

            webView.loadUrl("javascript:showTaobaoNews(" + data + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads the "adgood" cache filled by getArticleGoodMain. An empty cache or a code other than 1
     * reports onFailure(0); code 1 parses data into GoodJuan items and reports 200; a JSON error
     * only logs and produces no callback.
     */
    public void getArticleGood(GetNewsGoodList callback) {
        String result = (String) SPUtils.get(context, "adgood", "");
        if ("".equals(result)) {
            callback.onFailure(0);
        } else {
            try {

                JSONObject object1 = new JSONObject(result);
                if (object1.getInt("code") == 1) {
                    JSONArray jsonarray = object1.getJSONArray("data");
                    List<GoodJuan> newsItem;
                    Type listType = new TypeToken<ArrayList<GoodJuan>>() {
                    }.getType();
                    Gson gson = new Gson();
                    newsItem = gson.fromJson(jsonarray.toString(), listType);

                    callback.onSuccess(200, newsItem);
                } else {
                    callback.onFailure(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    public void getArticleGoodMain() {
        // udid and version are removed from this one request, so they are not sent even if they
        // were added as common parameters. Code 1 stores the whole body in "adgood"; any other
        // code stores "", so readers treat the feed as absent. An unparsable body leaves the
        // previous cache untouched.
        OkGo.<String>get("https://news.newsportal.example/taobaoke/datalist8.js").removeParam("udid").removeParam("version").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();

                try {
                    JSONObject object1 = new JSONObject(result);
                    if (object1.getInt("code") == 1) {

                        SPUtils.put(context, "adgood", result);
                    } else {
                        SPUtils.put(context, "adgood", "");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * 获取快讯数据
     */
    public void getQuickNewsList(int source, String pt, String mt, GetQuickNewsArticleList getQuickNewsArticleList) {
        // Stored before the network check, so even the offline failure goes through this field.
        this.quickNewsListCallback = getQuickNewsArticleList;
        if (!NetInfoUtil.isNetworkAvailable(context)) {
            quickNewsListCallback.onFailure(LOAD_LOCAL);
            return;
        }
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("xaid", "" + DeviceInfoUtils.getDevId());

        // pt is sent only when it differs from the date string DateUtil.getCurrentTimeDay2
        // returns, so asking for today omits it.
        if (!pt.equals(DateUtil.getCurrentTimeDay2())) {
            maps.put("pt", pt);
        }


        maps.put("mt", mt);
        maps.put("source", "" + source);

        RetrofitUtils.apis.getQuickNewsList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<List<QuickNews>>() {
                    @Override
                    public void onNext(@NonNull Bean<List<QuickNews>> result) {
                        super.onNext(result);
                        // Code 0 reports onFailure(0); code 2 reports onSuccess with status 300
                        // and a null list, so receivers must check for null when the status is
                        // 300.
                        if (result.getCode() == 0) {
                            quickNewsListCallback.onFailure(0);
                        }

                        if (2 == result.getCode()) {
                            quickNewsListCallback.onSuccess(300, 0, "success", null);
                        }
                    }

                    @Override
                    public void success(List<QuickNews> result) {
                        // Same merge-then-notify-then-put order as the article list, again inside
                        // one transaction.
                        boxStore.runInTx(() -> mergeQuickNews(result));

                        // The size check keeps get(0) from throwing on an empty result.
                        if (!result.isEmpty())
                            Log.e("setTextViewsSize111", "setTextViewsSize" + result.get(0).getIsRead());
                        quickNewsListCallback.onSuccess(200, 0, "success", result);
                        quickNewsBox.put(result);
                    }

                    // Carries repin, share, comment, goodnums and read marks forward the same way
                    // as mergeArticles, setting each to 1 when the stored value is positive; there
                    // is no value copy and no tid or cid stamping.
                    private void mergeQuickNews(List<QuickNews> result) {
                        for (QuickNews newsArticle : result) {
                            QuickNews article = quickNewsBox.get(newsArticle.getArticle_id());
                            boolean is_repin = false;
                            boolean is_share = false;
                            boolean is_comment = false;
                            boolean is_diggs = false;
                            boolean is_read = false;
                            if (article != null) {
                                is_repin = article.getIs_repin() > 0;
                                is_share = article.getIs_share() > 0;
                                is_comment = article.getIs_comment() > 0;
                                is_diggs = article.getIs_goodnums() > 0;
                                is_read = article.getIsRead() > 0;
                            }
                            if (is_repin)
                                newsArticle.setIs_repin(1);
                            if (is_share)
                                newsArticle.setIs_share(1);
                            if (is_comment)
                                newsArticle.setIs_comment(1);
                            if (is_diggs)
                                newsArticle.setIs_goodnums(1);
                            if (is_read)
                                newsArticle.setIsRead(1);
                        }
                    }


                });
    }

    public interface GetQuickNewsArticleList {
        void onSuccess(int status, int index, String message, List<QuickNews> newsItems);

        void onFailure(int index);
    }

    /**
     * 获取Tag新闻数据
     */
    public void getTagNewsList(String tagId, long articleId, int loadType, GetNewsArticleList getNewsArticleList) {
        // Offline, this returns without calling either onSuccess or onFailure.
        this.newsArticleListCallback = getNewsArticleList;
        if (!NetInfoUtil.isNetworkAvailable(context)) {
            return;
        }
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("xaid", "" + DeviceInfoUtils.getDevId());
        maps.put("tagid", "" + tagId);
        maps.put("mid", "" + articleId);

        // type is 0 for LOAD_LOCAL and 1 for every other load type; mid carries the article id to
        // page from.
        if (loadType == LOAD_LOCAL) {
            maps.put("type", "" + 0);
        } else {
            maps.put("type", "" + 1);
        }

        RetrofitUtils.apis.getTagNewsList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<List<NewsArticle>>() {
                    @Override
                    public void onNext(@NonNull Bean<List<NewsArticle>> result) {
                        super.onNext(result);
                        if (result.getCode() == 0) {
                            newsArticleListCallback.onFailure(0);
                        }
                    }

                    // Errors go to the callback passed in, while code 0 in onNext goes through the
                    // shared field, which a later request may have replaced.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        getNewsArticleList.onFailure(0);
                    }

                    @Override
                    public void success(List<NewsArticle> result) {
                        boxStore.runInTx(() -> mergeTagArticles(result));
                        newsArticleListCallback.onSuccess(200, 0, "success", result);
                        articleBox.put(result);

                        //预加载文章内容
                        articleContentHelper.preloadArticleContent(getNewsArticleIds(result));

                    }

                    // Like mergeArticles, except the read mark is not carried over and tid and cid
                    // are left as received, so put() replaces any column stamp a stored copy had.
                    private void mergeTagArticles(List<NewsArticle> result) {
                        for (NewsArticle newsArticle : result) {
                            NewsArticle article = articleBox.get(newsArticle.getArticle_id());
                            boolean is_repin = false;
                            boolean is_share = false;
                            boolean is_comment = false;
                            boolean is_diggs = false;
                            boolean is_good = false;
                            if (article != null) {
                                is_repin = article.getIs_repin() > 0;
                                is_share = article.getIs_share() > 0;
                                is_comment = article.getIs_comment() > 0;
                                is_diggs = article.getIs_digg() > 0;
                                is_good = article.getValue() > 0;
                            }
                            if (is_repin)
                                newsArticle.setIs_repin(1);
                            if (is_share)
                                newsArticle.setIs_share(1);
                            if (is_comment)
                                newsArticle.setIs_comment(1);
                            if (is_diggs)
                                newsArticle.setIs_digg(1);
                            if (is_good)
                                newsArticle.setValue(article.getValue());
                        }
                    }


                });
    }


    public static void getArticleRelated(long artID, WebView webView) {


        // Parameters are concatenated into the URL without encoding, so each value appears exactly
        // as produced.
        String url = "https://api.newsportal.example/api/contents/related.ashx?xaid=" + DeviceInfoUtils.getDevId() + "&udid=" + AppConfig.getUdid() + "&sign=" + AppConfig.getSign() + "&article_id=" + artID;

        try {
            OkGo.<String>get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject object1 = new JSONObject(response.body());
                        if (object1.getInt("code") == 1) {
                            JSONArray jsonarray = object1.getJSONArray("data");
                            List<NewsArticle> newsItem;
                            Type listType = new TypeToken<ArrayList<NewsArticle>>() {
                            }.getType();
                            Gson gson = new Gson();
                            newsItem = gson.fromJson(jsonarray.toString(), listType);

                            // A non-empty list gets a short display time derived from each
                            // pub_time, is wrapped in a NewArticleInfo with code 1 and an empty
                            // msg, and is re-serialised with Gson so the page receives the same
                            // shape it would from the server.
                            if (newsItem.size() > 0) {
                                for (NewsArticle item : newsItem) {
                                    item.setTranslate_time(DateUtil.getShortTime(item.getPub_time()));
                                }


                                NewArticleInfo wjHotList = new NewArticleInfo();
                                wjHotList.setCode(1);
                                wjHotList.setMsg("");
                                wjHotList.setData(newsItem);

                                String newLis = new Gson().toJson(wjHotList);

                                webView.loadUrl("javascript:showRelatedNews(" + newLis + ")");
                            } else {

                                // An empty list or a code other than 1 is passed to
                                // showRelatedNews as the raw body, unchanged.
                                webView.loadUrl("javascript:showRelatedNews(" + response.body() + ")");
                            }


                        } else {

                            webView.loadUrl("javascript:showRelatedNews(" + response.body() + ")");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();



        }

    }

    /**
     * onSuccess receives 200 with the parsed goods, and onFailure receives 0 for an empty cache or
     * a code other than 1.
     */
    public interface GetNewsGoodList {
        void onSuccess(int status, List<GoodJuan> newsItems);

        void onFailure(int status);
    }
}
