/*
 * Sends a reader's actions on articles and fetches per-article and per-user data from remote HTTP
 * endpoints, passing results back through small callback interfaces. The actions include action
 * codes, ratings, error reports and usage counts; the data includes share lists, saved lists and
 * viewed lists. Most requests put their key fields into a TreeMap, hash it with MD5Util.createSign
 * into "usersign", and send the same fields plus device and app identifiers as form parameters.
 * Each instance method that takes a callback stores it in a field before starting the request, and
 * the asynchronous response handler reads that field back, so a second call on the same instance
 * before the first response lands sends both responses to the newer callback. The user id and
 * token come from UserInfoDBHelper, timestamps are Unix seconds, and every signed request carries
 * a fresh random nonce.
 */
package com.solsanix.news.client.logic;

import android.content.Context;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.ShareUser;
import com.solsanix.news.client.model.bean.ShareUserInfo;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserActionHelper {
    /**
     * These strings are read from app resources when the class is first initialised, so
     * NewsApplication.sAppContext must already be set; if it is null, loading this class throws.
     */
    public static final String COLLECT_NEWS_HAD = NewsApplication.sAppContext.getResources().getString(R.string.collect_news_had);
    public static final String COLLECT_NEWS_CANCLELED = NewsApplication.sAppContext.getResources().getString(R.string.collect_news_cancleled);

    /**
     * Codes passed as actionId to postUserAction, which sends them as "typeid"; postUserAction
     * also handles values outside this set, such as 9 and 10.
     */
    public static final int ACTION_DIGG_ID = 1;
    public static final int ACTION_BURY_ID = 2;
    public static final int ACTION_SAVE_ID = 3;
    public static final int ACTION_DISLIKE_ID = 4;
    public static final int ACTION_SAVE_CANCLE_ID = 5;
    public static final int ACTION_DISLIKE_CANCLE_ID = 6;
    /**
     * One callback slot per request kind, overwritten on each call of its method and read later by
     * that request's handlers. postTActionCallback is shared by postDiggAction and postAction, and
     * countUserFooter also reads postActionCallback on error.
     */
    CorrectError correctErrorCallback;
    PostAction postActionCallback;
    GetShareInfo shareInfoCallback;
    GetCollectHistory collectHistoryCallback;
    GetNewsHistory newsHistoryCallback;
    PostValueScore postValueScoreCallback;
    GetValueScore getValueScoreCallback;
    PostTAction postTActionCallback;
    /**
     * List handed to the collect and history callbacks with status 100 when the server's code is
     * not 1.
     */
    List<NewsArticle> newsArticles;

    /**
     * Filled by postUserAction: onSuccess gets 1 or -1 with the server message, or 1 with an empty
     * string for any other code, and onFailure gets 0 on transport or JSON errors.
     */
    public interface PostAction {
        void onFailure(int i);

        void onSuccess(int i, String str);
    }

    /**
     * Filled by getArticleShareInfo with status 200 and the "data" array read as strings.
     */
    public interface GetShareInfo {
        void onFailure(int i);

        void onSuccess(int i, List<String> list);
    }

    /**
     * Filled by getCollectNewsValue: 200 with the server list, or 100 with newsArticles when the
     * server code is not 1.
     */
    public interface GetCollectHistory {
        void onFailure(int i);

        void onSuccess(int i, List<NewsArticle> list);
    }

    /**
     * Filled by getHistoryNewsValue with the same 200/100 scheme as GetCollectHistory.
     */
    public interface GetNewsHistory {
        void onFailure(int i);

        void onSuccess(int i, List<NewsArticle> list);
    }

    /**
     * Filled by correctError: 200 with the response "msg" whatever the code, and onFailure(0) only
     * on transport errors.
     */
    public interface CorrectError {
        void onFailure(int i);

        void onSuccess(int i, String str);
    }

    /**
     * Shared by postDiggAction and postAction: 200 when the code is 1, otherwise 0, with the
     * server "msg" in both cases.
     */
    public interface PostTAction {
        void onFailure(int i);

        void onSuccess(int i, String str);
    }

    /**
     * Filled by postScore with the same 200/0 scheme; onFailure(0) also covers a response with a
     * null body.
     */
    public interface PostValueScore {
        void onFailure(int i);

        void onSuccess(int i, String str);
    }

    /**
     * Filled by getScore with 200 and the raw, unparsed response body, from the network or from
     * cache.
     */
    public interface GetValueScore {
        void onFailure(int i);

        void onSuccess(int i, String str);
    }

    /**
     * Posts one action code for an article. A user who is not logged in is sent as uid 0 with an
     * empty token. The request is tagged with this helper, so OkGo.cancelTag(this) can cancel it.
     */
    public void postUserAction(Context context, int actionId, long articleId, PostAction postAction) {
        postActionCallback = postAction;
        int userId = 0;
        String userToken = "";
        if (UserInfoDBHelper.isLogined()) {
            UserInfo user = UserInfoDBHelper.getUser();
            userId = user.getUser_id();
            userToken = user.getUser_token();
        }
        // Milliseconds are divided down to whole seconds; for example 4500 ms becomes "4".
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        // A TreeMap hands createSign its entries in ascending key order (nonce, tid, timestamp,
        // token, typeid, uid), so the input is the same whatever order the puts run in.
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("token", userToken);
        paramsMap.put("timestamp", timeStamp);
        paramsMap.put("tid", String.valueOf(articleId));
        paramsMap.put("typeid", String.valueOf(actionId));
        paramsMap.put("nonce", nonce);
        // xaid and sign identify the device and app. They go only into the form, not into the
        // signed map.
        PostRequest<String> postStringRequest = (PostRequest<String>) ((PostRequest<String>) ((PostRequest<String>) OkGo.<String>post("https://passport.newsclient.example/V2/app/action.aspx").tag(this)).params("xaid", DeviceInfoUtils.getAndroidId())).params("sign", AppConfig.getSign() + "");
        // Only typeid 9 or 10 adds the stored "deviceToken" with "|1" appended. A stored "abc" is
        // sent as "abc|1", and an empty store gives "|1".
        if (actionId == 9 || actionId == 10) {
            postStringRequest.params("deviceToken", (String) SPUtils.get(context, "deviceToken", "") + "|1");
        }
        // Each value repeats one from paramsMap, so the form carries exactly the fields that
        // usersign was computed over.
        postStringRequest.params("uid", userId + "");
        postStringRequest.params("tid", articleId);
        postStringRequest.params("typeid", actionId);
        postStringRequest.params("timestamp", timeStamp);
        postStringRequest.params("token", userToken);
        postStringRequest.params("usersign", MD5Util.createSign(paramsMap));
        postStringRequest.params("udid", AppConfig.getUdid());
        postStringRequest.params("nonce", nonce);
        ((PostRequest<String>) postStringRequest).execute(new StringCallback() {
            // Network or HTTP failure is reported as onFailure(0).
            public void onError(Response<String> response) {
                super.onError(response);
                UserActionHelper.this.postActionCallback.onFailure(0);
            }

            public void onSuccess(Response<String> response) {
                // A null response produces no callback. Code 1 or -1 is passed through with msg,
                // and any other code, such as 0, is reported as success 1 with empty text. A body
                // that is not JSON or lacks "code" or "msg" goes to onFailure(0).
                if (response != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.body());
                        int code = jsonObj.getInt("code");
                        String msg = jsonObj.getString("msg");
                        if (code == 1) {
                            UserActionHelper.this.postActionCallback.onSuccess(1, msg);
                        } else if (code == -1) {
                            UserActionHelper.this.postActionCallback.onSuccess(-1, msg);
                        } else {
                            UserActionHelper.this.postActionCallback.onSuccess(1, "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        UserActionHelper.this.postActionCallback.onFailure(0);
                    }
                }
            }
        });
    }

    /**
     * Static and callback-free: requests the list for typeid 7 and pushes it into the given page
     * by running its showShareInfo JavaScript function. It sends no user or device identifiers and
     * no tag. A non-1 code, an error or any exception leaves the page untouched.
     */
    public static void getShareInfo(long articleId, final WebView webView) {
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("timestamp", timeStamp);
        paramsMap.put("tid", String.valueOf(articleId));
        paramsMap.put("nonce", nonce);
        paramsMap.put("typeid", String.valueOf(7));
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://passport.newsclient.example/v2/app/getlist.aspx").params("tid", articleId)).params("timestamp", timeStamp)).params("typeid", String.valueOf(7))).params("usersign", MD5Util.createSign(paramsMap))).params("nonce", nonce)).execute(new StringCallback() {
            public void onError(Response<String> response) {
                super.onError(response);
            }

            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObj = new JSONObject(response.body());
                    if (jsonObj.getInt("code") == 1) {
                        JSONArray array = jsonObj.getJSONArray("data");
                        // The "data" array is read as strings, and each string is wrapped in a
                        // ShareUser so the page gets objects instead of bare strings.
                        List<String> userIdList = (List) new Gson().fromJson(array.toString(), new TypeToken<ArrayList<String>>() {
                        }.getType());
                        List<ShareUser> userIds = new ArrayList<>();
                        for (String userId : userIdList) {
                            userIds.add(new ShareUser(userId));
                        }
                        int size = userIdList.size();
                        ShareUserInfo info = new ShareUserInfo();
                        info.setCode(1);
                        info.setMsg("");
                        info.setData(userIds);
                        // For data ["7","9"], the WebView loads "javascript:showShareInfo(" + Gson
                        // JSON of info with code 1 and empty msg + ",2)".
                        String s = new Gson().toJson(info);
                        webView.loadUrl("javascript:showShareInfo(" + s + "," + size + ")");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request as getShareInfo, but tagged with this helper and reporting to a callback
     * instead of a WebView.
     */
    public void getArticleShareInfo(long articleId, GetShareInfo callback) {
        shareInfoCallback = callback;
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("timestamp", timeStamp);
        paramsMap.put("tid", String.valueOf(articleId));
        paramsMap.put("nonce", nonce);
        paramsMap.put("typeid", String.valueOf(7));
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://passport.newsclient.example/v2/app/getlist.aspx").tag(this)).params("tid", articleId)).params("timestamp", timeStamp)).params("typeid", String.valueOf(7))).params("usersign", MD5Util.createSign(paramsMap))).params("nonce", nonce)).execute(new StringCallback() {
            public void onError(Response<String> response) {
                super.onError(response);
                UserActionHelper.this.shareInfoCallback.onFailure(0);
            }

            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObj = new JSONObject(response.body());
                    // A code other than 1 produces no callback at all.
                    if (jsonObj.getInt("code") == 1) {
                        JSONArray array = jsonObj.getJSONArray("data");
                        List<String> userList = (List) new Gson().fromJson(array.toString(), new TypeToken<ArrayList<String>>() {
                        }.getType());
                        UserActionHelper.this.shareInfoCallback.onSuccess(200, userList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UserActionHelper.this.shareInfoCallback.onFailure(0);
                }
            }
        });
    }

    /**
     * Call this only with a stored user, because getUser()'s result is dereferenced at once. index
     * is sent as "tid" and lastuid as "minid", and both are signed.
     */
    public void getCollectNewsValue(int index, long lastuid, GetCollectHistory callback) {
        collectHistoryCallback = callback;
        UserInfo user = UserInfoDBHelper.getUser();
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("uid", String.valueOf(user.getUser_id()));
        paramsMap.put("timestamp", timeStamp);
        paramsMap.put("tid", String.valueOf(index));
        paramsMap.put("token", user.getUser_token());
        paramsMap.put("minid", String.valueOf(lastuid));
        paramsMap.put("nonce", nonce);
        // The form repeats every signed value and adds xaid, sign, udid and "version" set to "2".
        // version is sent only by this request and is not signed.
        HashMap<String, String> map = new HashMap<>();
        map.put("xaid", DeviceInfoUtils.getAndroidId());
        map.put("sign", AppConfig.getSign() + "");
        map.put("udid", AppConfig.getUdid() + "");
        map.put("uid", user.getUser_id() + "");
        map.put("tid", index + "");
        map.put("version", "2");
        map.put("timestamp", timeStamp);
        map.put("token", user.getUser_token());
        map.put("usersign", MD5Util.createSign(paramsMap));
        map.put("minid", lastuid + "");
        map.put("nonce", nonce);
        // NetObserver wraps the Retrofit call; success hands the list on with status 200.
        RetrofitUtils.INSTANCE.getCollectNewsList(map, new NetObserver<List<NewsArticle>>() {
            public void success(List<NewsArticle> list) {
                UserActionHelper.this.collectHistoryCallback.onSuccess(200, list);
            }

            public void onNext(@NotNull Bean<List<NewsArticle>> bean) {
                // The base observer handles the wrapper first. Then any code other than 1 is
                // reported as 100 with newsArticles instead of a failure.
                super.onNext(bean);
                if (bean.getCode() != 1) {
                    UserActionHelper.this.collectHistoryCallback.onSuccess(100, UserActionHelper.this.newsArticles);
                }
            }
        });
    }

    /**
     * Same signing and status scheme as getCollectNewsValue, but it calls getFootNewsList and
     * sends no "version" field. It also needs a stored user.
     */
    public void getHistoryNewsValue(int index, long lastuid, GetNewsHistory callback) {
        newsHistoryCallback = callback;
        UserInfo user = UserInfoDBHelper.getUser();
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("uid", String.valueOf(user.getUser_id()));
        paramsMap.put("timestamp", timeStamp);
        paramsMap.put("tid", String.valueOf(index));
        paramsMap.put("token", user.getUser_token());
        paramsMap.put("minid", String.valueOf(lastuid));
        paramsMap.put("nonce", nonce);
        HashMap<String, String> map = new HashMap<>();
        map.put("xaid", DeviceInfoUtils.getAndroidId());
        map.put("sign", AppConfig.getSign() + "");
        map.put("udid", AppConfig.getUdid() + "");
        map.put("uid", user.getUser_id() + "");
        map.put("tid", index + "");
        map.put("timestamp", timeStamp);
        // The token is read from UserInfoDBHelper a second time. It must equal the one signed in
        // paramsMap.
        map.put("token", UserInfoDBHelper.getUser().getUser_token());
        map.put("usersign", MD5Util.createSign(paramsMap));
        map.put("minid", lastuid + "");
        map.put("nonce", nonce);
        RetrofitUtils.INSTANCE.getFootNewsList(map, new NetObserver<List<NewsArticle>>() {
            public void success(List<NewsArticle> list) {
                UserActionHelper.this.newsHistoryCallback.onSuccess(200, list);
            }

            public void onNext(@NotNull Bean<List<NewsArticle>> bean) {
                super.onNext(bean);
                if (bean.getCode() != 1) {
                    UserActionHelper.this.newsHistoryCallback.onSuccess(100, UserActionHelper.this.newsArticles);
                }
            }
        });
    }

    /**
     * Argument names are shifted against the wire names: mark is sent as article_id, improve as
     * reason and url as mark, both in the signature and in the form. Needs a stored user.
     */
    public void correctError(String mark, String improve, String url, List<File> files, CorrectError correctError) {
        correctErrorCallback = correctError;
        UserInfo user = UserInfoDBHelper.getUser();
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("article_id", mark);
        paramsMap.put("reason", improve);
        paramsMap.put("mark", url);
        paramsMap.put("uid", String.valueOf(user.getUser_id()));
        paramsMap.put("cfrom", "android");
        paramsMap.put("token", user.getUser_token());
        paramsMap.put("nonce", nonce);
        paramsMap.put("timestamp", timeStamp);
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://api.newsclient.example/api/4/contents/newsreport").params("xaid", DeviceInfoUtils.getAndroidId())).params("sign", AppConfig.getSign() + "")).params("usersign", MD5Util.createSign(paramsMap))).params("article_id", mark)).params("reason", improve)).params("mark", url)).params("uid", String.valueOf(user.getUser_id()))).params("cfrom", "android")).params("token", user.getUser_token())).params("nonce", nonce)).params("timestamp", timeStamp)).addFileParams("files", files)).execute(new StringCallback() {
            public void onError(Response<String> response) {
                super.onError(response);
                UserActionHelper.this.correctErrorCallback.onFailure(0);
            }

            public void onSuccess(Response<String> response) {
                // The callback gets 200 with "msg" whatever the server code. A null response or a
                // body that is not JSON produces no callback.
                if (response != null) {
                    try {
                        String msg = new JSONObject(response.body()).getString("msg");
                        UserActionHelper.this.correctErrorCallback.onSuccess(200, msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Signs and sends a fixed aid and enid of "1" with the article id. A logged-in user's uid and
     * token are signed and sent; otherwise both are left out entirely, instead of being sent as 0
     * and empty.
     */
    public void postDiggAction(long articleId, PostTAction callback) {
        postTActionCallback = callback;
        TreeMap<String, String> paramsMap = new TreeMap<>();
        if (UserInfoDBHelper.isLogined()) {
            UserInfo user = UserInfoDBHelper.getUser();
            paramsMap.put("token", user.getUser_token());
            paramsMap.put("uid", user.getUser_id() + "");
        }
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        paramsMap.put("article_id", articleId + "");
        paramsMap.put("nonce", nonce);
        paramsMap.put("timestamp", timeStamp);
        paramsMap.put("aid", "1");
        paramsMap.put("enid", "1");
        PostRequest<String> request = (PostRequest) ((PostRequest) OkGo.post("https://api.newsclient.example/api6/contents/action.ashx").params("xaid", DeviceInfoUtils.getAndroidId())).params("sign", AppConfig.getSign() + "");
        request.params("article_id", articleId + "").params("aid", "1").params("nonce", nonce).params("enid", "1").params("timestamp", timeStamp);
        request.params("sign", AppConfig.getSign());
        if (UserInfoDBHelper.isLogined()) {
            // The user is read again here. These values must match the ones put into paramsMap
            // above, or the sent fields will differ from the signed ones.
            request.params("uid", UserInfoDBHelper.getUser().getUser_id() + "").params("token", UserInfoDBHelper.getUser().getUser_token());
        }
        request.params("usersign", MD5Util.createSign(paramsMap));
        request.execute(new StringCallback() {
            public void onError(Response<String> response) {
                super.onError(response);
                UserActionHelper.this.postTActionCallback.onFailure(0);
            }

            // A response that cannot be parsed leaves postTActionCallback uncalled.
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObj = new JSONObject(response.body());
                    if (jsonObj.getInt("code") == 1) {
                        UserActionHelper.this.postTActionCallback.onSuccess(200, jsonObj.getString("msg"));
                    } else {
                        UserActionHelper.this.postTActionCallback.onSuccess(0, jsonObj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends an action code by GET, with no signature, nonce or user identity: only xaid, sign,
     * article_id and aid. It shares postTActionCallback with postDiggAction, so interleaved calls
     * on one instance report to whichever callback was stored last.
     */
    public void postAction(long articleId, int aid, PostTAction callback) {
        postTActionCallback = callback;
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get("https://api.newsclient.example/api/2/contents/action").params("xaid", DeviceInfoUtils.getAndroidId())).params("sign", AppConfig.getSign() + "")).params("article_id", articleId + "")).params("aid", aid + "")).execute(new StringCallback() {
            public void onError(Response<String> response) {
                super.onError(response);
                UserActionHelper.this.postTActionCallback.onFailure(0);
            }

            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObj = new JSONObject(response.body());
                    if (jsonObj.getInt("code") == 1) {
                        UserActionHelper.this.postTActionCallback.onSuccess(200, jsonObj.getString("msg"));
                    } else {
                        UserActionHelper.this.postTActionCallback.onSuccess(0, jsonObj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Signs act "post", article_id, score, uid, token, cfrom, nonce and timestamp, and sends them
     * with udid, xaid and sign. The try around the setup catches, for example, a missing stored
     * user; it prints the stack trace and no callback fires.
     */
    public void postScore(long articleId, int score, PostValueScore callback) {
        try {
            postValueScoreCallback = callback;
            UserInfo user = UserInfoDBHelper.getUser();
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> paramsMap = new TreeMap<>();
            paramsMap.put("act", "post");
            paramsMap.put("article_id", articleId + "");
            paramsMap.put("score", score + "");
            paramsMap.put("uid", user.getUser_id() + "");
            paramsMap.put("token", user.getUser_token());
            paramsMap.put("cfrom", "android");
            paramsMap.put("nonce", nonce);
            paramsMap.put("timestamp", timeStamp);
            ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://api.newsclient.example/api/4/contents/newsscore").params("xaid", DeviceInfoUtils.getAndroidId())).params("udid", AppConfig.getUdid() + "")).params("sign", AppConfig.getSign() + "")).params("article_id", articleId + "")).params("score", String.valueOf(score))).params("act", "post")).params("uid", String.valueOf(user.getUser_id()))).params("cfrom", "android")).params("token", user.getUser_token())).params("nonce", nonce)).params("timestamp", timeStamp)).params("usersign", MD5Util.createSign(paramsMap))).execute(new StringCallback() {
                public void onError(Response<String> response) {
                    super.onError(response);
                    UserActionHelper.this.postValueScoreCallback.onFailure(0);
                }

                public void onSuccess(Response<String> response) {
                    // A null body becomes onFailure(0). A body that is not JSON only prints, and
                    // no callback fires.
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObj = new JSONObject(response.body());
                            if (jsonObj.getInt("code") == 1) {
                                UserActionHelper.this.postValueScoreCallback.onSuccess(200, jsonObj.getString("msg"));
                            } else {
                                UserActionHelper.this.postValueScoreCallback.onSuccess(0, jsonObj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        UserActionHelper.this.postValueScoreCallback.onFailure(0);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the score without user identity or signature. act=get travels in the query string,
     * and the form carries score "0".
     */
    public void getScore(long articleId, GetValueScore callback) {
        try {
            getValueScoreCallback = callback;
            ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://api.newsclient.example/api/2/contents/newsscore?act=get").params("xaid", DeviceInfoUtils.getAndroidId())).params("sign", AppConfig.getSign())).params("article_id", articleId + "")).params("cfrom", "android")).params("score", "0")).execute(new StringCallback() {
                // A body served from OkGo's cache is forwarded just like a network body. When a
                // cache-then-network mode is in effect, the callback can run twice for one call.
                public void onCacheSuccess(Response<String> response) {
                    super.onCacheSuccess(response);
                    UserActionHelper.this.getValueScoreCallback.onSuccess(200, response.body());
                }

                public void onError(Response<String> response) {
                    UserActionHelper.this.getValueScoreCallback.onFailure(0);
                }

                public void onSuccess(Response<String> response) {
                    UserActionHelper.this.getValueScoreCallback.onSuccess(200, response.body());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a usage count with fixed from "1" and channel "1002", the stored user's id (a user
     * must exist), the action index, and device model, app version, brand and SDK level.
     */
    public void countUserFooter(Context context, long index) {
        PostRequest<String> request = OkGo.post("https://api.newsclient.example/api/postAppCount.ashx");
        request.params("from", "1");
        request.params("channel", "1002");
        request.params("userid", UserInfoDBHelper.getUser().getUser_id());
        request.params("timestamp", System.currentTimeMillis() / 1000);
        request.params("action", index);
        request.params("model", DeviceInfoUtils.getMobileModel());
        request.params("model_version", DeviceInfoUtils.getAppVersionName());
        request.params("model_brand", DeviceInfoUtils.getBrand());
        request.params("model_sdk", DeviceInfoUtils.getSDKVersionNumber() + "");
        String device_token = "";
        // On the first run no "device_token" is stored, so one is made from a random UUID with its
        // dashes removed and saved for reuse. For example, 123e4567-e89b-12d3-a456-426614174000
        // becomes "123e4567e89b12d3a456426614174000". This key is separate from the "deviceToken"
        // read in postUserAction.
        if (SPUtils.get(context, "device_token", "").equals("")) {
            device_token = UUID.randomUUID().toString().replace("-", "");
            request.params("device_token", device_token);
            SPUtils.put(context, "device_token", device_token);
        } else {
            request.params("device_token", (String) SPUtils.get(context, "device_token", ""));
        }
        request.execute(new StringCallback() {
            public void onError(Response<String> response) {
                super.onError(response);
                // This method takes no callback of its own, so failures go to the callback from
                // the most recent postUserAction, if any. The null check covers the case where
                // none has been set.
                if (UserActionHelper.this.postActionCallback != null) {
                    UserActionHelper.this.postActionCallback.onFailure(0);
                }
            }

            public void onSuccess(Response<String> response) {
                // Success never reaches any callback; a body that is not JSON only prints the
                // stack trace.
                if (response != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.body());
                        jsonObj.getInt("code");
                        String msg = jsonObj.getString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
