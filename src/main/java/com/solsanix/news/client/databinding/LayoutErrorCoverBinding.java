/*
 * Binds the video error cover layout, a RelativeLayout root with an error info text and a retry
 * text. The inflate overloads inflate without attaching, optionally add the root to parent, then
 * call bind. bind looks up both texts and throws, naming the first one missing.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * 视频错误封面
 */
public final class LayoutErrorCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView tvRetry;

  private LayoutErrorCoverBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvErrorInfo,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.tvErrorInfo = tvErrorInfo;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so bind sees the root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_error_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_error_info is looked up before tv_retry, so a layout lacking both reports
      // tv_error_info.
      id = R.id.tv_error_info;
      TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new LayoutErrorCoverBinding((RelativeLayout) rootView, tvErrorInfo, tvRetry);
    }
    // Reached only through a break, while id still holds the failed lookup; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
