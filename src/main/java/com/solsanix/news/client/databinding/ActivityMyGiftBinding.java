/*
 * Gives typed access to the back icon, tab strip, title text and pager in the activity_my_gift
 * layout under a LinearLayout root. Both inflate paths end in bind, which finds the four views by
 * ID one after another. The binding is built only when none is missing; a missing view ends the
 * method with a NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solsanix.news.client.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_my_gift, built the same way as the other bindings: every view is
 * checked in bind, and a missing one throws.
 */
public final class ActivityMyGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager viewpager;

  private ActivityMyGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack,
      @NonNull TabLayout tablayout, @NonNull TextView toolbarTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.tablayout = tablayout;
    this.toolbarTitle = toolbarTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload passes null and false, so it never asks to attach. A caller of
    // this overload who asks to attach must pass a parent.
    View root = inflater.inflate(R.layout.activity_my_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGiftBinding bind(@NonNull View rootView) {
    int id;
    // With ic_back and tablayout present but toolbar_title absent, id holds toolbar_title's ID at
    // the break, and viewpager is never looked up.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityMyGiftBinding((LinearLayout) rootView, icBack, tablayout, toolbarTitle,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
