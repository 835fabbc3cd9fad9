/*
 * Wraps the activity_my_correct_reply layout: a LinearLayout root plus five children reached by
 * ID, among them a RecyclerView, a SwipeRefreshLayout and a title TextView. bind looks them up in
 * a fixed order and either returns a binding holding all five or throws. The inflate overloads
 * only create the tree and defer to bind.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Binding for R.layout.activity_my_correct_reply, built the same way as the other bindings: every view is
 * checked in bind, and a missing one throws.
 */
public final class ActivityMyCorrectReplyBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RecyclerView ryCorrect;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView userMySetting;

  @NonNull
  public final SwipeRefreshLayout wlCorrect;

  private ActivityMyCorrectReplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack,
      @NonNull RecyclerView ryCorrect, @NonNull TextView toolbarTitle,
      @NonNull ImageView userMySetting, @NonNull SwipeRefreshLayout wlCorrect) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.ryCorrect = ryCorrect;
    this.toolbarTitle = toolbarTitle;
    this.userMySetting = userMySetting;
    this.wlCorrect = wlCorrect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCorrectReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes have no container to
    // apply to until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCorrectReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_correct_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCorrectReplyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ic_back, ry_correct, toolbar_title, user_my_setting, wl_correct,
    // and the first null stops the chain. If both toolbar_title and wl_correct are missing, only
    // toolbar_title is reported.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ry_correct;
      RecyclerView ryCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ryCorrect == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.user_my_setting;
      ImageView userMySetting = ViewBindings.findChildViewById(rootView, id);
      if (userMySetting == null) {
        break missingId;
      }

      id = R.id.wl_correct;
      SwipeRefreshLayout wlCorrect = ViewBindings.findChildViewById(rootView, id);
      if (wlCorrect == null) {
        break missingId;
      }

      return new ActivityMyCorrectReplyBinding((LinearLayout) rootView, icBack, ryCorrect,
          toolbarTitle, userMySetting, wlCorrect);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so the message
    // shows a readable name rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
