/*
 * Gives typed, non-null references to the views of the item_related_news_list_three layout so
 * callers need not look each one up. Either inflate overload inflates the layout and hands its
 * root to bind. bind finds every required child by id, wraps the nested date/source view in its
 * own binding, and builds the instance through the private constructor. bind can also be called
 * directly on a view inflated elsewhere. Every field is final and set once, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

public final class ItemRelatedNewsListThreeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayoutCheckable rootView;

    @NonNull
    public final ImageView hotIconView;

    @NonNull
    public final ImageView imagedivider;

    @NonNull
    public final LinearLayout itemAll;

    @NonNull
    public final RelativeLayoutCheckable itemNewsListThree;

    @NonNull
    public final LinearLayout newsContentImages;

    @NonNull
    public final ImageView newsImg1;

    @NonNull
    public final ImageView newsImg2;

    @NonNull
    public final ImageView newsImg3;

    /**
     * An included sub-layout held as its own binding rather than a raw view;
     * ItemMainNewsListDateSourceBinding.bind builds it from the child found under
     * news_list_date_source.
     */
    @NonNull
    public final ItemMainNewsListDateSourceBinding newsListDateSource;

    @NonNull
    public final TextView newsTitle;

    private ItemRelatedNewsListThreeBinding(@NonNull RelativeLayoutCheckable rootView,
            @NonNull ImageView hotIconView, @NonNull ImageView imagedivider,
            @NonNull LinearLayout itemAll, @NonNull RelativeLayoutCheckable itemNewsListThree,
            @NonNull LinearLayout newsContentImages, @NonNull ImageView newsImg1,
            @NonNull ImageView newsImg2, @NonNull ImageView newsImg3,
            @NonNull ItemMainNewsListDateSourceBinding newsListDateSource,
            @NonNull TextView newsTitle) {
        this.rootView = rootView;
        this.hotIconView = hotIconView;
        this.imagedivider = imagedivider;
        this.itemAll = itemAll;
        this.itemNewsListThree = itemNewsListThree;
        this.newsContentImages = newsContentImages;
        this.newsImg1 = newsImg1;
        this.newsImg2 = newsImg2;
        this.newsImg3 = newsImg3;
        this.newsListDateSource = newsListDateSource;
        this.newsTitle = newsTitle;
    }

    @Override
    @NonNull
    public RelativeLayoutCheckable getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRelatedNewsListThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent-derived layout params and is left
        // detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRelatedNewsListThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params and inflate
        // returns the layout root rather than the parent; attaching is done separately below. When
        // attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.item_related_news_list_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRelatedNewsListThreeBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up; a failed lookup breaks out with id still set
        // to that view, so the error below names exactly the missing one.
        int id;
        // Each break skips the return and lands on the throw after the block; leaving the block
        // any other way means a complete binding was returned.
        missingId: {
            id = R.id.hot_icon_view;
            // findChildViewById searches rootView's descendants and yields null when no view has
            // this id; a non-null result is cast to the declared type.
            ImageView hotIconView = ViewBindings.findChildViewById(rootView, id);
            if (hotIconView == null) {
                break missingId;
            }

            id = R.id.imagedivider;
            ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
            if (imagedivider == null) {
                break missingId;
            }

            id = R.id.item_all;
            LinearLayout itemAll = ViewBindings.findChildViewById(rootView, id);
            if (itemAll == null) {
                break missingId;
            }

            // The root is itself the item container, so no lookup is done; a root that is not a
            // RelativeLayoutCheckable makes this cast throw ClassCastException instead of the
            // missing-view error.
            RelativeLayoutCheckable itemNewsListThree = (RelativeLayoutCheckable) rootView;

            id = R.id.news_content_images;
            LinearLayout newsContentImages = ViewBindings.findChildViewById(rootView, id);
            if (newsContentImages == null) {
                break missingId;
            }

            id = R.id.news_img1;
            ImageView newsImg1 = ViewBindings.findChildViewById(rootView, id);
            if (newsImg1 == null) {
                break missingId;
            }

            id = R.id.news_img2;
            ImageView newsImg2 = ViewBindings.findChildViewById(rootView, id);
            if (newsImg2 == null) {
                break missingId;
            }

            id = R.id.news_img3;
            ImageView newsImg3 = ViewBindings.findChildViewById(rootView, id);
            if (newsImg3 == null) {
                break missingId;
            }

            id = R.id.news_list_date_source;
            View newsListDateSource = ViewBindings.findChildViewById(rootView, id);
            if (newsListDateSource == null) {
                break missingId;
            }
            // The nested binding is built only after the null check, so its bind always receives a
            // non-null view.
            ItemMainNewsListDateSourceBinding binding_newsListDateSource = ItemMainNewsListDateSourceBinding.bind(newsListDateSource);

            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) {
                break missingId;
            }

            // itemNewsListThree is passed twice, once as the private root and once as the public
            // field, so both refer to one view.
            return new ItemRelatedNewsListThreeBinding(itemNewsListThree, hotIconView, imagedivider,
                    itemAll, itemNewsListThree, newsContentImages, newsImg1, newsImg2, newsImg3,
                    binding_newsListDateSource, newsTitle);
        }
        // Example: if news_img1 and news_img2 are found but news_img3 is not, id still holds
        // R.id.news_img3 here, and getResourceName turns it into the full resource name used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so that is the type a caller has to
        // handle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
