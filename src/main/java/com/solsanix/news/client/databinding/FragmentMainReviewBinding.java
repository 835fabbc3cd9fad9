/*
 * Binds the fragment_main_review layout, a CoordinatorLayout screen with a tabbed ViewPager, two
 * floating action buttons and toolbar images, to typed fields. An inflate overload builds the tree
 * and delegates to bind. bind can also wrap an existing tree. It resolves eleven children by id in
 * declaration order and casts the root between red_point1 and review_pager. Construction happens
 * only when all lookups succeed, and the first gap throws a NullPointerException carrying that
 * view's resource name.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.PagerSlidingTabStrip;

/**
 * Holds non-null, final references; a caller that needs a different tree must create a new binding
 * with bind.
 */
public final class FragmentMainReviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * A separate button from fab, located by its own id; both are required, so the layout must
   * contain two distinct FloatingActionButton ids.
   */
  @NonNull
  public final FloatingActionButton fab0;

  @NonNull
  public final ImageView fragmentnewsSearch;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imagedivider;

  @NonNull
  public final ImageView ivReviewMsg;

  @NonNull
  public final ImageView redPoint1;

  /**
   * The root object under a second name; bind takes it from the cast root rather than searching
   * for it.
   */
  @NonNull
  public final CoordinatorLayout reviewFragment;

  @NonNull
  public final ViewPager reviewPager;

  @NonNull
  public final PagerSlidingTabStrip reviewPsts;

  @NonNull
  public final RelativeLayout toolbarBackground;

  /**
   * Private constructor; every argument has already passed the null checks in bind.
   */
  private FragmentMainReviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull FloatingActionButton fab0,
      @NonNull ImageView fragmentnewsSearch, @NonNull ImageView imageLogo,
      @NonNull ImageView imagedivider, @NonNull ImageView ivReviewMsg,
      @NonNull ImageView redPoint1, @NonNull CoordinatorLayout reviewFragment,
      @NonNull ViewPager reviewPager, @NonNull PagerSlidingTabStrip reviewPsts,
      @NonNull RelativeLayout toolbarBackground) {
    this.rootView = rootView;
    this.fab = fab;
    this.fab0 = fab0;
    this.fragmentnewsSearch = fragmentnewsSearch;
    this.imageLogo = imageLogo;
    this.imagedivider = imagedivider;
    this.ivReviewMsg = ivReviewMsg;
    this.redPoint1 = redPoint1;
    this.reviewFragment = reviewFragment;
    this.reviewPager = reviewPager;
    this.reviewPsts = reviewPsts;
    this.toolbarBackground = toolbarBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater derive layout params, but attachment is left to the
    // check below; a true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_main_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each step records its id before searching, so whichever break fires leaves id pointing at
    // the view that was absent. For example, if every view through imagedivider is found but
    // iv_review_msg is not, the exception names iv_review_msg and review_pager, review_psts and
    // toolbar_background are never searched.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab0;
      FloatingActionButton fab0 = ViewBindings.findChildViewById(rootView, id);
      if (fab0 == null) {
        break missingId;
      }

      id = R.id.fragmentnews_search;
      ImageView fragmentnewsSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentnewsSearch == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      id = R.id.iv_review_msg;
      ImageView ivReviewMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewMsg == null) {
        break missingId;
      }

      id = R.id.red_point1;
      ImageView redPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (redPoint1 == null) {
        break missingId;
      }

      // The cast comes after seven successful lookups; a wrong root type reports
      // ClassCastException, not the missing-view error.
      CoordinatorLayout reviewFragment = (CoordinatorLayout) rootView;

      id = R.id.review_pager;
      ViewPager reviewPager = ViewBindings.findChildViewById(rootView, id);
      if (reviewPager == null) {
        break missingId;
      }

      id = R.id.review_psts;
      PagerSlidingTabStrip reviewPsts = ViewBindings.findChildViewById(rootView, id);
      if (reviewPsts == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      RelativeLayout toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      return new FragmentMainReviewBinding((CoordinatorLayout) rootView, fab, fab0,
          fragmentnewsSearch, imageLogo, imagedivider, ivReviewMsg, redPoint1, reviewFragment,
          reviewPager, reviewPsts, toolbarBackground);
    }
    // Reached only through a break, because a full set of views returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
