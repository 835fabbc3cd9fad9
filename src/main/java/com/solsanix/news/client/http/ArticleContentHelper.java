/*
 * Fetches article details by id from the content endpoint, and either hands them to a caller or
 * stores them in a local ObjectBox box. getArticleContent and getArticleContent0 parse the JSON
 * reply by hand and report the first article, or a failure, through GetNewsArticleContent.
 * getLiveArticleContent goes through RetrofitUtils.apis, saves the first article and reports it.
 * preloadArticleContent only stores: it first makes sure a udid and sign exist, fetching and
 * saving them if not, and then sends the request. Every request reads both values from AppConfig
 * at the moment it is built.
 */
package com.solsanix.news.client.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.ArticleContentData;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.DeviceInfo;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详情工具类
 */

public class ArticleContentHelper {

    ArticleContentData articleContent = null;
    Context context;
    /**
     * Resolved once, when the class is loaded, from the application context, so
     * NewsApplication.sAppContext must be set before this class is first used. Every failure
     * report carries this same text.
     */
    private static final String contentErrorMessage = NewsApplication.sAppContext.getResources().getString(R.string.news_content_get_content_error);
    BoxStore boxStore;
    Box<ArticleContentData> articleBox;

    public ArticleContentHelper(Context context) {
        this.context = context;
        // The box is opened from the application's shared store, so articles put here persist
        // beyond this helper instance.
        boxStore = NewsApplication.getApp().getBoxStore();
        articleBox = boxStore.boxFor(ArticleContentData.class);

    }

    /**
     * 获取新闻内容的回调
     */
    public interface GetNewsArticleContent {
        /**
         * code is 200 on every success path in this class, whatever the server's own code field
         * held.
         */
        void onSuccess(int code, ArticleContentData articleContentData);

        /**
         * code is either the server's code field when it is not 1, or the HTTP status when parsing
         * or the request fails.
         */
        void onFailure(int code, String errorMessage);
    }

