/*
 * Wraps the download_progress_state_view layout, whose only bound view is its ConstraintLayout
 * root. inflate builds the tree and passes it to bind, which just checks the root and casts it,
 * since no child ids are looked up.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;

/**
 * 下载进度状态view
 */
public final class DownloadProgressStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  private DownloadProgressStateViewBinding(@NonNull ConstraintLayout layout) {
    this.rootLayout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DownloadProgressStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadProgressStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent gives layout parameters while attachToRoot stays false;
    // addView attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.download_progress_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadProgressStateViewBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only case rejected
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new DownloadProgressStateViewBinding((ConstraintLayout) rootView);
  }
}
