/*
 * Holds the views of activity_clear_verify_info: the get-code text, the save button, the phone and
 * code fields, and the included toolbar under a LinearLayout root. Both inflate methods build the
 * view tree and pass it to bind. bind looks up each child id in field order and returns a binding
 * with all of them, or reports the first id it cannot find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Binding for R.layout.activity_clear_verify_info, built the same way as the other bindings: every view is
 * checked in bind, and a missing one throws.
 */
public final class ActivityClearVerifyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btGetCode;

  @NonNull
  public final Button btSavePsd;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerifyCode;

  /**
   * The included toolbar layout is wrapped in its own binding, so its views are reached through
   * this field.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityClearVerifyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btGetCode, @NonNull Button btSavePsd, @NonNull EditText etPhoneNumber,
      @NonNull EditText etVerifyCode, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
    this.btSavePsd = btSavePsd;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearVerifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearVerifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching it gives the root the parent's layout params.
    // The root is added by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clear_verify_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearVerifyInfoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this labeled block leaves the
    // missing view's id for the message below. For example, if bt_get_code and bt_save_psd exist
    // but et_phone_number does not, the message names et_phone_number and the later ids are never
    // checked.
    missingId: {
      id = R.id.bt_get_code;
      TextView btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.bt_save_psd;
      Button btSavePsd = ViewBindings.findChildViewById(rootView, id);
      if (btSavePsd == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any check on the included layout's own children happens inside ToolbarLayoutBinding.bind.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast assumes the root passed in is the layout's LinearLayout; any other view type
      // throws ClassCastException.
      return new ActivityClearVerifyInfoBinding((LinearLayout) rootView, btGetCode, btSavePsd,
          etPhoneNumber, etVerifyCode, binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
