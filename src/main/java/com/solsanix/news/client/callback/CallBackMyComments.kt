/*
 * Single callback passing an article id together with a review id.
 */
package com.solsanix.news.client.callback

interface CallBackMyComments {
    fun onGetCommentsReviewId( pArticleId:Int, pRid:Int)
}
