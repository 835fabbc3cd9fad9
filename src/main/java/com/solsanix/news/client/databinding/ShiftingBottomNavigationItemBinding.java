/*
 * Wraps the shifting_bottom_navigation_item layout, whose FrameLayout root also serves as the item
 * container, and gives callers direct references to its icon, icon container and title. Inflation
 * and binding both end in bind. It takes the container from the root itself, then looks up the
 * three children by id and fails with an exception naming the first absent one.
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

public final class ShiftingBottomNavigationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView; the two fields are two names for one view.
   */
  @NonNull
  public final FrameLayout shiftingBottomNavigationContainer;

  @NonNull
  public final ImageView shiftingBottomNavigationIcon;

  @NonNull
  public final FrameLayout shiftingBottomNavigationIconContainer;

  @NonNull
  public final TextView shiftingBottomNavigationTitle;

  private ShiftingBottomNavigationItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout shiftingBottomNavigationContainer,
      @NonNull ImageView shiftingBottomNavigationIcon,
      @NonNull FrameLayout shiftingBottomNavigationIconContainer,
      @NonNull TextView shiftingBottomNavigationTitle) {
    this.rootView = rootView;
    this.shiftingBottomNavigationContainer = shiftingBottomNavigationContainer;
    this.shiftingBottomNavigationIcon = shiftingBottomNavigationIcon;
    this.shiftingBottomNavigationIconContainer = shiftingBottomNavigationIconContainer;
    this.shiftingBottomNavigationTitle = shiftingBottomNavigationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftingBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftingBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the parent must
    // be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.shifting_bottom_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftingBottomNavigationItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view and the message
    // below can report it.
    missingId: {
      // The root view itself is the container.
      FrameLayout shiftingBottomNavigationContainer = (FrameLayout) rootView;

      // The container cast above runs first, so a root that is not a FrameLayout throws
      // ClassCastException before any child id is checked.
      id = R.id.shifting_bottom_navigation_icon;
      ImageView shiftingBottomNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (shiftingBottomNavigationIcon == null) {
        break missingId;
      }

      id = R.id.shifting_bottom_navigation_icon_container;
      // This is distinct from the root container: a missing icon container breaks out here even
      // though the outer container is always present.
      FrameLayout shiftingBottomNavigationIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (shiftingBottomNavigationIconContainer == null) {
        break missingId;
      }

      id = R.id.shifting_bottom_navigation_title;
      TextView shiftingBottomNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (shiftingBottomNavigationTitle == null) {
        break missingId;
      }

      return new ShiftingBottomNavigationItemBinding((FrameLayout) rootView,
          shiftingBottomNavigationContainer, shiftingBottomNavigationIcon,
          shiftingBottomNavigationIconContainer, shiftingBottomNavigationTitle);
    }
    // getResourceName gives the full resource name of the failed id; for example, an absent title
    // yields a message ending in the shifting_bottom_navigation_title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
