/*
 * Binds the floating-ball controller layout: a FrameLayout root with close and skip icons, a
 * progress bar and a play icon. Either inflate overload inflates the layout without attaching,
 * adds it to parent when asked, and passes it to bind. bind looks up the four children in order.
 * It either returns a binding with all of them set or throws, naming the first absent id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * 悬浮球控件显示
 */
public final class LayoutFloatControllerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView btnSkip;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final ImageView startPlay;

    private LayoutFloatControllerBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
                                         @NonNull ImageView btnSkip, @NonNull ProgressBar loading,
                                         @NonNull ImageView startPlay) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSkip = btnSkip;
        this.loading = loading;
        this.startPlay = startPlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFloatControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFloatControllerBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so bind receives the inflated root. addView below attaches
        // it when attachToParent is true, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.layout_float_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFloatControllerBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        missingId:
        {
            // Order matters only for the error: if btn_skip and start_play are both missing, the
            // exception names btn_skip, because the block exits at the first null.
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_skip;
            ImageView btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.start_play;
            ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
            if (startPlay == null) {
                break missingId;
            }

            // The cast expects a FrameLayout root; any other root type throws ClassCastException
            // here.
            return new LayoutFloatControllerBinding((FrameLayout) rootView, btnClose, btnSkip, loading,
                    startPlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
