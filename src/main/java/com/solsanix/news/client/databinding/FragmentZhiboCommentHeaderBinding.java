/*
 * Binds the fragment_zhibo_comment_header layout, whose root is a RelativeLayout, to an ImageView,
 * a nested RelativeLayout and a TextView found by id. inflate builds the tree and passes it to
 * bind. bind checks the three ids in order and returns an instance only when all are present;
 * otherwise it throws. getRoot returns the same RelativeLayout that bind received, cast to that
 * type.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FragmentZhiboCommentHeaderBinding implements ViewBinding {
    /**
     * Kept private and typed as RelativeLayout, so getRoot can return the narrower type that the
     * cast in bind guarantees.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView changeCommentStaus;

    @NonNull
    public final RelativeLayout changeCommentStausLayout;

    @NonNull
    public final TextView changeCommentStausText;

    private FragmentZhiboCommentHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView changeCommentStaus,
            @NonNull RelativeLayout changeCommentStausLayout,
            @NonNull TextView changeCommentStausText) {
        this.rootView = rootView;
        this.changeCommentStaus = changeCommentStaus;
        this.changeCommentStausLayout = changeCommentStausLayout;
        this.changeCommentStausText = changeCommentStausText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZhiboCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZhiboCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_zhibo_comment_header, parent, false);
        // parent.addView runs after inflating with attachToParent false. A true flag with a null
        // parent therefore fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZhiboCommentHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to one shared error path. The block's
        // end is reached only by a break, because its last statement returns.
        missingId: {
            id = R.id.change_comment_staus;
            ImageView changeCommentStaus = ViewBindings.findChildViewById(rootView, id);
            if (changeCommentStaus == null) {
                break missingId;
            }

            id = R.id.change_comment_staus_layout;
            RelativeLayout changeCommentStausLayout = ViewBindings.findChildViewById(rootView, id);
            if (changeCommentStausLayout == null) {
                break missingId;
            }

            id = R.id.change_comment_staus_text;
            TextView changeCommentStausText = ViewBindings.findChildViewById(rootView, id);
            if (changeCommentStausText == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a RelativeLayout; binding any
            // other root view throws ClassCastException.
            return new FragmentZhiboCommentHeaderBinding((RelativeLayout) rootView,
                    changeCommentStaus, changeCommentStausLayout, changeCommentStausText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
