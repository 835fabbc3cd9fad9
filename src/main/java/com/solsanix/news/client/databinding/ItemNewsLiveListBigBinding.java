/*
 * Binds the item_news_live_list_big layout, whose root is a RelativeLayoutCheckable exposed both
 * through getRoot and as the itemNewsListOne field. The other thirteen public fields are looked up
 * by id under the root in a fixed order, mixing text views, image views, layouts and one
 * RoundImageView. inflate creates the tree and passes it to bind; bind returns the holder only
 * when all thirteen lookups succeed, and otherwise throws naming the first missing id.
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
import com.pelsaria.cutomwiget.image.RoundImageView;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

public final class ItemNewsLiveListBigBinding implements ViewBinding {
  /**
   * Typed as RelativeLayoutCheckable, so the layout's top element must be that class or a
   * subclass; both casts in bind rely on it.
   */
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final ImageView hotFlagView;

  @NonNull
  public final LinearLayout itemAll;

  /**
   * Refers to the root itself rather than to a separate child; no id lookup produces it.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListOne;

  @NonNull
  public final TextView livingText;

  @NonNull
  public final TextView newsCommentNum;

  @NonNull
  public final ImageView newsCommentNumImg;

  @NonNull
  public final LinearLayout newsContentParent;

  @NonNull
  public final TextView newsEditorDate;

  @NonNull
  public final ImageView newsEditorState;

  @NonNull
  public final RoundImageView newsImages1;

  @NonNull
  public final TextView newsPv;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView orderLive;

  @NonNull
  public final LinearLayout orderLiveLayout;

  /**
   * Fourteen views plus the root arrive here already resolved; since several parameters share the
   * TextView type, a swapped order in bind's call would still compile and put views in the wrong
   * fields.
   */
  private ItemNewsLiveListBigBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull ImageView hotFlagView, @NonNull LinearLayout itemAll,
      @NonNull RelativeLayoutCheckable itemNewsListOne, @NonNull TextView livingText,
      @NonNull TextView newsCommentNum, @NonNull ImageView newsCommentNumImg,
      @NonNull LinearLayout newsContentParent, @NonNull TextView newsEditorDate,
      @NonNull ImageView newsEditorState, @NonNull RoundImageView newsImages1,
      @NonNull TextView newsPv, @NonNull TextView newsTitle, @NonNull TextView orderLive,
      @NonNull LinearLayout orderLiveLayout) {
    this.rootView = rootView;
    this.hotFlagView = hotFlagView;
    this.itemAll = itemAll;
    this.itemNewsListOne = itemNewsListOne;
    this.livingText = livingText;
    this.newsCommentNum = newsCommentNum;
    this.newsCommentNumImg = newsCommentNumImg;
    this.newsContentParent = newsContentParent;
    this.newsEditorDate = newsEditorDate;
    this.newsEditorState = newsEditorState;
    this.newsImages1 = newsImages1;
    this.newsPv = newsPv;
    this.newsTitle = newsTitle;
    this.orderLive = orderLive;
    this.orderLiveLayout = orderLiveLayout;
  }

  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsLiveListBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsLiveListBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is this item's RelativeLayoutCheckable and not the
    // parent, which bind then casts.
    View root = inflater.inflate(R.layout.item_news_live_list_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsLiveListBigBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error path with its id.
    int id;
    missingId: {
      id = R.id.hot_flag_view;
      ImageView hotFlagView = ViewBindings.findChildViewById(rootView, id);
      if (hotFlagView == null) {
        break missingId;
      }

      id = R.id.item_all;
      LinearLayout itemAll = ViewBindings.findChildViewById(rootView, id);
      if (itemAll == null) {
        break missingId;
      }

      // Placed between lookups, this cast runs only if hot_flag_view and item_all were found; if
      // either is missing the NullPointerException below is thrown before any ClassCastException
      // for a wrong root type.
      RelativeLayoutCheckable itemNewsListOne = (RelativeLayoutCheckable) rootView;

      id = R.id.living_text;
      TextView livingText = ViewBindings.findChildViewById(rootView, id);
      if (livingText == null) {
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

      id = R.id.news_content_parent;
      LinearLayout newsContentParent = ViewBindings.findChildViewById(rootView, id);
      if (newsContentParent == null) {
        break missingId;
      }

      id = R.id.news_editor_date;
      TextView newsEditorDate = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorDate == null) {
        break missingId;
      }

      id = R.id.news_editor_state;
      ImageView newsEditorState = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorState == null) {
        break missingId;
      }

      id = R.id.news_images1;
      // A view with id news_images1 of any class other than RoundImageView makes this assignment
      // throw ClassCastException rather than reach the null check.
      RoundImageView newsImages1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages1 == null) {
        break missingId;
      }

      id = R.id.news_pv;
      TextView newsPv = ViewBindings.findChildViewById(rootView, id);
      if (newsPv == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.order_live;
      TextView orderLive = ViewBindings.findChildViewById(rootView, id);
      if (orderLive == null) {
        break missingId;
      }

      id = R.id.order_live_layout;
      LinearLayout orderLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLiveLayout == null) {
        break missingId;
      }

      // Reached only with all thirteen lookups non-null; rootView is cast a second time here,
      // yielding the same object already held in itemNewsListOne.
      return new ItemNewsLiveListBigBinding((RelativeLayoutCheckable) rootView, hotFlagView,
          itemAll, itemNewsListOne, livingText, newsCommentNum, newsCommentNumImg,
          newsContentParent, newsEditorDate, newsEditorState, newsImages1, newsPv, newsTitle,
          orderLive, orderLiveLayout);
    }
    // For example, a layout lacking only order_live_layout gets through twelve lookups and reports
    // that id, because it is checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
