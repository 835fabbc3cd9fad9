/*
 * Binds the item_skeleton_view layout, whose RelativeLayoutCheckable root is also exposed as
 * itemNewsListOne. inflate creates the tree and passes its root to bind. bind looks up nine
 * required children in a fixed order, recording each id before its lookup, and returns a binding
 * only when all are found; the first absent one ends in an exception naming it. Four fields
 * (newsCommentNum, newsEditorDate, newsEyeNum, newsTitle) are typed as plain View, so those ids
 * may belong to any view class, while the rest must match their declared widget types.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.image.RoundImageView;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

public final class ItemSkeletonViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayoutCheckable rootView;

    @NonNull
    public final ImageView imagedivider;

    @NonNull
    public final RelativeLayoutCheckable itemNewsListOne;

    @NonNull
    public final ConstraintLayout newListBottomLayout;

    /**
     * Declared as plain View, so any widget with this id satisfies bind; code needing
     * widget-specific calls has to cast it itself.
     */
    @NonNull
    public final View newsCommentNum;

    @NonNull
    public final ImageView newsCommentNumImg;

    @NonNull
    public final View newsEditorDate;

    @NonNull
    public final View newsEyeNum;

    @NonNull
    public final ImageView newsEyeNumImg;

    /**
     * Must be a RoundImageView; another class under news_images1 fails the cast in bind.
     */
    @NonNull
    public final RoundImageView newsImages1;

    @NonNull
    public final View newsTitle;

    private ItemSkeletonViewBinding(@NonNull RelativeLayoutCheckable rootView,
            @NonNull ImageView imagedivider, @NonNull RelativeLayoutCheckable itemNewsListOne,
            @NonNull ConstraintLayout newListBottomLayout, @NonNull View newsCommentNum,
            @NonNull ImageView newsCommentNumImg, @NonNull View newsEditorDate,
            @NonNull View newsEyeNum, @NonNull ImageView newsEyeNumImg,
            @NonNull RoundImageView newsImages1, @NonNull View newsTitle) {
        this.rootView = rootView;
        this.imagedivider = imagedivider;
        this.itemNewsListOne = itemNewsListOne;
        this.newListBottomLayout = newListBottomLayout;
        this.newsCommentNum = newsCommentNum;
        this.newsCommentNumImg = newsCommentNumImg;
        this.newsEditorDate = newsEditorDate;
        this.newsEyeNum = newsEyeNum;
        this.newsEyeNumImg = newsEyeNumImg;
        this.newsImages1 = newsImages1;
        this.newsTitle = newsTitle;
    }

    @Override
    @NonNull
    public RelativeLayoutCheckable getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: the item is created detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root, not the parent;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_skeleton_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonViewBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; a break leaves it on the view that was not found.
        int id;
        missingId: {
            id = R.id.imagedivider;
            // Searches rootView's descendants; null sends control to the throw after the block.
            ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
            if (imagedivider == null) {
                break missingId;
            }

            // The root is the item container itself; a root of another class fails here with
            // ClassCastException before any later lookups run.
            RelativeLayoutCheckable itemNewsListOne = (RelativeLayoutCheckable) rootView;

            id = R.id.new_list_bottom_layout;
            ConstraintLayout newListBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (newListBottomLayout == null) {
                break missingId;
            }

            id = R.id.news_comment_num;
            // Assigned to View, so this lookup cannot fail on type; only a missing id stops it.
            View newsCommentNum = ViewBindings.findChildViewById(rootView, id);
            if (newsCommentNum == null) {
                break missingId;
            }

            id = R.id.news_comment_num_img;
            ImageView newsCommentNumImg = ViewBindings.findChildViewById(rootView, id);
            if (newsCommentNumImg == null) {
                break missingId;
            }

            id = R.id.news_editor_date;
            View newsEditorDate = ViewBindings.findChildViewById(rootView, id);
            if (newsEditorDate == null) {
                break missingId;
            }

            id = R.id.news_eye_num;
            View newsEyeNum = ViewBindings.findChildViewById(rootView, id);
            if (newsEyeNum == null) {
                break missingId;
            }

            id = R.id.news_eye_num_img;
            ImageView newsEyeNumImg = ViewBindings.findChildViewById(rootView, id);
            if (newsEyeNumImg == null) {
                break missingId;
            }

            id = R.id.news_images1;
            // The result is cast to RoundImageView, so the view's class matters here as well as
            // its presence.
            RoundImageView newsImages1 = ViewBindings.findChildViewById(rootView, id);
            if (newsImages1 == null) {
                break missingId;
            }

            id = R.id.news_title;
            View newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) {
                break missingId;
            }

            // The root is cast again and passed alongside itemNewsListOne; both arguments are the
            // same object.
            return new ItemSkeletonViewBinding((RelativeLayoutCheckable) rootView, imagedivider,
                    itemNewsListOne, newListBottomLayout, newsCommentNum, newsCommentNumImg,
                    newsEditorDate, newsEyeNum, newsEyeNumImg, newsImages1, newsTitle);
        }
        // Example: if every view through news_eye_num_img is found but news_images1 is not, id
        // still holds R.id.news_images1, and getResourceName turns it into the name placed in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
