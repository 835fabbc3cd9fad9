/*
 * Loads news lists, comments, related articles and promoted goods, and hands them to callers
 * through the listener interfaces or to a WebView by calling page JavaScript functions. The list
 * path starts in getNewsArticleList, which gets a device udid and sign first when either is zero,
 * then calls requestNewsList. Online, requestNewsList fetches a page, copies read and saved flags
 * from stored copies in ObjectBox, reports the list, stores it and preloads article content;
 * offline, a first load reads the stored list instead. The listener is kept in a field that the
 * asynchronous handlers read, so results go to whichever listener getNewsArticleList set last.
 * Promoted goods are cached as raw JSON under the "adgood" preference key by getArticleGoodMain
 * and read back by the other goods methods.
 */
package com.solsanix.news.client.logic;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.ColumnOrderDBHelper;
import com.solsanix.news.client.db.NewsArticleDBHelper;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.DeviceInfo;
import com.solsanix.news.client.model.bean.GoodJuan;
import com.solsanix.news.client.model.bean.NewArticleInfo;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.NewsArticle_;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.NetInfoUtil;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.date.DateUtil;
import com.solsanix.news.client.util.encrypt.EscapeUnescape;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsArticleHelper {

    /**
     * Request parameter names; requestNewsList writes the same literal keys rather than these
     * constants.
     */
    public static final String NEWS_MAX_ID = "maxid";
    public static final String NEWS_MIN_ID = "minid";
    public static final String NEWS_TID = "tid";
    public static final String NEWS_CID = "cid";

    /**
     * Load types passed to getNewsArticleList; LOAD_LOCAL is the first load, which asks for the
     * newest page online or reads the local box offline.
     */
    public static final int LOAD_REFRESH = 1;
    public static final int LOAD_LOCAL = 0;
    public static final int LOAD_MORE = 2;

    public static final int LOAD_LOCAL_CODE = 4360;

    private final byte[] lock = new byte[0];
    Context context;
    /**
     * Result of the last offline query; set back to null when that query finds nothing.
     */
    List<NewsArticle> localArticles = null;
    List<NewsArticle> cachedArticles = null;
    private BoxStore boxStore;
    private Box<NewsArticle> articleBox;
    /**
     * Set by getNewsArticleList and read later by requestNewsList's asynchronous handlers, so a
     * response reports to the listener that was current when it arrived.
     */
    private GetNewsArticleList callback;

    ColumnOrderDBHelper columnOrderHelper;
    ArticleContentHelper contentHelper;

    /**
     * Takes the shared BoxStore from the application object, so the application must have built it
     * before any helper is created.
     */
    public NewsArticleHelper(Context context) {
        this.context = context;
        boxStore = NewsApplication.getApp().getBoxStore();
        articleBox = boxStore.boxFor(NewsArticle.class);
        columnOrderHelper = new ColumnOrderDBHelper();
        contentHelper = new ArticleContentHelper(context);
    }

    /**
     * Listener for article lists; every shown caller passes 0 to onFailure.
     */
    public interface GetNewsArticleList {
        void onSuccess(int loadType, int tid, String cid, List<NewsArticle> articles);

        void onFailure(int code);

    }

    public interface GetNewsComments {
        void onSuccess(int loadType, String id, List<NewComment> newComments);

        void onFailure(int code);
    }

    public interface GetNewsRelatedList {
        void onSuccess(int state, List<NewsArticle> articles);

        void onFailure(int code);
    }

    public interface GetNewsGoodList {
        void onSuccess(int loadType, List<GoodJuan> articles);

        void onFailure(int code);
    }

    /**
     * Fetches one page of a channel's list using the given udid and sign; offline, only LOAD_LOCAL
     * does anything, and refresh or load-more calls get no callback.
     */
    private void requestNewsList(final int tid, final int cid, final int loadType,
                                 final long pageId, final long udid, final long sign) {
        if (NetInfoUtil.isNetworkAvailable(context)) {
            HashMap map = new HashMap();
            map.put("xaid", "" + DeviceInfoUtils.getAndroidId());
            map.put("udid", "" + udid);
            map.put("sign", "" + sign);
            map.put("tid", "" + tid);
            map.put("cid", "" + cid);
            map.put("istop", "" + "0");

            // A first load asks for the newest page with maxid 0; refresh and load-more page from
            // pageId through minid, e.g. pageId 5120 sends minid=5120.
            if (loadType == LOAD_LOCAL) {
                map.put("maxid", "" + 0);
            } else {
                map.put("minid", "" + pageId);
            }
            RetrofitUtils.INSTANCE.getNewsList(map, new NetObserver<List<NewsArticle>>() {
                @Override
                public void success(List<NewsArticle> newsArticles) {
                    // Runs the per-article lookups in one ObjectBox transaction so flags from
                    // stored copies are carried onto the fresh objects before they overwrite those
                    // copies below.
                    boxStore.runInTx(new Runnable() {
                        @Override
                        public void run() {
                            restoreReadState(newsArticles, tid, cid);
                        }
                    });

                    // The listener gets the list before it is stored; a storage failure is
                    // swallowed, so it cannot undo a success already reported.
                    callback.onSuccess(200, 0, "success", newsArticles);
                    try {
                        articleBox.put(newsArticles);
                    } catch (Exception e) {
                    }
                    // Passes the comma-joined ids, e.g. "11,12,13", so article bodies can be
                    // fetched before they are opened.
                    contentHelper.preloadArticleContent(getNewsArticleIds(newsArticles));
                }

                @Override
                public void onNext(@NotNull Bean<List<NewsArticle>> bean) {
                    super.onNext(bean);
                    // Besides the base handling, a wrapper code of 0 is reported to the listener
                    // as onFailure(0).
                    if (bean.getCode() == 0) {
                        callback.onFailure(0);
                    }
                }
            });
        } else {
            // Offline, a first load falls back to stored articles with this tid and cid, newest
            // pub_time first.
            if (loadType == LOAD_LOCAL) {
                localArticles = articleBox.query()
                        .equal(NewsArticle_.cid, cid)
                        .equal(NewsArticle_.tid, tid)
                        .orderDesc(NewsArticle_.pub_time)
                        .build()
                        .find();
                // An empty result counts as a failure, not as an empty success.
                if (localArticles.size() > 0) {
                    callback.onSuccess(LOAD_LOCAL, 0, "", localArticles);
                } else {
                    //清除本地更新数据
                    NewsArticleDBHelper.saveUpdateNewsNums(tid, cid, 0);
                    localArticles = null;
                    callback.onFailure(0);
                }
            }
        }
    }

    /**
     * Flags only move from 0 to 1: a stored copy with isRead or is_repin above 0 sets the fresh
     * article's flag to 1, and a missing stored copy leaves the server values as they are. Each
     * article is also stamped with the requesting tid and cid, which the offline query filters on.
     */
    private void restoreReadState(List<NewsArticle> newsArticles, int tid, int cid) {
        for (NewsArticle newsArticle : newsArticles) {
            // article_id is used as the ObjectBox id, so this returns the copy written by an
            // earlier fetch, or null.
            NewsArticle localArticle = articleBox.get(newsArticle.getArticle_id());
            boolean isRead = false;
            boolean isRepin = false;
            if (localArticle != null) {
                isRead = localArticle.getIsRead() > 0;
                isRepin = localArticle.getIs_repin() > 0;
            }
            if (isRead) {
                newsArticle.setIsRead(1);
            }
            if (isRepin) {
                newsArticle.setIs_repin(1);
            }
            newsArticle.setTid(tid);
            newsArticle.setCid(cid);
        }
    }

    /**
     * Passes the cached "adgood" JSON to the page's JavaScript function; parsing it through
     * JSONObject first makes malformed text throw into the catch instead of reaching the page,
     * while an empty value is passed as is.
     */
    public static void getArticleTaobao(Context context, WebView mWebView) {
        String sHtml = (String) SPUtils.get(context, "adgood", "");
        try {
            if (sHtml != null && !sHtml.isEmpty()) {
                sHtml = new JSONObject(sHtml).toString();
            }
            mWebView.loadUrl("javascript:showTaobaoNews(" + sHtml + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the cached "adgood" response and, when its code is 1, converts its data array to
     * GoodJuan objects with Gson. An empty cache or any other code gives onFailure(0); malformed
     * JSON is only logged, and the listener is not called.
     */
    public void getArticleGood(final GetNewsGoodList callback) {
        String sGoodHtml = (String) SPUtils.get(context, "adgood", "");
        if (sGoodHtml == null || sGoodHtml.isEmpty()) {
            callback.onFailure(0);
        } else {
            try {
                JSONObject object = new JSONObject(sGoodHtml);
                if (object.getInt("code") == 1) {
                    JSONArray jsonArray = object.getJSONArray("data");
                    Type articleType = new TypeToken<ArrayList<GoodJuan>>() {
                    }.getType();
                    List<GoodJuan> list = new Gson().fromJson(jsonArray.toString(), articleType);
                    callback.onSuccess(200, list);
                } else {
                    callback.onFailure(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes the "adgood" cache: a body with code 1 is stored verbatim, any other code empties
     * it, and a body that does not parse leaves the previous cache in place.
     */
    public void getArticleGoodMain() {
        GetRequest<String> getRequest = OkGo.get("https://news.example/taobaoke/datalist8.js");
        // Drops the udid and version parameters so they are not sent with this request.
        getRequest.removeParam("udid");
        getRequest.removeParam("version");
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    if (object.getInt("code") == 1) {
                        SPUtils.put(context, "adgood", response.body());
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
     * 获取新闻信息
     *
     * @param state
     * @param articleId             目标文章ID
     * @param p                     页数
     * @param isDefaultLoad
     * @param callback
     */
    public void getArticleRelated(int state, long articleId, int p, boolean isDefaultLoad,
                                  final GetNewsRelatedList callback) {
        //创建一个HashMap
        HashMap map = new HashMap();
        map.put("xaid", "" + DeviceInfoUtils.getAndroidId());
        map.put("udid", "" + AppConfig.getUdid());
        map.put("sign", "" + AppConfig.getSign());
        map.put("article_id", "" + articleId);
        map.put("state", "" + state);
        // The default load asks for a fixed page size of 20; otherwise only the page number p is
        // sent.
        if (isDefaultLoad) {
            map.put("pagesize", "20");
        } else {
            map.put("p", p);
        }
        // The list arrives through success; any wrapper code other than 1 also goes to onFailure
        // with that code.
        RetrofitUtils.INSTANCE.getRelatedNewsList(map, new NetObserver<List<NewsArticle>>() {
            @Override
            public void success(List<NewsArticle> newsArticles) {
                Log.e("absoluteAdapterPosition", "mRelatedNewsList.size="+newsArticles.size());
                callback.onSuccess(200, newsArticles);
            }

            @Override
            public void onNext(@NotNull Bean<List<NewsArticle>> bean) {
                super.onNext(bean);
                if (1 != bean.getCode()) {
                    callback.onFailure(bean.getCode());
                }
            }
        });
    }

    /**
     * Joins ids with commas and skips null entries, e.g. ids 7, null, 9 give "7,9". A null list,
     * an empty list or a list of only nulls gives "".
     */
    public String getNewsArticleIds(List<NewsArticle> articles) {
        if (articles != null) {
            StringBuffer articleIds = null;
            if (articles.size() > 0) {
                articleIds = new StringBuffer();
                for (NewsArticle article : articles) {
                    if (article != null) {
                        articleIds.append(article.getArticle_id());
                        articleIds.append(",");
                    }
                }
                // Removes only the trailing comma left by the loop; the length check covers a list
                // whose entries were all null.
                if (articleIds.length() > 0) {
                    articleIds.deleteCharAt(articleIds.lastIndexOf(","));
                }
            }
            if (articleIds != null) {
                return articleIds.toString();
            }
        }
        return "";
    }

    /**
     * 获取新闻列表
     *
     * @param tid
     * @param cid
     * @param loadType 0：第一次加载 1：下拉刷新加载 2：上拉加载
     * @param pageId
     * @param callback
     */
    public void getNewsArticleList(final int tid, final int cid, final int loadType,
                                   final long pageId, final GetNewsArticleList callback) {
        //缓存callback
        this.callback = callback;

        // A zero udid or sign means no device identity is held yet, so one is requested first and
        // the returned values go straight into requestNewsList; otherwise the stored AppConfig
        // values are used.
        if (AppConfig.getUdid() == 0 || AppConfig.getSign() == 0) {
            //创建一个HashMap
            HashMap map = new HashMap();
            map.put("xaid", DeviceInfoUtils.getAndroidId());
            map.put("sign", AppConfig.getSign() + "");
            RetrofitUtils.INSTANCE.getDeviceId(map, new NetObserver<DeviceInfo>() {
                @Override
                public void success(DeviceInfo mDeviceInfo) {
                    requestNewsList(tid, cid, loadType, pageId,
                            mDeviceInfo.getUdid(), mDeviceInfo.getSign());
                }

                @Override
                public void onNext(@NotNull Bean<DeviceInfo> bean) {
                    super.onNext(bean);
                }
            });
        } else {
            requestNewsList(tid, cid, loadType, pageId,
                    AppConfig.getUdid(), AppConfig.getSign());
        }

    }

    /**
     * flag picks the request: 1 loads the comment list, 2 loads hot comments, and 3 also sends the
     * logged-in user's id. Results go to page JavaScript, and only flag 1 also reaches the
     * listener, with msg in the id slot.
     */
    public void getNewsComments(long articleId, int flag, long commentId, WebView mWebView, GetNewsComments callback) {
        String user_token = "";
        GetRequest<String> getRequest = OkGo.get("https://api.example/api8/comments/newscomments.ashx");
        // A logged-out user sends an empty usertoken and, for flag 3, no userid.
        if (UserInfoDBHelper.isLogined()) {
            UserInfo mUserInfo = UserInfoDBHelper.getUser();
            user_token = mUserInfo.getUser_token();
            if (flag == 3) {
                getRequest.params("userid", "" + mUserInfo.getUser_id());
            }
        }
        getRequest.params("article_id", "" + articleId);
        getRequest.params("usertoken", user_token);
        getRequest.params("type", "" + flag);
        // minrid is the paging cursor; commentId 0 asks for the first page.
        getRequest.params("minrid", "" + commentId);
        getRequest.params("xaid", DeviceInfoUtils.getAndroidId());
        getRequest.params("udid", "" + AppConfig.getUdid());
        getRequest.params("sign", "" + AppConfig.getSign());
        getRequest.params("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));
        getRequest.params("model", EscapeUnescape.escape(DeviceInfoUtils.getMobileModel()));
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code = object.getInt("code");
                    // Only flag 1 with code 1 parses the list; other codes, and every flag 3
                    // response, produce no callback and no page call.
                    if (flag == 1) {
                        if (code == 1) {
                            try {
                                JSONArray jsonArray = object.getJSONArray("data");
                                Type articleType = new TypeToken<ArrayList<NewComment>>() {
                                }.getType();
                                List<NewComment> list = new Gson().fromJson(jsonArray.toString(), articleType);
                                // A first page replaces the comment section with the edited body,
                                // scrolls the page and reports 100; later pages report 200 and
                                // append through showNextComments, but only when data is
                                // non-empty.
                                if (commentId == 0) {
                                    mWebView.loadUrl("javascript:showNewsComment(" + response.body().replace("HarmonyOS", "")
                                            .replace("src=https://static.example/comments/images/v20210507/icons/抠鼻.png", "src=\\\"https://img.example/img/20211222/405477a940d8423784651ecab45790a3.png\\\"") + ")");
                                    mWebView.loadUrl("javascript:scorll()");
                                    callback.onSuccess(100, object.getString("msg"), list);
                                } else {
                                    if (object.getJSONArray("data").length() != 0) {
                                        callback.onSuccess(200, object.getString("msg"), list);
                                        mWebView.loadUrl("javascript:showNextComments(" + response.body().replace("HarmonyOS", "") + ")");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (flag == 2) {
                        // Hot comments go only to the page, with the same text removed as for the
                        // list.
                        mWebView.loadUrl("javascript:showHotComment(" + response.body().replace("HarmonyOS", "") + ")");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the query string by concatenation and sends the related list to the page's
     * showRelatedNews function.
     */
    public static void getArticleRelated(long articleId, WebView mWebView) {

        String getRelatedUrl = "https://api.example/api/contents/related.ashx"
                + "?xaid=" + DeviceInfoUtils.getAndroidId()
                + "&udid=" + AppConfig.getUdid()
                + "&sign=" + AppConfig.getSign()
                + "&article_id=" + articleId;
        try {
            OkGo.get(getRelatedUrl).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (object.getInt("code") == 1) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            Type articleType = new TypeToken<ArrayList<NewsArticle>>() {
                            }.getType();
                            List<NewsArticle> list = new Gson().fromJson(jsonArray.toString(), articleType);
                            // A non-empty list is re-serialized in a NewArticleInfo envelope with
                            // code 1 and an empty msg, after each item gets translate_time from
                            // DateUtil.getShortTime of its pub_time; an empty list or a non-1 code
                            // passes the raw body unchanged.
                            if (list.size() > 0) {
                                for (NewsArticle mNewsArticle : list) {
                                    mNewsArticle.setTranslate_time(DateUtil.getShortTime(mNewsArticle.getPub_time()));
                                }
                                NewArticleInfo mNewArticleInfo = new NewArticleInfo();
                                mNewArticleInfo.setCode(1);
                                mNewArticleInfo.setMsg("");
                                mNewArticleInfo.setData(list);
                                String sResponseAdded = new Gson().toJson(mNewArticleInfo);
                                mWebView.loadUrl("javascript:showRelatedNews(" + sResponseAdded + ")");
                            } else {
                                mWebView.loadUrl("javascript:showRelatedNews(" + response.body() + ")");
                            }
                        } else {
                            mWebView.loadUrl("javascript:showRelatedNews(" + response.body() + ")");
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

}
