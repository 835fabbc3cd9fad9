/*
 * Gives typed access to the activity_change_fix_phone_sure layout under a CoordinatorLayout root.
 * It binds the same fourteen ids with the same view types as ActivityChangeFixPhoneBinding, plus
 * bt_get_code as a TextView and et_verify_code as an EditText, sixteen required children in all.
 * inflate creates the view tree, and bind resolves each child by id in sequence. bind returns a
 * fully populated binding or throws with the name of the first id it could not find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityChangeFixPhoneSureBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as TextView, so a Button or other TextView subclass with this id also satisfies the
   * lookup, while an unrelated view type fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView btGetCode;

  @NonNull
  public final ImageView clearCount;

  /**
   * One of two EditTexts in this binding, alongside newPhoneEdit; each is found by its own id, so
   * they never resolve to the same view.
   */
  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final View layoutDivider;

  @NonNull
  public final RelativeLayout layoutUserCount;

  @NonNull
  public final EditText newPhoneEdit;

  @NonNull
  public final TextView newPhoneText;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv86;

  @NonNull
  public final TextView tvStep1Icon;

  @NonNull
  public final TextView tvStep1Label;

  @NonNull
  public final TextView tvStep2Icon;

  @NonNull
  public final TextView tvStep2Label;

  @NonNull
  public final View viewLine;

  /**
   * Takes sixteen views plus the root, in the same order bind looks them up; only bind calls it.
   */
  private ActivityChangeFixPhoneSureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btGetCode, @NonNull ImageView clearCount, @NonNull EditText etVerifyCode,
      @NonNull ImageView finishIcon, @NonNull View layoutDivider,
      @NonNull RelativeLayout layoutUserCount, @NonNull EditText newPhoneEdit,
      @NonNull TextView newPhoneText, @NonNull Button nextStep, @NonNull Toolbar toolbar,
      @NonNull TextView tv86, @NonNull TextView tvStep1Icon, @NonNull TextView tvStep1Label,
      @NonNull TextView tvStep2Icon, @NonNull TextView tvStep2Label, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
    this.clearCount = clearCount;
    this.etVerifyCode = etVerifyCode;
    this.finishIcon = finishIcon;
    this.layoutDivider = layoutDivider;
    this.layoutUserCount = layoutUserCount;
    this.newPhoneEdit = newPhoneEdit;
    this.newPhoneText = newPhoneText;
    this.nextStep = nextStep;
    this.toolbar = toolbar;
    this.tv86 = tv86;
    this.tvStep1Icon = tvStep1Icon;
    this.tvStep1Label = tvStep1Label;
    this.tvStep2Icon = tvStep2Icon;
    this.tvStep2Label = tvStep2Label;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeFixPhoneSureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeFixPhoneSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view passed to bind is always the inflated layout root
    // rather than the parent. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_fix_phone_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeFixPhoneSureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only a null lookup leaves this block early, and the throw below then reports whichever id
    // was assigned last. For example, if bt_get_code and clear_count resolve but et_verify_code is
    // missing, the message names et_verify_code and the remaining thirteen ids are never checked.
    missingId: {
      id = R.id.bt_get_code;
      TextView btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.clear_count;
      ImageView clearCount = ViewBindings.findChildViewById(rootView, id);
      if (clearCount == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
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

      id = R.id.new_phone_edit;
      EditText newPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneEdit == null) {
        break missingId;
      }

      id = R.id.new_phone_text;
      TextView newPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneText == null) {
        break missingId;
      }

      id = R.id.next_step;
      Button nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigning to the androidx Toolbar type means a platform Toolbar with this id throws
      // ClassCastException rather than reporting a missing view.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_86;
      TextView tv86 = ViewBindings.findChildViewById(rootView, id);
      if (tv86 == null) {
        break missingId;
      }

      id = R.id.tv_step1_icon;
      TextView tvStep1Icon = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Icon == null) {
        break missingId;
      }

      id = R.id.tv_step1_label;
      TextView tvStep1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Label == null) {
        break missingId;
      }

      id = R.id.tv_step2_icon;
      TextView tvStep2Icon = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Icon == null) {
        break missingId;
      }

      id = R.id.tv_step2_label;
      TextView tvStep2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Label == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups return non-null; a root that is not a
      // CoordinatorLayout throws ClassCastException at this cast.
      return new ActivityChangeFixPhoneSureBinding((CoordinatorLayout) rootView, btGetCode,
          clearCount, etVerifyCode, finishIcon, layoutDivider, layoutUserCount, newPhoneEdit,
          newPhoneText, nextStep, toolbar, tv86, tvStep1Icon, tvStep1Label, tvStep2Icon,
          tvStep2Label, viewLine);
    }
    // getResourceName gives the id's full resource name for the message, and itself throws
    // Resources.NotFoundException if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