    /**
     * Request used by preloading. A reply with code 1 is parsed into a list and put into the box;
     * any other reply, and any JSON error, only ends the call, with nothing reported.
     */
    private void requestArticleContent(final String nids) {

        // udid and sign are read from preferences at this point, so they must already be saved to
        // be sent.
        OkGo.<String>get("https://api.newsclient.example/api/contents/details.ashx")
                .params("udid", AppConfig.getUdid() + "")
                .params("xaid", DeviceInfoUtils.getDevId())
                .params("sign", AppConfig.getSign() + "")
                .params("nids", nids)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            // Only code 1 counts as success. The data array is turned back into
                            // text so Gson can map it onto a list of ArticleContentData.
                            if (code == 1) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                Type type = new TypeToken<ArrayList<ArticleContentData>>() {
                                }.getType();
                                List<ArticleContentData> articleContentDatas = new Gson().fromJson(data.toString(), type);
                                //插入数据库
                                articleBox.put(articleContentDatas);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                });
    }


    /**
     * 根据获取新闻内容nids获取这一条新闻内容
     *
     * @param nids 新闻内容的标识符
     */
    public void getArticleContent(long nids, final GetNewsArticleContent callback) {
        // Sends the same request as requestArticleContent for a single id, but reports the result
        // through the callback instead of storing it.
        try {

            OkGo.<String>get("https://api.newsclient.example/api/contents/details.ashx")
                    .params("udid", AppConfig.getUdid() + "")
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("sign", AppConfig.getSign() + "")
                    .params("nids", nids)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.getInt("code");
                                Log.e("contentcontent", "content=" + response.body());
                                // Only the first element of data reaches the callback; any further
                                // elements are ignored.
                                if (code == 1) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    Type type = new TypeToken<ArrayList<ArticleContentData>>() {
                                    }.getType();
                                    List<ArticleContentData> articleContentDatas = new Gson().fromJson(data.toString(), type);
                                    callback.onSuccess(200, articleContentDatas.get(0));
                                } else {
                                    callback.onFailure(code, contentErrorMessage);
                                }

                            } catch (JSONException e) {
                                // A body that cannot be parsed is reported with the reply's HTTP
                                // status, since no server code could be read.
                                e.printStackTrace();
                                callback.onFailure(response.code(), contentErrorMessage);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Transport and HTTP errors also reach the caller, with the status
                            // code and the shared message.
                            callback.onFailure(response.code(), contentErrorMessage);
                        }

                    });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only printed, and the
            // callback is not called.
            e.printStackTrace();

        }

    }

    public void getArticleContent0(long nids, final GetNewsArticleContent callback) {
        // Same request and reply handling as getArticleContent, without logging the raw body.
        try {

            OkGo.<String>get("https://api.newsclient.example/api/contents/details.ashx")
                    .params("udid", AppConfig.getUdid() + "")
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("sign", AppConfig.getSign() + "")
                    .params("nids", nids)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.getInt("code");
                                if (code == 1) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    Type type = new TypeToken<ArrayList<ArticleContentData>>() {
                                    }.getType();
                                    List<ArticleContentData> articleContentDatas = new Gson().fromJson(data.toString(), type);
                                    callback.onSuccess(200, articleContentDatas.get(0));
                                } else {
                                    callback.onFailure(code, contentErrorMessage);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailure(response.code(), contentErrorMessage);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            callback.onFailure(response.code(), contentErrorMessage);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Builds the shared identity parameters as strings. The raw HashMap lets callers add values of
     * other types, as getLiveArticleContent does with a long nids.
     */
    public HashMap getHashmap(long udid, int sign) {
        HashMap map = new HashMap();
        map.put("udid", udid + "");
        map.put("xaid", DeviceInfoUtils.getDevId());
        map.put("sign", sign + "");
        return map;
    }
    /**
     * 根据获取新闻内容nids获取这一条新闻内容
     *
     * @param nids 新闻内容的标识符
     */
    public void getLiveArticleContent(long nids, final GetNewsArticleContent callback) {
        try {
            HashMap hashmap = getHashmap(AppConfig.getUdid(), AppConfig.getSign());
            hashmap.put("nids", nids);
            // Runs on an IO thread and delivers on the main thread. Only success is overridden, so
            // this method never calls the callback's onFailure.
            RetrofitUtils.apis.getArtcileContentList(hashmap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetObserver<List<ArticleContentData>>() {
                        @Override
                        public void success(List<ArticleContentData> articleContentDatas) {
                            // The first article is stored before the caller is told, so it is
                            // already in the box when onSuccess runs.
                            articleBox.put(articleContentDatas.get(0));
                            callback.onSuccess(200, articleContentDatas.get(0));

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 预加载新闻
     */
    public void preloadArticleContent(final String nids) {

        try {
            //去判断是否有udid，sign
            if (AppConfig.getUdid() == 0 || AppConfig.getSign() == 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put(AppConfig.XAID, DeviceInfoUtils.getDevId());
                map.put(AppConfig.SIGN, AppConfig.getSign() + "");
                RetrofitUtils.apis.getDeviceId(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetObserver<DeviceInfo>() {


                            @Override
                            public void onNext(@NotNull Bean<DeviceInfo> deviceInfoBean) {
                                super.onNext(deviceInfoBean);
                            }

                            @Override
                            public void success(DeviceInfo deviceInfo) {
                                // Saved first, since requestArticleContent reads udid and sign from
                                // preferences when it builds its request.
                                AppConfig.saveUdid(context, deviceInfo.getUdid(), deviceInfo.getSign());
                                requestArticleContent(nids);
                            }
                        });

            } else {
                // With both values present, the content request goes out at once.
                requestArticleContent(nids);
            }

        } catch (Exception e) {
            // Failures while starting either request are printed and otherwise ignored, because
            // preloading has no caller to notify.
            e.printStackTrace();

        }
    }

}
