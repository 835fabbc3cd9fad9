/*
 * Wraps the fragment_main_newslist_news layout, a list screen with a progress area and a
 * SmartRefreshLayout, in a typed view holder. Either inflate overload produces a root view and
 * passes it to bind. bind checks the children one by one in a fixed order and stops at the first
 * one that is absent. A complete binding exists only when every field resolved, and otherwise a
 * NullPointerException reports the resource name of the failed id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each field is a required view; none can be null once an instance exists, since the constructor
 * is reachable only from a fully successful bind.
 */
public final class FragmentMainNewslistNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  /**
   * Shares its object with rootView: bind assigns it by casting the root, so it never needs its
   * own id in the layout.
   */
  @NonNull
  public final RelativeLayout mainFragmentView;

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
  public final RecyclerView recyclerView;

  @NonNull
  public final Button refreshNews;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * Private, so callers cannot assemble a binding from arbitrary views and must go through bind.
   */
  private FragmentMainNewslistNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull RelativeLayout mainFragmentView,
      @NonNull RelativeLayout newDataNotifyView, @NonNull TextView newDataNotifyViewText,
      @NonNull ProgressBar pgProgress, @NonNull RelativeLayout pgProgressIng,
      @NonNull TextView progressIng, @NonNull RecyclerView recyclerView,
      @NonNull Button refreshNews, @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.mainFragmentView = mainFragmentView;
    this.newDataNotifyView = newDataNotifyView;
    this.newDataNotifyViewText = newDataNotifyViewText;
    this.pgProgress = pgProgress;
    this.pgProgressIng = pgProgressIng;
    this.progressIng = progressIng;
    this.recyclerView = recyclerView;
    this.refreshNews = refreshNews;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNewslistNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNewslistNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the view is added here instead,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_main_newslist_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNewslistNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block turns each missing view into a jump past the return. For example, if
    // new_data_notify_view and its text are found but pg_progress is absent, id is
    // R.id.pg_progress when the break runs, so the exception names that view and the remaining ids
    // are not searched.
    missingId: {
      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Casting here, between two lookups, means a root of another type fails with
      // ClassCastException once emptyView has been found.
      RelativeLayout mainFragmentView = (RelativeLayout) rootView;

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_news;
      Button refreshNews = ViewBindings.findChildViewById(rootView, id);
      if (refreshNews == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentMainNewslistNewsBinding((RelativeLayout) rootView, emptyView,
          mainFragmentView, newDataNotifyView, newDataNotifyViewText, pgProgress, pgProgressIng,
          progressIng, recyclerView, refreshNews, swipeRefreshLayout);
    }
    // The lookup uses whichever id was last assigned, and that is always the one whose search
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
