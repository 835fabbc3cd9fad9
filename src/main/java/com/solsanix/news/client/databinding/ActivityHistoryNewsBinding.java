/*
 * Maps the activity_history_news layout onto a finish icon, a TabLayout, a toolbar container, a
 * user name text view and a ViewPager, with a RelativeLayout root. inflate delegates to bind,
 * which checks the five ids in order and builds the binding only when all are found; otherwise it
 * throws naming the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solsanix.news.client.R;

public final class ActivityHistoryNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Despite its name this field is a RelativeLayout. bind fails with ClassCastException if the
   * view under the toolbar id is an androidx Toolbar widget, and Toolbar methods are not available
   * through this field.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ViewPager viewpager;

  private ActivityHistoryNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView finishIcon, @NonNull TabLayout tablayout, @NonNull RelativeLayout toolbar,
      @NonNull TextView userName, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.finishIcon = finishIcon;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.userName = userName;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is unattached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; attaching happens only through addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_history_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress, so on a miss the break leaves it at the failing id for
      // the message.
      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityHistoryNewsBinding((RelativeLayout) rootView, finishIcon, tablayout,
          toolbar, userName, viewpager);
    }
    // The exception names only the first missing id: if user_name and viewpager were both absent,
    // user_name would be reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
