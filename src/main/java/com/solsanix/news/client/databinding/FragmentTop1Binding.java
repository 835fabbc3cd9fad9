/*
 * Holds typed references to the views of the fragment_top1 layout. Either inflate overload builds
 * the view tree and passes its root to bind, which finds each required child and hands them to the
 * private constructor. bind also works on a root that is already inflated. The root must be a
 * CoordinatorLayout that contains every looked-up id, or bind throws before any instance exists.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FragmentTop1Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of looking up an
   * id.
   */
  @NonNull
  public final CoordinatorLayout frameContainer;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RelativeLayout toolbarBackground;

  private FragmentTop1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout frameContainer, @NonNull ImageView imageLogo,
      @NonNull LinearLayout llLayout, @NonNull RelativeLayout toolbarBackground) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.imageLogo = imageLogo;
    this.llLayout = llLayout;
    this.toolbarBackground = toolbarBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTop1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTop1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters and root stays
    // the inflated view rather than parent; attaching happens by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_top1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTop1Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // A failed lookup breaks out with id still holding that view, so the first missing view in
    // lookup order is reported. For example, if image_logo is found but ll_layout is absent,
    // ll_layout is named and toolbar_background is never searched.
    missingId: {
      CoordinatorLayout frameContainer = (CoordinatorLayout) rootView;

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      RelativeLayout toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      return new FragmentTop1Binding((CoordinatorLayout) rootView, frameContainer, imageLogo,
          llLayout, toolbarBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
