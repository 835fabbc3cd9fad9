/*
 * Holds the views of activity_my_black: a TabLayout, an included toolbar and a ViewPager under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind checks tablayout, then
 * the toolbar, which it wraps as a ToolbarLayoutBinding at once, and then view_pager.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solsanix.news.client.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_my_black, built the same way as the other bindings: every view is
 * checked in bind, and a missing one throws.
 */
public final class ActivityMyBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tablayout;

  /**
   * The included toolbar is wrapped in its own binding, so its views are reached through this
   * field rather than directly.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyBlackBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tablayout,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached afterwards if asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBlackBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so a break names the first missing view. A layout without
    // toolbar reports toolbar and never checks view_pager.
    missingId: {
      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Checks on the toolbar's own children happen inside ToolbarLayoutBinding.bind, before
      // view_pager is looked up.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be this layout's LinearLayout; any other view type throws ClassCastException
      // at the cast.
      return new ActivityMyBlackBinding((LinearLayout) rootView, tablayout, binding_toolbar,
          viewPager);
    }
    // The failing id's resource name makes the exception text point to the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
