/*
 * Binds the floating video window layout: a RelativeLayout root with close and full-window areas
 * and a FrameLayout surface container. Both inflate overloads inflate without attaching, add the
 * root to parent when asked, then call bind. bind resolves the three children in order and throws,
 * naming the first one it cannot find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * 悬浮球视频播放显示layout
 */
public final class LayoutFloatingVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout closeWindow;

    @NonNull
    public final RelativeLayout fullWindow;

    @NonNull
    public final FrameLayout surfaceContainer;

    private LayoutFloatingVideoBinding(@NonNull RelativeLayout rootView,
                                       @NonNull RelativeLayout closeWindow, @NonNull RelativeLayout fullWindow,
                                       @NonNull FrameLayout surfaceContainer) {
        this.rootView = rootView;
        this.closeWindow = closeWindow;
        this.fullWindow = fullWindow;
        this.surfaceContainer = surfaceContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFloatingVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFloatingVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the layout root for bind; a true attachToParent
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_floating_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFloatingVideoBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the message after the block can name the one that
        // failed.
        int id;
        missingId:
        {
            // A missing close_window stops the search at once, so a layout lacking both
            // close_window and surface_container reports close_window only.
            id = R.id.close_window;
            RelativeLayout closeWindow = ViewBindings.findChildViewById(rootView, id);
            if (closeWindow == null) {
                break missingId;
            }

            id = R.id.full_window;
            RelativeLayout fullWindow = ViewBindings.findChildViewById(rootView, id);
            if (fullWindow == null) {
                break missingId;
            }

            id = R.id.surface_container;
            FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (surfaceContainer == null) {
                break missingId;
            }

            // Reached only when all three children were found; the cast requires a RelativeLayout
            // root.
            return new LayoutFloatingVideoBinding((RelativeLayout) rootView, closeWindow, fullWindow,
                    surfaceContainer);
        }
        // getResourceName maps the integer id back to its full resource name, so the message ends
        // with the package-qualified name of the missing view, such as surface_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
