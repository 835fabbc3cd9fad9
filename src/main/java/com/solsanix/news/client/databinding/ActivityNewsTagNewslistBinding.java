/*
 * Binds the views of the activity_news_tag_newslist layout to typed final fields, so callers can
 * reach them without doing their own id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind can also be called directly on a tree that is already inflated. It
 * looks up each required child by id in a fixed order and only then calls the private constructor.
 * The root must be a CoordinatorLayout, and a missing child ends bind with a NullPointerException
 * naming that resource, so a returned binding has every field set.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solsanix.news.client.R;

public final class ActivityNewsTagNewslistBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out through getRoot; it is the same object that bind also
   * stores in the public mRootView field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout ctlLayout;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Not filled by a child lookup: bind casts the root itself into this field, so it and getRoot
   * return one object.
   */
  @NonNull
  public final CoordinatorLayout mRootView;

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
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private ActivityNewsTagNewslistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout ctlLayout, @NonNull RelativeLayout emptyView,
      @NonNull FloatingActionButton fab, @NonNull ImageView icBack, @NonNull RelativeLayout layout,
      @NonNull CoordinatorLayout mRootView, @NonNull RelativeLayout newDataNotifyView,
      @NonNull TextView newDataNotifyViewText, @NonNull ProgressBar pgProgress,
      @NonNull RelativeLayout pgProgressIng, @NonNull TextView progressIng,
      @NonNull RecyclerView recyclerView, @NonNull Button refreshNews,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView tag,
      @NonNull TextView tagName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ctlLayout = ctlLayout;
    this.emptyView = emptyView;
    this.fab = fab;
    this.icBack = icBack;
    this.layout = layout;
    this.mRootView = mRootView;
    this.newDataNotifyView = newDataNotifyView;
    this.newDataNotifyViewText = newDataNotifyViewText;
    this.pgProgress = pgProgress;
    this.pgProgressIng = pgProgressIng;
    this.progressIng = progressIng;
    this.recyclerView = recyclerView;
    this.refreshNews = refreshNews;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tag = tag;
    this.tagName = tagName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsTagNewslistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsTagNewslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the parent only supplies the root's layout
    // params, and attaching happens in the next step when asked. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_news_tag_newslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsTagNewslistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so on a break id still holds the one that failed;
    // for example, if both fab and toolbar are absent, the search stops at fab and the message
    // names fab.
    missingId: {
      id = R.id.ctl_layout;
      // findChildViewById searches below rootView and returns null when no view has this id. A
      // view of another type under this id makes the assignment throw ClassCastException instead.
      CollapsingToolbarLayout ctlLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctlLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Casts the root itself; a root that is not a CoordinatorLayout throws ClassCastException
      // here, before the later ids are checked.
      CoordinatorLayout mRootView = (CoordinatorLayout) rootView;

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
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_name;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new ActivityNewsTagNewslistBinding((CoordinatorLayout) rootView, ctlLayout,
          emptyView, fab, icBack, layout, mRootView, newDataNotifyView, newDataNotifyViewText,
          pgProgress, pgProgressIng, progressIng, recyclerView, refreshNews, swipeRefreshLayout,
          tag, tagName, toolbar);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message shows the layout's id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
