/*
 * Binds the views of the load_lelink_dialog layout to typed final fields: a RelativeLayout root, a
 * progress bar and two text views. Callers either let inflate build the layout, optionally adding
 * it to a parent, or hand an existing root to bind. Both paths end in bind, which finds each
 * required child by id and fails on the first one that is missing.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Immutable holder: every field is set once in the private constructor, so instances come only
 * from bind.
 */
public final class LoadLelinkDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  private LoadLelinkDialogBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbLoad,
      @NonNull TextView title, @NonNull TextView title2) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadLelinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadLelinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params
    // while attachment waits for the next step. Asking to attach with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.load_lelink_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadLelinkDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order pb_load, title, title2, so if both title and title2 are absent
    // the error names title.
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // Even with all three children found, the cast throws ClassCastException if the given root
      // is not a RelativeLayout.
      return new LoadLelinkDialogBinding((RelativeLayout) rootView, pbLoad, title, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, so the log shows
    // which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
