/*
 * Receives the result of an article-info request started by the comments fragment. When a non-null
 * article arrives, it replaces the fragment's shared article field, so later reads by the fragment
 * and its page bridge use it. Failures change nothing.
 */
package com.solsanix.news.client.comment.fragment;

import android.app.Activity;

import com.solsanix.news.client.http.ArticleInfoHelper;
import com.solsanix.news.client.model.bean.NewsArticle;

class ArticleInfoCallback implements ArticleInfoHelper.GetNewsArticleInfo {
    private final FragmentNewsCommentsW0 fragment;

    ArticleInfoCallback(FragmentNewsCommentsW0 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
    }

    @Override
    public void onSuccess(int count, NewsArticle newsArticle) {
        if (newsArticle != null) {
            fragment.article = newsArticle;
            Activity activity = fragment.getActivity();
            // getActivity returns null once the fragment is detached, and then no UI-thread work
            // is posted.
            if (activity != null) {
                activity.runOnUiThread(() -> doNothing());
            }
        }
    }

    private static void doNothing() {
    }
}
