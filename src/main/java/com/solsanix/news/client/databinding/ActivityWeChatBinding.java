/*
 * Binds the activity_we_chat layout, whose root is a LinearLayout. Its children are an EditText, a
 * send TextView, a user-name TextView, a finish icon, a LinearLayout named msg_layout, a
 * RecyclerView, a SwipeRefreshLayout and an AppCompat Toolbar. bind resolves the eight views in
 * field order and returns a binding only if all are present; otherwise it throws, naming the first
 * absent ID.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Binding for R.layout.activity_we_chat, built the same way as the other bindings: every view is
 * checked in bind, and a missing one throws.
 */
public final class ActivityWeChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final RecyclerView myFansRecycleview;

  @NonNull
  public final SwipeRefreshLayout myFansSwiperefresh;

  /**
   * Unlike the bindings that wrap R.id.toolbar in ToolbarLayoutBinding, this field is the androidx
   * Toolbar widget itself. The view under that ID must therefore be a Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView userName;

  private ActivityWeChatBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull ImageView finishIcon, @NonNull LinearLayout msgLayout,
      @NonNull RecyclerView myFansRecycleview, @NonNull SwipeRefreshLayout myFansSwiperefresh,
      @NonNull Toolbar toolbar, @NonNull TextView tvSend, @NonNull TextView userName) {
    this.rootView = rootView;
    this.et = et;
    this.finishIcon = finishIcon;
    this.msgLayout = msgLayout;
    this.myFansRecycleview = myFansRecycleview;
    this.myFansSwiperefresh = myFansSwiperefresh;
    this.toolbar = toolbar;
    this.tvSend = tvSend;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the root pick up the parent's layout parameters
    // while attachment stays under this method's control. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_we_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that holds these eight IDs with matching types below rootView, not only
   * one from inflate, so it can wrap a tree inflated by other means.
   */
  @NonNull
  public static ActivityWeChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.my_fans_recycleview;
      RecyclerView myFansRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (myFansRecycleview == null) {
        break missingId;
      }

      id = R.id.my_fans_swiperefresh;
      SwipeRefreshLayout myFansSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (myFansSwiperefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A view of another class under R.id.toolbar would throw ClassCastException here, because
      // the generic lookup casts to Toolbar at the assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ActivityWeChatBinding((LinearLayout) rootView, et, finishIcon, msgLayout,
          myFansRecycleview, myFansSwiperefresh, toolbar, tvSend, userName);
    }
    // Reached only by a break. With msg_layout missing, for instance, et and finish_icon were
    // found, the last five lookups were skipped, and the message names msg_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
