/*
 * Binds the floating playback layout, whose only bound view is its RelativeLayout root; the
 * inflate overloads end in bind, which checks the view and wraps it.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;

/**
 * 悬浮球播放的显示layout
 */
public final class LayoutFloatingPlayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout activityPlay;

    private LayoutFloatingPlayBinding(@NonNull RelativeLayout rootView,
                                      @NonNull RelativeLayout activityPlay) {
        this.rootView = rootView;
        this.activityPlay = activityPlay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFloatingPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFloatingPlayBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the inflated root as the view given to bind; addView attaches it
        // afterwards, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_floating_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFloatingPlayBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // activityPlay is the root itself rather than a child lookup, so activityPlay and
        // getRoot() return the same object. Both casts fail with ClassCastException if the view is
        // not a RelativeLayout.
        RelativeLayout activityPlay = (RelativeLayout) rootView;

        return new LayoutFloatingPlayBinding((RelativeLayout) rootView, activityPlay);
    }
}
