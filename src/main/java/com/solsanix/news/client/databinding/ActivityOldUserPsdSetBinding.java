/*
 * Binds the views of the activity_old_user_psd_set layout to typed final fields, including a
 * nested ToolbarLayoutBinding for the toolbar. The inflate overloads create the tree and hand its
 * root to bind. bind checks each required id in a fixed order, wraps the toolbar view in its own
 * binding, and then calls the private constructor. If any id is absent, bind throws a
 * NullPointerException naming the first missing one, so a returned instance has no null fields.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solsanix.news.client.R;

public final class ActivityOldUserPsdSetBinding implements ViewBinding {
  /**
   * Root LinearLayout, returned by getRoot; bind fills it by casting the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a TextView, so any TextView subclass under bt_get_code fits here.
   */
  @NonNull
  public final TextView btGetCode;

  @NonNull
  public final Button btSavePsd;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPsdReset;

  @NonNull
  public final EditText etPsdResetSure;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivPwdRule1;

  @NonNull
  public final ImageView ivPwdRule2;

  @NonNull
  public final ProgressBar pgProgress;

  @NonNull
  public final TextInputLayout tlPsd;

  @NonNull
  public final TextInputLayout tlPsdSure;

  @NonNull
  public final TextInputLayout tlUserAccount;

  @NonNull
  public final TextInputLayout tlVerifyCode;

  /**
   * Holds a nested binding rather than a View: bind passes the view found under R.id.toolbar to
   * ToolbarLayoutBinding.bind and stores the result.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Private; bind is the only caller and supplies all fifteen arguments after its checks.
   */
  private ActivityOldUserPsdSetBinding(@NonNull LinearLayout rootView, @NonNull TextView btGetCode,
      @NonNull Button btSavePsd, @NonNull EditText etPhoneNumber, @NonNull EditText etPsdReset,
      @NonNull EditText etPsdResetSure, @NonNull EditText etVerifyCode,
      @NonNull ImageView ivPwdRule1, @NonNull ImageView ivPwdRule2, @NonNull ProgressBar pgProgress,
      @NonNull TextInputLayout tlPsd, @NonNull TextInputLayout tlPsdSure,
      @NonNull TextInputLayout tlUserAccount, @NonNull TextInputLayout tlVerifyCode,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
    this.btSavePsd = btSavePsd;
    this.etPhoneNumber = etPhoneNumber;
    this.etPsdReset = etPsdReset;
    this.etPsdResetSure = etPsdResetSure;
    this.etVerifyCode = etVerifyCode;
    this.ivPwdRule1 = ivPwdRule1;
    this.ivPwdRule2 = ivPwdRule2;
    this.pgProgress = pgProgress;
    this.tlPsd = tlPsd;
    this.tlPsdSure = tlPsdSure;
    this.tlUserAccount = tlUserAccount;
    this.tlVerifyCode = tlVerifyCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldUserPsdSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldUserPsdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching and uses parent only for layout params.
    // addView then attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_old_user_psd_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldUserPsdSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the failed one; for example, if
    // et_verify_code is missing, the five earlier checks pass and the exception names
    // et_verify_code.
    missingId: {
      id = R.id.bt_get_code;
      // findChildViewById returns null when no view below rootView has this id, which sends
      // control out of the block.
      TextView btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.bt_save_psd;
      Button btSavePsd = ViewBindings.findChildViewById(rootView, id);
      if (btSavePsd == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_psd_reset;
      EditText etPsdReset = ViewBindings.findChildViewById(rootView, id);
      if (etPsdReset == null) {
        break missingId;
      }

      id = R.id.et_psd_reset_sure;
      EditText etPsdResetSure = ViewBindings.findChildViewById(rootView, id);
      if (etPsdResetSure == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_pwd_rule1;
      ImageView ivPwdRule1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdRule1 == null) {
        break missingId;
      }

      id = R.id.iv_pwd_rule2;
      ImageView ivPwdRule2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdRule2 == null) {
        break missingId;
      }

      id = R.id.pg_progress;
      ProgressBar pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.tl_psd;
      TextInputLayout tlPsd = ViewBindings.findChildViewById(rootView, id);
      if (tlPsd == null) {
        break missingId;
      }

      id = R.id.tl_psd_sure;
      TextInputLayout tlPsdSure = ViewBindings.findChildViewById(rootView, id);
      if (tlPsdSure == null) {
        break missingId;
      }

      id = R.id.tl_user_account;
      TextInputLayout tlUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (tlUserAccount == null) {
        break missingId;
      }

      id = R.id.tl_verify_code;
      TextInputLayout tlVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tlVerifyCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View; only the null check happens here, and typed access comes from
      // the nested binding built next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the found view so callers reach its children through binding fields; this runs only
      // after the null check above.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // Reached only when every lookup succeeded; casting rootView to LinearLayout throws
      // ClassCastException for any other root type.
      return new ActivityOldUserPsdSetBinding((LinearLayout) rootView, btGetCode, btSavePsd,
          etPhoneNumber, etPsdReset, etPsdResetSure, etVerifyCode, ivPwdRule1, ivPwdRule2,
          pgProgress, tlPsd, tlPsdSure, tlUserAccount, tlVerifyCode, binding_toolbar);
    }
    // Maps the numeric id to its resource name for a readable message, such as package:id/tl_psd
    // when tl_psd is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
