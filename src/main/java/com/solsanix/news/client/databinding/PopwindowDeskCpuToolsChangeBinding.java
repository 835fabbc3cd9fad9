/*
 * Binds the popwindow_desk_cpu_tools_change layout, a ScrollView root wrapping a single
 * TagFlowLayout exposed as mFlowlayout. inflate hands the new root to bind, which throws if that
 * child is missing.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.flowlayout.TagFlowLayout;

public final class PopwindowDeskCpuToolsChangeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TagFlowLayout mFlowlayout;

  private PopwindowDeskCpuToolsChangeBinding(@NonNull ScrollView rootView,
      @NonNull TagFlowLayout mFlowlayout) {
    this.rootView = rootView;
    this.mFlowlayout = mFlowlayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowDeskCpuToolsChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowDeskCpuToolsChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; it is added to only when attachToParent
    // is true, and must then be non-null.
    View root = inflater.inflate(R.layout.popwindow_desk_cpu_tools_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowDeskCpuToolsChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one required child, so the block has a single break and the message can only
      // name mFlowlayout.
      id = R.id.mFlowlayout;
      // The generic lookup is cast to TagFlowLayout on assignment, so a view of another class
      // under this id throws ClassCastException here.
      TagFlowLayout mFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (mFlowlayout == null) {
        break missingId;
      }

      // The layout's root must be a ScrollView.
      return new PopwindowDeskCpuToolsChangeBinding((ScrollView) rootView, mFlowlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
