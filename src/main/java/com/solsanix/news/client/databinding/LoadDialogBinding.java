/*
 * Binds the load_dialog layout, a RelativeLayout root holding one ProgressBar, to typed fields.
 * inflate builds the tree and hands it to bind. bind finds pb_load and returns the holder, or
 * throws a NullPointerException naming pb_load if it is absent.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class LoadDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with id pb_load must be a ProgressBar or a subclass, otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ProgressBar pbLoad;

  private LoadDialogBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbLoad) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is used for addView.
   */
  @NonNull
  public static LoadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the dialog's own root is returned, with layout params taken
    // from the parent if one is given.
    View root = inflater.inflate(R.layout.load_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      // The root is cast only here, after pb_load was found; a root that is not a RelativeLayout
      // throws ClassCastException at this point.
      return new LoadDialogBinding((RelativeLayout) rootView, pbLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
