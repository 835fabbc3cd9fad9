/*
 * Binds the dialog_simple_confirm layout to typed fields for its title, tip text, confirm button
 * and inner container. Either inflate overload leads to bind, which checks each child by id in a
 * fixed order; the holder is built only when all four are found, otherwise bind throws with the
 * missing id's resource name.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class DialogSimpleConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btConfirm;

  /**
   * The inner container, separate from the RelativeLayout root returned by getRoot.
   */
  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final TextView tvDialogTip;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogSimpleConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btConfirm, @NonNull LinearLayout dialogContainer,
      @NonNull TextView tvDialogTip, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.dialogContainer = dialogContainer;
    this.tvDialogTip = tvDialogTip;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_simple_confirm, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; with false the caller gets a detached root and must add
      // it to a parent itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleConfirmBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    // The label lets every failed check share one throw: break leaves the block with id set to the
    // view just tried.
    missingId: {
      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tip;
      TextView tvDialogTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTip == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The first argument and rootView are one object; the cast to RelativeLayout fails with a
      // ClassCastException if the layout root has another type.
      return new DialogSimpleConfirmBinding((RelativeLayout) rootView, btConfirm, dialogContainer,
          tvDialogTip, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
