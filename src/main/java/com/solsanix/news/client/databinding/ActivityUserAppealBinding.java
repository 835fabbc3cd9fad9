/*
 * Binds the views of the activity_user_appeal layout to typed public fields. inflate inflates that
 * layout and passes the root view to bind. bind looks up every required child by id one after
 * another, then passes them all, with the root cast to LinearLayout, to the private constructor.
 * The first id that finds no view ends the lookups and is reported by name in a
 * NullPointerException, so a returned binding always has every field set. Field types follow the
 * lookups' declared types, so changing a widget's class in the layout means changing the matching
 * field, constructor parameter and local variable together.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityUserAppealBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; distinct from the public field root,
   * which is a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btGetAppealCode;

  /**
   * btNext and cbPermittedLogin are typed Button while btGetAppealCode and btnSubmit are typed
   * TextView; code using these fields gets only the methods of the declared type, and the layout
   * must supply that class or a subclass.
   */
  @NonNull
  public final Button btNext;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final Button cbPermittedLogin;

  @NonNull
  public final TextView centerTitle;

  /**
   * An androidx ConstraintLayout, so the layout element under id clSteps must be that class or a
   * subclass.
   */
  @NonNull
  public final ConstraintLayout clSteps;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etDevice;

  @NonNull
  public final EditText etIdLast4;

  @NonNull
  public final EditText etNewPhoneCode;

  @NonNull
  public final EditText etOldPhone;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final EditText remark;

  @NonNull
  public final RelativeLayout rlTimeRange;

  @NonNull
  public final RelativeLayout rlType;

  /**
   * A LinearLayout found as a child under id root, not the binding's top view; getRoot returns
   * rootView instead.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView step1Dot;

  @NonNull
  public final TextView step1Label;

  @NonNull
  public final TextView step2Dot;

  @NonNull
  public final TextView step2Label;

  @NonNull
  public final TextView step3Dot;

  @NonNull
  public final TextView step3Label;

  @NonNull
  public final View stepLine12;

  @NonNull
  public final View stepLine23;

  @NonNull
  public final ScrollView svAppeal;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLastTime;

  /**
   * tvNewPhone is a TextView and the next field, tvNewsPhone, an EditText; the ids differ by one
   * letter, so swapping them changes which widget is written to and can fail the cast in bind.
   */
  @NonNull
  public final TextView tvNewPhone;

  @NonNull
  public final EditText tvNewsPhone;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView userIntroduce;

  @NonNull
  public final RelativeLayout userLicence;

  /**
   * Private, so bind is the only way to build an instance; parameters follow the field order and
   * are stored as given.
   */
  private ActivityUserAppealBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btGetAppealCode, @NonNull Button btNext, @NonNull TextView btnSubmit,
      @NonNull Button cbPermittedLogin, @NonNull TextView centerTitle,
      @NonNull ConstraintLayout clSteps, @NonNull EditText etAccount, @NonNull EditText etDevice,
      @NonNull EditText etIdLast4, @NonNull EditText etNewPhoneCode, @NonNull EditText etOldPhone,
      @NonNull EditText etRealName, @NonNull ImageView icBack, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCalendar, @NonNull LinearLayout llNotice, @NonNull EditText remark,
      @NonNull RelativeLayout rlTimeRange, @NonNull RelativeLayout rlType, @NonNull LinearLayout root,
      @NonNull TextView step1Dot, @NonNull TextView step1Label, @NonNull TextView step2Dot,
      @NonNull TextView step2Label, @NonNull TextView step3Dot, @NonNull TextView step3Label,
      @NonNull View stepLine12, @NonNull View stepLine23, @NonNull ScrollView svAppeal,
      @NonNull Toolbar toolbar, @NonNull TextView tvEndTime, @NonNull TextView tvLastTime,
      @NonNull TextView tvNewPhone, @NonNull EditText tvNewsPhone, @NonNull TextView tvType,
      @NonNull TextView userIntroduce, @NonNull RelativeLayout userLicence) {
    this.rootView = rootView;
    this.btGetAppealCode = btGetAppealCode;
    this.btNext = btNext;
    this.btnSubmit = btnSubmit;
    this.cbPermittedLogin = cbPermittedLogin;
    this.centerTitle = centerTitle;
    this.clSteps = clSteps;
    this.etAccount = etAccount;
    this.etDevice = etDevice;
    this.etIdLast4 = etIdLast4;
    this.etNewPhoneCode = etNewPhoneCode;
    this.etOldPhone = etOldPhone;
    this.etRealName = etRealName;
    this.icBack = icBack;
    this.ivArrow = ivArrow;
    this.ivCalendar = ivCalendar;
    this.llNotice = llNotice;
    this.remark = remark;
    this.rlTimeRange = rlTimeRange;
    this.rlType = rlType;
    this.root = root;
    this.step1Dot = step1Dot;
    this.step1Label = step1Label;
    this.step2Dot = step2Dot;
    this.step2Label = step2Label;
    this.step3Dot = step3Dot;
    this.step3Label = step3Label;
    this.stepLine12 = stepLine12;
    this.stepLine23 = stepLine23;
    this.svAppeal = svAppeal;
    this.toolbar = toolbar;
    this.tvEndTime = tvEndTime;
    this.tvLastTime = tvLastTime;
    this.tvNewPhone = tvNewPhone;
    this.tvNewsPhone = tvNewsPhone;
    this.tvType = tvType;
    this.userIntroduce = userIntroduce;
    this.userLicence = userLicence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, then adds the root to parent itself when asked; parent is
   * passed either way so layout params for the root can come from it, and it must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityUserAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAppealBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Labeled block: each failed lookup breaks to the throw after it with id still naming the
    // failed view; the success path returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.bt_get_appeal_code;
      // findChildViewById is generic, so the cast to TextView happens on this assignment; a view
      // of an unrelated class under this id raises ClassCastException rather than taking the
      // break.
      TextView btGetAppealCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetAppealCode == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several ids are missing only the first in this
      // sequence is reported; for example, if both btNext and tvType are absent the message names
      // btNext.
      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_permitted_login;
      Button cbPermittedLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbPermittedLogin == null) {
        break missingId;
      }

      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.clSteps;
      ConstraintLayout clSteps = ViewBindings.findChildViewById(rootView, id);
      if (clSteps == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etDevice;
      EditText etDevice = ViewBindings.findChildViewById(rootView, id);
      if (etDevice == null) {
        break missingId;
      }

      id = R.id.etIdLast4;
      EditText etIdLast4 = ViewBindings.findChildViewById(rootView, id);
      if (etIdLast4 == null) {
        break missingId;
      }

      id = R.id.etNewPhoneCode;
      EditText etNewPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (etNewPhoneCode == null) {
        break missingId;
      }

      id = R.id.etOldPhone;
      EditText etOldPhone = ViewBindings.findChildViewById(rootView, id);
      if (etOldPhone == null) {
        break missingId;
      }

      id = R.id.etRealName;
      EditText etRealName = ViewBindings.findChildViewById(rootView, id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.llNotice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.rlTimeRange;
      RelativeLayout rlTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeRange == null) {
        break missingId;
      }

      id = R.id.rlType;
      RelativeLayout rlType = ViewBindings.findChildViewById(rootView, id);
      if (rlType == null) {
        break missingId;
      }

      // The LinearLayout found here is stored in the public field root and is separate from
      // rootView, which bind casts and keeps as the binding's top view.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.step1_dot;
      TextView step1Dot = ViewBindings.findChildViewById(rootView, id);
      if (step1Dot == null) {
        break missingId;
      }

      id = R.id.step1_label;
      TextView step1Label = ViewBindings.findChildViewById(rootView, id);
      if (step1Label == null) {
        break missingId;
      }

      id = R.id.step2_dot;
      TextView step2Dot = ViewBindings.findChildViewById(rootView, id);
      if (step2Dot == null) {
        break missingId;
      }

      id = R.id.step2_label;
      TextView step2Label = ViewBindings.findChildViewById(rootView, id);
      if (step2Label == null) {
        break missingId;
      }

      id = R.id.step3_dot;
      TextView step3Dot = ViewBindings.findChildViewById(rootView, id);
      if (step3Dot == null) {
        break missingId;
      }

      id = R.id.step3_label;
      TextView step3Label = ViewBindings.findChildViewById(rootView, id);
      if (step3Label == null) {
        break missingId;
      }

      // The local is declared View, so any widget class under step_line_12 passes; the same holds
      // for step_line_23 below.
      id = R.id.step_line_12;
      View stepLine12 = ViewBindings.findChildViewById(rootView, id);
      if (stepLine12 == null) {
        break missingId;
      }

      id = R.id.step_line_23;
      View stepLine23 = ViewBindings.findChildViewById(rootView, id);
      if (stepLine23 == null) {
        break missingId;
      }

      id = R.id.svAppeal;
      ScrollView svAppeal = ViewBindings.findChildViewById(rootView, id);
      if (svAppeal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvLastTime;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tvNewPhone;
      TextView tvNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPhone == null) {
        break missingId;
      }

      // Declared EditText, unlike the TextView under tvNewPhone just above, so the layout element
      // with id tvNewsPhone must be an EditText or subclass or the assignment throws
      // ClassCastException.
      id = R.id.tvNewsPhone;
      EditText tvNewsPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsPhone == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.user_introduce;
      TextView userIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (userIntroduce == null) {
        break missingId;
      }

      id = R.id.user_licence;
      RelativeLayout userLicence = ViewBindings.findChildViewById(rootView, id);
      if (userLicence == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; many neighbours share a type,
      // so a swap would still compile and bind the wrong view to a field.
      return new ActivityUserAppealBinding((LinearLayout) rootView, btGetAppealCode, btNext,
          btnSubmit, cbPermittedLogin, centerTitle, clSteps, etAccount, etDevice, etIdLast4,
          etNewPhoneCode, etOldPhone, etRealName, icBack, ivArrow, ivCalendar, llNotice, remark,
          rlTimeRange, rlType, root, step1Dot, step1Label, step2Dot, step2Label, step3Dot,
          step3Label, stepLine12, stepLine23, svAppeal, toolbar, tvEndTime, tvLastTime, tvNewPhone,
          tvNewsPhone, tvType, userIntroduce, userLicence);
    }
    // getResourceName expands the numeric id into its full resource name, so the message ends
    // with, for example, id/tvType when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
