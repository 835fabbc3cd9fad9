/*
 * Wraps the root LinearLayout of the activity_user_unbind_other_login layout with typed references
 * to its required children. These are two buttons, a nested LinearLayout, a CircleImageView, three
 * text views and a nested toolbar binding. Instances come only from bind, reached directly or
 * through inflate, and bind throws on the first required id it cannot find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

public final class ActivityUserUnbindOtherLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btUnbind;

  @NonNull
  public final Button editInfo;

  /**
   * A child LinearLayout distinct from rootView; getRoot returns the outer one, not this field.
   */
  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  private ActivityUserUnbindOtherLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button btUnbind, @NonNull Button editInfo, @NonNull LinearLayout headLayout,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView tvTips,
      @NonNull CircleImageView userIcon, @NonNull TextView userId, @NonNull TextView userName) {
    this.rootView = rootView;
    this.btUnbind = btUnbind;
    this.editInfo = editInfo;
    this.headLayout = headLayout;
    this.toolbar = toolbar;
    this.tvTips = tvTips;
    this.userIcon = userIcon;
    this.userId = userId;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserUnbindOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserUnbindOtherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the inflated root itself. When attachToParent
    // is true the root is added to parent below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_user_unbind_other_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserUnbindOtherLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // The first null lookup breaks out with id set to the id just searched. For example, with
    // btUnbind, edit_info and head_layout present but toolbar absent, the message names toolbar
    // and tv_tips is never searched.
    missingId: {
      id = R.id.btUnbind;
      Button btUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btUnbind == null) {
        break missingId;
      }

      id = R.id.edit_info;
      Button editInfo = ViewBindings.findChildViewById(rootView, id);
      if (editInfo == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Builds the nested binding from the toolbar view before the remaining lookups, so a failure
      // inside ToolbarLayoutBinding.bind stops this method first.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.user_icon;
      // The cast to CircleImageView happens on assignment, so a view of another class under
      // user_icon throws ClassCastException.
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ActivityUserUnbindOtherLoginBinding((LinearLayout) rootView, btUnbind, editInfo,
          headLayout, binding_toolbar, tvTips, userIcon, userId, userName);
    }
    // Converts the numeric id to its resource name, so the thrown message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
