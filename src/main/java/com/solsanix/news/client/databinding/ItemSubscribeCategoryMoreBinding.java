/*
 * Binds the item_subscribe_category_more layout, with the same shape as the plain
 * subscribe-category binding. Its parts are two ImageViews, a TextView, and the RelativeLayout
 * root, which is exposed again as rlSubscribe. The inflate overloads hand the new tree to bind.
 * bind resolves icon_new, item_close and text_item in that order and throws on the first absent
 * one.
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

public final class ItemSubscribeCategoryMoreBinding implements ViewBinding {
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

  private ItemSubscribeCategoryMoreBinding(@NonNull RelativeLayout rootView,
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
  public static ItemSubscribeCategoryMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeCategoryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the category binding. attachToParent true still
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_subscribe_category_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeCategoryMoreBinding bind(@NonNull View rootView) {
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

      // No id is assigned for this step. If text_item is then missing, id is overwritten before
      // the break, so the reported name is always the child that failed.
      RelativeLayout rlSubscribe = (RelativeLayout) rootView;

      id = R.id.text_item;
      TextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      // rootView and rlSubscribe receive the same instance, so changes through either field act on
      // one view.
      return new ItemSubscribeCategoryMoreBinding((RelativeLayout) rootView, iconNew, itemClose,
          rlSubscribe, textItem);
    }
    // For a missing item_close, the message ends with ":id/item_close" after the package prefix
    // that getResourceName adds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
