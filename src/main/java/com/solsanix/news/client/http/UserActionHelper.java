/*
 * Sends signed article actions and list requests to the news portal's HTTP services and hands the
 * results to caller-supplied callback interfaces. Each request method takes a timestamp in seconds
 * and a random nonce, and puts a chosen subset of its parameters into a sorted TreeMap. It signs
 * that map with MD5Util.createSign as usersign and posts through OkGo, or through the Retrofit
 * apis wrapped in RxJava with work on the io scheduler and results observed on the main thread.
 * Callbacks are stored in instance fields that the response handlers read when a reply arrives, so
 * one helper instance holds only the latest callback of each kind. Collected article lists are
 * merged with the action flags stored locally in ObjectBox, then returned and saved back.
 */
package com.solsanix.news.client.http;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.QuickNews;
import com.solsanix.news.client.model.bean.RedNum;
import com.solsanix.news.client.model.bean.ShareUser;
import com.solsanix.news.client.model.bean.ShareUserInfo;
import com.solsanix.news.client.model.bean.UserContributeCollect;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.StringUtil;
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the callback fields and the ObjectBox boxes used by the instance methods. Only
 * getShareInfo is static, and it touches no instance state, so it can be called without
 * constructing a helper.
 */
public class UserActionHelper {

    /**
     * Public numeric action codes shared with callers. Save (3) and dislike (4) each have a
     * separate cancel code, 5 and 6. None of the methods in this class read these constants.
     */
    public static final int ACTION_SAVE_ID = 3;
    public static final int ACTION_DIGG_ID = 1;
    public static final int ACTION_BURY_ID = 2;
    public static final int ACTION_DISLIKE_ID = 4;
    public static final int ACTION_DISLIKE_CANCLE_ID = 6;
    public static final int ACTION_SAVE_CANCLE_ID = 5;
    /**
     * Callback fields. Each request method stores its callback in one of these fields before
     * sending, and the response handlers read the field, not the method parameter, when the reply
     * arrives. If a second call of the same kind starts before the first reply, both replies go to
     * the newer callback.
     */
    PostAction postAction;
    GetNewsHistory NewsHistory;
    GetCollectHistory collectHistory;
    List articleList;
    GetShareInfo ShareInfo;
    PostTAction postTAction;
    PostValueScore PostScore;
    /**
     * Resolved when the helper is constructed. The application object and its BoxStore must
     * therefore exist before any instance is created.
     */
    private BoxStore boxStore = NewsApplication.getApp().getBoxStore();
    /**
     * Local article copies keyed by article id. getCollectNewsValue reads them to merge flags and
     * writes the merged server list back into this box.
     */
    private Box<NewsArticle> newsArticleBox = boxStore.boxFor(NewsArticle.class);
    /**
     * Quick-news counterpart of newsArticleBox, used the same way by getCollectQuickNewsValue.
     */
    private Box<QuickNews> quickNewsBox = boxStore.boxFor(QuickNews.class);
    /**
     * Handed out with status 100 when a collect or history request returns a non-1 envelope code.
     * Nothing in this class adds to it, so callers receive an empty list in that case.
     */
    List<NewsArticle> cachedArticles = new ArrayList<>();
    GetValueScore ValueScore;
    CorrectError CorrectError;
    GetCollectNum getCollectNum;
    GetTyCollectHistory getTyCollectHistory;
    GetQuickCollectHistory getQuickCollectHistory;
    /**
     * Plays the same role as cachedArticles for the quick-news collect list, and is likewise never
     * filled here.
     */
    List<QuickNews> cache = new ArrayList<>();

    /**
     * Both messages are loaded from string resources during class initialization through the
     * static sAppContext. That context must already be set when the class is first touched, or
     * class initialization fails.
     */
    public static final String COLLECT_NEWS_HAD = NewsApplication.sAppContext.getResources().getString(R.string.collect_news_had);
    public static final String COLLECT_NEWS_CANCLELED = NewsApplication.sAppContext.getResources().getString(R.string.collect_news_cancleled);

