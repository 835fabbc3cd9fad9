/*
 * Holds a checked flag and exposes it as android:state_checked in the drawable state. setChecked
 * and toggle update the flag and request a drawable-state refresh, and onCreateDrawableState,
 * called back by the framework, appends the checked state when the flag is true.
 */
package com.pelsaria.cutomwiget.layoutcheckable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that is Checkable: its checked state shows in its drawable state
 * (android:state_checked), so a selector background reflects it.
 */
public class RelativeLayoutCheckable extends RelativeLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean mChecked;

    public RelativeLayoutCheckable(Context context) {
        super(context);
    }

    public RelativeLayoutCheckable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutCheckable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // The refresh is skipped when the value does not change, so repeated calls with the same
        // value cost nothing.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // The parent is asked for one spare slot so that mergeDrawableStates has room to add the
        // checked entry.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
