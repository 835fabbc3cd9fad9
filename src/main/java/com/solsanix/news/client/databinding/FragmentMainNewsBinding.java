/*
 * Wraps a view tree inflated from the fragment_main_news layout in typed, final references to its
 * CoordinatorLayout root and twenty-five descendants. Besides plain images, texts and layouts, the
 * descendants include an AppBarLayout, a FloatingActionButton, a ViewPager and a sliding tab
 * strip. inflate builds the tree and passes its root to bind, and bind can also wrap a tree built
 * elsewhere. bind resolves the descendants one ID at a time and calls the private constructor only
 * when all of them were found. The root is reachable twice, through getRoot and through the
 * frameContainer field, and both give the same object.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.PagerSlidingTabStrip;

public final class FragmentMainNewsBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot; bind hands the same object to the constructor
   * a second time as frameContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addColumnOrderLeft;

  @NonNull
  public final ImageView addNewsColumn;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final RelativeLayout calederLayout;

  @NonNull
  public final RelativeLayout categoryAllView;

  @NonNull
  public final LinearLayout categoryMyView;

  @NonNull
  public final ImageView columnCategoryExpand;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout fragmentColumnOrder;

  @NonNull
  public final LinearLayout fragmentnewsSearch;

  /**
   * Holds the root itself rather than a looked-up descendant, so it is identical to getRoot() and
   * is never the subject of a missing-view error.
   */
  @NonNull
  public final CoordinatorLayout frameContainer;

  @NonNull
  public final ImageView imageLogo0;

  @NonNull
  public final ImageView imagedivider;

  @NonNull
  public final ImageView ivCaleder;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final RelativeLayout mainTopNavigation;

  @NonNull
  public final RelativeLayout mainTopView;

  @NonNull
  public final TextView myCategoryEdit;

  @NonNull
  public final TextView myCategoryText;

  @NonNull
  public final TextView myCategoryTextTip;

  @NonNull
  public final FrameLayout newsContentView;

  @NonNull
  public final PagerSlidingTabStrip newsPagerSlidingTabStrip;

  @NonNull
  public final ImageView redPoint0;

  @NonNull
  public final RelativeLayout toolbarBackground;

  @NonNull
  public final TextView tvCalendar;

  /**
   * Receives the root and the twenty-five descendants in field order; bind supplies them only
   * after every lookup succeeded, so no stored reference is null.
   */
  private FragmentMainNewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView addColumnOrderLeft, @NonNull ImageView addNewsColumn,
      @NonNull AppBarLayout appbarlayout, @NonNull RelativeLayout calederLayout,
      @NonNull RelativeLayout categoryAllView, @NonNull LinearLayout categoryMyView,
      @NonNull ImageView columnCategoryExpand, @NonNull FloatingActionButton fab,
      @NonNull FrameLayout fragmentColumnOrder, @NonNull LinearLayout fragmentnewsSearch,
      @NonNull CoordinatorLayout frameContainer, @NonNull ImageView imageLogo0,
      @NonNull ImageView imagedivider, @NonNull ImageView ivCaleder, @NonNull ImageView ivMsg,
      @NonNull ViewPager mViewPager, @NonNull RelativeLayout mainTopNavigation,
      @NonNull RelativeLayout mainTopView, @NonNull TextView myCategoryEdit,
      @NonNull TextView myCategoryText, @NonNull TextView myCategoryTextTip,
      @NonNull FrameLayout newsContentView, @NonNull PagerSlidingTabStrip newsPagerSlidingTabStrip,
      @NonNull ImageView redPoint0, @NonNull RelativeLayout toolbarBackground,
      @NonNull TextView tvCalendar) {
    this.rootView = rootView;
    this.addColumnOrderLeft = addColumnOrderLeft;
    this.addNewsColumn = addNewsColumn;
    this.appbarlayout = appbarlayout;
    this.calederLayout = calederLayout;
    this.categoryAllView = categoryAllView;
    this.categoryMyView = categoryMyView;
    this.columnCategoryExpand = columnCategoryExpand;
    this.fab = fab;
    this.fragmentColumnOrder = fragmentColumnOrder;
    this.fragmentnewsSearch = fragmentnewsSearch;
    this.frameContainer = frameContainer;
    this.imageLogo0 = imageLogo0;
    this.imagedivider = imagedivider;
    this.ivCaleder = ivCaleder;
    this.ivMsg = ivMsg;
    this.mViewPager = mViewPager;
    this.mainTopNavigation = mainTopNavigation;
    this.mainTopView = mainTopView;
    this.myCategoryEdit = myCategoryEdit;
    this.myCategoryText = myCategoryText;
    this.myCategoryTextTip = myCategoryTextTip;
    this.newsContentView = newsContentView;
    this.newsPagerSlidingTabStrip = newsPagerSlidingTabStrip;
    this.redPoint0 = redPoint0;
    this.toolbarBackground = toolbarBackground;
    this.tvCalendar = tvCalendar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from parent while the attach is deferred to the addView below. Because of this,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNewsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error code after it, with id recording the step that failed.
    missingId: {
      // The lookups run in field order, which decides the reported view when several are absent:
      // with both add_columnOrder_left and fab gone, the message names add_columnOrder_left.
      id = R.id.add_columnOrder_left;
      ImageView addColumnOrderLeft = ViewBindings.findChildViewById(rootView, id);
      if (addColumnOrderLeft == null) {
        break missingId;
      }

      id = R.id.add_NewsColumn;
      ImageView addNewsColumn = ViewBindings.findChildViewById(rootView, id);
      if (addNewsColumn == null) {
        break missingId;
      }

      id = R.id.appbarlayout;
      // findChildViewById returns whatever View subtype the assignment asks for. A view with this
      // ID that is not an AppBarLayout therefore throws ClassCastException here instead of taking
      // the missing-view path.
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.caleder_layout;
      RelativeLayout calederLayout = ViewBindings.findChildViewById(rootView, id);
      if (calederLayout == null) {
        break missingId;
      }

      id = R.id.category_all_view;
      RelativeLayout categoryAllView = ViewBindings.findChildViewById(rootView, id);
      if (categoryAllView == null) {
        break missingId;
      }

      id = R.id.category_my_view;
      LinearLayout categoryMyView = ViewBindings.findChildViewById(rootView, id);
      if (categoryMyView == null) {
        break missingId;
      }

      id = R.id.column_category_expand;
      ImageView columnCategoryExpand = ViewBindings.findChildViewById(rootView, id);
      if (columnCategoryExpand == null) {
        break missingId;
      }

      id = R.id.fab;
      // The same typed lookup applies here: a view carrying the fab ID that is not a
      // FloatingActionButton fails with ClassCastException, not with the missing-view message.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fragment_column_order;
      FrameLayout fragmentColumnOrder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentColumnOrder == null) {
        break missingId;
      }

      id = R.id.fragmentnews_search;
      LinearLayout fragmentnewsSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentnewsSearch == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and never matches the root itself, so the
      // root's entry is taken by a cast. Unlike the lookups this step cannot break out; a root of
      // another type throws ClassCastException here.
      CoordinatorLayout frameContainer = (CoordinatorLayout) rootView;

      // If two descendants share an ID, the first match found while walking the root's children in
      // index order is the one bound.
      id = R.id.image_logo0;
      ImageView imageLogo0 = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo0 == null) {
        break missingId;
      }

      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      id = R.id.iv_caleder;
      ImageView ivCaleder = ViewBindings.findChildViewById(rootView, id);
      if (ivCaleder == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.main_top_navigation;
      RelativeLayout mainTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainTopNavigation == null) {
        break missingId;
      }

      id = R.id.main_top_view;
      RelativeLayout mainTopView = ViewBindings.findChildViewById(rootView, id);
      if (mainTopView == null) {
        break missingId;
      }

      id = R.id.my_category_edit;
      TextView myCategoryEdit = ViewBindings.findChildViewById(rootView, id);
      if (myCategoryEdit == null) {
        break missingId;
      }

      id = R.id.my_category_text;
      TextView myCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (myCategoryText == null) {
        break missingId;
      }

      id = R.id.my_category_text_tip;
      TextView myCategoryTextTip = ViewBindings.findChildViewById(rootView, id);
      if (myCategoryTextTip == null) {
        break missingId;
      }

      id = R.id.newsContentView;
      FrameLayout newsContentView = ViewBindings.findChildViewById(rootView, id);
      if (newsContentView == null) {
        break missingId;
      }

      id = R.id.news_PagerSlidingTabStrip;
      // The tab strip and the ViewPager above are bound independently; this class does not connect
      // one to the other.
      PagerSlidingTabStrip newsPagerSlidingTabStrip = ViewBindings.findChildViewById(rootView, id);
      if (newsPagerSlidingTabStrip == null) {
        break missingId;
      }

      id = R.id.red_point0;
      ImageView redPoint0 = ViewBindings.findChildViewById(rootView, id);
      if (redPoint0 == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      RelativeLayout toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many neighbouring parameters
      // share a type, such as the run of ImageViews from imageLogo0 to ivMsg, so a swap would
      // still compile and silently bind the wrong views.
      return new FragmentMainNewsBinding((CoordinatorLayout) rootView, addColumnOrderLeft,
          addNewsColumn, appbarlayout, calederLayout, categoryAllView, categoryMyView,
          columnCategoryExpand, fab, fragmentColumnOrder, fragmentnewsSearch, frameContainer,
          imageLogo0, imagedivider, ivCaleder, ivMsg, mViewPager, mainTopNavigation, mainTopView,
          myCategoryEdit, myCategoryText, myCategoryTextTip, newsContentView,
          newsPagerSlidingTabStrip, redPoint0, toolbarBackground, tvCalendar);
    }
    // The resource name has the form package:type/entry, for example
    // "com.solsanix.news.client:id/fab" when the fab lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any instance exists, so a caller that catches it holds no
    // binding for this tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
