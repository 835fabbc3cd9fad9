/*
 * Wraps the popwindow_phone_cpu_tools_change layout, whose binding exposes no child views, only
 * the root LinearLayout returned by getRoot. The inflate overloads inflate the layout, optionally
 * attach the root, then pass it to bind, which checks it for null and casts it.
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

public final class PopwindowPhoneCpuToolsChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopwindowPhoneCpuToolsChangeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowPhoneCpuToolsChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowPhoneCpuToolsChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_phone_cpu_tools_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowPhoneCpuToolsChangeBinding bind(@NonNull View rootView) {
    // There is no ID lookup that could fail, so this explicit null check is the only guard; a root
    // that is not a LinearLayout still fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopwindowPhoneCpuToolsChangeBinding((LinearLayout) rootView);
  }
}
