/*
 * A single callback receiving an article id and a second integer id.
 */
package com.solsanix.news.client.ui.callback

public interface CallBackMyComments {
    // 进入我的评论，点击调转到文章位置并指定到相应评论
    public fun onGetCommentsReviewId(pArticleId: Int, pRid: Int)
}
