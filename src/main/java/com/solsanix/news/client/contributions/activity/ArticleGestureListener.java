package com.solsanix.news.client.contributions.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.solsanix.news.client.util.AnimUtil;

/**
 * Turns gestures on the review screen into navigation: horizontal flings go back or forward, and
 * vertical flings show or hide relativeLayout1.
 */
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
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // Either fling event can arrive null. In that case the default handling applies.
        if (motionEvent == null || motionEvent2 == null) {
            return super.onFling(motionEvent, motionEvent2, f, f2);
        }
        // Horizontal checks run first, so a long, flat swipe never toggles the bar. A rightward
        // fling needs more than 200 px across and under 150 px of vertical drift. For example, x
        // 100→350 with y drift 40 goes back.
        if (motionEvent.getX() < motionEvent2.getX() && Math.abs(motionEvent.getX() - motionEvent2.getX()) > 200.0f && Math.abs(motionEvent.getY() - motionEvent2.getY()) < 150.0f) {
            this.reviewActivity.backIntentResult();
            return true;
        } else if (motionEvent.getX() > motionEvent2.getX() && Math.abs(motionEvent.getX() - motionEvent2.getX()) > 200.0f && Math.abs(motionEvent.getY() - motionEvent2.getY()) < 150.0f) {
            this.reviewActivity.onSwipeLeft();
            return true;
        } else if (motionEvent.getY() < motionEvent2.getY()) {
            AnimUtil.show(this.reviewActivity.relativeLayout1);
            return true;
        } else if (motionEvent.getY() > motionEvent2.getY()) {
            AnimUtil.hide(this.reviewActivity.relativeLayout1);
            return true;
        } else {
            return super.onFling(motionEvent, motionEvent2, f, f2);
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // Both values only ever grow. getContentHeight is in CSS pixels, so it is scaled by
        // density to match the scroll pixels. For example, 1000 × 2.0 gives 2000.
        if (this.reviewActivity.maxScrolledHeight < this.reviewActivity.mWebView.getScrollY() + this.reviewActivity.mWebView.getHeight()) {
            this.reviewActivity.maxScrolledHeight = this.reviewActivity.mWebView.getScrollY() + this.reviewActivity.mWebView.getHeight();
        }
        if (this.reviewActivity.maxContentHeight < this.reviewActivity.mWebView.getContentHeight() * this.reviewActivity.getResources().getDisplayMetrics().density) {
            this.reviewActivity.maxContentHeight = this.reviewActivity.mWebView.getContentHeight() * this.reviewActivity.getResources().getDisplayMetrics().density;
        }
        return super.onScroll(motionEvent, motionEvent2, f, f2);
    }
}
