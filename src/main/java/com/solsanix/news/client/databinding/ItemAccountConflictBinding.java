/*
 * Gives typed access to the views of the item_account_conflict layout: two buttons, a circular
 * avatar image and five text views under a LinearLayout root. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up each required child by id in a fixed order
 * and builds the binding only when all eight are found. The first id that finds nothing ends the
 * search, and its name is reported in a NullPointerException.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

public final class ItemAccountConflictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnActionHidden;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescHidden;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, and every field holds a non-null view found under
   * the same root.
   */
  private ItemAccountConflictBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull Button btnActionHidden, @NonNull CircleImageView ivAvatar,
      @NonNull TextView tvBadge, @NonNull TextView tvDesc, @NonNull TextView tvDescHidden,
      @NonNull TextView tvMeta, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnActionHidden = btnActionHidden;
    this.ivAvatar = ivAvatar;
    this.tvBadge = tvBadge;
    this.tvDesc = tvDesc;
    this.tvDescHidden = tvDescHidden;
    this.tvMeta = tvMeta;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountConflictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached: with attach set, inflate would return the parent instead of this
    // layout's root, which bind needs. Passing parent still lets the inflater build layout params
    // for that parent type.
    View root = inflater.inflate(R.layout.item_account_conflict, parent, false);
    if (attachToParent) {
      // Precondition: a true attachToParent needs a non-null parent, since this call is made on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountConflictBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Each break leaves id set to the lookup that failed; a full pass returns from inside the
    // block and never reaches the throw.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_action_hidden;
      Button btnActionHidden = ViewBindings.findChildViewById(rootView, id);
      if (btnActionHidden == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_hidden;
      TextView tvDescHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvDescHidden == null) {
        break missingId;
      }

      id = R.id.tv_meta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here, not the missing-view error.
      return new ItemAccountConflictBinding((LinearLayout) rootView, btnAction, btnActionHidden,
          ivAvatar, tvBadge, tvDesc, tvDescHidden, tvMeta, tvName);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
