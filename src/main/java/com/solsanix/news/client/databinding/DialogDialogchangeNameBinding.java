/*
 * Wraps the dialog_dialogchange_name layout, a ConstraintLayout root with one EditText and three
 * TextView children, as typed fields. Callers use inflate to create and bind in one call, or bind
 * on an existing tree. In both cases the four lookups run in a fixed order, and a missing one
 * aborts with NullPointerException naming that ID.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class DialogDialogchangeNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.new_name is shared with DialogChangeNameBinding, and each binding resolves it only within
   * its own root.
   */
  @NonNull
  public final EditText newName;

  @NonNull
  public final TextView tvSetNameCancle;

  @NonNull
  public final TextView tvSetNameSure;

  @NonNull
  public final TextView tvSetNameTitle;

  private DialogDialogchangeNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText newName, @NonNull TextView tvSetNameCancle,
      @NonNull TextView tvSetNameSure, @NonNull TextView tvSetNameTitle) {
    this.rootView = rootView;
    this.newName = newName;
    this.tvSetNameCancle = tvSetNameCancle;
    this.tvSetNameSure = tvSetNameSure;
    this.tvSetNameTitle = tvSetNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDialogchangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDialogchangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but not attached there, so bind sees
    // the ConstraintLayout root. The optional addView below then attaches it exactly once.
    View root = inflater.inflate(R.layout.dialog_dialogchange_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDialogchangeNameBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.new_name;
      EditText newName = ViewBindings.findChildViewById(rootView, id);
      if (newName == null) {
        break missingId;
      }

      id = R.id.tv_set_name_cancle;
      TextView tvSetNameCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNameCancle == null) {
        break missingId;
      }

      id = R.id.tv_set_name_sure;
      TextView tvSetNameSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNameSure == null) {
        break missingId;
      }

      id = R.id.tv_set_name_title;
      TextView tvSetNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNameTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children were found, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new DialogDialogchangeNameBinding((ConstraintLayout) rootView, newName,
          tvSetNameCancle, tvSetNameSure, tvSetNameTitle);
    }
    // With tv_set_name_sure absent, the title lookup is never reached and the message names
    // tv_set_name_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
