/*
 * Binds the item_related_news_list_zero layout, whose RelativeLayoutCheckable root is also exposed
 * as itemNewsListZero. The two inflate overloads inflate it and pass the root to bind. bind looks
 * up six required children by id in a fixed order and builds an instance whose public final fields
 * hold them. A lookup that finds nothing stops the sequence and ends in an exception naming the
 * missing id, so a returned binding always has every field set.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

public final class ItemRelatedNewsListZeroBinding implements ViewBinding {
    @NonNull
    private final RelativeLayoutCheckable rootView;

    @NonNull
    public final ImageView hotFlagView;

    @NonNull
    public final ImageView imagedivider;

    @NonNull
    public final RelativeLayoutCheckable itemNewsListZero;

    @NonNull
    public final TextView newsCommentNum;

    @NonNull
    public final ImageView newsCommentNumImg;

    @NonNull
    public final TextView newsEditorDate;

    @NonNull
    public final TextView newsTitle;

    private ItemRelatedNewsListZeroBinding(@NonNull RelativeLayoutCheckable rootView,
            @NonNull ImageView hotFlagView, @NonNull ImageView imagedivider,
            @NonNull RelativeLayoutCheckable itemNewsListZero, @NonNull TextView newsCommentNum,
            @NonNull ImageView newsCommentNumImg, @NonNull TextView newsEditorDate,
            @NonNull TextView newsTitle) {
        this.rootView = rootView;
        this.hotFlagView = hotFlagView;
        this.imagedivider = imagedivider;
        this.itemNewsListZero = itemNewsListZero;
        this.newsCommentNum = newsCommentNum;
        this.newsCommentNumImg = newsCommentNumImg;
        this.newsEditorDate = newsEditorDate;
        this.newsTitle = newsTitle;
    }

    @Override
    @NonNull
    public RelativeLayoutCheckable getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRelatedNewsListZeroBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached item; the caller adds getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRelatedNewsListZeroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root, not the parent; a non-null
        // parent is required whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_related_news_list_zero, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRelatedNewsListZeroBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was not found.
        int id;
        missingId: {
            id = R.id.hot_flag_view;
            // Searches rootView's descendants; null means no view carries this id in the inflated
            // tree.
            ImageView hotFlagView = ViewBindings.findChildViewById(rootView, id);
            if (hotFlagView == null) {
                break missingId;
            }

            id = R.id.imagedivider;
            ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
            if (imagedivider == null) {
                break missingId;
            }

            // No lookup for the root itself; a root of another class fails this cast with
            // ClassCastException rather than the missing-view error.
            RelativeLayoutCheckable itemNewsListZero = (RelativeLayoutCheckable) rootView;

            id = R.id.news_comment_num;
            TextView newsCommentNum = ViewBindings.findChildViewById(rootView, id);
            if (newsCommentNum == null) {
                break missingId;
            }

            id = R.id.news_comment_num_img;
            ImageView newsCommentNumImg = ViewBindings.findChildViewById(rootView, id);
            if (newsCommentNumImg == null) {
                break missingId;
            }

            id = R.id.news_editor_date;
            TextView newsEditorDate = ViewBindings.findChildViewById(rootView, id);
            if (newsEditorDate == null) {
                break missingId;
            }

            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) {
                break missingId;
            }

            // The first and fourth arguments are the same root object, so getRoot() and
            // itemNewsListZero refer to one view.
            return new ItemRelatedNewsListZeroBinding((RelativeLayoutCheckable) rootView, hotFlagView,
                    imagedivider, itemNewsListZero, newsCommentNum, newsCommentNumImg, newsEditorDate,
                    newsTitle);
        }
        // For example, if news_comment_num is present but news_comment_num_img is absent, id was
        // last set to R.id.news_comment_num_img, and getResourceName gives that id's full name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
