/*
 * Gives typed access to the views of the activity_user_account_change layout, whose root is a
 * LinearLayout. inflate builds the tree and passes the root to bind. bind looks up six descendant
 * views by id, including a RecyclerView. It either returns a binding that holds all of them or
 * throws, naming the first id it could not find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityUserAccountChangeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editUserAcount;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivAddUser;

  @NonNull
  public final RelativeLayout layoutAddUserAccount;

  /**
   * Only the view reference is bound here. Its adapter and layout manager are not set by this
   * class, so the caller must supply them before it can show items.
   */
  @NonNull
  public final RecyclerView ryUserCount;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityUserAccountChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editUserAcount, @NonNull ImageView icBack, @NonNull ImageView ivAddUser,
      @NonNull RelativeLayout layoutAddUserAccount, @NonNull RecyclerView ryUserCount,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.editUserAcount = editUserAcount;
    this.icBack = icBack;
    this.ivAddUser = ivAddUser;
    this.layoutAddUserAccount = layoutAddUserAccount;
    this.ryUserCount = ryUserCount;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAccountChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccountChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; attaching, when requested,
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_account_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAccountChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks out of this block, skipping the return and reaching the
    // exception below.
    missingId: {
      id = R.id.edit_user_acount;
      TextView editUserAcount = ViewBindings.findChildViewById(rootView, id);
      if (editUserAcount == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.iv_add_user;
      ImageView ivAddUser = ViewBindings.findChildViewById(rootView, id);
      if (ivAddUser == null) {
        break missingId;
      }

      id = R.id.layout_add_user_account;
      RelativeLayout layoutAddUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddUserAccount == null) {
        break missingId;
      }

      id = R.id.ry_user_count;
      RecyclerView ryUserCount = ViewBindings.findChildViewById(rootView, id);
      if (ryUserCount == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the inflated root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityUserAccountChangeBinding((LinearLayout) rootView, editUserAcount, icBack,
          ivAddUser, layoutAddUserAccount, ryUserCount, toolbarTitle);
    }
    // The message names the first id that failed, in the order of the lookups above, as
    // getResourceName renders it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
