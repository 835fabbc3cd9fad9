/*
 * Gives typed access to the seventeen views of R.layout.activity_user_info_set, whose root is a
 * LinearLayout. The inflate overloads load the layout detached, optionally add it to a parent, and
 * pass the root to bind. bind looks up each id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. The toolbar is wrapped in its own nested
 * binding, and the radio group and its two buttons are bound as separate fields.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

/**
 * Every field is final and set once by the private constructor; a new instance, with fresh
 * lookups, is needed whenever the layout is inflated again.
 */
public final class ActivityUserInfoSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btRegister;

  @NonNull
  public final ImageView changeBithdayTo;

  /**
   * Declared as a TextView even though it shares the et prefix with etUserName, which is an
   * EditText; only TextView methods are available through it.
   */
  @NonNull
  public final TextView etUserLocation;

  @NonNull
  public final EditText etUserName;

  /**
   * Also declared as a TextView, so text can be set and read but EditText-only methods cannot be
   * called on this field.
   */
  @NonNull
  public final TextView etUserSex;

  @NonNull
  public final CircleImageView ivUserHeadeChange;

  /**
   * Uses the same R.id.pg_progress constant as ActivityUserFaceVerifyBinding but is typed as a
   * ProgressBar, because each binding takes the view type from its own layout.
   */
  @NonNull
  public final ProgressBar pgProgress;

  @NonNull
  public final ImageView radomName;

  /**
   * Both buttons are bound directly, alongside rgSex, so callers can reach either one without
   * searching the group's children.
   */
  @NonNull
  public final RadioButton rbUserSexMan;

  @NonNull
  public final RadioButton rbUserSexWoman;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final TextView tSex1;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRadomName;

  @NonNull
  public final TextView userBirthday;

  /**
   * Private so that instances come only from bind; the argument order must match the call at the
   * end of bind exactly.
   */
  private ActivityUserInfoSetBinding(@NonNull LinearLayout rootView, @NonNull Button btRegister,
      @NonNull ImageView changeBithdayTo, @NonNull TextView etUserLocation,
      @NonNull EditText etUserName, @NonNull TextView etUserSex,
      @NonNull CircleImageView ivUserHeadeChange, @NonNull ProgressBar pgProgress,
      @NonNull ImageView radomName, @NonNull RadioButton rbUserSexMan,
      @NonNull RadioButton rbUserSexWoman, @NonNull RadioGroup rgSex, @NonNull TextView tSex1,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView tvBirthday,
      @NonNull TextView tvLocation, @NonNull TextView tvRadomName, @NonNull TextView userBirthday) {
    this.rootView = rootView;
    this.btRegister = btRegister;
    this.changeBithdayTo = changeBithdayTo;
    this.etUserLocation = etUserLocation;
    this.etUserName = etUserName;
    this.etUserSex = etUserSex;
    this.ivUserHeadeChange = ivUserHeadeChange;
    this.pgProgress = pgProgress;
    this.radomName = radomName;
    this.rbUserSexMan = rbUserSexMan;
    this.rbUserSexWoman = rbUserSexWoman;
    this.rgSex = rgSex;
    this.tSex1 = tSex1;
    this.toolbar = toolbar;
    this.tvBirthday = tvBirthday;
    this.tvLocation = tvLocation;
    this.tvRadomName = tvRadomName;
    this.userBirthday = userBirthday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the layout root that bind
    // expects; the parent is joined by the addView below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_info_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoSetBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it identifies the missing view in the exception
    // message.
    int id;
    missingId: {
      id = R.id.bt_register;
      // The generic lookup is cast to Button on assignment, so a view of another type under this
      // id fails with a ClassCastException instead of breaking.
      Button btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.change_bithday_to;
      ImageView changeBithdayTo = ViewBindings.findChildViewById(rootView, id);
      if (changeBithdayTo == null) {
        break missingId;
      }

      id = R.id.et_user_location;
      TextView etUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (etUserLocation == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.et_user_sex;
      TextView etUserSex = ViewBindings.findChildViewById(rootView, id);
      if (etUserSex == null) {
        break missingId;
      }

      id = R.id.iv_user_heade_change;
      CircleImageView ivUserHeadeChange = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeadeChange == null) {
        break missingId;
      }

      id = R.id.pg_progress;
      // A view of another type found under pg_progress in this layout fails here with a
      // ClassCastException, not with the missing-view exception.
      ProgressBar pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.radom_name;
      ImageView radomName = ViewBindings.findChildViewById(rootView, id);
      if (radomName == null) {
        break missingId;
      }

      id = R.id.rb_user_sex_man;
      RadioButton rbUserSexMan = ViewBindings.findChildViewById(rootView, id);
      if (rbUserSexMan == null) {
        break missingId;
      }

      id = R.id.rb_user_sex_woman;
      RadioButton rbUserSexWoman = ViewBindings.findChildViewById(rootView, id);
      if (rbUserSexWoman == null) {
        break missingId;
      }

      id = R.id.rg_sex;
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.t_sex_1;
      TextView tSex1 = ViewBindings.findChildViewById(rootView, id);
      if (tSex1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and then wrapped by ToolbarLayoutBinding.bind before
      // the remaining lookups continue.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_radom_name;
      TextView tvRadomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRadomName == null) {
        break missingId;
      }

      id = R.id.user_birthday;
      TextView userBirthday = ViewBindings.findChildViewById(rootView, id);
      if (userBirthday == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, otherwise it throws after
      // all seventeen lookups have succeeded.
      return new ActivityUserInfoSetBinding((LinearLayout) rootView, btRegister, changeBithdayTo,
          etUserLocation, etUserName, etUserSex, ivUserHeadeChange, pgProgress, radomName,
          rbUserSexMan, rbUserSexWoman, rgSex, tSex1, binding_toolbar, tvBirthday, tvLocation,
          tvRadomName, userBirthday);
    }
    // Reached only through a break; if, for example, tv_location were missing, the message would
    // end with its package:id/tv_location resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
