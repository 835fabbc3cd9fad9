/*
 * Binds fragment_collect_news, whose root is a RelativeLayout, to a LinearLayout, a ListView, a
 * BCRefreshLayout and an included progress layout. The included layout is exposed as a nested
 * ProgressBinding built from the view found by id, so callers reach its children through that
 * binding. Lookups run in a fixed order, and the first absent id ends bind with an exception that
 * names it.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;

public final class FragmentCollectNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Nested binding for the view found under layout_myprogress; its own fields are filled by
   * ProgressBinding.bind.
   */
  @NonNull
  public final ProgressBinding layoutMyprogress;

  @NonNull
  public final ListView listviewCollectNews;

  @NonNull
  public final BCRefreshLayout refresh;

  private FragmentCollectNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull ProgressBinding layoutMyprogress,
      @NonNull ListView listviewCollectNews, @NonNull BCRefreshLayout refresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.layoutMyprogress = layoutMyprogress;
    this.listviewCollectNews = listviewCollectNews;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collect_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_myprogress;
      // Held as a plain View because it is only passed on to ProgressBinding.bind. The null check
      // comes first, so that call never receives null.
      View layoutMyprogress = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyprogress == null) {
        break missingId;
      }
      // The nested bind runs before the list and refresh lookups, so anything it throws surfaces
      // ahead of those checks.
      ProgressBinding binding_layoutMyprogress = ProgressBinding.bind(layoutMyprogress);

      id = R.id.listview_collect_news;
      ListView listviewCollectNews = ViewBindings.findChildViewById(rootView, id);
      if (listviewCollectNews == null) {
        break missingId;
      }

      id = R.id.refresh;
      BCRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The root is cast after all lookups, so absent views are reported before a wrong root type
      // would be.
      return new FragmentCollectNewsBinding((RelativeLayout) rootView, emptyView,
          binding_layoutMyprogress, listviewCollectNews, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
