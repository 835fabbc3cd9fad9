/*
 * Wraps the loading layout, a LinearLayout root with one required progress bar exposed as a final
 * field. inflate builds the view tree and hands it to bind. bind is also the entry point for a
 * view already inflated elsewhere, and it either returns a complete binding or throws.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar ofoodCommonDialogProgressBar;

  private LoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar ofoodCommonDialogProgressBar) {
    this.rootView = rootView;
    this.ofoodCommonDialogProgressBar = ofoodCommonDialogProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form returns a detached root, and the caller adds getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; addView below does the attaching, so bind runs on the same root
    // either way.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ofood_common_dialog_progress_bar;
      ProgressBar ofoodCommonDialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ofoodCommonDialogProgressBar == null) {
        break missingId;
      }

      // Only reached when the progress bar was found; a root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new LoadingBinding((LinearLayout) rootView, ofoodCommonDialogProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
