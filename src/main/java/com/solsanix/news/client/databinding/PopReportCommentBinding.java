/*
 * Gives typed access to the views of the pop_report_comment layout, which has a RelativeLayout
 * root. It holds twenty view fields plus the root. The inflate methods build the tree and pass it
 * to bind, which checks each child id in turn. bind returns a binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find. One
 * field, layout, is the root itself and is not a child, so bind takes it by cast instead of by
 * lookup. The binding keeps no state beyond the view references.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopReportCommentBinding implements ViewBinding {
  /**
   * The root passed to bind. It is the same object as the public layout field, so getRoot() and
   * layout refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView even though it is named as a submit control, so callers get TextView
   * methods only.
   */
  @NonNull
  public final TextView btSubmit;

  /**
   * The only EditText here, so it is the field through which typed text can be read.
   */
  @NonNull
  public final EditText etOtherReason;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivSpinnerArrow;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * Refers to the root view, not to a child with its own id. Changing the layout's root type also
   * changes this field's type.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout reTipDialog;

  @NonNull
  public final RelativeLayout rlReasonSpin;

  @NonNull
  public final RelativeLayout rlReasonSpinner;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final TextView tvCostLabel;

  @NonNull
  public final TextView tvReasonSelected;

  @NonNull
  public final TextView tvReportReasonLabel;

  @NonNull
  public final TextView tvReportUserLabel;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewTitleDivider;

  /**
   * The constructor is private and takes arguments in field order, starting with the root. Only
   * bind calls it, with every argument already checked for null.
   */
  private PopReportCommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView btSubmit,
      @NonNull EditText etOtherReason, @NonNull ImageView ivClose, @NonNull ImageView ivCoin,
      @NonNull ImageView ivSpinnerArrow, @NonNull ImageView ivUserAvatar,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout reTipDialog,
      @NonNull RelativeLayout rlReasonSpin, @NonNull RelativeLayout rlReasonSpinner,
      @NonNull RelativeLayout rlUserInfo, @NonNull TextView tvCoinCount,
      @NonNull TextView tvCostLabel, @NonNull TextView tvReasonSelected,
      @NonNull TextView tvReportReasonLabel, @NonNull TextView tvReportUserLabel,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
      @NonNull View viewTitleDivider) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etOtherReason = etOtherReason;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.ivSpinnerArrow = ivSpinnerArrow;
    this.ivUserAvatar = ivUserAvatar;
    this.layout = layout;
    this.reTipDialog = reTipDialog;
    this.rlReasonSpin = rlReasonSpin;
    this.rlReasonSpinner = rlReasonSpinner;
    this.rlUserInfo = rlUserInfo;
    this.tvCoinCount = tvCoinCount;
    this.tvCostLabel = tvCostLabel;
    this.tvReasonSelected = tvReasonSelected;
    this.tvReportReasonLabel = tvReportReasonLabel;
    this.tvReportUserLabel = tvReportUserLabel;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.viewTitleDivider = viewTitleDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static PopReportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the inflater applies no parent layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only shapes the root's layout params. The
    // attach happens in addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_report_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReportCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The six lookups before the cast use the same pattern as those after it. Each sets id first,
    // so a break leaves id on the failing view, and no later lookup runs.
    missingId: {
      id = R.id.bt_submit;
      TextView btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_other_reason;
      EditText etOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (etOtherReason == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_spinner_arrow;
      ImageView ivSpinnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinnerArrow == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the root is cast directly. This cast runs only if the
      // six lookups above succeed, and a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout layout = (RelativeLayout) rootView;

      // Lookups resume after the cast. id still holds R.id.iv_user_avatar until this line changes
      // it, which does no harm because reaching this line means that view was found.
      id = R.id.re_tip_dialog;
      RelativeLayout reTipDialog = ViewBindings.findChildViewById(rootView, id);
      if (reTipDialog == null) {
        break missingId;
      }

      id = R.id.rl_reason_spin;
      RelativeLayout rlReasonSpin = ViewBindings.findChildViewById(rootView, id);
      if (rlReasonSpin == null) {
        break missingId;
      }

      id = R.id.rl_reason_spinner;
      RelativeLayout rlReasonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rlReasonSpinner == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tv_cost_label;
      TextView tvCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCostLabel == null) {
        break missingId;
      }

      id = R.id.tv_reason_selected;
      TextView tvReasonSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonSelected == null) {
        break missingId;
      }

      id = R.id.tv_report_reason_label;
      TextView tvReportReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReportReasonLabel == null) {
        break missingId;
      }

      id = R.id.tv_report_user_label;
      TextView tvReportUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReportUserLabel == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_title_divider;
      View viewTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleDivider == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. rootView is cast again for the root
      // argument, and the layout argument is the same object.
      return new PopReportCommentBinding((RelativeLayout) rootView, btSubmit, etOtherReason, ivClose,
          ivCoin, ivSpinnerArrow, ivUserAvatar, layout, reTipDialog, rlReasonSpin, rlReasonSpinner,
          rlUserInfo, tvCoinCount, tvCostLabel, tvReasonSelected, tvReportReasonLabel,
          tvReportUserLabel, tvTips, tvTitle, tvUserName, viewTitleDivider);
    }
    // If tv_tips were the first missing id, the message would end in id/tv_tips, taken from
    // getResourceName's package:type/name result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
