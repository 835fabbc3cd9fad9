/*
 * Wraps the root LinearLayout of the activity_user_psd_find layout with typed references to nine
 * required children and a nested toolbar binding. Both inflate methods end in bind, which finds
 * every child before the private constructor runs, so a returned instance has all fields set. Any
 * missing id makes bind throw instead of returning.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityUserPsdFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btGetCode;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ImageView clearCount;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final View layoutDivider;

  @NonNull
  public final RelativeLayout layoutUserCount;

  /**
   * Holds what ToolbarLayoutBinding.bind returned for the child with id toolbar, not that child
   * view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tv86;

  private ActivityUserPsdFindBinding(@NonNull LinearLayout rootView, @NonNull TextView btGetCode,
      @NonNull Button btNext, @NonNull ImageView clearCount, @NonNull EditText etPhoneNumber,
      @NonNull EditText etVerifyCode, @NonNull View layoutDivider,
      @NonNull RelativeLayout layoutUserCount, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull TextView tv86) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
    this.btNext = btNext;
    this.clearCount = clearCount;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.layoutDivider = layoutDivider;
    this.layoutUserCount = layoutUserCount;
    this.toolbar = toolbar;
    this.tv86 = tv86;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPsdFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPsdFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // parameters, the add happens separately below, and bind receives the layout's own root rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_user_psd_find, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPsdFindBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id just searched. For
    // example, if bt_get_code is found but btNext is not, id equals R.id.btNext at the break, so
    // the message names btNext and no later view is looked up.
    missingId: {
      id = R.id.bt_get_code;
      TextView btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.clear_count;
      ImageView clearCount = ViewBindings.findChildViewById(rootView, id);
      if (clearCount == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.layout_divider;
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.layout_user_count;
      RelativeLayout layoutUserCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before tv_86 is checked, so an exception from ToolbarLayoutBinding.bind leaves this
      // method ahead of that lookup.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.tv_86;
      TextView tv86 = ViewBindings.findChildViewById(rootView, id);
      if (tv86 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when every
      // child was found.
      return new ActivityUserPsdFindBinding((LinearLayout) rootView, btGetCode, btNext, clearCount,
          etPhoneNumber, etVerifyCode, layoutDivider, layoutUserCount, binding_toolbar, tv86);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
