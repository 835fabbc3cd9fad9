/*
 * Binds the fragment_zhibo_related layout: a CoordinatorLayout root with an ImageView, a
 * RelativeLayout and a RecyclerView exposed as public fields. inflate builds the views and defers
 * to bind. bind looks up the three ids in order and constructs the holder only when all of them
 * exist. The aritcle_emptyView ids are the same ones the comment binding uses, but each lookup
 * searches only the root passed to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 *
 * 直播相关
 */
public final class FragmentZhiboRelatedBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView aritcleEmptyView;

    @NonNull
    public final RelativeLayout aritcleEmptyViewLayout;

    @NonNull
    public final RecyclerView rvLiveRelated;

    private FragmentZhiboRelatedBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView aritcleEmptyView, @NonNull RelativeLayout aritcleEmptyViewLayout,
            @NonNull RecyclerView rvLiveRelated) {
        this.rootView = rootView;
        this.aritcleEmptyView = aritcleEmptyView;
        this.aritcleEmptyViewLayout = aritcleEmptyViewLayout;
        this.rvLiveRelated = rvLiveRelated;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZhiboRelatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZhiboRelatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Example: inflate(inflater, container, true) inflates with container for layout
        // parameters, then adds the root to container and binds it. With false, the caller must
        // add getRoot() later.
        View root = inflater.inflate(R.layout.fragment_zhibo_related, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZhiboRelatedBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup exits this block with id still set to the id just tried. A full pass
        // falls through to the return and never reaches the error lines.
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

            id = R.id.rv_live_related;
            RecyclerView rvLiveRelated = ViewBindings.findChildViewById(rootView, id);
            if (rvLiveRelated == null) {
                break missingId;
            }

            return new FragmentZhiboRelatedBinding((CoordinatorLayout) rootView, aritcleEmptyView,
                    aritcleEmptyViewLayout, rvLiveRelated);
        }
        // If rv_live_related is missing, the message reads "Missing required view with ID:"
        // followed by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