    //获取分享用户列表，并交给网页的 showShareInfo 显示
    public static void getShareInfo(long article_id, WebView webPage) {
        // Type id 7 is sent as typeid and signed together with the article id as tid.
        // getArticleShareInfo uses the same pair.
        int tid = 7;
        // Whole seconds since the epoch as a decimal string. For example, 1234567 ms becomes
        // "1234".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        // A TreeMap keeps its keys sorted, so the map handed to createSign has a fixed key order
        // whatever order the put calls run in. It holds only timestamp, tid, nonce and typeid, and
        // these values must match the ones posted below.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("timestamp", timestamp);
        treeMap.put("tid", String.valueOf(article_id));
        treeMap.put("nonce", nonce);
        treeMap.put("typeid", String.valueOf(tid));
        // Posts the same list request as getArticleShareInfo but delivers the result straight into
        // the WebView instead of to a callback.
        OkGo.<String>post("https://passport.newsportal.example/v2/app/getlist.aspx")
                .params("tid", article_id)
                .params("timestamp", timestamp)
                .params("typeid", String.valueOf(tid))
                .params("usersign", MD5Util.createSign(treeMap))

                .params("nonce", nonce)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors go only to the base class. The page receives no call.
                        super.onError(response);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");
                            // Any code other than 1 leaves the page untouched.
                            if (code == 1) {
                                JSONArray data = object.getJSONArray("data");
                                // The data array is read as a list of plain strings, and each
                                // string becomes one ShareUser.
                                Type type = new TypeToken<ArrayList<String>>() {
                                }.getType();
                                List<String> tokenList = new Gson().fromJson(data.toString(), type);
                                List<ShareUser> userList = new ArrayList<>();
                                for (String token :
                                        tokenList) {
                                    userList.add(new ShareUser(token));
                                }
                                // The count is the number of strings received. For example, three
                                // tokens give total_cnt 3.
                                int total_cnt = tokenList.size();
                                // Re-wrapped with code 1 and an empty message before
                                // serialization, so the page receives this new envelope rather
                                // than the server's raw reply.
                                ShareUserInfo shareUserInfo = new ShareUserInfo();
                                shareUserInfo.setCode(1);
                                shareUserInfo.setMsg("");
                                shareUserInfo.setData(userList);
                                Gson gson = new Gson();
                                String count = gson.toJson(shareUserInfo);

                                // Runs the page's showShareInfo with the serialized object and the
                                // count as two literal script arguments, as in
                                // showShareInfo({...},3).
                                webPage.loadUrl("javascript:showShareInfo(" + count + "," + total_cnt + ")");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                });
    }

    //纠正错误
    public void correctError(String article_id, String reason, String describe, List<File> files, CorrectError correctError) {
        // Stored so the response handlers can reach the callback. The field shares its name with
        // the CorrectError interface type.
        this.CorrectError = correctError;
        // The stored user supplies the uid and token, and both are signed as well as posted.
        UserInfo user = UserInfoDBHelper.getUser();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        // The signature covers every posted text field except xaid and sign. The uploaded files
        // are not part of it.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("article_id", article_id);
        treeMap.put("reason", reason);
        treeMap.put("mark", describe);
        treeMap.put("uid", String.valueOf(user.getUser_id()));
        treeMap.put("cfrom", "android");
        treeMap.put("token", user.getUser_token());
        treeMap.put("nonce", nonce);
        treeMap.put("timestamp", timestamp);
        // A multipart post. addFileParams attaches each file in the list under the key files.
        OkGo.<String>post("https://api.newsportal.example/api/4/contents/newsreport")
                .params("xaid", DeviceInfoUtils.getDevId())
                .params("sign", AppConfig.getSign() + "")
                .params("usersign", MD5Util.createSign(treeMap))

                .params("article_id", article_id)
                .params("reason", reason)
                .params("mark", describe)
                .params("uid", String.valueOf(user.getUser_id()))
                .params("cfrom", "android")
                .params("token", user.getUser_token())
                .params("nonce", nonce)
                .params("timestamp", timestamp)
                .addFileParams("files", files)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport errors report failure code 0.
                        CorrectError.onFailure(0);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null response produces no callback at all.
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // The reported code is fixed at 200 whatever the server sent. Only
                                // msg is read from the reply.
                                int code = 200;
                                String msg = jsonObject.getString("msg");
                                CorrectError.onSuccess(code, msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                CorrectError.onFailure(0);
                            }

                        }

                    }
                });

    }

    /**
     * Requests the share-user strings for an article and passes them to the callback with code
     * 200. The request is signed with timestamp, tid, nonce and typeid 7, as in getShareInfo.
     */
    public void getArticleShareInfo(long article_id, GetShareInfo getShareInfo) {
        this.ShareInfo = getShareInfo;
        int tid = 7;
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("timestamp", timestamp);
        treeMap.put("tid", String.valueOf(article_id));
        treeMap.put("nonce", nonce);
        treeMap.put("typeid", String.valueOf(tid));
        OkGo.<String>post("https://passport.newsportal.example/v2/app/getlist.aspx")
                .tag(this)
                .params("tid", article_id)
                .params("timestamp", timestamp)
                .params("typeid", String.valueOf(tid))
                .params("usersign", MD5Util.createSign(treeMap))
                .params("nonce", nonce)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ShareInfo.onFailure(0);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");
                            // Codes other than 1 produce no callback.
                            if (code == 1) {
                                JSONArray data = object.getJSONArray("data");
                                Type type = new TypeToken<ArrayList<String>>() {
                                }.getType();
                                // The strings are passed on unchanged as the callback's headList.
                                List<String> list = new Gson().fromJson(data.toString(), type);

                                ShareInfo.onSuccess(200, list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // JSON parse failures report failure code 0.
                            ShareInfo.onFailure(0);
                        }
                    }
                });
    }

    /**
     * Fetches the badge counters for a collect list and passes the first RedNum of the rednum
     * array to the callback. The tags argument is sent as title.
     */
    public void getCollectNewsNum(String tags, int post_id, long minId, GetCollectNum getCollectNum) {
        this.getCollectNum = getCollectNum;
        UserInfo user = UserInfoDBHelper.getUser();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        // The signed fields are uid, timestamp, tid, token, minid and nonce. The tid and minid
        // posted below take the same post_id and minId values, so the signature matches them.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", String.valueOf(user.getUser_id()));
        treeMap.put("timestamp", timestamp);
        treeMap.put("tid", String.valueOf(post_id));
        treeMap.put("token", user.getUser_token());
        treeMap.put("minid", String.valueOf(minId));
        treeMap.put("nonce", nonce);
        Map<String, String> map = new HashMap<>();
        map.put("xaid", DeviceInfoUtils.getDevId());
        map.put("sign", AppConfig.getSign() + "");
        map.put("udid", AppConfig.getUdid() + "");
        map.put("uid", user.getUser_id() + "");
        map.put("tid", "0");
        map.put("version", "2");
        map.put("timestamp", timestamp);
        map.put("title", tags);
        map.put("token", user.getUser_token());
        map.put("usersign", MD5Util.createSign(treeMap));
        map.put("minid", "0");
        map.put("nonce", nonce);
        // Sends title and version 2 in addition to the signed fields. Neither of them is part of
        // the signature.
        OkGo.<String>post("https://passport.newsportal.example/V3/app/getuserfav.ashx")
                .params("xaid", DeviceInfoUtils.getDevId())
                .params("sign", AppConfig.getSign() + "")
                .params("udid", AppConfig.getUdid() + "")
                .params("uid", user.getUser_id() + "")
                .params("tid", post_id + "")
                .params("version", "2")
                .params("timestamp", timestamp)
                .params("title", tags)
                .params("token", user.getUser_token())
                .params("usersign", MD5Util.createSign(treeMap))
                .params("minid", minId + "")
                .params("nonce", nonce)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");
                            Log.e("_List_List_List", tags+"_List_List_List_List="+response.body());
                            if (code == 1) {
                                // Only the first element of the rednum array is used.
                                JSONArray rednum = object.getJSONArray("rednum");
                                Type type = new TypeToken<List<RedNum>>() {
                                }.getType();
                                List<RedNum> list = new Gson().fromJson(rednum.toString(), type);
                                Log.e("_List_List_List", tags+"_List_List_List_List="+list.get(0).getAllnum());
                                UserActionHelper.this.getCollectNum.onSuccess(200, list.get(0));
                            } else {
                                // A non-1 code still reports 200, with all seven counters set to
                                // "0". Callers therefore reset their badges instead of handling an
                                // error.
                                RedNum redNum = new RedNum("0", "0", "0", "0", "0","0","0");
                                UserActionHelper.this.getCollectNum.onSuccess(200, redNum);
                            }
                        } catch (JSONException e) {
                            // Parse failures are printed and no callback fires. This handler
                            // overrides onSuccess only.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads one page of collected articles through Retrofit, merges the user's locally stored
     * action flags into them, reports the merged list and saves it. tid and minId are both signed
     * and posted.
     */
    public void getCollectNewsValue(String title, int tid, long minId, GetCollectHistory getCollectHistory) {
        this.collectHistory = getCollectHistory;
        UserInfo user = UserInfoDBHelper.getUser();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", String.valueOf(user.getUser_id()));
        treeMap.put("timestamp", timestamp);
        treeMap.put("tid", String.valueOf(tid));
        treeMap.put("token", user.getUser_token());
        treeMap.put("minid", String.valueOf(minId));
        treeMap.put("nonce", nonce);
        // Unlike getCollectNewsNum, this HashMap is the actual request body passed to
        // getCollectNewsList, and its tid and minid match the signed values.
        HashMap<String, String> map = new HashMap<>();
        map.put("xaid", DeviceInfoUtils.getDevId());
        map.put("sign", AppConfig.getSign() + "");
        map.put("udid", AppConfig.getUdid() + "");
        map.put("uid", user.getUser_id() + "");
        map.put("tid", tid + "");
        map.put("version", "2");
        map.put("title", title);
        map.put("timestamp", timestamp);
        map.put("token", user.getUser_token());
        map.put("usersign", MD5Util.createSign(treeMap));
        map.put("minid", minId + "");
        map.put("nonce", nonce);
        Observable<Bean<List<NewsArticle>>> observable = RetrofitUtils.apis.getCollectNewsList(map);
        // The request runs on the io scheduler, and both handlers below run on the Android main
        // thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<List<NewsArticle>>() {
                    @Override
                    public void onNext(@NotNull Bean<List<NewsArticle>> result) {
                        super.onNext(result);
                        // Code 1 is left to the success handler. Any other code reports status 100
                        // rather than a failure.
                        if (result.getCode() == 1) {

                        } else {
                            collectHistory.onSuccess(100, cachedArticles);
                        }
                    }

                    @Override
                    public void success(List<NewsArticle> result) {
                        //把本地保存的操作状态合并到返回的文章里
                        boxStore.runInTx(() -> {
                            for (NewsArticle article : result) {
                                // Looks up the local copy by article id. Articles never stored
                                // locally keep the server's flags unchanged.
                                NewsArticle localArticle = newsArticleBox.get(article.getArticle_id());
                                if (localArticle != null) {
                                    // A local flag counts as set when its value is positive.
                                    // Merging only ever sets flags, so a server value of 1 is
                                    // never cleared by a local 0. For example, a local is_digg of
                                    // 2 with a server is_digg of 0 gives 1.
                                    boolean u_repin = localArticle.getIs_repin() > 0;
                                    boolean u_share = localArticle.getIs_share() > 0;
                                    boolean u_comment = localArticle.getIs_comment() > 0;
                                    boolean u_digg = localArticle.getIs_digg() > 0;
                                    boolean flagScore = localArticle.getValue() > 0;

                                    if (u_repin) {
                                        article.setIs_repin(1);
                                    }
                                    if (u_share) {
                                        article.setIs_share(1);
                                    }
                                    if (u_comment) {
                                        article.setIs_comment(1);
                                    }
                                    if (u_digg) {
                                        article.setIs_digg(1);
                                    }
                                    // For tid 4, showtype becomes 9. This applies only to articles
                                    // that already have a local copy, because it sits inside the
                                    // null check.
                                    if (tid == 4) {
                                        article.setShowtype(9);
                                    }
                                    // A positive local score replaces the server value. A local
                                    // score of zero or less leaves the server value as it is.
                                    if (flagScore) {
                                        article.setValue(localArticle.getValue());
                                    }
                                }
                            }
                        });
                        // The caller receives the merged list before it is written. The put then
                        // overwrites the local rows, so later merges start from these merged
                        // values.
                        collectHistory.onSuccess(200, result);
                        newsArticleBox.put(result);
                    }
                });
    }

    /**
     * Quick-news counterpart of getCollectNewsValue, with tid fixed to 7. Here the digg flag maps
     * to is_goodnums.
     */
    public void getCollectQuickNewsValue(String title, long minId, GetQuickCollectHistory callback) {
        this.getQuickCollectHistory = callback;
        UserInfo user = UserInfoDBHelper.getUser();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", String.valueOf(user.getUser_id()));
        treeMap.put("timestamp", timestamp);
        treeMap.put("tid", String.valueOf(7));
        treeMap.put("token", user.getUser_token());
        treeMap.put("minid", String.valueOf(minId));
        treeMap.put("nonce", nonce);
        HashMap<String, String> map = new HashMap<>();
        map.put("xaid", DeviceInfoUtils.getDevId());
        map.put("sign", AppConfig.getSign() + "");
        map.put("udid", AppConfig.getUdid() + "");
        map.put("uid", user.getUser_id() + "");
        map.put("tid", 7 + "");
        map.put("version", "2");
        map.put("title", title);
        map.put("timestamp", timestamp);
        map.put("token", user.getUser_token());
        map.put("usersign", MD5Util.createSign(treeMap));
        map.put("minid", minId + "");
        map.put("nonce", nonce);
        Observable<Bean<List<QuickNews>>> observable = RetrofitUtils.apis.getCollectQuickNewsList(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<List<QuickNews>>() {
                    @Override
                    public void onNext(@NotNull Bean<List<QuickNews>> result) {
                        super.onNext(result);
                        if (result.getCode() == 1) {

                        } else {
                            // Every use of the callback field in this method is null-checked, so
                            // passing a null callback only suppresses the replies.
                            if (getQuickCollectHistory != null) {
                                getQuickCollectHistory.onSuccess(100, cache);
                            }
                        }
                    }

                    @Override
                    public void success(List<QuickNews> result) {
                        // A null list reports 200 with a new empty list instead of the shared
                        // cache.
                        if (result != null) {
                            boxStore.runInTx(() -> {
                                for (QuickNews newsArticle : result) {
                                    QuickNews quickNews = quickNewsBox.get(newsArticle.getArticle_id());
                                    if (quickNews != null) {
                                        boolean u_repin = quickNews.getIs_repin() > 0;
                                        boolean u_share = quickNews.getIs_share() > 0;
                                        boolean u_comment = quickNews.getIs_comment() > 0;
                                        boolean u_digg = quickNews.getIs_goodnums() > 0;

                                        if (u_repin) {
                                            newsArticle.setIs_repin(1);
                                        }
                                        if (u_share) {
                                            newsArticle.setIs_share(1);
                                        }
                                        if (u_comment) {
                                            newsArticle.setIs_comment(1);
                                        }
                                        if (u_digg) {
                                            newsArticle.setIs_goodnums(1);
                                        }
                                    }
                                }
                            });
                            if (getQuickCollectHistory != null) {
                                getQuickCollectHistory.onSuccess(200, result);
                            }
                            // Written as an array after the callback, overwriting the local rows
                            // with the merged flags.
                            quickNewsBox.put(result.toArray(new QuickNews[0]));
                        } else {
                            if (getQuickCollectHistory != null) {
                                getQuickCollectHistory.onSuccess(200, new ArrayList<>());
                            }
                        }

                    }
                });
    }

    /**
     * Fetches one page of the user's history list from getFootNewsList and returns it unchanged,
     * without the local merge used for collects. Unlike the collect requests, it sends no version
     * and no title.
     */
    public void getHistoryNewsValue(int tid, long minId, GetNewsHistory callback) {
        this.NewsHistory = callback;
        UserInfo user = UserInfoDBHelper.getUser();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", String.valueOf(user.getUser_id()));
        treeMap.put("timestamp", timestamp);
        treeMap.put("tid", String.valueOf(tid));
        treeMap.put("token", user.getUser_token());
        treeMap.put("minid", String.valueOf(minId));
        treeMap.put("nonce", nonce);
        HashMap<String, String> map = new HashMap<>();
        map.put("xaid", DeviceInfoUtils.getDevId());
        map.put("sign", AppConfig.getSign() + "");
        map.put("udid", AppConfig.getUdid() + "");
        map.put("uid", user.getUser_id() + "");
        map.put("tid", tid + "");
        map.put("timestamp", timestamp);
        map.put("token", UserInfoDBHelper.getUser().getUser_token());
        map.put("usersign", MD5Util.createSign(treeMap));
        map.put("minid", minId + "");
        map.put("nonce", nonce);
        Observable<Bean<List<NewsArticle>>> observable = RetrofitUtils.apis.getFootNewsList(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<List<NewsArticle>>() {
                    @Override
                    public void onNext(@NotNull Bean<List<NewsArticle>> result) {
                        super.onNext(result);
                        if (result.getCode() == 1) {

                        } else {
                            // Non-1 codes report 100 with cachedArticles. NewsHistory is shared
                            // with getProductNews, so a product request started after this one
                            // takes over this reply.
                            NewsHistory.onSuccess(100, cachedArticles);
                        }
                    }

                    @Override
                    public void success(List<NewsArticle> result) {
                        NewsHistory.onSuccess(200, result);
                    }
                });
    }

    /**
     * The same request as getHistoryNewsValue, sent to getProductNewsList. The two methods share
     * the NewsHistory callback field and the same code mapping.
     */
    public void getProductNews(int tid, long minId, GetNewsHistory callback) {
        this.NewsHistory = callback;
        UserInfo user = UserInfoDBHelper.getUser();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", String.valueOf(user.getUser_id()));
        treeMap.put("timestamp", timestamp);
        treeMap.put("tid", String.valueOf(tid));
        treeMap.put("token", user.getUser_token());
        treeMap.put("minid", String.valueOf(minId));
        treeMap.put("nonce", nonce);
        HashMap<String, String> map = new HashMap<>();
        map.put("xaid", DeviceInfoUtils.getDevId());
        map.put("sign", AppConfig.getSign() + "");
        map.put("udid", AppConfig.getUdid() + "");
        map.put("uid", user.getUser_id() + "");
        map.put("tid", tid + "");
        map.put("timestamp", timestamp);
        map.put("token", UserInfoDBHelper.getUser().getUser_token());
        map.put("usersign", MD5Util.createSign(treeMap));
        map.put("minid", minId + "");
        map.put("nonce", nonce);
        Observable<Bean<List<NewsArticle>>> observable = RetrofitUtils.apis.getProductNewsList(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<List<NewsArticle>>() {
                    @Override
                    public void onNext(@NotNull Bean<List<NewsArticle>> result) {
                        super.onNext(result);
                        if (result.getCode() == 1) {

                        } else {
                            NewsHistory.onSuccess(100, cachedArticles);
                        }
                    }

                    @Override
                    public void success(List<NewsArticle> result) {
                        NewsHistory.onSuccess(200, result);
                    }
                });
    }

    /**
     * Loads the user's contributed articles from the favourites endpoint with tid fixed to "4",
     * and parses data into UserContributeCollect records.
     */
    public void getMyContributeNewArticle(int minId, GetTyCollectHistory callback) {
        this.getTyCollectHistory = callback;
        // The outer try catches failures while the request is built, such as while reading the
        // user. Such failures produce no callback.
        try {
            UserInfo user = UserInfoDBHelper.getUser();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("uid", String.valueOf(user.getUser_id()));
            treeMap.put("timestamp", timestamp);
            treeMap.put("tid", "4");
            treeMap.put("token", user.getUser_token());
            treeMap.put("minid", String.valueOf(minId));
            treeMap.put("nonce", nonce);
            OkGo.<String>post("https://passport.newsportal.example/V3/app/getuserfav.ashx")
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("sign", AppConfig.getSign() + "")
                    .params("udid", AppConfig.getUdid() + "")
                    .params("uid", user.getUser_id() + "")
                    .params("tid", "4")
                    .params("version", "2")
                    .params("timestamp", timestamp)
                    .params("token", user.getUser_token())
                    .params("usersign", MD5Util.createSign(treeMap))
                    .params("minid", minId + "")
                    .params("nonce", nonce)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            getTyCollectHistory.onFailure(0);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                int code = object.getInt("code");
                                // The code mapping is as follows. 1 with items gives 200 and the
                                // list. 1 with no items, or code 0, gives 0 and an empty list. -1
                                // gives -1 and null. Any other code gives no callback.
                                switch (code) {
                                    case 1:
                                        JSONArray data = object.getJSONArray("data");
                                        Type type = new TypeToken<List<UserContributeCollect>>() {
                                        }.getType();
                                        List<UserContributeCollect> list = new Gson().fromJson(data.toString(), type);
                                        if (list.size() > 0) {
                                            getTyCollectHistory.onSuccess(200, list);
                                        } else {
                                            getTyCollectHistory.onSuccess(0, new ArrayList<>());
                                        }
                                        break;
                                    case 0:
                                        getTyCollectHistory.onSuccess(0, new ArrayList<>());
                                        break;
                                    case -1:
                                        getTyCollectHistory.onSuccess(-1, null);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the score details of an article and hands the raw response text to the callback
     * without parsing it.
     */
    public void getScore(long article_id, GetValueScore getValueScore) {
        try {
            this.ValueScore = getValueScore;
            // act=get travels in the query string and score is sent as 0. The request carries no
            // user fields and no usersign.
            OkGo.<String>post("https://api.newsportal.example/api/2/contents/newsscore?act=get")
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("sign", AppConfig.getSign())
                    .params("article_id", article_id + "")
                    .params("cfrom", "android")
                    .params("score", "0")
                    .execute(new StringCallback() {

                        @Override
                        public void onCacheSuccess(Response<String> response) {
                            // When OkGo delivers a cached reply, the callback receives it with
                            // code 200 too. One call can therefore fire the callback once for the
                            // cache and again for the network reply.
                            super.onCacheSuccess(response);
                            ValueScore.onSuccess(200, response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Errors report failure code 0.
                            ValueScore.onFailure(0);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            ValueScore.onSuccess(200, response.body());

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Posts a like-style action with aid and enid set to 1 to the Aiaction endpoint. It is
     * identical to postDiggAction except for the endpoint.
     */
    public void postAIDiggAction(long newsId, PostTAction callback) {
        this.postTAction = callback;
        TreeMap<String, String> map = new TreeMap<>();
        // Logged-in users add token and uid to both the signed map and the request. Anonymous
        // calls sign only article_id, nonce, timestamp, aid and enid.
        if (UserInfoDBHelper.isLogined()) {
            UserInfo user = UserInfoDBHelper.getUser();
            map.put("token", user.getUser_token());
            map.put("uid", user.getUser_id() + "");
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        map.put("article_id", newsId + "");
        map.put("nonce", nonce);
        map.put("timestamp", timestamp);
        map.put("aid", "1");
        map.put("enid", "1");
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://api.newsportal.example/api6/contents/Aiaction.ashx")
                .params("xaid", DeviceInfoUtils.getDevId())
                .params("sign", AppConfig.getSign() + "")
                .params("article_id", newsId + "")
                .params("aid", "1")
                .params("nonce", nonce)
                .params("enid", "1")
                .params("timestamp", timestamp)
                .params("sign", AppConfig.getSign());
        // Repeats the login check above, so the uid and token that are posted match the ones that
        // were signed.
        if (UserInfoDBHelper.isLogined()) {
            stringPostRequest.params("uid", UserInfoDBHelper.getUser().getUser_id() + "")
                    .params("token", UserInfoDBHelper.getUser().getUser_token());
        }
        stringPostRequest.params("usersign", MD5Util.createSign(map))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        postTAction.onFailure(0);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");
                            // Code 1 maps to 200 and any other code to 0, both with the server's
                            // msg. JSON errors produce no callback.
                            if (code == 1) {
                                postTAction.onSuccess(200, object.getString("msg"));
                            } else {
                                postTAction.onSuccess(0, object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the like action to the action2 endpoint, with the same signing and code mapping as
     * postAIDiggAction.
     */
    public void postDiggAction(long newsId, PostTAction callback) {
        this.postTAction = callback;
        TreeMap<String, String> map = new TreeMap<>();
        if (UserInfoDBHelper.isLogined()) {
            UserInfo user = UserInfoDBHelper.getUser();
            map.put("token", user.getUser_token());
            map.put("uid", user.getUser_id() + "");
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        map.put("article_id", newsId + "");
        map.put("nonce", nonce);
        map.put("timestamp", timestamp);
        map.put("aid", "1");
        map.put("enid", "1");
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://api.newsportal.example/api6/contents/action2.ashx")
                .params("xaid", DeviceInfoUtils.getDevId())
                .params("sign", AppConfig.getSign() + "")
                .params("article_id", newsId + "")
                .params("aid", "1")
                .params("nonce", nonce)
                .params("enid", "1")
                .params("timestamp", timestamp)
                .params("sign", AppConfig.getSign());
        if (UserInfoDBHelper.isLogined()) {
            stringPostRequest.params("uid", UserInfoDBHelper.getUser().getUser_id() + "")
                    .params("token", UserInfoDBHelper.getUser().getUser_token());
        }
        stringPostRequest.params("usersign", MD5Util.createSign(map))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        postTAction.onFailure(0);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");
                            if (code == 1) {
                                postTAction.onSuccess(200, object.getString("msg"));
                            } else {
                                postTAction.onSuccess(0, object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Submits a user score for an article. act=post is both signed and posted, whereas getScore
     * puts act in the URL.
     */
    public void postScore(long Tid, int score, PostValueScore postValueScore) {
        try {
            PostScore = postValueScore;
            UserInfo user = UserInfoDBHelper.getUser();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            // The signed map covers every posted field except xaid, udid and sign.
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("act", "post");
            treeMap.put("article_id", Tid + "");
            treeMap.put("score", score + "");
            treeMap.put("uid", user.getUser_id() + "");
            treeMap.put("token", user.getUser_token());
            treeMap.put("cfrom", "android");
            treeMap.put("nonce", nonce);
            treeMap.put("timestamp", timestamp);
            OkGo.<String>post("https://api.newsportal.example/api/4/contents/newsscore")
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("udid", AppConfig.getUdid() + "")
                    .params("sign", AppConfig.getSign() + "")
                    .params("article_id", Tid + "")
                    .params("score", score + "")
                    .params("act", "post")
                    .params("uid", String.valueOf(user.getUser_id()))
                    .params("cfrom", "android")
                    .params("token", user.getUser_token())
                    .params("nonce", nonce)
                    .params("timestamp", timestamp)
                    .params("usersign", MD5Util.createSign(treeMap))
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            PostScore.onFailure(0);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            // A null body reports failure 0. A body that is not JSON is printed
                            // and produces no callback.
                            if (response.body() != null) {
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    int code = object.getInt("code");
                                    // Code 1 becomes 200 and any other code becomes 0, each with
                                    // the server's msg.
                                    if (code == 1) {
                                        PostScore.onSuccess(200, object.getString("msg"));
                                    } else {
                                        PostScore.onSuccess(0, object.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                PostScore.onFailure(0);
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Receives history or product lists: 200 with the server list, or 100 with the shared
     * cachedArticles list on a non-1 envelope code.
     */
    public interface GetNewsHistory {
        void onSuccess(int code, List<NewsArticle> List);

        void onFailure(int code);

    }

    /**
     * Convenience overload that passes shareType 0, so no sharetype is sent.
     */
    public void postUserAction(Context context, int type, long article_id, PostAction callback) {
        postUserAction(context, type, article_id, 0, callback);
    }

    /**
     * Posts a typed user action on an article. Anonymous callers are sent as uid 0 with an empty
     * token, and these values are signed as well.
     */
    public void postUserAction(Context context, int type, long article_id, int shareType, PostAction callback) {
        this.postAction = callback;
        int uid = 0;
        String token = "";
        if (UserInfoDBHelper.isLogined()) {
            UserInfo user = UserInfoDBHelper.getUser();
            uid = user.getUser_id();
            token = user.getUser_token();
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        // Signs uid, token, timestamp, tid, typeid and nonce. deviceToken, udid and sharetype are
        // posted unsigned.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", String.valueOf(uid));
        treeMap.put("token", token);
        treeMap.put("timestamp", timestamp);
        treeMap.put("tid", String.valueOf(article_id));
        treeMap.put("typeid", String.valueOf(type));
        treeMap.put("nonce", nonce);
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://passport.newsportal.example/V2/app/action.aspx")
                .tag(this)
                .params("xaid", DeviceInfoUtils.getDevId())
                .params("sign", AppConfig.getSign() + "");
        //类型 9 和 10 需要附带推送的 deviceToken
        if (type == 9 || type == 10) {
            // Reads the stored push token with an empty default and appends "|1". For example, a
            // stored "abc" becomes "abc|1", and just "|1" is sent when nothing is stored.
            stringPostRequest.params("deviceToken", (String) SPUtils.get(context, "deviceToken", "") + "|1");
        }

        stringPostRequest
                .params("uid", uid + "")
                .params("tid", article_id)
                .params("typeid", type)
                .params("timestamp", timestamp)
                .params("token", token)

                .params("usersign", MD5Util.createSign(treeMap))
                .params("udid", AppConfig.getUdid())
                .params("nonce", nonce);
        // Only a positive shareType adds sharetype, so the 0 passed by the shorter overload leaves
        // it out.
        if (shareType > 0) {
            stringPostRequest.params("sharetype", shareType);
        }
        stringPostRequest.execute(new StringCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                postAction.onFailure(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // Codes 1 and -1 pass the server message through. Any other code is
                        // reported as success 1 with an empty message.
                        switch (code) {
                            case 1:
                                postAction.onSuccess(1, msg);
                                break;
                            case -1:
                                postAction.onSuccess(-1, msg);
                                break;
                            default:
                                postAction.onSuccess(1, "");
                        }

                    } catch (JSONException e) {
                        // Parse failures report failure code 0. A null response, checked above,
                        // produces no callback.
                        e.printStackTrace();
                        postAction.onFailure(0);
                    }
                }


            }
        });
    }


    /**
     * Delivered codes are 200 with items, 0 with an empty list, and -1 with a null list, as mapped
     * in getMyContributeNewArticle.
     */
    public interface GetTyCollectHistory {
        void onSuccess(int code, List<UserContributeCollect> articles);

        void onFailure(int code);

    }

    /**
     * getCollectNewsValue delivers 200 with the merged list, or 100 with cachedArticles on a non-1
     * envelope code.
     */
    public interface GetCollectHistory {
        void onFailure(int code);

        void onSuccess(int code, List<NewsArticle> articles);

    }

    /**
     * Digg replies are 200 for server code 1 and 0 otherwise, both carrying the server's msg.
     * Transport errors give failure 0.
     */
    public interface PostTAction {
        public void onSuccess(int code, String msg);

        public void onFailure(int code);
    }

    /**
     * Quick-news collect replies are 200 with the merged or empty list, or 100 with the shared
     * cache.
     */
    public interface GetQuickCollectHistory {
        void onFailure(int code);

        void onSuccess(int code, List<QuickNews> articles);
    }

    /**
     * Score posts report 200 for code 1 and 0 otherwise. Transport errors and a null body give
     * failure 0.
     */
    public interface PostValueScore {
        void onSuccess(int code, String msg);

        void onFailure(int code);
    }

    /**
     * headList holds the raw strings of the reply's data array, in server order.
     */
    public interface GetShareInfo {
        void onSuccess(int code, List<String> headList);

        void onFailure(int code);

    }

    /**
     * onSuccess always receives 200 and the server's msg. Transport and parse errors give failure
     * 0.
     */
    public interface CorrectError {
        void onSuccess(int code, String msg);

        void onFailure(int code);
    }

    /**
     * detailsdata is the unparsed response body, from either the cache or the network.
     */
    public interface GetValueScore {
        void onSuccess(int code, String detailsdata);

        void onFailure(int code);
    }

    /**
     * Receives the first RedNum of the reply, or one with every counter "0" when the code is not
     * 1.
     */
    public interface GetCollectNum {
        void onSuccess(int code, RedNum redNum);

        void onFailure(int code);
    }

    /**
     * postUserAction reports 1 or -1 with the server msg, 1 with an empty msg for other codes, and
     * failure 0 on errors.
     */
    public interface PostAction {
        public void onSuccess(int code, String msg);

        public void onFailure(int code);
    }


}
