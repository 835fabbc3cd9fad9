/*
 * Wraps the inflated header_news_list layout, a RelativeLayout root holding one RecyclerView, and
 * exposes both through the binding.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class HeaderNewsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView ryLiveNew;

  private HeaderNewsListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView ryLiveNew) {
    this.rootView = rootView;
    this.ryLiveNew = ryLiveNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from the parent while
    // keeping the returned view the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.header_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNewsListBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ry_live_new;
      // The generic result is cast to RecyclerView on assignment, so a different view type under
      // this ID throws ClassCastException rather than the missing-view exception.
      RecyclerView ryLiveNew = ViewBindings.findChildViewById(rootView, id);
      if (ryLiveNew == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new HeaderNewsListBinding((RelativeLayout) rootView, ryLiveNew);
    }
    // Only reached through the break, so id here is always ry_live_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
