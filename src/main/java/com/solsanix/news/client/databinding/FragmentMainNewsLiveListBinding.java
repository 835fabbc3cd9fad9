/*
 * Wraps a view tree inflated from the fragment_main_news_live_list layout in final references to
 * its CoordinatorLayout root and sixteen descendants. The descendants include an AppBarLayout, a
 * SwipeRefreshLayout, a RecyclerView, a RadioGroup, three RadioButtons, a ProgressBar and several
 * images, texts and relative layouts. inflate builds the tree and passes its root to bind, which
 * can also wrap a tree built elsewhere. bind looks up the descendants by ID and calls the private
 * constructor only after all sixteen are found. mainFragmentView is the root itself, so it and
 * getRoot return one object.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.solsanix.news.client.R;

public final class FragmentMainNewsLiveListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object to the constructor again as
   * mainFragmentView.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView calendarExpand;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final ImageView emptyViewIm;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Refers to the root, not to a descendant, because bind fills it by casting rootView rather than
   * by an ID lookup.
   */
  @NonNull
  public final CoordinatorLayout mainFragmentView;

  @NonNull
  public final RelativeLayout newDataNotifyView;

  @NonNull
  public final TextView newDataNotifyViewText;

  @NonNull
  public final ProgressBar pgProgress;

  @NonNull
  public final RelativeLayout pgProgressIng;

  @NonNull
  public final TextView progressIng;

  @NonNull
  public final RadioButton rbLiving;

  @NonNull
  public final RadioButton rbNew;

  @NonNull
  public final RadioButton rbOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Several parameters share a type, such as the three RadioButtons and the RelativeLayouts, so
   * arguments passed in swapped order would still compile. bind passes them in field order.
   */
  private FragmentMainNewsLiveListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView calendarExpand,
      @NonNull RelativeLayout emptyView, @NonNull ImageView emptyViewIm,
      @NonNull RelativeLayout layout, @NonNull CoordinatorLayout mainFragmentView,
      @NonNull RelativeLayout newDataNotifyView, @NonNull TextView newDataNotifyViewText,
      @NonNull ProgressBar pgProgress, @NonNull RelativeLayout pgProgressIng,
      @NonNull TextView progressIng, @NonNull RadioButton rbLiving, @NonNull RadioButton rbNew,
      @NonNull RadioButton rbOrder, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.calendarExpand = calendarExpand;
    this.emptyView = emptyView;
    this.emptyViewIm = emptyViewIm;
    this.layout = layout;
    this.mainFragmentView = mainFragmentView;
    this.newDataNotifyView = newDataNotifyView;
    this.newDataNotifyViewText = newDataNotifyViewText;
    this.pgProgress = pgProgress;
    this.pgProgressIng = pgProgressIng;
    this.progressIng = progressIng;
    this.rbLiving = rbLiving;
    this.rbNew = rbNew;
    this.rbOrder = rbOrder;
    this.recyclerView = recyclerView;
    this.rgLayout = rgLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNewsLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNewsLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; attaching is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_news_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNewsLiveListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.calendar_expand;
      ImageView calendarExpand = ViewBindings.findChildViewById(rootView, id);
      if (calendarExpand == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyView_im;
      ImageView emptyViewIm = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewIm == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only its descendants, so it
      // is cast instead. A root that is not a CoordinatorLayout throws ClassCastException here,
      // never the missing-view exception.
      CoordinatorLayout mainFragmentView = (CoordinatorLayout) rootView;

      id = R.id.new_data_notify_view;
      RelativeLayout newDataNotifyView = ViewBindings.findChildViewById(rootView, id);
      if (newDataNotifyView == null) {
        break missingId;
      }

      id = R.id.new_data_notify_view_text;
      TextView newDataNotifyViewText = ViewBindings.findChildViewById(rootView, id);
      if (newDataNotifyViewText == null) {
        break missingId;
      }

      id = R.id.pg_progress;
      ProgressBar pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.pg_progress_ing;
      RelativeLayout pgProgressIng = ViewBindings.findChildViewById(rootView, id);
      if (pgProgressIng == null) {
        break missingId;
      }

      id = R.id.progress_ing;
      TextView progressIng = ViewBindings.findChildViewById(rootView, id);
      if (progressIng == null) {
        break missingId;
      }

      // Lookups search the whole subtree under the root's children, so the radio buttons are found
      // regardless of which container holds them or how deep it sits.
      id = R.id.rb_living;
      RadioButton rbLiving = ViewBindings.findChildViewById(rootView, id);
      if (rbLiving == null) {
        break missingId;
      }

      id = R.id.rb_new;
      RadioButton rbNew = ViewBindings.findChildViewById(rootView, id);
      if (rbNew == null) {
        break missingId;
      }

      id = R.id.rb_order;
      RadioButton rbOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbOrder == null) {
        break missingId;
      }

      // A view with this ID of a type other than RecyclerView fails the typed assignment with
      // ClassCastException rather than taking the missing-view path.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_layout;
      RadioGroup rgLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Every descendant is non-null at this point. rootView and mainFragmentView are the same
      // object passed twice, matching the constructor's first and seventh parameters.
      return new FragmentMainNewsLiveListBinding((CoordinatorLayout) rootView, appbar,
          calendarExpand, emptyView, emptyViewIm, layout, mainFragmentView, newDataNotifyView,
          newDataNotifyViewText, pgProgress, pgProgressIng, progressIng, rbLiving, rbNew, rbOrder,
          recyclerView, rgLayout, swipeRefreshLayout);
    }
    // id still holds the ID of the lookup that broke out. If both emptyView and recyclerView are
    // absent, the block exits at emptyView, so only emptyView is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
