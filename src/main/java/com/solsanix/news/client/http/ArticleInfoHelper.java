/*
 * Fetches an article's full details over Retrofit and merges them into the NewsArticle the caller
 * passed in. getNewsArticleInfo builds a parameter map from device, app and login data. It
 * subscribes on the io scheduler and observes on the Android main thread, so the observer
 * callbacks and the merge run on the main thread. On success the returned fields are copied onto
 * the caller's article, the callback receives it, and the box given to the constructor stores it.
 * The article and callback fields are shared state that each call and each response resets; the
 * static accessors read them for the anonymous observer.
 */
package com.solsanix.news.client.http;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.NewsArticle;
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

/**
 * 文章信息 help
 */

public class ArticleInfoHelper {
    /**
     * Resolved once, when the class is first loaded, through NewsApplication.sAppContext, so that
     * context must already be set; every failure path reports this same text.
     */
    private static final String newInfoErrorMessage = NewsApplication.sAppContext.getResources().getString(R.string.news_content_get_newinfo_error);
    /**
     * Holds the reference passed to the latest call, so the caller sees the merged values on its
     * own instance.
     */
    private NewsArticle article;
    /**
     * Set only in the constructor; it receives the merged article after each successful response.
     */
    private Box<NewsArticle> articleBox;

    /**
     * In this class onSuccess is called with code 200 and the merged article, and onFailure with
     * code 0 and the shared error message.
     */
    public interface GetNewsArticleInfo {
        void onSuccess(int code, NewsArticle object) ;
        void onFailure(int code, String msg);
    }

    /**
     * Each call and each response overwrites this field, so results go to the callback of the call
     * that made the request.
     */
    GetNewsArticleInfo infoCallback;

    /**
     * A null box would only surface as an exception at the put after a successful response.
     */
    public ArticleInfoHelper(Box<NewsArticle> box) {
        this.articleBox = box;
    }

