/*
 * Binds the fragment_zhibo_comment layout: a CoordinatorLayout root, an ImageView, a
 * RelativeLayout, a RecyclerView and a SwipeRefreshLayout. inflate creates the views and delegates
 * to bind. bind resolves the four children in a fixed order and either returns an instance whose
 * public fields point at them or throws, naming the first id it could not find. Every field is set
 * once in the private constructor, so a binding never holds a null view.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 *
 * 直播评论
 */
public final class FragmentZhiboCommentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView aritcleEmptyView;

    @NonNull
    public final RelativeLayout aritcleEmptyViewLayout;

    @NonNull
    public final RecyclerView rvZhiboComment;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentZhiboCommentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView aritcleEmptyView, @NonNull RelativeLayout aritcleEmptyViewLayout,
            @NonNull RecyclerView rvZhiboComment, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.aritcleEmptyView = aritcleEmptyView;
        this.aritcleEmptyViewLayout = aritcleEmptyViewLayout;
        this.rvZhiboComment = rvZhiboComment;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZhiboCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates without a parent. The root therefore gets no layout
        // parameters from a container and is not attached, so the caller must add getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZhiboCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_zhibo_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZhiboCommentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id and breaks out of the block on null. After the
        // block, id therefore names the view that failed, and no later lookup runs.
        missingId: {
            id = R.id.aritcle_emptyView;
            ImageView aritcleEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (aritcleEmptyView == null) {
                break missingId;
            }

            id = R.id.aritcle_emptyView_layout;
            RelativeLayout aritcleEmptyViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (aritcleEmptyViewLayout == null) {
                break missingId;
            }

            id = R.id.rv_zhibo_comment;
            RecyclerView rvZhiboComment = ViewBindings.findChildViewById(rootView, id);
            if (rvZhiboComment == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new FragmentZhiboCommentBinding((CoordinatorLayout) rootView, aritcleEmptyView,
                    aritcleEmptyViewLayout, rvZhiboComment, swipeRefresh);
        }
        // Example: if swipe_refresh is absent, the three earlier lookups succeed and id is
        // R.id.swipe_refresh. The message then ends with the full resource name in
        // package:id/swipe_refresh form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
