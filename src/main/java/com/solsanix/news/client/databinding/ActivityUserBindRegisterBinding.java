/*
 * Inflates or wraps the account-binding layout and keeps typed references to its back icon,
 * account row, text labels, bind button, account input and divider. Both inflate overloads end in
 * bind. bind looks up the nine children in a fixed order and builds an instance only when all of
 * them exist. If any one is missing, no partial binding is returned; bind throws a
 * NullPointerException naming the first ID it could not find.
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

public final class ActivityUserBindRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RelativeLayout layoutUserCount;

  @NonNull
  public final TextView tv86;

  @NonNull
  public final TextView tvBindDesc;

  @NonNull
  public final TextView tvBindTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final Button userBind;

  @NonNull
  public final EditText userLoginAccount;

  /**
   * Declared as a plain View, so any view class placed under view_divider in the layout passes the
   * lookup in bind.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so construction goes through bind, which calls it only after all nine lookups have
   * returned non-null views.
   */
  private ActivityUserBindRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack,
      @NonNull RelativeLayout layoutUserCount, @NonNull TextView tv86,
      @NonNull TextView tvBindDesc, @NonNull TextView tvBindTitle, @NonNull TextView tvTips,
      @NonNull Button userBind, @NonNull EditText userLoginAccount, @NonNull View viewDivider) {
    this.rootLayout = rootView;
    this.icBack = icBack;
    this.layoutUserCount = layoutUserCount;
    this.tv86 = tv86;
    this.tvBindDesc = tvBindDesc;
    this.tvBindTitle = tvBindTitle;
    this.tvTips = tvTips;
    this.userBind = userBind;
    this.userLoginAccount = userLoginAccount;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUserBindRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBindRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the
    // parent's type while leaving the attaching to the step below.
    View root = inflater.inflate(R.layout.activity_user_bind_register, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBindRegisterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Checks run from ic_back to view_divider. For example, if tv_tips and user_bind are both
    // absent, the break at tv_tips means only that ID is named.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.layout_user_count;
      RelativeLayout layoutUserCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserCount == null) {
        break missingId;
      }

      id = R.id.tv_86;
      TextView tv86 = ViewBindings.findChildViewById(rootView, id);
      if (tv86 == null) {
        break missingId;
      }

      id = R.id.tv_bind_desc;
      TextView tvBindDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDesc == null) {
        break missingId;
      }

      id = R.id.tv_bind_title;
      TextView tvBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.user_bind;
      Button userBind = ViewBindings.findChildViewById(rootView, id);
      if (userBind == null) {
        break missingId;
      }

      id = R.id.user_login_account;
      EditText userLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (userLoginAccount == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActivityUserBindRegisterBinding((LinearLayout) rootView, icBack, layoutUserCount,
          tv86, tvBindDesc, tvBindTitle, tvTips, userBind, userLoginAccount, viewDivider);
    }
    // The ID still held in id is the one whose lookup failed, because each check assigns id just
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
