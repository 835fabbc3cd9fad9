/*
 * Turns the fragment_main_pics layout into a binding whose root is a CoordinatorLayout holding a
 * tab strip, a ViewPager and toolbar images. Inflation and binding are separate steps: inflate
 * creates the tree and calls bind, while bind can also wrap a tree inflated elsewhere. bind
 * resolves the ids in a fixed order and aborts at the first absent view. The root cast to
 * CoordinatorLayout occurs midway through the lookups, between iv_pic_msg and pics_pager.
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
 * Every public field is final and non-null, so callers can use picsPager and picsPsts together
 * without null checks.
 */
public final class FragmentMainPicsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView fragmentnewsSearch;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView ivPicMsg;

  /**
   * The same object as the private root: bind takes it from the cast root, not from an id search.
   */
  @NonNull
  public final CoordinatorLayout picsFragment;

  @NonNull
  public final ViewPager picsPager;

  @NonNull
  public final PagerSlidingTabStrip picsPsts;

  @NonNull
  public final ImageView redPoint2;

  @NonNull
  public final RelativeLayout toolbarBackground;

  /**
   * Reachable only from bind, after every view has been found.
   */
  private FragmentMainPicsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ImageView fragmentnewsSearch,
      @NonNull ImageView imageLogo, @NonNull ImageView ivPicMsg,
      @NonNull CoordinatorLayout picsFragment, @NonNull ViewPager picsPager,
      @NonNull PagerSlidingTabStrip picsPsts, @NonNull ImageView redPoint2,
      @NonNull RelativeLayout toolbarBackground) {
    this.rootView = rootView;
    this.fab = fab;
    this.fragmentnewsSearch = fragmentnewsSearch;
    this.imageLogo = imageLogo;
    this.ivPicMsg = ivPicMsg;
    this.picsFragment = picsFragment;
    this.picsPager = picsPager;
    this.picsPsts = picsPsts;
    this.redPoint2 = redPoint2;
    this.toolbarBackground = toolbarBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params; attachment happens below and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_pics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPicsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break at any step skips the return below and reports the current id. If fab and
    // fragmentnews_search are present but image_logo is not, the message names image_logo and
    // nothing after it is searched.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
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

      id = R.id.iv_pic_msg;
      ImageView ivPicMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivPicMsg == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, but only if the
      // four earlier lookups succeeded.
      CoordinatorLayout picsFragment = (CoordinatorLayout) rootView;

      id = R.id.pics_pager;
      ViewPager picsPager = ViewBindings.findChildViewById(rootView, id);
      if (picsPager == null) {
        break missingId;
      }

      id = R.id.pics_psts;
      PagerSlidingTabStrip picsPsts = ViewBindings.findChildViewById(rootView, id);
      if (picsPsts == null) {
        break missingId;
      }

      id = R.id.red_point2;
      ImageView redPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (redPoint2 == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      RelativeLayout toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      return new FragmentMainPicsBinding((CoordinatorLayout) rootView, fab, fragmentnewsSearch,
          imageLogo, ivPicMsg, picsFragment, picsPager, picsPsts, redPoint2, toolbarBackground);
    }
    // Resolves the failed numeric id to its resource name so that the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
