/*
 * Handles the comment counts fetched after a pull-to-refresh. It stores all three fetched counts
 * on the fragment. For the tab chosen by the fragment's newsType (1 new, 2 hot, 3 mine), it then
 * shows the difference from the previous baseline and makes the fetched count the new baseline.
 * Any other newsType only stores the counts, and a failure leaves everything untouched.
 */
package com.solsanix.news.client.comment.fragment;

import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.model.bean.MyCommentCount;

class CommentCountCallback implements CommentsHelper.GetMyComments {
    private final FragmentNewsCommentsW0 fragment;

    CommentCountCallback(FragmentNewsCommentsW0 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int i) {
    }

    @Override
    public void onSuccess(int num, MyCommentCount myCommentCount) {
        FragmentNewsCommentsW0 fragmentNewsCommentsW0 = fragment;
        fragmentNewsCommentsW0.newCountFetched = myCommentCount.getNewCommentCount();
        fragment.hotCountFetched = myCommentCount.getHotCommentCount();
        fragment.myCountFetched = myCommentCount.getMycount();
        switch (fragment.newsType) {
            case 1: {
                // Example: with a baseline of 10 and a fetched count of 13, the banner reports 3
                // new comments. A fetched count of 8 gives -3, which showNewDataToast shows as its
                // no-network message.
                fragment.showRefreshCount(fragmentNewsCommentsW0.newCountFetched - fragment.newCommentCount);
                fragment.newCommentCount = fragment.newCountFetched;
                break;
            }
            case 2: {
                fragment.showRefreshCount(fragmentNewsCommentsW0.hotCountFetched - fragment.hotCommentCount);
                fragment.hotCommentCount = fragment.hotCountFetched;
                break;
            }
            case 3: {
                fragment.showRefreshCount(fragmentNewsCommentsW0.myCountFetched - fragment.myCommentCount);
                fragment.myCommentCount = fragment.myCountFetched;
                break;
            }
        }
    }
}
