/*
 * Declares only the callback for image posting results: a success carrying a code, total, message
 * and article list, or a failure code.
 */
package com.solsanix.news.client.http;

import com.solsanix.news.client.model.bean.NewsArticle;

import java.util.List;

public class ContributionHelper {

    //投稿图片
    public interface PostImage {
        void onSuccess(int code, int total, String message, List<NewsArticle> articles);

        void onFailure(int code);
    }
}
