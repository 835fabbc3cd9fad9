/*
 * Gives typed access to the item_footer_activity_content layout, a RelativeLayout root holding an
 * image view and a text view. inflate creates the tree and hands it to bind. bind takes
 * commentEmptyView straight from the root, then finds iv_emptyview and tv_shafa in that order.
 * commentEmptyView and the private root are one object.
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

public final class ItemFooterActivityContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view object as rootView; it is never searched for, so it cannot be reported missing.
   */
  @NonNull
  public final RelativeLayout commentEmptyView;

  @NonNull
  public final ImageView ivEmptyview;

  @NonNull
  public final TextView tvShafa;

  private ItemFooterActivityContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commentEmptyView, @NonNull ImageView ivEmptyview,
      @NonNull TextView tvShafa) {
    this.rootView = rootView;
    this.commentEmptyView = commentEmptyView;
    this.ivEmptyview = ivEmptyview;
    this.tvShafa = tvShafa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the root's LayoutParams come later from
    // whichever container takes it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attach false gives the root the parent's kind of LayoutParams
    // without adding it yet.
    View root = inflater.inflate(R.layout.item_footer_activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterActivityContentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any search, so a root of the wrong type throws ClassCastException
      // even when the child views are missing too.
      RelativeLayout commentEmptyView = (RelativeLayout) rootView;

      // iv_emptyview is checked before tv_shafa; when both are absent, the exception names
      // iv_emptyview.
      ImageView ivEmptyview = ViewBindings.findChildViewById(rootView, R.id.iv_emptyview);
      if (ivEmptyview == null) {
        id = R.id.iv_emptyview;
        break missingId;
      }

      TextView tvShafa = ViewBindings.findChildViewById(rootView, R.id.tv_shafa);
      if (tvShafa == null) {
        id = R.id.tv_shafa;
        break missingId;
      }

      // rootView is cast a second time here; both fields end up holding the same reference.
      return new ItemFooterActivityContentBinding((RelativeLayout) rootView, commentEmptyView,
          ivEmptyview, tvShafa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
