/*
 * Wraps the popwindow_phone_cpu_change layout so callers get its two Buttons, three RadioButtons
 * and one RadioGroup as typed final fields instead of looking them up by ID. Either inflate
 * overload inflates the layout and hands the root to bind. bind resolves every child ID in a fixed
 * order and builds the instance through the private constructor. bind can also be called on a root
 * inflated elsewhere. Once built, the binding only holds references and needs no further calls in
 * any order.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopwindowPhoneCpuChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancle;

  @NonNull
  public final Button btSure;

  @NonNull
  public final RadioButton rbSelectAfter;

  @NonNull
  public final RadioButton rbSelectBefore;

  @NonNull
  public final RadioButton rbSelectBefore1;

  @NonNull
  public final RadioGroup rgSelect;

  private PopwindowPhoneCpuChangeBinding(@NonNull LinearLayout rootView, @NonNull Button btCancle,
      @NonNull Button btSure, @NonNull RadioButton rbSelectAfter,
      @NonNull RadioButton rbSelectBefore, @NonNull RadioButton rbSelectBefore1,
      @NonNull RadioGroup rgSelect) {
    this.rootView = rootView;
    this.btCancle = btCancle;
    this.btSure = btSure;
    this.rbSelectAfter = rbSelectAfter;
    this.rbSelectBefore = rbSelectBefore;
    this.rbSelectBefore1 = rbSelectBefore1;
    this.rgSelect = rgSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowPhoneCpuChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and no layout params
    // taken from a container; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowPhoneCpuChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asked to attach: parent is still passed so the
    // inflater can build layout params from it, and the return value is then the layout root that
    // bind expects rather than the parent.
    View root = inflater.inflate(R.layout.popwindow_phone_cpu_change, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with null this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowPhoneCpuChangeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, leaving its ID in id.
    int id;
    // Lookups run in field order, so when several IDs are missing only the first is reported: with
    // bt_sure and rg_select both absent, the exception names bt_sure.
    missingId: {
      id = R.id.bt_cancle;
      Button btCancle = ViewBindings.findChildViewById(rootView, id);
      if (btCancle == null) {
        break missingId;
      }

      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.rb_select_after;
      RadioButton rbSelectAfter = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectAfter == null) {
        break missingId;
      }

      id = R.id.rb_select_before;
      RadioButton rbSelectBefore = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectBefore == null) {
        break missingId;
      }

      id = R.id.rb_select_before1;
      RadioButton rbSelectBefore1 = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectBefore1 == null) {
        break missingId;
      }

      id = R.id.rg_select;
      RadioGroup rgSelect = ViewBindings.findChildViewById(rootView, id);
      if (rgSelect == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views; the root itself is cast, not looked up,
      // so a non-LinearLayout root throws ClassCastException here.
      return new PopwindowPhoneCpuChangeBinding((LinearLayout) rootView, btCancle, btSure,
          rbSelectAfter, rbSelectBefore, rbSelectBefore1, rgSelect);
    }
    // The message uses the full resource name, e.g. "com.solsanix.news.client:id/bt_sure", not the
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
