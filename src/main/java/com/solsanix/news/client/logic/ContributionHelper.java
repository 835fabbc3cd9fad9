/*
 * Declares the callback that gets an image post's result: code, article id, message and article
 * list, or a failure code.
 */
package com.solsanix.news.client.logic;

import com.solsanix.news.client.model.bean.NewsArticle;

import java.util.List;

public class ContributionHelper {


    public interface PostImage {
        void onSuccess(int code, int articleId, String msg, List<NewsArticle> newsTitleList);

        void onFailure(int code);
    }

}
