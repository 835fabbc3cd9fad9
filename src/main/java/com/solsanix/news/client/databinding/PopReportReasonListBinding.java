/*
 * Gives typed access to the pop_report_reason_list layout, whose root LinearLayout is also its
 * only public field, llReasons. bind looks up no children, so it never fails on a missing id. It
 * fails only on a null root or a root of the wrong type.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;

public final class PopReportReasonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReasons;

  private PopReportReasonListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReasons) {
    this.rootView = rootView;
    this.llReasons = llReasons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReportReasonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReportReasonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_report_reason_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReportReasonListBinding bind(@NonNull View rootView) {
    // Throws the NullPointerException explicitly, naming the parameter, despite the @NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llReasons is the root itself, so the binding holds the same LinearLayout twice. A root of
    // another type throws ClassCastException here.
    LinearLayout llReasons = (LinearLayout) rootView;

    return new PopReportReasonListBinding((LinearLayout) rootView, llReasons);
  }
}
