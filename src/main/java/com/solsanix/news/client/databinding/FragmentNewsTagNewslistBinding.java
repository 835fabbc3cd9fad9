/*
 * Binds the views of the fragment_news_tag_newslist layout to typed final fields, so callers do
 * not need their own id lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds each required child by id and builds an instance only when all of them are
 * present. bind can also be called directly on a root that is already inflated. The root is held
 * twice, privately for getRoot and publicly as mRootView, and the instance keeps no other state.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FragmentNewsTagNewslistBinding implements ViewBinding {
  /**
   * Always the same object as mRootView, because bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView emptyViewTv;

  /**
   * This field is not looked up by id: bind casts the root itself into it, so it and getRoot
   * return the same view.
   */
  @NonNull
  public final CoordinatorLayout mRootView;

  @NonNull
  public final ProgressBar pgProgress;

  @NonNull
  public final RelativeLayout pgProgressIng;

  @NonNull
  public final TextView progressIng;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout refreshNews;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so every instance comes from bind after each view has passed its null check.
   */
  private FragmentNewsTagNewslistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull TextView emptyViewTv,
      @NonNull CoordinatorLayout mRootView, @NonNull ProgressBar pgProgress,
      @NonNull RelativeLayout pgProgressIng, @NonNull TextView progressIng,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout refreshNews,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewTv = emptyViewTv;
    this.mRootView = mRootView;
    this.pgProgress = pgProgress;
    this.pgProgressIng = pgProgressIng;
    this.progressIng = progressIng;
    this.recyclerView = recyclerView;
    this.refreshNews = refreshNews;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsTagNewslistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsTagNewslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than the
    // parent. The parent is passed only so the inflater can build matching layout params.
    // Attaching is done below, and a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_news_tag_newslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsTagNewslistBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // For example, if emptyView is found but emptyView_tv is not, id still holds R.id.emptyView_tv
    // when the break runs, and the error names that view. Views are checked in field order, so
    // only the first missing one is reported.
    missingId: {
      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyView_tv;
      TextView emptyViewTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTv == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only among the
      // root's descendants. A root that is not a CoordinatorLayout throws ClassCastException here,
      // before the later views are checked.
      CoordinatorLayout mRootView = (CoordinatorLayout) rootView;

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_news;
      LinearLayout refreshNews = ViewBindings.findChildViewById(rootView, id);
      if (refreshNews == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentNewsTagNewslistBinding((CoordinatorLayout) rootView, emptyView,
          emptyViewTv, mRootView, pgProgress, pgProgressIng, progressIng, recyclerView,
          refreshNews, swipeRefreshLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name. A
    // NullPointerException is thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
