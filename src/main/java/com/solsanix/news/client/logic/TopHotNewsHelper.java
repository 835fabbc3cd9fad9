/*
 * Fetches comment replies and live-news lists from remote endpoints and hands the parsed results
 * to caller-supplied listeners. Each public method stores its listener in a field before starting
 * an asynchronous request, and the callbacks read that field, so responses go to whichever
 * listener the latest call of that kind set. Login state from UserInfoDBHelper decides the user id
 * and token that are sent. The ordered live list signs a sorted parameter map with MD5 and goes
 * through RetrofitUtils; the other two requests use OkGo.
 */
package com.solsanix.news.client.logic;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.NewsComment;
import com.solsanix.news.client.model.bean.NewsLive;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.gosn.JsonParserUtil;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public class TopHotNewsHelper {
    Context context;
    /**
     * One listener slot per request kind, written by the request method and read later inside its
     * callbacks.
     */
    GetCommentReply commentReplyListener;
    GetNewsLive newsLiveListener;
    public TopHotNewsHelper(Context ctx) {
        this.context=ctx;
    }

    /**
     * lastCommentId is sent as minid; the replies come back as NewsComment objects.
     */
    public void getCommentReply(long newsId, long lastCommentId, GetCommentReply listener) {
        this.commentReplyListener=listener;
        String uToken = "";
        int uid = 0;

        // Anonymous users send uid 0 and an empty token.
        if (UserInfoDBHelper.isLogined()) {
            uid = UserInfoDBHelper.getUser().getUser_id();
            uToken = UserInfoDBHelper.getUser().getUser_token();
        }

        OkGo.<String>get("https://api.newsclient.example/api5/comments/hclist.ashx")
                .params("rid", newsId)
                .params("minid", lastCommentId)
                .params("uid", uid)
                .params("usertoken", uToken)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        commentReplyListener.onFailure();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSuccess(Response<String> response) {
                        // An empty body fires no callback. A parse exception is printed and
                        // reported through onFailure.
                        if (!TextUtils.isEmpty(response.body())) {
                            try {
                                JSONArray jsonArray = new JSONObject(response.body().replace("http://", "https://")).getJSONArray("All");

                                // The TypeToken keeps the generic element type, so Gson builds
                                // NewsComment objects rather than maps.
                                Type type = new TypeToken<ArrayList<NewsComment>>() {
                                }.getType();
                                List<NewsComment> newsList = new Gson().fromJson(jsonArray.toString(), type);
                                // 200 is this helper's own success code, not the HTTP status.
                                commentReplyListener.onSuccess(200, newsList);
                            } catch (Exception e) {
                                e.printStackTrace();
                                commentReplyListener.onFailure();
                            }
                        }
                    }
                });
    }

    public void getNewsLiveList(int lastArticleId,int liveState, GetNewsLive listener) {
        this.newsLiveListener=listener;
        // Any state other than 1 is sent as 0, e.g. 5 or -1 both give state=0.
        if (liveState != 1) {
            liveState = 0;
        }
        int userid = 0;
        if (UserInfoDBHelper.isLogined()) {
            userid = UserInfoDBHelper.getUser().getUser_id();
        }

        OkGo.<String>get("https://api.newsclient.example/api/3/contents/zhibolist")
                .params("xaid", DeviceInfoUtils.getAndroidId())
                .params("sign", AppConfig.getSign())
                .params("udid", AppConfig.getUdid())
                .params("minid", lastArticleId)
                .params("state", liveState)
                .params("userid", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        newsLiveListener.onFailure();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // As with comment replies, an empty body reaches neither listener method.
                        if (!TextUtils.isEmpty(response.body())) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // Only server code 1 carries data; any other code gives
                                // onSuccess(100, null) rather than onFailure.
                                if (jsonObject.getInt("code") == 1) {

                                    // The server's "Apostion" value is saved in shared preferences
                                    // under the key "live_postion", both spelled exactly as
                                    // written here.
                                    int live_position = jsonObject.getJSONObject("data").getInt("Apostion");
                                    SPUtils.put(context, "live_postion", live_position);

                                    String json=jsonObject.getJSONObject("data").getJSONArray("ds").toString();

                                    List<NewsLive> newsList =  JsonParserUtil.parserListTFromJson(json, NewsLive.class);
                                    newsLiveListener.onSuccess(200, newsList);
                                }else{
                                    newsLiveListener.onSuccess(100, null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                newsLiveListener.onFailure();
                            }
                        }
                    }
                });
    }

    //加签返回
    public void getOrderNewsLiveList(int newsId, long lastArticleId, GetNewsLive listener){
        this.newsLiveListener=listener;

        // getUser is called without an isLogined check, so this method expects a logged-in user.
        UserInfo userInfo = UserInfoDBHelper.getUser();
        // Whole seconds, e.g. 1234567 ms gives "1234".
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        // A TreeMap keeps its keys sorted, so the signed input has a fixed order: minid, nonce,
        // tid, timestamp, token, uid.
        java.util.TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("uid", String.valueOf(userInfo.getUser_id()));
        treeMap.put("timestamp", timeStamp);
        treeMap.put("tid", String.valueOf(newsId));
        treeMap.put("token", userInfo.getUser_token());
        treeMap.put("minid", String.valueOf(lastArticleId));
        // The same timestamp and nonce go into the sent params below, so the values that were
        // signed are the values that are sent.
        treeMap.put("nonce", nonce);


        // The sent params are a superset of the signed ones: xaid, sign, udid and version are sent
        // but are not part of usersign.
        HashMap<String,String> params = new HashMap<>();
        params.put("xaid",DeviceInfoUtils.getAndroidId());
        params.put("sign",AppConfig.getSign()+"");
        params.put("udid",AppConfig.getUdid()+"");
        params.put("uid",userInfo.getUser_id()+"");
        params.put("tid",newsId+"");
        params.put("version","2");
        params.put("timestamp",timeStamp);
        params.put("token",userInfo.getUser_token());
        params.put("usersign",MD5Util.createSign(treeMap));
        params.put("minid",lastArticleId+"");
        params.put("nonce",nonce);


        // No failure override is added here, so this method never calls the listener's onFailure;
        // errors are left to NetObserver.
        RetrofitUtils.INSTANCE.getOrderNewsLiveList(params,new NetObserver<List<NewsLive>>(){

            @Override
            public void success(List<NewsLive> data) {
                newsLiveListener.onSuccess(200, data);
            }

            @Override
            public void onNext(@NotNull Bean<List<NewsLive>> bean) {
                super.onNext(bean);
                // After the base handling, a bean whose code is not 1 is also reported as
                // onSuccess(100, null).
                if (bean.getCode() != 1) {
                    newsLiveListener.onSuccess(100, null);
                }
            }
        });

    }

    /**
     * onSuccess is called with code 200 and the parsed reply list.
     */
    public interface GetCommentReply {
        void onSuccess(int code, List<NewsComment> listData);

        void onFailure();
    }

    /**
     * Code 200 comes with a list; code 100 comes with null when the server's code is not 1.
     */
    public interface GetNewsLive {
        void onSuccess(int code, List<NewsLive> listData);

        void onFailure();
    }

}
