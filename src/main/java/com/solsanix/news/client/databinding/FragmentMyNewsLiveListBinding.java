/*
 * Inflates the fragment_my_news_live_list layout and holds typed references to its RelativeLayout
 * root and the ten views bind resolves. Nine of those are looked up by id: an empty-state
 * container, a FrameLayout slot, a notification bar and its text, progress views, a RecyclerView
 * and a SwipeRefreshLayout. The tenth, mainFragmentView, is the root itself. Both inflate
 * overloads end in bind, which returns a complete instance or throws an exception naming the first
 * id it could not find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FragmentMyNewsLiveListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FrameLayout fragmentColumnOrder;

  /**
   * Refers to the same object as rootView and getRoot(), so changes made through either affect one
   * view.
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
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so bind is the only caller; it passes the root twice, as rootView and as
   * mainFragmentView.
   */
  private FragmentMyNewsLiveListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull FrameLayout fragmentColumnOrder,
      @NonNull RelativeLayout mainFragmentView, @NonNull RelativeLayout newDataNotifyView,
      @NonNull TextView newDataNotifyViewText, @NonNull ProgressBar pgProgress,
      @NonNull RelativeLayout pgProgressIng, @NonNull TextView progressIng,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fragmentColumnOrder = fragmentColumnOrder;
    this.mainFragmentView = mainFragmentView;
    this.newDataNotifyView = newDataNotifyView;
    this.newDataNotifyViewText = newDataNotifyViewText;
    this.pgProgress = pgProgress;
    this.pgProgressIng = pgProgressIng;
    this.progressIng = progressIng;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyNewsLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's layout_* attributes have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyNewsLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // Attaching to the parent is a separate step.
    View root = inflater.inflate(R.layout.fragment_my_news_live_list, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a RelativeLayout inflated from this layout; a different root type
   * makes the casts below throw a ClassCastException.
   */
  @NonNull
  public static FragmentMyNewsLiveListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The order of checks fixes which id is reported. If emptyView and recyclerView are both
      // absent, the error names emptyView, because the first failed check breaks out before later
      // ones run.
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragment_column_order;
      FrameLayout fragmentColumnOrder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentColumnOrder == null) {
        break missingId;
      }

      // No lookup here, because this view is the root. ViewBindings.findChildViewById searches
      // only the root's children and their descendants, so looking up the root's own id would
      // fail.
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

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentMyNewsLiveListBinding((RelativeLayout) rootView, emptyView,
          fragmentColumnOrder, mainFragmentView, newDataNotifyView, newDataNotifyViewText, pgProgress,
          pgProgressIng, progressIng, recyclerView, swipeRefreshLayout);
    }
    // id is left at the value whose lookup returned null, since every check reassigns it first;
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
