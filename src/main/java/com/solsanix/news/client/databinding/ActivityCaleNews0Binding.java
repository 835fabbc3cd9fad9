/*
 * Gives typed access to the views of the activity_cale_news0 layout, whose root is a LinearLayout.
 * The inflate overloads build that tree and pass its root to bind. bind resolves eight required
 * children by id, one after another, and either returns a binding holding them all or throws
 * naming the first id it could not find. Every field is final and set once in the constructor, so
 * a binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solsanix.news.client.R;

public final class ActivityCaleNews0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivDividerDay;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final LinearLayout ryLayout;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so the only instances are those bind returns after every lookup has succeeded.
   */
  private ActivityCaleNews0Binding(@NonNull LinearLayout rootView, @NonNull TextView centerTitle,
      @NonNull ImageView icBack, @NonNull ImageView ivDividerDay, @NonNull RelativeLayout rlDate,
      @NonNull LinearLayout ryLayout, @NonNull TabLayout tablayout, @NonNull TextView tvDay,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.icBack = icBack;
    this.ivDividerDay = ivDividerDay;
    this.rlDate = rlDate;
    this.ryLayout = ryLayout;
    this.tablayout = tablayout;
    this.tvDay = tvDay;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaleNews0Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent, and the caller must
    // attach it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaleNews0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params and addView
    // does the attaching. attachToParent true with a null parent throws NullPointerException at
    // parent.addView.
    View root = inflater.inflate(R.layout.activity_cale_news0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaleNews0Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out to the throw and skips the rest. For example, if
    // center_title is found but ic_back is not, id still equals R.id.ic_back, so ic_back is the
    // name reported even if later views are missing too.
    missingId: {
      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.iv_divider_day;
      ImageView ivDividerDay = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerDay == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.ry_layout;
      LinearLayout ryLayout = ViewBindings.findChildViewById(rootView, id);
      if (ryLayout == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityCaleNews0Binding((LinearLayout) rootView, centerTitle, icBack, ivDividerDay,
          rlDate, ryLayout, tablayout, tvDay, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
