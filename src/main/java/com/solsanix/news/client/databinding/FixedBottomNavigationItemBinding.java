/*
 * Binds the fixed_bottom_navigation_item layout to typed view fields. inflate builds the tree from
 * that layout, can add it to a parent, and then passes the root to bind. bind finds the icon, the
 * icon container and the title, and throws if any of them is absent. The root FrameLayout also
 * fills the container field, so getRoot and fixedBottomNavigationContainer return the same object.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FixedBottomNavigationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the cast root itself rather than a child found by id.
   */
  @NonNull
  public final FrameLayout fixedBottomNavigationContainer;

  @NonNull
  public final ImageView fixedBottomNavigationIcon;

  @NonNull
  public final FrameLayout fixedBottomNavigationIconContainer;

  @NonNull
  public final TextView fixedBottomNavigationTitle;

  private FixedBottomNavigationItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fixedBottomNavigationContainer,
      @NonNull ImageView fixedBottomNavigationIcon,
      @NonNull FrameLayout fixedBottomNavigationIconContainer,
      @NonNull TextView fixedBottomNavigationTitle) {
    this.rootView = rootView;
    this.fixedBottomNavigationContainer = fixedBottomNavigationContainer;
    this.fixedBottomNavigationIcon = fixedBottomNavigationIcon;
    this.fixedBottomNavigationIconContainer = fixedBottomNavigationIconContainer;
    this.fixedBottomNavigationTitle = fixedBottomNavigationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and gives it no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixedBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, so the parent only supplies layout
    // params and attaching is done below. If attachToParent is true while parent is null, addView
    // fails.
    View root = inflater.inflate(R.layout.fixed_bottom_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedBottomNavigationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing view is reported.
      FrameLayout fixedBottomNavigationContainer = (FrameLayout) rootView;

      // id is set before each lookup so that, after a break, it names the view that was not found.
      // When several views are absent, the first one in this order is the one reported.
      id = R.id.fixed_bottom_navigation_icon;
      ImageView fixedBottomNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (fixedBottomNavigationIcon == null) {
        break missingId;
      }

      id = R.id.fixed_bottom_navigation_icon_container;
      FrameLayout fixedBottomNavigationIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (fixedBottomNavigationIconContainer == null) {
        break missingId;
      }

      id = R.id.fixed_bottom_navigation_title;
      TextView fixedBottomNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (fixedBottomNavigationTitle == null) {
        break missingId;
      }

      return new FixedBottomNavigationItemBinding((FrameLayout) rootView,
          fixedBottomNavigationContainer, fixedBottomNavigationIcon,
          fixedBottomNavigationIconContainer, fixedBottomNavigationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
