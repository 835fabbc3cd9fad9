package com.solsanix.news.client.contributions.activity;

import android.webkit.WebView;

import com.solsanix.news.client.http.ArticleInfoHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.pelsaria.commonutils.date.DateUtil;

class ActivityArticleContentReview$ArticleInfoListener implements ArticleInfoHelper.GetNewsArticleInfo {
    final ActivityArticleContentReview this$0;

    @Override
    public void onFailure(int code, String msg) {
    }

    @Override
    public void onSuccess(int code, NewsArticle newsArticle) {
        if (newsArticle != null) {
            ActivityArticleContentReview.setArticle(this.this$0, newsArticle);
            // The new article is stored first, then the views are refreshed on the UI thread. A
            // null result leaves the article and views unchanged.
            this.this$0.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    updateArticleInfo();
                }
            });
        }
    }

    private void updateArticleInfo() {
        this.this$0.mAllCommentAdapter.setUserID(ActivityArticleContentReview.getArticle(this.this$0).getUserid());
        this.this$0.diggCountText.setText(String.valueOf(ActivityArticleContentReview.getArticle(this.this$0).getDigg_count()));
        this.this$0.commentCountText.setText(String.valueOf(ActivityArticleContentReview.getArticle(this.this$0).getReview_count()));
        this.this$0.collectCountText.setText(String.valueOf(ActivityArticleContentReview.getArticle(this.this$0).getCollectcount()));
        String articleTime = DateUtil.getArticleTime(ActivityArticleContentReview.getArticle(this.this$0).getPub_time());
        WebView view = this.this$0.contentWebView;
        // Without a web view the counts still update, but the page script is skipped.
        if (view != null) {
            // Each text value goes through escapeJs because it sits inside single quotes. The
            // night flag, time and review count are inserted as they are.
            view.loadUrl("javascript:setArticleInfo('" + SettingDBHelper.getIsNightTheme() + "','" + escapeJs(ActivityArticleContentReview.getArticle(this.this$0).getTitle_long()) + "','" + escapeJs(ActivityArticleContentReview.getArticle(this.this$0).getAuthor()) + "','" + articleTime + "','" + ActivityArticleContentReview.getArticle(this.this$0).getReview_count() + "' ,'" + escapeJs(ActivityArticleContentReview.getArticle(this.this$0).getDutyeditor()) + "' ,'" + escapeJs(ActivityArticleContentReview.getArticle(this.this$0).getLogo()) + "'    );");
        }
    }

    // 转义反斜杠、单引号和换行，避免文章内容破坏脚本中的字符串
    private static String escapeJs(Object value) {
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again. For example, it's becomes it\'s, and null becomes the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    ActivityArticleContentReview$ArticleInfoListener(ActivityArticleContentReview this$0) {
        this.this$0 = this$0;
    }
}
