/*
 * Binds the dialog_shield_confirm layout, a LinearLayout, to four text views: title, message,
 * confirm and cancel. The inflate overloads create the tree and call bind, which resolves each
 * child by id in turn and either constructs the holder or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class DialogShieldConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, while the four children are public final fields
   * set once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShieldCancel;

  @NonNull
  public final TextView tvShieldConfirm;

  @NonNull
  public final TextView tvShieldMessage;

  @NonNull
  public final TextView tvShieldTitle;

  private DialogShieldConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvShieldCancel, @NonNull TextView tvShieldConfirm,
      @NonNull TextView tvShieldMessage, @NonNull TextView tvShieldTitle) {
    this.rootView = rootView;
    this.tvShieldCancel = tvShieldCancel;
    this.tvShieldConfirm = tvShieldConfirm;
    this.tvShieldMessage = tvShieldMessage;
    this.tvShieldTitle = tvShieldTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShieldConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params for, so the root's layout_
    // attributes are ignored until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShieldConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the root get parent-fitting layout params while inflate
    // still returns the root itself for bind.
    View root = inflater.inflate(R.layout.dialog_shield_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShieldConfirmBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_shield_cancel;
      TextView tvShieldCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvShieldCancel == null) {
        break missingId;
      }

      id = R.id.tv_shield_confirm;
      TextView tvShieldConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvShieldConfirm == null) {
        break missingId;
      }

      id = R.id.tv_shield_message;
      TextView tvShieldMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvShieldMessage == null) {
        break missingId;
      }

      id = R.id.tv_shield_title;
      TextView tvShieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShieldTitle == null) {
        break missingId;
      }

      // The root is cast only once all four children were found; a root that is not a LinearLayout
      // throws a ClassCastException here.
      return new DialogShieldConfirmBinding((LinearLayout) rootView, tvShieldCancel,
          tvShieldConfirm, tvShieldMessage, tvShieldTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
