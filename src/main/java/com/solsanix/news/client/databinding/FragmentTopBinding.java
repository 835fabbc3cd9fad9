/*
 * Gives direct, typed access to the app bar, tabs, pager, list and other views of the fragment_top
 * layout. The inflate overloads create the tree and delegate to bind, which resolves eight
 * children by id in a fixed order, reuses the root itself as frameContainer, and builds the
 * instance through the private constructor. Nothing is created unless every lookup succeeds;
 * otherwise bind throws, naming the first id it could not find. Callers hold the binding and read
 * its public final fields; getRoot yields the top-level view.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solsanix.news.client.R;

public final class FragmentTopBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout coveredLayout;

  @NonNull
  public final FrameLayout fragmentColumnOrder;

  /**
   * Points at the same CoordinatorLayout as rootView; bind takes it from the root rather than from
   * a child lookup.
   */
  @NonNull
  public final CoordinatorLayout frameContainer;

  @NonNull
  public final RelativeLayout mainTopView;

  @NonNull
  public final ViewPager mydriverespager;

  @NonNull
  public final RecyclerView ryType;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ImageView topLoadMore;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private FragmentTopBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout coveredLayout,
      @NonNull FrameLayout fragmentColumnOrder, @NonNull CoordinatorLayout frameContainer,
      @NonNull RelativeLayout mainTopView, @NonNull ViewPager mydriverespager,
      @NonNull RecyclerView ryType, @NonNull TabLayout tablayout,
      @NonNull ImageView topLoadMore) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coveredLayout = coveredLayout;
    this.fragmentColumnOrder = fragmentColumnOrder;
    this.frameContainer = frameContainer;
    this.mainTopView = mainTopView;
    this.mydriverespager = mydriverespager;
    this.ryType = ryType;
    this.tablayout = tablayout;
    this.topLoadMore = topLoadMore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps inflate returning the new view itself, with parent used only for
    // layout parameters; the manual addView below then attaches it, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Lookups run in the order written and stop at the first null. For example, if ry_type is
    // absent, id still holds R.id.ry_type at the break, so that name is reported and tablayout and
    // top_load_more are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.covered_layout;
      LinearLayout coveredLayout = ViewBindings.findChildViewById(rootView, id);
      if (coveredLayout == null) {
        break missingId;
      }

      id = R.id.fragment_column_order;
      FrameLayout fragmentColumnOrder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentColumnOrder == null) {
        break missingId;
      }

      // Because this cast comes after three lookups, a root that is not a CoordinatorLayout fails
      // with ClassCastException only after appBarLayout, covered_layout and fragment_column_order
      // have all been found.
      CoordinatorLayout frameContainer = (CoordinatorLayout) rootView;

      id = R.id.main_top_view;
      RelativeLayout mainTopView = ViewBindings.findChildViewById(rootView, id);
      if (mainTopView == null) {
        break missingId;
      }

      id = R.id.mydriverespager;
      ViewPager mydriverespager = ViewBindings.findChildViewById(rootView, id);
      if (mydriverespager == null) {
        break missingId;
      }

      id = R.id.ry_type;
      RecyclerView ryType = ViewBindings.findChildViewById(rootView, id);
      if (ryType == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.top_load_more;
      ImageView topLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (topLoadMore == null) {
        break missingId;
      }

      return new FragmentTopBinding((CoordinatorLayout) rootView, appBarLayout, coveredLayout,
          fragmentColumnOrder, frameContainer, mainTopView, mydriverespager, ryType, tablayout,
          topLoadMore);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
