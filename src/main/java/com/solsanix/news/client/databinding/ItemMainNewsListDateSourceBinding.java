/*
 * Binds the date and source row of the item_main_news_list_date_source layout under a
 * RelativeLayout root. That row holds a hot-flag image, the comment count text and icon, and the
 * editor date text. inflate creates the tree and delegates to bind, which checks four child ids in
 * a fixed order. On success it returns an instance whose final fields point at those views; a
 * failed lookup ends in a NullPointerException naming the id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemMainNewsListDateSourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hotFlagView;

  @NonNull
  public final TextView newsCommentNum;

  @NonNull
  public final ImageView newsCommentNumImg;

  /**
   * Same object as rootView, assigned from the cast root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout newsContentSubclassDateSoure;

  @NonNull
  public final TextView newsEditorDate;

  private ItemMainNewsListDateSourceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hotFlagView, @NonNull TextView newsCommentNum,
      @NonNull ImageView newsCommentNumImg,
      @NonNull RelativeLayout newsContentSubclassDateSoure, @NonNull TextView newsEditorDate) {
    this.rootView = rootView;
    this.hotFlagView = hotFlagView;
    this.newsCommentNum = newsCommentNum;
    this.newsCommentNumImg = newsCommentNumImg;
    this.newsContentSubclassDateSoure = newsContentSubclassDateSoure;
    this.newsEditorDate = newsEditorDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainNewsListDateSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsListDateSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_main_news_list_date_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainNewsListDateSourceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order hot_flag_view, news_comment_num, news_comment_num_img, then
      // news_editor_date. The first null in that order is the id reported.
      id = R.id.hot_flag_view;
      ImageView hotFlagView = ViewBindings.findChildViewById(rootView, id);
      if (hotFlagView == null) {
        break missingId;
      }

      id = R.id.news_comment_num;
      TextView newsCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (newsCommentNum == null) {
        break missingId;
      }

      id = R.id.news_comment_num_img;
      ImageView newsCommentNumImg = ViewBindings.findChildViewById(rootView, id);
      if (newsCommentNumImg == null) {
        break missingId;
      }

      // This cast sits between lookups, so a wrong root type throws only after the first three
      // children were found. For example, a FrameLayout root that also lacks news_editor_date
      // fails with ClassCastException, not with the missing-id message.
      RelativeLayout newsContentSubclassDateSoure = (RelativeLayout) rootView;

      id = R.id.news_editor_date;
      TextView newsEditorDate = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorDate == null) {
        break missingId;
      }

      return new ItemMainNewsListDateSourceBinding((RelativeLayout) rootView, hotFlagView,
          newsCommentNum, newsCommentNumImg, newsContentSubclassDateSoure, newsEditorDate);
    }
    // Reached only through a break; id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
