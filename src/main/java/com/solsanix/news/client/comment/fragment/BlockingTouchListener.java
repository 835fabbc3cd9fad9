/*
 * A touch listener that consumes every event, so the view it is attached to receives no touches
 * while it is installed.
 */
package com.solsanix.news.client.comment.fragment;

import android.view.MotionEvent;
import android.view.View;

class BlockingTouchListener implements View.OnTouchListener {
    private final FragmentNewsCommentsW0 fragment;

    BlockingTouchListener(FragmentNewsCommentsW0 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
