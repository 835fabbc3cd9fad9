/*
 * Binds the item_hot_comment_header layout: a RelativeLayout root with two TextView children found
 * by id. Both inflate overloads inflate without attaching, optionally add the root to the parent,
 * then delegate to bind, which fails with the missing view's resource name if either TextView is
 * absent.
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

public final class ItemHotCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView divider3;

  @NonNull
  public final RelativeLayout layoutAllcomment;

  @NonNull
  public final TextView valueIcon;

  private ItemHotCommentHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView divider3, @NonNull RelativeLayout layoutAllcomment,
      @NonNull TextView valueIcon) {
    this.rootView = rootView;
    this.divider3 = divider3;
    this.layoutAllcomment = layoutAllcomment;
    this.valueIcon = valueIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotCommentHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider3;
      TextView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // layoutAllcomment is the root itself, taken by cast instead of lookup, so it can never be
      // reported missing and it refers to the same object as rootView.
      RelativeLayout layoutAllcomment = (RelativeLayout) rootView;

      id = R.id.value_icon;
      // Checked after divider3, so when both are missing the exception names divider3.
      TextView valueIcon = ViewBindings.findChildViewById(rootView, id);
      if (valueIcon == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as the layoutAllcomment
      // field.
      return new ItemHotCommentHeaderBinding((RelativeLayout) rootView, divider3,
          layoutAllcomment, valueIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
