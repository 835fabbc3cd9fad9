/*
 * Binds the activity_my_inform_setting layout: a CheckBox and an included toolbar under a
 * LinearLayout root. bind finds the checkbox, then the toolbar view, which it wraps in a
 * ToolbarLayoutBinding before building this binding. A missing ID throws a NullPointerException
 * naming it.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Binding for R.layout.activity_my_inform_setting, built the same way as the other bindings: every view is
 * checked in bind, and a missing one throws.
 */
public final class ActivityMyInformSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * A nested binding built from the view found under R.id.toolbar, not the View itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityMyInformSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInformSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInformSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_inform_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInformSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // If checkbox is missing, this lookup is skipped, so at most one missing ID is reported per
      // call.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is confirmed non-null. An exception from this nested bind
      // leaves the method directly, not through the message below.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityMyInformSettingBinding((LinearLayout) rootView, checkbox, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
