/*
 * Holds typed references to the three children of the item_news_search layout: a divider image and
 * two text views under a LinearLayout root. Either inflate overload inflates the layout and passes
 * the root to bind. bind looks up each child by id and builds the holder, or throws if one is
 * absent.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemNewsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchItemImagedivider;

  @NonNull
  public final TextView searchNewsDate;

  @NonNull
  public final TextView searchNewsTitle;

  /**
   * Reachable only from bind, after every lookup has succeeded.
   */
  private ItemNewsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchItemImagedivider, @NonNull TextView searchNewsDate,
      @NonNull TextView searchNewsTitle) {
    this.rootView = rootView;
    this.searchItemImagedivider = searchItemImagedivider;
    this.searchNewsDate = searchNewsDate;
    this.searchNewsTitle = searchNewsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater builds the root's LayoutParams from parent
    // without adding it. addView then attaches it, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsSearchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run divider, date, title. The first one that returns null breaks out with id still
    // holding its resource id, and the code after the block turns that id into the exception
    // message.
    missingId: {
      id = R.id.search_item_imagedivider;
      ImageView searchItemImagedivider = ViewBindings.findChildViewById(rootView, id);
      if (searchItemImagedivider == null) {
        break missingId;
      }

      id = R.id.search_news_date;
      TextView searchNewsDate = ViewBindings.findChildViewById(rootView, id);
      if (searchNewsDate == null) {
        break missingId;
      }

      id = R.id.search_news_title;
      TextView searchNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchNewsTitle == null) {
        break missingId;
      }

      return new ItemNewsSearchBinding((LinearLayout) rootView, searchItemImagedivider,
          searchNewsDate, searchNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
