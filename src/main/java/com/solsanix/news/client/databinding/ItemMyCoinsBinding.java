/*
 * Binds the item_my_coins row layout to typed view fields, so callers reach its icon and three
 * text views without repeated lookups. Either inflate overload creates the views and hands the
 * root to bind. bind resolves each required child by id, stops at the first one absent, and only
 * then builds the immutable holder.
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

public final class ItemMyCoinsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child view: bind assigns the root itself here, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout historyBackground;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvAddNumber;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ItemMyCoinsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout historyBackground, @NonNull ImageView ivType,
      @NonNull TextView tvAddNumber, @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.historyBackground = historyBackground;
    this.ivType = ivType;
    this.tvAddNumber = tvAddNumber;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; the caller adds
    // it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets parent supply layout params for the root.
    // The separate addView below keeps the returned view as the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_my_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCoinsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a layout whose root is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout historyBackground = (RelativeLayout) rootView;

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_add_number;
      TextView tvAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNumber == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMyCoinsBinding((RelativeLayout) rootView, historyBackground, ivType,
          tvAddNumber, tvContent, tvTime);
    }
    // Reached only through a break. For example, if tv_content is absent, iv_type and
    // tv_add_number were found and id still holds R.id.tv_content, so that resource's full name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
