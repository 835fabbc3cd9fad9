/*
 * Binds the item_main_news_list_highlight_one layout, rooted at a LinearLayoutCheckable, including
 * a nested ItemMainNewsListDateHighlightBinding. bind looks up the divider, content container,
 * image and title directly. It hands the news_list_date_highlight sub-view to the nested class's
 * bind, so one call yields bindings for both levels. Lookups follow a fixed order, and the first
 * missing id stops construction with a NullPointerException.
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
import com.pelsaria.cutomwiget.image.ImageViewViewAutoStretchRatio;
import com.pelsaria.cutomwiget.layoutcheckable.LinearLayoutCheckable;

public final class ItemMainNewsListHighlightOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCheckable rootView;

  @NonNull
  public final ImageView imagedivider;

  /**
   * Same object as rootView, set from the cast root.
   */
  @NonNull
  public final LinearLayoutCheckable itemNewsListHighlightOne;

  @NonNull
  public final LinearLayout newsContentParent;

  @NonNull
  public final ImageViewViewAutoStretchRatio newsImages1;

  /**
   * Not a view but the nested binding. Reach its text views through newsListDateHighlight.newsDate
   * and newsListDateHighlight.newsHighlight, and its root through getRoot().
   */
  @NonNull
  public final ItemMainNewsListDateHighlightBinding newsListDateHighlight;

  @NonNull
  public final TextView newsTitle;

  private ItemMainNewsListHighlightOneBinding(@NonNull LinearLayoutCheckable rootView,
      @NonNull ImageView imagedivider, @NonNull LinearLayoutCheckable itemNewsListHighlightOne,
      @NonNull LinearLayout newsContentParent, @NonNull ImageViewViewAutoStretchRatio newsImages1,
      @NonNull ItemMainNewsListDateHighlightBinding newsListDateHighlight,
      @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.imagedivider = imagedivider;
    this.itemNewsListHighlightOne = itemNewsListHighlightOne;
    this.newsContentParent = newsContentParent;
    this.newsImages1 = newsImages1;
    this.newsListDateHighlight = newsListDateHighlight;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCheckable getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainNewsListHighlightOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsListHighlightOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_news_list_highlight_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainNewsListHighlightOneBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      LinearLayoutCheckable itemNewsListHighlightOne = (LinearLayoutCheckable) rootView;

      id = R.id.news_content_parent;
      LinearLayout newsContentParent = ViewBindings.findChildViewById(rootView, id);
      if (newsContentParent == null) {
        break missingId;
      }

      id = R.id.news_images1;
      ImageViewViewAutoStretchRatio newsImages1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages1 == null) {
        break missingId;
      }

      id = R.id.news_list_date_highlight;
      // Looked up as a plain View because only the nested bind needs its type. That bind casts it
      // to RelativeLayout, so it must be one.
      View newsListDateHighlight = ViewBindings.findChildViewById(rootView, id);
      if (newsListDateHighlight == null) {
        break missingId;
      }
      // The nested bind runs its own checks and throws its own NullPointerException, naming
      // news_date or news_highlight. It does not break to this method's handler, so news_title has
      // not yet been checked when that happens.
      ItemMainNewsListDateHighlightBinding binding_newsListDateHighlight = ItemMainNewsListDateHighlightBinding.bind(newsListDateHighlight);

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      return new ItemMainNewsListHighlightOneBinding((LinearLayoutCheckable) rootView, imagedivider,
          itemNewsListHighlightOne, newsContentParent, newsImages1, binding_newsListDateHighlight,
          newsTitle);
    }
    // Only failures of this layout's direct lookups reach here; a missing view in the nested row
    // is reported by the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
