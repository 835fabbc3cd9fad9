/*
 * Binds the activity_new_user_psd_set layout, whose root is a LinearLayout, to typed fields: two
 * password EditTexts with their ImageViews, a save Button and a ProgressBar. It also holds a
 * nested binding for the included toolbar. The inflate methods create the view tree and pass it to
 * bind. bind looks up each required id in order, wraps the toolbar view in its own binding, and
 * throws a NullPointerException naming the first id it cannot find.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityNewUserPsdSetBinding implements ViewBinding {
  /**
   * The root view, cast to LinearLayout in bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSavePsd;

  @NonNull
  public final EditText etPsdReset;

  @NonNull
  public final EditText etPsdResetSure;

  @NonNull
  public final ImageView eyeLookPwd1;

  @NonNull
  public final ImageView eyeLookPwd2;

  @NonNull
  public final ImageView ivPwdRule1;

  @NonNull
  public final ImageView ivPwdRule2;

  @NonNull
  public final ProgressBar pgProgress;

  /**
   * A nested binding, not a View: bind finds the view with id toolbar and passes it to
   * ToolbarLayoutBinding.bind.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityNewUserPsdSetBinding(@NonNull LinearLayout rootView, @NonNull Button btSavePsd,
      @NonNull EditText etPsdReset, @NonNull EditText etPsdResetSure, @NonNull ImageView eyeLookPwd1,
      @NonNull ImageView eyeLookPwd2, @NonNull ImageView ivPwdRule1, @NonNull ImageView ivPwdRule2,
      @NonNull ProgressBar pgProgress, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.btSavePsd = btSavePsd;
    this.etPsdReset = etPsdReset;
    this.etPsdResetSure = etPsdResetSure;
    this.eyeLookPwd1 = eyeLookPwd1;
    this.eyeLookPwd2 = eyeLookPwd2;
    this.ivPwdRule1 = ivPwdRule1;
    this.ivPwdRule2 = ivPwdRule2;
    this.pgProgress = pgProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view that was given to bind.
    return rootView;
  }

  @NonNull
  public static ActivityNewUserPsdSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are built from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserPsdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; that happens only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_user_psd_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserPsdSetBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the error path after the block can report it.
    int id;
    // The first null lookup breaks out of this block, which skips the constructor call and leads
    // to the throw below.
    missingId: {
      id = R.id.bt_save_psd;
      Button btSavePsd = ViewBindings.findChildViewById(rootView, id);
      if (btSavePsd == null) {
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

      id = R.id.eye_look_pwd1;
      ImageView eyeLookPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (eyeLookPwd1 == null) {
        break missingId;
      }

      id = R.id.eye_look_pwd2;
      ImageView eyeLookPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (eyeLookPwd2 == null) {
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

      id = R.id.toolbar;
      // Found as a plain View because the toolbar is represented by a nested binding rather than a
      // single widget type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any problem inside the nested bind comes from ToolbarLayoutBinding itself, not from the
      // missingId path of this method.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // Throws ClassCastException if the root is not a LinearLayout; it is reached only after all
      // nine lookups succeed.
      return new ActivityNewUserPsdSetBinding((LinearLayout) rootView, btSavePsd, etPsdReset,
          etPsdResetSure, eyeLookPwd1, eyeLookPwd2, ivPwdRule1, ivPwdRule2, pgProgress,
          binding_toolbar);
    }
    // For example, if the eye_look_pwd2 lookup failed, id still holds that value, and the
    // exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
