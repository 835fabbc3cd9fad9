/*
 * Binds the item_search_key layout, whose RelativeLayout root must contain two text views,
 * add_new_tag and tv_search. inflate creates the view tree and passes its root to bind. bind looks
 * the two views up in that order and either returns a binding holding both or throws naming the
 * first id it could not find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemSearchKeyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView addNewTag;

    @NonNull
    public final TextView tvSearch;

    private ItemSearchKeyBinding(@NonNull RelativeLayout rootView, @NonNull TextView addNewTag,
            @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.addNewTag = addNewTag;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the item is created detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root; attaching happens below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchKeyBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the error after the block can name it.
        int id;
        missingId: {
            id = R.id.add_new_tag;
            TextView addNewTag = ViewBindings.findChildViewById(rootView, id);
            if (addNewTag == null) {
                break missingId;
            }

            // Reached only when add_new_tag was found; id is reassigned first, so a missing
            // tv_search is the one reported.
            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
            return new ItemSearchKeyBinding((RelativeLayout) rootView, addNewTag, tvSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
