/*
 * Loads article bodies (ArticleContent) by article id, using the ObjectBox store as a cache in
 * front of the content API. getArticleContent first queries the box by article_id. On a hit it
 * reports the cached row at once and refreshes the stored copy in the background without reporting
 * again. On a miss it fetches the article, stores the first returned element, then reports it.
 * getLiveArticleContent always goes to the network. preloadArticleContent stores a batch of
 * contents without reporting anything, and first fetches a device id if the stored udid or sign is
 * 0.
 */
package com.solsanix.news.client.logic;

import android.content.Context;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.ArticleContent;
import com.solsanix.news.client.model.bean.ArticleContent_;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.DeviceInfo;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 获取文章内容帮助类
 */

public class ArticleContentHelper {

    Context context;
    BoxStore boxStore;
    Box<ArticleContent> articleBox;

    /**
     * Shared by every call on this instance. The observers read this field when their response
     * arrives, so a response still pending from an earlier call is delivered to the callback of
     * the latest call.
     */
    GetNewsArticleContent contentCallback;
    /**
     * Resolved once, when the class is initialized, so NewsApplication.sAppContext must be set
     * before this class is first used.
     */
    private static final String contentErrorMessage = NewsApplication.sAppContext.getResources().getString(R.string.news_content_get_content_error);

    public interface GetNewsArticleContent {
        void onSuccess(int code, ArticleContent articleContent);

        void onFailure(int code, String msg);
    }

    /**
     * Set only on a cache hit in getArticleContent.
     */
    ArticleContent articleContent = null;

    public ArticleContentHelper(Context context) {
        this.context = context;
        boxStore = NewsApplication.getApp().getBoxStore();
        articleBox = boxStore.boxFor(ArticleContent.class);
    }

    public void getArticleContent(long article_id, GetNewsArticleContent callback) {
        this.contentCallback = callback;
        try {
            if (articleBox != null) {
                // If several rows share the article_id, only the first one found is used.
                final List<ArticleContent> list = articleBox.query().equal(ArticleContent_.article_id, article_id).build().find();
                if (list.size() > 0) {
                    this.articleContent = list.get(0);
                    contentCallback.onSuccess(200, list.get(0));
                    HashMap map = getHashmap(AppConfig.getUdid(), AppConfig.getSign());
                    map.put("nids", article_id);
                    // Background refresh. Only the first element of the response is stored, and
                    // the callback is not invoked again, so the caller keeps the cached copy.
                    // Failures are not reported.
                    RetrofitUtils.INSTANCE.getArtcileContentList(map, new NetObserver<List<ArticleContent>>() {
                        @Override
                        public void success(List<ArticleContent> articleContent) {
                            if (articleBox != null) {
                                articleBox.put(articleContent.get(0));
                            }
                        }
                    });
                } else {
                    HashMap map = getHashmap(AppConfig.getUdid(), AppConfig.getSign());
                    map.put("nids", article_id);
                    RetrofitUtils.INSTANCE.getArtcileContentList(map, new NetObserver<List<ArticleContent>>() {
                        @Override
                        public void success(List<ArticleContent> articleContent) {
                            if (articleBox != null) {
                                articleBox.put(articleContent.get(0));
                            }
                            contentCallback.onSuccess(200, articleContent.get(0));
                        }

                        // Of the network requests in this class, only this cache-miss path reports
                        // errors, with code -1 and the localized message.
                        @Override
                        public void onError(@NotNull Throwable e) {
                            super.onError(e);
                            contentCallback.onFailure(-1, contentErrorMessage);
                        }
                    });
                }
            } else {
                // Calls are ordered here as on a cache miss, but errors are not reported.
                HashMap map = getHashmap(AppConfig.getUdid(), AppConfig.getSign());
                map.put("nids", article_id);
                RetrofitUtils.INSTANCE.getArtcileContentList(map, new NetObserver<List<ArticleContent>>() {
                    @Override
                    public void success(List<ArticleContent> articleContent) {
                        if (articleBox != null) {
                            articleBox.put(articleContent.get(0));
                        }
                        contentCallback.onSuccess(200, articleContent.get(0));
                    }
                });
            }

        } catch (Exception e) {
            // Exceptions thrown while querying or building the request are only printed and never
            // reach the callback.
            e.printStackTrace();
        }
    }

    // hash map 公用参数

    public HashMap getHashmap(long udid, int sign) {
        // Common request parameters, with udid and sign sent as decimal strings; for example udid
        // 12345 and sign 7 become "12345" and "7".
        HashMap map = new HashMap();
        map.put("udid", "" + udid);
        map.put("xaid", DeviceInfoUtils.getAndroidId());
        map.put("sign", "" + sign);
        return map;
    }

    /**
     * 直播间 api 获取加载文章内容
     *
     * @param article_id
     * @param callback
     */
    public void getLiveArticleContent(long article_id, GetNewsArticleContent callback) {
        this.contentCallback = callback;
        try {
            // Skips the cache lookup entirely. The response still updates the box before the
            // callback runs.
            HashMap map = getHashmap(AppConfig.getUdid(), AppConfig.getSign());
            map.put("nids", article_id);
            RetrofitUtils.INSTANCE.getArtcileContentList(map, new NetObserver<List<ArticleContent>>() {
                @Override
                public void success(List<ArticleContent> articleContent) {
                    if (articleBox != null) {
                        articleBox.put(articleContent.get(0));
                    }
                    contentCallback.onSuccess(200, articleContent.get(0));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载文章内容
     *
     * @param nids
     */
    public void preloadArticleContent(String nids) {
        try {
            // Either value being 0 triggers a fresh device-id request. The udid and sign it
            // returns are used only for this fetch and are not saved through AppConfig, so the
            // next call checks again.
            if (AppConfig.getUdid() == 0 || AppConfig.getSign() == 0) {
                final HashMap hashMap = new HashMap();
                hashMap.put(AppConfig.XAID, DeviceInfoUtils.getAndroidId());
                hashMap.put(AppConfig.SIGN, AppConfig.getSign() + "");
                RetrofitUtils.INSTANCE.getDeviceId(hashMap, new NetObserver<DeviceInfo>() {
                    @Override
                    public void success(DeviceInfo deviceInfo) {
                        // The fetch waits for the device-id response because its parameters come
                        // from that response.
                        fetchArticleContents(nids, deviceInfo.getUdid(), deviceInfo.getSign());
                    }

                    @Override
                    public void onNext(@NotNull Bean<DeviceInfo> deviceInfoBean) {
                        super.onNext(deviceInfoBean);
                    }
                });

            } else {
                fetchArticleContents(nids, AppConfig.getUdid(), AppConfig.getSign());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文章内容
     *
     * @param nids
     * @param udid
     * @param sign
     */
    private void fetchArticleContents(String nids, long udid, int sign) {
        // nids is passed through unchanged as whatever string the caller supplied.
        HashMap map = getHashmap(udid, sign);
        map.put("nids", nids);
        RetrofitUtils.INSTANCE.getArtcileContentList(map, new NetObserver<List<ArticleContent>>() {
            @Override
            public void success(List<ArticleContent> articleContent) {
                try {
                    if (articleBox != null) {
                        // The whole returned list is stored, unlike the single-article paths.
                        // Storage errors are swallowed without even being printed.
                        articleBox.put(articleContent);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

}
