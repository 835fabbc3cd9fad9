/*
 * Fetches the details of one quick-news item from the server, copies the returned fields into the
 * caller's QuickNews, and reports through GetNewsArticleInfo. It then saves the updated item into
 * the ObjectBox box given to the constructor. The target item and callback are held in instance
 * fields that each call replaces. Overlapping calls on one instance therefore deliver an earlier
 * response to the latest item and callback, so one request per instance at a time is assumed.
 */
package com.solsanix.news.client.http;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.QuickNews;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.pelsaria.commonutils.encrypt.EscapeUnescape;

import io.objectbox.Box;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class FlashNewsnfoHelper {

    public interface GetNewsArticleInfo {
        void onSuccess(int code, QuickNews news);

        void onFailure(int errorCodeNet, String getNewsInfoError);
    }

    /**
     * Resolved once at class initialization, so NewsApplication.sAppContext must be set before
     * this class is first used.
     */
    private final static String newsInfoErrorMessage = NewsApplication.sAppContext.getResources()
            .getString(R.string.news_content_get_newinfo_error);
    private Box<QuickNews> newsBox;
    GetNewsArticleInfo infoCallback;
    private QuickNews news;

    /**
     * The box receives each item whose details were refreshed successfully.
     */
    public FlashNewsnfoHelper(Box<QuickNews> newsBox) {

        this.newsBox = newsBox;
    }


    //加载完成之后，获取详细信息，获取分享、收藏、点赞、趴下的状态数据
    public void getNewsArticleInfo(final boolean isReset, final QuickNews news, GetNewsArticleInfo callback) {
        this.infoCallback = callback;
        this.news = news;
        // Only exceptions raised while building the request or subscribing land in this catch.
        // Failures of the request itself arrive later through the observer.
        try {
            //请求参数
            HashMap paramsMap = new HashMap<>();
            paramsMap.put("xaid", DeviceInfoUtils.getDevId());
            paramsMap.put("sign", AppConfig.getSign());
            paramsMap.put("article_id", news.getArticle_id());
            // The udid is sent as a string by concatenating it with an empty string.
            paramsMap.put("udid", "" + AppConfig.getUdid());
            paramsMap.put("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
            // The uid parameter is added only for a logged-in user.
            if (UserInfoDBHelper.isLogined()) {
                paramsMap.put("uid", UserInfoDBHelper.getUser().getUser_id());
            }

            //执行请求
            RetrofitUtils.apis.getQuickNewsInfo(paramsMap).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetObserver<QuickNews>() {
                        // Runs on the main thread because of observeOn. The caller's object is
                        // updated in place, then handed to the callback with code 200, and only
                        // after that written to the box.
                        @Override
                        public void success(QuickNews news) {
                            FlashNewsnfoHelper.this.news.setReview_count(news.getReview_count());
                            FlashNewsnfoHelper.this.news.setSource(news.getSource());
                            FlashNewsnfoHelper.this.news.setPub_time(news.getPub_time());
                            FlashNewsnfoHelper.this.news.setTitle(news.getTitle());
                            FlashNewsnfoHelper.this.news.setGoodnums(news.getGoodnums());
                            FlashNewsnfoHelper.this.news.setBury_count(news.getBury_count());
                            FlashNewsnfoHelper.this.news.setIspass(news.getIspass());
                            FlashNewsnfoHelper.this.news.setSharecount(news.getSharecount());
                            FlashNewsnfoHelper.this.news.setCollectcount(news.getCollectcount());
                            FlashNewsnfoHelper.this.news.setGoodnums(news.getGoodnums());
                            FlashNewsnfoHelper.this.news.setAicontent(news.getAicontent());
                            FlashNewsnfoHelper.this.news.setAItitle(news.getAItitle());
                            FlashNewsnfoHelper.this.news.setPosttime(news.getPosttime());
                            FlashNewsnfoHelper.this.news.setAddtime(news.getAddtime());
                            FlashNewsnfoHelper.this.news.setReview_count(news.getReview_count());
                            FlashNewsnfoHelper.this.news.setBury_count(news.getBury_count());
                            FlashNewsnfoHelper.this.news.setRecount(news.getRecount());
                            infoCallback.onSuccess(200, FlashNewsnfoHelper.this.news);
                            newsBox.put(FlashNewsnfoHelper.this.news);
                        }


                        @Override
                        public void onNext(@NotNull Bean<QuickNews> quickNewsBeanTotal) {
                            super.onNext(quickNewsBeanTotal);
                            if (quickNewsBeanTotal.getCode() != 1) {
                                infoCallback.onFailure(0, newsInfoErrorMessage);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
