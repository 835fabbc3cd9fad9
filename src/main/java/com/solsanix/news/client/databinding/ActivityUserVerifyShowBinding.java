/*
 * Holds typed references to the views of R.layout.activity_user_verify_show, whose root is a
 * RelativeLayout rather than the LinearLayout used by the other bindings here. inflate builds the
 * tree and passes its root to bind. bind looks up each required child in a fixed order and either
 * returns a binding holding all of them or throws, naming the first id it could not find. The
 * toolbar child becomes a nested ToolbarLayoutBinding, and one child is typed as a
 * CircleImageView.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

public final class ActivityUserVerifyShowBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match this layout's root, which bind enforces with its cast and
   * getRoot returns unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearVerifyInfo;

  @NonNull
  public final TextView helpsTo;

  @NonNull
  public final ImageView ivUserModel;

  /**
   * Nested binding built from the child with id toolbar, not the raw view.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Held as com.pelsaria.cutomwiget.CircleImageView, so the view at user_icon must be of that type
   * for bind to return.
   */
  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userIdCard;

  @NonNull
  public final TextView userModel;

  @NonNull
  public final RelativeLayout userPwdLayout;

  @NonNull
  public final TextView userTrueName;

  @NonNull
  public final RelativeLayout userVerifyLayout;

  @NonNull
  public final TextView userVerifyStatus;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ActivityUserVerifyShowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clearVerifyInfo, @NonNull TextView helpsTo, @NonNull ImageView ivUserModel,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull CircleImageView userIcon,
      @NonNull TextView userIdCard, @NonNull TextView userModel,
      @NonNull RelativeLayout userPwdLayout, @NonNull TextView userTrueName,
      @NonNull RelativeLayout userVerifyLayout, @NonNull TextView userVerifyStatus) {
    this.rootView = rootView;
    this.clearVerifyInfo = clearVerifyInfo;
    this.helpsTo = helpsTo;
    this.ivUserModel = ivUserModel;
    this.toolbar = toolbar;
    this.userIcon = userIcon;
    this.userIdCard = userIdCard;
    this.userModel = userModel;
    this.userPwdLayout = userPwdLayout;
    this.userTrueName = userTrueName;
    this.userVerifyLayout = userVerifyLayout;
    this.userVerifyStatus = userVerifyStatus;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is inflated without parent layout params and attached nowhere.
   */
  @NonNull
  public static ActivityUserVerifyShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityUserVerifyShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root and parent only provides layout
    // params. The addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_user_verify_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserVerifyShowBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds the id that returned null. With
    // clear_verify_info and user_icon both missing, clear_verify_info is reported because it is
    // checked first.
    int id;
    missingId: {
      id = R.id.clear_verify_info;
      TextView clearVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (clearVerifyInfo == null) {
        break missingId;
      }

      id = R.id.helps_to;
      TextView helpsTo = ViewBindings.findChildViewById(rootView, id);
      if (helpsTo == null) {
        break missingId;
      }

      id = R.id.iv_user_model;
      ImageView ivUserModel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserModel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and handed to ToolbarLayoutBinding.bind as that binding's root.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_id_card;
      TextView userIdCard = ViewBindings.findChildViewById(rootView, id);
      if (userIdCard == null) {
        break missingId;
      }

      id = R.id.user_model;
      TextView userModel = ViewBindings.findChildViewById(rootView, id);
      if (userModel == null) {
        break missingId;
      }

      id = R.id.user_pwd_layout;
      RelativeLayout userPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPwdLayout == null) {
        break missingId;
      }

      id = R.id.user_true_name;
      TextView userTrueName = ViewBindings.findChildViewById(rootView, id);
      if (userTrueName == null) {
        break missingId;
      }

      id = R.id.user_verify_layout;
      RelativeLayout userVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (userVerifyLayout == null) {
        break missingId;
      }

      id = R.id.user_verify_status;
      TextView userVerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (userVerifyStatus == null) {
        break missingId;
      }

      // The cast requires the top element to be a RelativeLayout, otherwise ClassCastException is
      // thrown here.
      return new ActivityUserVerifyShowBinding((RelativeLayout) rootView, clearVerifyInfo,
          helpsTo, ivUserModel, binding_toolbar, userIcon, userIdCard, userModel, userPwdLayout,
          userTrueName, userVerifyLayout, userVerifyStatus);
    }
    // Turns the failing numeric id into its resource name so the thrown message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
