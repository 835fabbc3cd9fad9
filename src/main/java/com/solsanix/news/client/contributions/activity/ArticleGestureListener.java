/*
 * Turns touch gestures on the review activity into navigation and toolbar actions, and records how
 * far the reader has scrolled. Flings either call backIntentResult or onSwipeLeft, or show or hide
 * relativeLayout1. Scrolls raise the activity's maxScrolledHeight and maxContentHeight.
 */
package com.solsanix.news.client.contributions.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.solsanix.news.client.util.AnimUtil;

class ArticleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ActivityArticleContentReview reviewActivity;

    ArticleGestureListener(ActivityArticleContentReview activityArticleContentReview) {
        this.reviewActivity = activityArticleContentReview;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
        // A fling counts as horizontal only when it moves more than 200 px sideways and less than
        // 150 px vertically. For example, from (100,500) to (400,560) gives 300 and 60, so this
        // rightward swipe calls backIntentResult.
        if (e1.getX() < e2.getX() && Math.abs(e1.getX() - e2.getX()) > 200.0f && Math.abs(e1.getY() - e2.getY()) < 150.0f) {
            this.reviewActivity.backIntentResult();
            return true;
        } else if (e1.getX() > e2.getX() && Math.abs(e1.getX() - e2.getX()) > 200.0f && Math.abs(e1.getY() - e2.getY()) < 150.0f) {
            this.reviewActivity.onSwipeLeft();
            return true;
        } else if (e1.getY() < e2.getY()) {
            AnimUtil.show(this.reviewActivity.relativeLayout1);
            return true;
        } else if (e1.getY() > e2.getY()) {
            AnimUtil.hide(this.reviewActivity.relativeLayout1);
            return true;
        } else {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Keeps the deepest bottom edge seen so far, which is scrollY plus the view height, in
        // pixels.
        if (this.reviewActivity.maxScrolledHeight < this.reviewActivity.mWebView.getScrollY() + this.reviewActivity.mWebView.getHeight()) {
            this.reviewActivity.maxScrolledHeight = this.reviewActivity.mWebView.getScrollY() + this.reviewActivity.mWebView.getHeight();
        }
        // The content height is multiplied by the display density so it can be compared with the
        // pixel scroll values. For example, 2000 at density 3 gives 6000.
        if (this.reviewActivity.maxContentHeight < this.reviewActivity.mWebView.getContentHeight() * this.reviewActivity.getResources().getDisplayMetrics().density) {
            this.reviewActivity.maxContentHeight = this.reviewActivity.mWebView.getContentHeight() * this.reviewActivity.getResources().getDisplayMetrics().density;
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
