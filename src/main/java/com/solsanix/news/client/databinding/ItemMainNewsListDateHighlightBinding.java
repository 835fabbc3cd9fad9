/*
 * Binds the two TextViews, newsDate and newsHighlight, of the item_main_news_list_date_highlight
 * layout, together with its RelativeLayout root. Besides its own inflate overloads, its bind is
 * called by ItemMainNewsListHighlightOneBinding on a sub-view of that item. The same lookups and
 * failures therefore apply inside that item too.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemMainNewsListDateHighlightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView newsDate;

  @NonNull
  public final TextView newsHighlight;

  /**
   * Same object as rootView; both expose the root RelativeLayout.
   */
  @NonNull
  public final RelativeLayout newsListItemHighlightView;

  private ItemMainNewsListDateHighlightBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView newsDate, @NonNull TextView newsHighlight,
      @NonNull RelativeLayout newsListItemHighlightView) {
    this.rootView = rootView;
    this.newsDate = newsDate;
    this.newsHighlight = newsHighlight;
    this.newsListItemHighlightView = newsListItemHighlightView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainNewsListDateHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsListDateHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_news_list_date_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be a standalone tree from inflate or a sub-view found inside another layout.
   * Lookups search only views under rootView, so matching ids elsewhere in an outer layout do not
   * satisfy them.
   */
  @NonNull
  public static ItemMainNewsListDateHighlightBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Checked first, so if both text views are absent the message names news_date, not
      // news_highlight.
      id = R.id.news_date;
      TextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.news_highlight;
      TextView newsHighlight = ViewBindings.findChildViewById(rootView, id);
      if (newsHighlight == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a missing child is reported before a wrong root type
      // could throw ClassCastException.
      RelativeLayout newsListItemHighlightView = (RelativeLayout) rootView;

      return new ItemMainNewsListDateHighlightBinding((RelativeLayout) rootView, newsDate,
          newsHighlight, newsListItemHighlightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
