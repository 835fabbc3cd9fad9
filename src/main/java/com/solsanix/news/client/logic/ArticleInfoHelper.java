/*
 * Refreshes a NewsArticle's metadata from the news-info API and writes the merged result to the
 * ObjectBox box given to the constructor. The request carries the Android id, the stored sign and
 * udid, the article id, the escaped app version name, and the user id when someone is logged in.
 * On success a fixed set of fields from the response is copied onto the caller's own article
 * object, which is then reported with code 200 and stored. Any response code other than 1 is
 * reported as a failure.
 */
package com.solsanix.news.client.logic;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.encrypt.EscapeUnescape;

import io.objectbox.Box;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 文章信息 帮助类
 */

public class ArticleInfoHelper {
    private Box<NewsArticle> articleBox;

    GetNewsArticleInfo infoCallback;
    private NewsArticle article;

    /**
     * Read from sAppContext when the class is initialized, which must be set before this class is
     * first used.
     */
    private static final String infoErrorMessage = NewsApplication.sAppContext.getResources().getString(R.string.news_content_get_newinfo_error);

    public interface GetNewsArticleInfo {
        void onSuccess(int code, NewsArticle newsArticle);

        void onFailure(int code, String msg);
    }

    public ArticleInfoHelper(Box<NewsArticle> articleBox) {
        this.articleBox = articleBox;
    }

    public void getNewsArticleInfo(boolean isLoad, NewsArticle newsArticle, GetNewsArticleInfo callback) {
        this.infoCallback = callback;
        // Both fields are replaced on every call; each pending response reports to the callback
        // and article of its own call.
        this.article = newsArticle;

        try {
            final HashMap hashMap = new HashMap();
            hashMap.put(AppConfig.XAID, DeviceInfoUtils.getAndroidId());
            // The sign goes in as an int, while the udid on the next line is converted to a
            // string.
            hashMap.put(AppConfig.SIGN, AppConfig.getSign());
            hashMap.put("article_id", newsArticle.getArticle_id());
            hashMap.put(AppConfig.UDID, AppConfig.getUdid() + "");
            hashMap.put(AppConfig.APP_VERSION, EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
            if (UserInfoDBHelper.isLogined()) {
                // uid is added only for logged-in users, so anonymous requests leave it out
                // entirely.
                hashMap.put("uid", UserInfoDBHelper.getUser().getUser_id());
            }

            RetrofitUtils.INSTANCE.getNewsInfo(hashMap, new NetObserver<NewsArticle>() {
                private final NewsArticle article = newsArticle;
                private final GetNewsArticleInfo infoCallback = callback;

                @Override
                public void success(NewsArticle n) {
                    // Only the fields listed here are overwritten. Every other field, including
                    // the entity id that put uses, keeps the caller's value.
                    article.setBan_review(n.getBan_review());
                    article.setReview_count(n.getReview_count());
                    article.setEditor(n.getEditor());
                    article.setSource(n.getSource());
                    article.setPub_time(n.getPub_time());
                    article.setTitle(n.getTitle());
                    article.setTitle_long(n.getTitle_long());
                    article.setFlag(n.getFlag());
                    article.setTag_id(n.getTag_id());
                    article.setDisplay_title(n.getDisplay_title());
                    article.setArticle_url(n.getArticle_url());
                    article.setSource_url(n.getSource_url());
                    article.setShare_url(n.getShare_url());
                    article.setDigg_count(n.getDigg_count());
                    article.setBury_count(n.getBury_count());
                    article.setIspass(n.getIspass());
                    article.setIsdel(n.getIsdel());
                    article.setAuthor(n.getAuthor());
                    article.setLogo(n.getLogo());
                    article.setCount_url(n.getCount_url());
                    article.setDutyeditor(n.getDutyeditor());
                    article.setUserid(n.getUserid());
                    article.setFabuhui_start(n.getFabuhui_start());
                    article.setHits_count(n.getHits_count());
                    article.setSharecount(n.getSharecount());
                    article.setCollectcount(n.getCollectcount());
                    // The caller is notified before the article is written to the box.
                    infoCallback.onSuccess(200, article);

                    // The merged article is what gets stored.
                    articleBox.put(article);
                }

                @Override
                public void onNext(@NotNull Bean<NewsArticle> newsArticleBean) {
                    super.onNext(newsArticleBean);
                    // Runs after the base handling in super.onNext. Any code other than 1 is
                    // reported as failure code 0 with the localized message.
                    if (newsArticleBean.getCode() != 1) {
                        infoCallback.onFailure(0, infoErrorMessage);
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while building the request are only printed, and the callback is
            // not invoked.
            e.printStackTrace();
        }
    }
}
