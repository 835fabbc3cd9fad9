/*
 * Inflates or wraps the fragment_main_newslist layout and exposes its views as typed, final
 * fields. Both inflate overloads end in bind. bind looks up each required child by id and casts
 * the root to RelativeLayout. It builds the binding only after every lookup succeeds, and the
 * first missing view aborts with an exception naming that id. The binding keeps no other state, so
 * a caller holds the instance and reads its fields directly.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solsanix.news.client.R;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;

/**
 * Holds one fixed set of view references for a single inflated tree; the references are never
 * reassigned after construction.
 */
public final class FragmentMainNewslistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final FloatingActionButton fab0;

  @NonNull
  public final View imgNews;

  /**
   * This is the root object itself rather than a separate child, because bind fills it from the
   * cast root instead of an id lookup.
   */
  @NonNull
  public final RelativeLayout mainFragmentView;

  @NonNull
  public final RelativeLayout newDataNotifyView;

  @NonNull
  public final TextView newDataNotifyViewText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button refreshNews;

  @NonNull
  public final BCRefreshLayout swipeRefreshLayout;

  /**
   * Private, so the only way to get an instance is through bind, which hands over only views it
   * has already null-checked.
   */
  private FragmentMainNewslistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull FloatingActionButton fab0,
      @NonNull View imgNews, @NonNull RelativeLayout mainFragmentView,
      @NonNull RelativeLayout newDataNotifyView, @NonNull TextView newDataNotifyViewText,
      @NonNull RecyclerView recyclerView, @NonNull Button refreshNews,
      @NonNull BCRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fab0 = fab0;
    this.imgNews = imgNews;
    this.mainFragmentView = mainFragmentView;
    this.newDataNotifyView = newDataNotifyView;
    this.newDataNotifyViewText = newDataNotifyViewText;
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
  public static FragmentMainNewslistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNewslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand lets a non-null parent supply layout params
    // while attachToParent alone decides attachment; if attachToParent is true, parent must be
    // non-null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_newslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNewslistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id still holding the lookup that failed, and control drops
    // to the throw. For example, if emptyView is found but fab0 is not, id equals R.id.fab0 and
    // the later ids are never searched.
    missingId: {
      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab0;
      FloatingActionButton fab0 = ViewBindings.findChildViewById(rootView, id);
      if (fab0 == null) {
        break missingId;
      }

      id = R.id.img_news;
      View imgNews = ViewBindings.findChildViewById(rootView, id);
      if (imgNews == null) {
        break missingId;
      }

      // The cast runs only after the first three lookups pass, so a non-RelativeLayout root
      // missing emptyView reports the missing view first, and otherwise raises ClassCastException
      // here.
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
      BCRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentMainNewslistBinding((RelativeLayout) rootView, emptyView, fab0, imgNews,
          mainFragmentView, newDataNotifyView, newDataNotifyViewText, recyclerView, refreshNews,
          swipeRefreshLayout);
    }
    // getResourceName yields a package:type/entry string, so the message ends with something like
    // id/fab0; this line is reached only through a break, because the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
