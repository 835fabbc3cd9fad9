/*
 * Wraps the root LinearLayout of the activity_user_psd_find_set layout with typed references to
 * seven required children. These are two text fields, two image views, a submit button, a relative
 * layout and a nested toolbar binding. Every inflate call ends in bind, which builds an instance
 * only once every child is found and throws on the first missing id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityUserPsdFindSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etNewPwdNext;

  @NonNull
  public final ImageView eyeLookPwd1;

  @NonNull
  public final ImageView eyeLookPwd2;

  @NonNull
  public final RelativeLayout layoutUserCount;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Private, so the only route to an instance is bind; the references are stored as given with no
   * further checks.
   */
  private ActivityUserPsdFindSetBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
      @NonNull EditText etNewPwd, @NonNull EditText etNewPwdNext, @NonNull ImageView eyeLookPwd1,
      @NonNull ImageView eyeLookPwd2, @NonNull RelativeLayout layoutUserCount,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etNewPwd = etNewPwd;
    this.etNewPwdNext = etNewPwdNext;
    this.eyeLookPwd1 = eyeLookPwd1;
    this.eyeLookPwd2 = eyeLookPwd2;
    this.layoutUserCount = layoutUserCount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPsdFindSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is inflated without parent layout parameters
    // and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPsdFindSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_psd_find_set, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPsdFindSetBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btSubmit;
      // findChildViewById is generic, so its result is cast to Button on assignment. A view of
      // another class under btSubmit throws ClassCastException here instead of reaching the null
      // check.
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.etNewPwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.etNewPwdNext;
      EditText etNewPwdNext = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwdNext == null) {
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

      // Ids such as layout_user_count and toolbar are also looked up by other bindings. The search
      // covers only rootView's descendants, so only views inside this inflated layout can match.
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
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityUserPsdFindSetBinding((LinearLayout) rootView, btSubmit, etNewPwd,
          etNewPwdNext, eyeLookPwd1, eyeLookPwd2, layoutUserCount, binding_toolbar);
    }
    // getResourceName turns the failing numeric id into its full resource name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
