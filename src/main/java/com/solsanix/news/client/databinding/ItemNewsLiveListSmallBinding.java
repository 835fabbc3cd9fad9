/*
 * Binds the views of the item_news_live_list_small layout to typed fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up each required child by id in a fixed order. It either builds the holder or throws naming the
 * first id it could not find. All fields are final and are set only in the constructor.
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

public final class ItemNewsLiveListSmallBinding implements ViewBinding {
  /**
   * This is the inflated layout root; bind casts it to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hotFlagView;

  @NonNull
  public final TextView livingText;

  @NonNull
  public final TextView newsCommentNum;

  @NonNull
  public final ImageView newsCommentNumImg;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot() return
   * the same object.
   */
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
   * The constructor is private, so instances come only from bind, which has already checked every
   * looked-up argument for null.
   */
  private ItemNewsLiveListSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hotFlagView, @NonNull TextView livingText,
      @NonNull TextView newsCommentNum, @NonNull ImageView newsCommentNumImg,
      @NonNull LinearLayout newsContentParent, @NonNull TextView newsEditorDate,
      @NonNull ImageView newsEditorState, @NonNull RoundImageView newsImages1,
      @NonNull TextView newsPv, @NonNull TextView newsTitle, @NonNull TextView orderLive,
      @NonNull LinearLayout orderLiveLayout) {
    this.rootView = rootView;
    this.hotFlagView = hotFlagView;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsLiveListSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so no parent LayoutParams are built for the
    // root from its layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsLiveListSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: the parent is still used to build the root's LayoutParams,
    // and attaching is done by the addView below. parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_news_live_list_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so when a child is absent the break leaves id naming
   * exactly that child. Children are checked in this order, so if several are missing only the
   * first one is reported. The root must be a LinearLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static ItemNewsLiveListSmallBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.hot_flag_view;
      ImageView hotFlagView = ViewBindings.findChildViewById(rootView, id);
      if (hotFlagView == null) {
        break missingId;
      }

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

      // No lookup here: this is the root itself, so it cannot be missing, and id keeps its
      // previous value until the next assignment.
      LinearLayout newsContentParent = (LinearLayout) rootView;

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

      return new ItemNewsLiveListSmallBinding((LinearLayout) rootView, hotFlagView, livingText,
          newsCommentNum, newsCommentNumImg, newsContentParent, newsEditorDate, newsEditorState,
          newsImages1, newsPv, newsTitle, orderLive, orderLiveLayout);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so a
    // missing living_text produces a message ending in id/living_text after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
