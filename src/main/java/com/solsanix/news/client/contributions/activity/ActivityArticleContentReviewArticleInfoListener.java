/*
 * Callback that receives an article's details for the review screen. A non-null article is stored
 * on the activity. The text views and the comment adapter are then updated, and the page script is
 * handed the article header, all in one task run on the UI thread. A failure, or a null article,
 * leaves the screen unchanged.
 */
package com.solsanix.news.client.contributions.activity;

import android.webkit.WebView;

import com.solsanix.news.client.http.ArticleInfoHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.pelsaria.commonutils.date.DateUtil;

class ActivityArticleContentReviewArticleInfoListener implements ArticleInfoHelper.GetNewsArticleInfo {
    final ActivityArticleContentReview activity;

    @Override
    public void onFailure(int code, String msg) {
    }

    @Override
    public void onSuccess(int code, NewsArticle newsArticle) {
        // With a null article nothing is stored or redrawn, so the screen keeps what it had.
        if (newsArticle != null) {
            ActivityArticleContentReview.setArticle(this.activity, newsArticle);
            // The views are touched only inside this runnable, because the activity's UI thread
            // must own them.
            this.activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    updateArticleInfo();
                }
            });
        }
    }

    private void updateArticleInfo() {
        // Every value is read back from the activity's stored article, the one set just before
        // this task was posted.
        this.activity.mAllCommentAdapter.setUserID(ActivityArticleContentReview.getArticle(this.activity).getUserid());
        this.activity.diggCountText.setText(String.valueOf(ActivityArticleContentReview.getArticle(this.activity).getDigg_count()));
        this.activity.commentCountText.setText(String.valueOf(ActivityArticleContentReview.getArticle(this.activity).getReview_count()));
        this.activity.collectCountText.setText(String.valueOf(ActivityArticleContentReview.getArticle(this.activity).getCollectcount()));
        String articleTime = DateUtil.getArticleTime(ActivityArticleContentReview.getArticle(this.activity).getPub_time());
        WebView view = this.activity.contentWebView;
        // The counts above are still set when the web view is null; only the script call is
        // skipped.
        if (view != null) {
            // The setArticleInfo arguments go in this order: night theme flag, long title, author,
            // formatted publish time, review count, duty editor, logo. Each one is inside single
            // quotes, so escapeJs is applied to the text fields.
            view.loadUrl("javascript:setArticleInfo('" + SettingDBHelper.getIsNightTheme() + "','" + escapeJs(ActivityArticleContentReview.getArticle(this.activity).getTitle_long()) + "','" + escapeJs(ActivityArticleContentReview.getArticle(this.activity).getAuthor()) + "','" + articleTime + "','" + ActivityArticleContentReview.getArticle(this.activity).getReview_count() + "' ,'" + escapeJs(ActivityArticleContentReview.getArticle(this.activity).getDutyeditor()) + "' ,'" + escapeJs(ActivityArticleContentReview.getArticle(this.activity).getLogo()) + "'    );");
        }
    }

    // 转义反斜杠、单引号和换行，避免文章内容破坏脚本中的字符串
    private static String escapeJs(Object value) {
        // Backslashes are doubled first, so the backslashes added for quotes are not doubled
        // again; it's becomes it\'s. A null value becomes the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    ActivityArticleContentReviewArticleInfoListener(ActivityArticleContentReview activity) {
        this.activity = activity;
    }
}
