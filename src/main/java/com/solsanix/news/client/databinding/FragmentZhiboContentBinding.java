/*
 * Binds the fragment_zhibo_content layout: a RelativeLayout root holding newDataNotifyView with
 * its text, a RecyclerView and a SwipeRefreshLayout. inflate inflates the layout against an
 * optional parent and then calls bind. bind looks up the four views by id, in declaration order,
 * and builds a holder whose fields cannot be reassigned. If a view is missing from the layout,
 * binding stops at that point with a NullPointerException carrying the missing id's resource name.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FragmentZhiboContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout newDataNotifyView;

    @NonNull
    public final TextView newDataNotifyViewText;

    @NonNull
    public final RecyclerView rvZhiboContent;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentZhiboContentBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout newDataNotifyView, @NonNull TextView newDataNotifyViewText,
            @NonNull RecyclerView rvZhiboContent, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.newDataNotifyView = newDataNotifyView;
        this.newDataNotifyViewText = newDataNotifyViewText;
        this.rvZhiboContent = rvZhiboContent;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Returns the root captured by bind, which is the same View instance that inflate produced.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZhiboContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZhiboContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the root afterwards keeps one path for
        // both cases. The layout parameters still come from parent whenever it is non-null.
        View root = inflater.inflate(R.layout.fragment_zhibo_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZhiboContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.new_data_notify_view;
            RelativeLayout newDataNotifyView = ViewBindings.findChildViewById(rootView, id);
            if (newDataNotifyView == null) {
                break missingId;
            }

            id = R.id.new_data_notify_view_text;
            TextView newDataNotifyViewText = ViewBindings.findChildViewById(rootView, id);
            if (newDataNotifyViewText == null) {
                break missingId;
            }

            id = R.id.rv_zhibo_content;
            RecyclerView rvZhiboContent = ViewBindings.findChildViewById(rootView, id);
            if (rvZhiboContent == null) {
                break missingId;
            }

            // swipe_refresh is the last of four checks. When it is missing, the first three views
            // have already been found but are discarded along with the thrown exception.
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new FragmentZhiboContentBinding((RelativeLayout) rootView, newDataNotifyView,
                    newDataNotifyViewText, rvZhiboContent, swipeRefresh);
        }
        // getResourceName turns the numeric id into the full package:id/name form. For example, a
        // missing rv_zhibo_content yields a message ending in id/rv_zhibo_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
