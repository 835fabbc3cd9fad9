/*
 * Issues the news client's HTTP reads for comment replies, live-news lists and the top column
 * data, and hands parsed results back through the two callback interfaces at the end of the file.
 * Each list method stores its callback in an instance field first, and the asynchronous response
 * handlers read that field rather than the parameter, so a newer call on the same helper replaces
 * the callback that an older pending response will report to. Login state from UserInfoDBHelper
 * and device values from DeviceInfoUtils and AppConfig are added as request parameters. Two
 * responses are also written to SPUtils preferences: a live position and the raw top column body.
 */
package com.solsanix.news.client.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsLive;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.model.gosn.JsonParserUtil;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.StringUtil;
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Context is kept only for the SPUtils writes in getNewsLiveList and getTopCloumnData.
 */
public class TopHotNewsHelper {
    Context context;
    /**
     * Replaced on every getCommentReply call and read only when that reply response arrives.
     */
    GetCommentReply commentReplyCallback;
    /**
     * Shared by getLiveList, getNewsLiveList and getOrderNewsLiveList, so whichever of them ran
     * last receives any pending live response.
     */
    GetNewsLive newsLiveCallback;

    public TopHotNewsHelper(Context context) {
        this.context = context;
    }

    /**
     * 加载评论的回复列表
     */
    public void getCommentReply(long rid, long minid,final GetCommentReply callback) {
        this.commentReplyCallback =callback;
        // A logged-out user is sent as uid 0 with an empty usertoken; the parameters are still
        // added rather than left out.
        long uid=0;
        String usertoken="";
        if (UserInfoDBHelper.isLogined()){
            uid=UserInfoDBHelper.getUser().getUser_id();
            usertoken=UserInfoDBHelper.getUser().getUser_token();
        }
        GetRequest<String> request = OkGo.<String>get("https://api.news.example/api5/comments/hclist.ashx");
        request.params( "rid",rid);
        request.params( "minid", minid);
        request.params("uid",uid);
        request.params("usertoken",usertoken);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                commentReplyCallback.onFailure();
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        JSONObject jSONObject = new JSONObject(response.body().replace("http://", "https://"));
                        // A missing "All" array or any parse error is reported through onFailure.
                        // An empty body is skipped entirely, and then the callback is never called.
                        JSONArray jsonArray = jSONObject.getJSONArray("All");
                        // The anonymous TypeToken subclass captures the generic type
                        // ArrayList<NewComment>, so Gson builds NewComment elements instead of
                        // generic maps.
                        java.lang.reflect.Type type = new TypeToken<ArrayList<NewComment>>() {
                        }.getType();
                        List<NewComment> commentList = new Gson().fromJson(jsonArray.toString(), type);
                        // The code passed is always 200 here; no status field in the response is
                        // inspected.
                        commentReplyCallback.onSuccess(200, commentList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        commentReplyCallback.onFailure();
                    }
                }
            }
        });
    }

    /**
     * 直播列表
     */
    public void getLiveList(final GetNewsLive callback){
        this.newsLiveCallback =callback;
        GetRequest<String> request = OkGo.get("https://api.news.example/api/contents/zhibolist.ashx");
        UserInfo userInfo= UserInfoDBHelper.getUser();
        request.params("xaid", DeviceInfoUtils.getDevId());
        // sign and udid are concatenated with an empty string so they are sent as text parameters.
        request.params("sign",AppConfig.getSign()+"");
        request.params("udid",AppConfig.getUdid()+"");
        request.params("userid",userInfo.getUser_id()+"");
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                newsLiveCallback.onFailure();
            }
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        JSONObject jSONObject=new JSONObject(response.body());
                        Log.e("livelivelive","response===="+response.body());
                        // Only code 1 yields a list; any other code still reports success with
                        // code 200 and a null list, so callers must handle null.
                        if (jSONObject.getInt("code")==1){
                            // The list is read from data.ds; a missing data object or ds array
                            // throws and lands in onFailure.
                            List<NewsLive> liveList = JsonParserUtil.parserListTFromJson(jSONObject.getJSONObject("data").getJSONArray("ds").toString(),NewsLive.class);
                            newsLiveCallback.onSuccess(200,liveList);

                        }
                        else {
                            newsLiveCallback.onSuccess(200,null);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        newsLiveCallback.onFailure();
                    }

                }
            }
        });
    }

    /**
     * 直播列表
     * @param minid
     * @param state 只有 1 原样上传，其余都按 0
     * @param callback
     */
    public void getNewsLiveList(int minid,int state,final GetNewsLive callback){
        this.newsLiveCallback =callback;
        // Any state other than 1 is sent as 0, so for example 2 or -1 both become 0, while 1 is
        // kept.
        if(state != 1){
            state = 0 ;
        }


        // userid falls back to 0 for logged-out users.
        long userId=0;
        if (UserInfoDBHelper.isLogined()){
            userId=UserInfoDBHelper.getUser().getUser_id();
        }
        GetRequest<String> request = OkGo.get("https://api.news.example/api/3/contents/zhibolist");
        request.params("xaid", DeviceInfoUtils.getDevId());
        request.params("sign",AppConfig.getSign());
        request.params("udid",AppConfig.getUdid());
        request.params("minid",minid);
        request.params("state",state);
        request.params("userid",userId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                newsLiveCallback.onFailure();
            }
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    Log.e("responseresponse",response.body());
                    try {
                        JSONObject mItem=new JSONObject(response.body());
                        if (mItem.getInt("code")==1){
                            // Apostion is saved before the list is delivered. If Apostion is
                            // missing, a JSONException is thrown, nothing is saved and
                            // onFailure is called.
                            int postion=mItem.getJSONObject("data").getInt("Apostion");
                            SPUtils.put(context,"live_postion",postion);
                            List<NewsLive> newsLiveList= JsonParserUtil.parserListTFromJson(mItem.getJSONObject("data").getJSONArray("ds").toString(),NewsLive.class);
                            newsLiveCallback.onSuccess(200,newsLiveList);
                        }else {
                            // A non-1 code is reported as success code 100 with a null list,
                            // whereas getLiveList uses 200 for the same case.
                            newsLiveCallback.onSuccess(100,null);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        newsLiveCallback.onFailure();
                    }

                }
            }
        });
    }

    /**
     * The same timestamp (seconds since the epoch) and nonce values are put into both the signed
     * map and the sent parameters.
     */
    public void getOrderNewsLiveList(String title, int tid, long minid, final GetNewsLive callback) {
        this.newsLiveCallback =callback;
        UserInfo userInfo=UserInfoDBHelper.getUser();
        String timestamp = String.valueOf(System.currentTimeMillis()/1000);
        String nonce =StringUtil.getRadomString();
        // TreeMap orders keys ascending (minid, nonce, tid, timestamp, token, uid), so the map
        // given to createSign iterates in that order whatever the insertion order. Only these six
        // fields feed usersign; title, version, xaid, sign and udid are sent without being signed.
        TreeMap<String, String> parsMap = new TreeMap<>();
        parsMap.put("uid", String.valueOf(userInfo.getUser_id()));
        parsMap.put("timestamp", timestamp);
        parsMap.put("tid", String.valueOf(tid));
        parsMap.put("token", userInfo.getUser_token());
        parsMap.put("minid", String.valueOf(minid));
        parsMap.put("nonce", nonce);
        String usersign = MD5Util.createSign(parsMap);
        HashMap<String,String> pars = new  HashMap<>();
        pars.put("xaid", DeviceInfoUtils.getDevId());
        pars.put("sign",""+AppConfig.getSign());
        pars.put("udid",""+AppConfig.getUdid());
        pars.put("uid", ""+userInfo.getUser_id());
        pars.put("tid", ""+tid);
        pars.put("version", "2");
        pars.put("timestamp", timestamp);
        pars.put("title", title);
        pars.put("token", userInfo.getUser_token());
        pars.put("usersign", usersign);
        pars.put("minid", ""+minid);
        pars.put("nonce", nonce);
        // The request runs on the io scheduler and results are observed on the Android main
        // thread, so both overrides below run on the UI thread.
        RetrofitUtils.apis
                .getOrderNewsLiveList(pars)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<List<NewsLive>>() {
                    @Override
                    public void onNext(@NotNull Bean<List<NewsLive>> bean) {

                        // The Bean is first handed to NetObserver's own onNext; this override only
                        // adds a code-100 report with a null list when the Bean's code is not 1.
                        super.onNext(bean);
                        if(bean.getCode()!=1){
                            newsLiveCallback.onSuccess(100,null);
                        }
                    }

                    @Override
                    public void success(List<NewsLive> newsLiveTypeBeans) {

                        // success receives the unwrapped list from NetObserver and reports it with
                        // code 200.
                        newsLiveCallback.onSuccess(200, newsLiveTypeBeans);

                    }
                });


    }

    /**
     * 顶部栏菜单栏目数据源
     */
    public void getTopCloumnData(){
        // cacheKey names the OkGo cache entry for this request; the body is also copied to the
        // "top_key" preference below.
        GetRequest<String> request = OkGo.<String>get("https://api.news.example/api/rank/for_frist_data2.ashx").cacheKey("top_hot");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                // Only the body length is logged, with 0 standing for a null body.
                int bodyLength = responseBody == null ? 0 : responseBody.length();
                Log.e("rank_debug", "getTopCloumnData url=" + "https://api.news.example/api/rank/for_frist_data2.ashx"
                        + " body length=" + bodyLength);
                // The raw, unparsed body is stored; with no onError override, a failed request
                // writes nothing and leaves the earlier top_key value as it was.
                SPUtils.put(context,"top_key",responseBody);
            }
        });
    }
    /**
     * code is 200 whenever a reply list is delivered; onFailure carries no details.
     */
    public interface GetCommentReply {
        void onSuccess(int code, List<NewComment> commentList);
        void onFailure();
    }

    /**
     * code 200 means a list or, from getLiveList, possibly null; code 100 means the server
     * answered with a non-1 code and the list is null.
     */
    public interface GetNewsLive {
        void onSuccess(int code, List<NewsLive> liveList);
        void onFailure();
    }

}
