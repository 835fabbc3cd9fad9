/*
 * Binds the pop_menu_item layout, a LinearLayout root with two required TextViews. inflate creates
 * the tree and delegates to bind, which resolves the two ids in order and either returns an
 * instance with both set or throws naming the first id not found.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView followTa;

  @NonNull
  public final TextView tvClose;

  /**
   * Private; only bind calls it, and only with views it has checked against null.
   */
  private PopMenuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView followTa,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.followTa = followTa;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than parent; attaching, when wanted, happens through addView below, and bind always receives
    // that root.
    View root = inflater.inflate(R.layout.pop_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.follow_ta;
      TextView followTa = ViewBindings.findChildViewById(rootView, id);
      if (followTa == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new PopMenuItemBinding((LinearLayout) rootView, followTa, tvClose);
    }
    // Runs only after a break; id then holds follow_ta or tv_close, whichever was found absent
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