    /**
     * 获取文章相关数据
     *
     * @param cache     未使用
     * @param newsArticle  文章
     * @param callBack 接口回调
     */
    public void getNewsArticleInfo(boolean cache, final NewsArticle newsArticle, final GetNewsArticleInfo callBack) {
        infoCallback = callBack;
        article = newsArticle;
        try {

            // A raw HashMap handed straight to the Retrofit API; the uid key is present only when
            // a user is logged in, so anonymous requests omit it.
            HashMap param = new HashMap<>();
            param.put("xaid", DeviceInfoUtils.getDevId());
            param.put("sign", AppConfig.getSign());
            param.put("article_id", newsArticle.getArticle_id());
            // Concatenating with an empty string turns the udid into text; a null value would be
            // sent as the string "null".
            param.put("udid", "" + AppConfig.getUdid());
            param.put("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
            if(UserInfoDBHelper.isLogined()){
                param.put("uid", UserInfoDBHelper.getUser().getUser_id());
            }

            RetrofitUtils.apis.getNewsInfo(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetObserver<NewsArticle>(){
                        @Override
                        public void success(NewsArticle bean) {
                            // Points the fields back at this call's article and callback, because
                            // a later call on the same helper may have replaced them before this
                            // response arrived; without it the fields below would be copied onto
                            // the other call's article.
                            ArticleInfoHelper.this.article = newsArticle;
                            ArticleInfoHelper.this.infoCallback = callBack;
                            // Fields are copied one by one onto the existing object instead of
                            // replacing it, so anything the response bean does not set keeps its
                            // local value.
                            getArticle(ArticleInfoHelper.this).setBan_review(bean.getBan_review());
                            getArticle(ArticleInfoHelper.this).setReview_count(bean.getReview_count());

                            getArticle(ArticleInfoHelper.this).setEditor(bean.getEditor());
                            getArticle(ArticleInfoHelper.this).setSource(bean.getSource());
                            getArticle(ArticleInfoHelper.this).setPub_time(bean.getPub_time());
                            getArticle(ArticleInfoHelper.this).setTitle(bean.getTitle());
                            getArticle(ArticleInfoHelper.this).setTitle_long(bean.getTitle_long());
                            getArticle(ArticleInfoHelper.this).setFlag(bean.getFlag());
                            getArticle(ArticleInfoHelper.this).setTag_id(bean.getTag_id());
                            // Both setAuthor_id and setUserid, further down, take the bean's
                            // userid.
                            getArticle(ArticleInfoHelper.this).setAuthor_id(bean.getUserid());
                            getArticle(ArticleInfoHelper.this).setDisplay_title(bean.getDisplay_title());
                            getArticle(ArticleInfoHelper.this).setArticle_url(bean.getArticle_url());
                            getArticle(ArticleInfoHelper.this).setSource_url(bean.getSource_url());
                            getArticle(ArticleInfoHelper.this).setShare_url(bean.getShare_url());
                            getArticle(ArticleInfoHelper.this).setDigg_count(bean.getDigg_count());
                            getArticle(ArticleInfoHelper.this).setBury_count(bean.getBury_count());
                            getArticle(ArticleInfoHelper.this).setIspass(bean.getIspass());
                            getArticle(ArticleInfoHelper.this).setIsdel(bean.getIsdel());
                            getArticle(ArticleInfoHelper.this).setAuthor(bean.getAuthor());
                            getArticle(ArticleInfoHelper.this).setLogo(bean.getLogo());
                            getArticle(ArticleInfoHelper.this).setCount_url(bean.getCount_url());
                            getArticle(ArticleInfoHelper.this).setDutyeditor(bean.getDutyeditor());
                            getArticle(ArticleInfoHelper.this).setUserid(bean.getUserid());
                            getArticle(ArticleInfoHelper.this).setFabuhui_start(bean.getFabuhui_start());
                            getArticle(ArticleInfoHelper.this).setSharecount(bean.getSharecount());
                            getArticle(ArticleInfoHelper.this).setCollectcount(bean.getCollectcount());
                            getArticle(ArticleInfoHelper.this).setMydrivers_anchor_ids(bean.getMydrivers_anchor_ids());
                            getArticle(ArticleInfoHelper.this).setMydrivers_anchor_titles(bean.getMydrivers_anchor_titles());
                            getArticle(ArticleInfoHelper.this).setFabuhui_start_ts(bean.getFabuhui_start_ts());
                            getArticle(ArticleInfoHelper.this).setIsliveyuyue(bean.getIsliveyuyue());
                            getArticle(ArticleInfoHelper.this).setContent(bean.getContent());
                            // The callback receives the merged article. The box then stores the
                            // merged object, after the callback returns.
                            infoCallback.onSuccess(200, getArticle(ArticleInfoHelper.this));
                            getArticleBox(ArticleInfoHelper.this).put(getArticle(ArticleInfoHelper.this));
                        }

                        @Override
                        public void onNext(@NotNull Bean<NewsArticle> t) {
                            // Same reset as in success, done before delegating to NetObserver so
                            // any code reached through super.onNext sees this call's article and
                            // callback.
                            ArticleInfoHelper.this.article = newsArticle;
                            ArticleInfoHelper.this.infoCallback = callBack;
                            super.onNext(t);
                            // Checked after the superclass handling; a code other than 1 goes to
                            // onFailure with code 0 and the shared message.
                            if(t.getCode() != 1){
                                infoCallback.onFailure(0, getErrorMessage());
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            super.onError(e);
                            // Uses the captured callBack instead of the field, so a request error
                            // goes to the callback of the call that started it.
                            callBack.onFailure(0, getErrorMessage());
                        }
                    });
        } catch (Exception e) {
            // An exception while building the parameters or subscribing is only printed, and
            // neither callback method runs.
            e.printStackTrace();
        }
    }

    /**
     * Static accessors take the helper explicitly, so the anonymous observer reads the current
     * field values; the box is returned as a raw Box.
     */
    static Box getArticleBox(ArticleInfoHelper helper) {
        return helper.articleBox;
    }

    static NewsArticle getArticle(ArticleInfoHelper helper) {
        return helper.article;
    }

    static String getErrorMessage() {
        return newInfoErrorMessage;
    }
}
