/*
 * Binds the dialog_set_verifycode layout, whose root is a ConstraintLayout, to typed fields for a
 * dismiss icon and two text views. inflate builds the tree and defers to bind, which finds each
 * child by id and returns the holder, or throws naming the first absent id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class DialogSetVerifycodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogDismiss;

  @NonNull
  public final TextView editNameTitle;

  @NonNull
  public final TextView sendTips;

  private DialogSetVerifycodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogDismiss, @NonNull TextView editNameTitle,
      @NonNull TextView sendTips) {
    this.rootView = rootView;
    this.dialogDismiss = dialogDismiss;
    this.editNameTitle = editNameTitle;
    this.sendTips = sendTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind received, typed as ConstraintLayout since bind casts it once all
    // children are found.
    return rootView;
  }

  @NonNull
  public static DialogSetVerifycodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetVerifycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when asked, the root is added below so that bind still
    // gets the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_set_verifycode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetVerifycodeBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    // With three lookups, a layout lacking both edit_name_title and send_tips reports only
    // edit_name_title, since the first failure ends the block.
    missingId: {
      id = R.id.dialog_dismiss;
      ImageView dialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (dialogDismiss == null) {
        break missingId;
      }

      id = R.id.edit_name_title;
      TextView editNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (editNameTitle == null) {
        break missingId;
      }

      id = R.id.send_tips;
      TextView sendTips = ViewBindings.findChildViewById(rootView, id);
      if (sendTips == null) {
        break missingId;
      }

      return new DialogSetVerifycodeBinding((ConstraintLayout) rootView, dialogDismiss,
          editNameTitle, sendTips);
    }
    // Reached only via a break; getResourceName turns the numeric id back into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
