/*
 * Binds the dialog_video layout to three typed children and its RelativeLayout root. inflate hands
 * the new root to bind, which finds each child by ID. bind returns a binding only when all three
 * are present, and throws a NullPointerException naming the first absent ID otherwise.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class DialogVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout in this layout, so code that treats content_all as a LinearLayout
   * elsewhere cannot be reused here.
   */
  @NonNull
  public final RelativeLayout contentAll;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final RelativeLayout reTipDialog;

  private DialogVideoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentAll,
      @NonNull ImageView delete, @NonNull RelativeLayout reTipDialog) {
    this.rootView = rootView;
    this.contentAll = contentAll;
    this.delete = delete;
    this.reTipDialog = reTipDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the result is its own root, not parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored before its lookup, so a break leaves id pointing at the view that was
      // not found.
      id = R.id.content_all;
      RelativeLayout contentAll = ViewBindings.findChildViewById(rootView, id);
      if (contentAll == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.re_tip_dialog;
      RelativeLayout reTipDialog = ViewBindings.findChildViewById(rootView, id);
      if (reTipDialog == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast requires the layout root to be a RelativeLayout,
      // otherwise ClassCastException.
      return new DialogVideoBinding((RelativeLayout) rootView, contentAll, delete, reTipDialog);
    }
    // Only reached through a break; getResourceName turns the numeric ID into readable text for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
