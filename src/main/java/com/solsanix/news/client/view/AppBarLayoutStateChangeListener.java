/*
 * Turns each AppBarLayout offset callback into one of three states. It calls onStateChanged only
 * when the state differs from the last one reported, so subclasses see transitions, not every
 * scroll step.
 */
package com.solsanix.news.client.view;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Tells when an AppBarLayout becomes fully expanded, fully collapsed, or in between (IDLE).
 */
public abstract class AppBarLayoutStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
