/*
 * Binds the item_subscribe_category layout, exposing two ImageViews and a TextView. The root
 * RelativeLayout is also exposed under the extra name rlSubscribe. Inflation goes through bind,
 * which resolves the three children by id and fails on the first one not found. rootView and
 * rlSubscribe always refer to the same object.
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

public final class ItemSubscribeCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconNew;

  @NonNull
  public final ImageView itemClose;

  @NonNull
  public final RelativeLayout rlSubscribe;

  @NonNull
  public final TextView textItem;

  private ItemSubscribeCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconNew, @NonNull ImageView itemClose, @NonNull RelativeLayout rlSubscribe,
      @NonNull TextView textItem) {
    this.rootView = rootView;
    this.iconNew = iconNew;
    this.itemClose = itemClose;
    this.rlSubscribe = rlSubscribe;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is inflated with parent for layout attributes but not attached by inflate. It
    // is added only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_subscribe_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon_new;
      ImageView iconNew = ViewBindings.findChildViewById(rootView, id);
      if (iconNew == null) {
        break missingId;
      }

      id = R.id.item_close;
      ImageView itemClose = ViewBindings.findChildViewById(rootView, id);
      if (itemClose == null) {
        break missingId;
      }

      // The root itself fills rlSubscribe, so there is no lookup or null check for it. A root that
      // is not a RelativeLayout throws ClassCastException here instead of reaching the
      // missing-view path.
      RelativeLayout rlSubscribe = (RelativeLayout) rootView;

      id = R.id.text_item;
      TextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      return new ItemSubscribeCategoryBinding((RelativeLayout) rootView, iconNew, itemClose,
          rlSubscribe, textItem);
    }
    // Reached only through a break, so id names the first child that was missing. For example, it
    // names icon_new when no child could be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
